// Stand-in for the JMessage SDK (not served by any registry): only the members this app calls.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public BasicCallback() {
    }

    /**
     * The flag is ignored; in JMessage, true makes the callback run on the UI thread.
     */
    public BasicCallback(boolean isRunInUIThread) {
    }

    public abstract void gotResult(int responseCode, String responseMessage);
}
