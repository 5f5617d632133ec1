// Stand-in for the JPush server REST API client (not served by any registry): only the members this app calls.
package cn.jpush.api.common.resp;

/** The push server refused the request. */
public class APIRequestException extends Exception {
    private static final long serialVersionUID = 1L;

    public APIRequestException(String message) {
        super(message);
    }
}
