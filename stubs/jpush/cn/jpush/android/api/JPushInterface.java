// Stand-in for the JPush Android SDK (not served by any registry): the alias is kept in this
// process; pushes reach the app as the broadcasts MyPushReceiver reads.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;

    /**
     * The callback is never called, unlike JPush, which reports the alias result to it.
     */
    public static void setAlias(Context context, String alias, Object callback) {
        JPushInterface.alias = alias;
    }
}
