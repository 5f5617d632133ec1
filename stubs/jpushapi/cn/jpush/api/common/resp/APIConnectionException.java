// Stand-in for the JPush server REST API client (not served by any registry): only the members this app calls.
package cn.jpush.api.common.resp;

/** The push server could not be reached. */
public class APIConnectionException extends Exception {
    private static final long serialVersionUID = 1L;

    public APIConnectionException(String message) {
        super(message);
    }
}
