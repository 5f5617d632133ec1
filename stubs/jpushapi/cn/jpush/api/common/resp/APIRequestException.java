// Stand-in for the JPush server REST API client (the real one sends to JPush's servers, which can't be reached here): only the members this app calls.
package cn.jpush.api.common.resp;

/** The push server refused the request. */
public class APIRequestException extends Exception {
    private static final long serialVersionUID = 1L;

    public APIRequestException(String message) {
        super(message);
    }
}
