// Stand-in for the WeChat SDK (not served by any registry): only the members this app calls.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates {@link IWXAPI} handles. Nothing reaches a WeChat app and nothing is ever paid; the
 * requests handed to sendReq are kept in memory so a test can read them, and each one brings the
 * app back to its WXPayEntryActivity, as WeChat does after its pay screen.
 */
public class WXAPIFactory {
    private static final List<BaseReq> SENT = new ArrayList<BaseReq>();
    private static String registeredAppId;

    private WXAPIFactory() {
    }

    /**
     * appId is ignored here, unlike the WeChat SDK.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context.getApplicationContext());
    }

    /** Test access: the requests sent so far, oldest first (a copy). */
    public static List<BaseReq> sentRequests() {
        synchronized (SENT) {
            return new ArrayList<BaseReq>(SENT);
        }
    }

    /** Test access: the app id last given to registerApp, or null. */
    public static synchronized String registeredAppId() {
        return registeredAppId;
    }

    /** Test access: forgets the sent requests and the registered app id. */
    public static void reset() {
        synchronized (SENT) {
            SENT.clear();
        }
        synchronized (WXAPIFactory.class) {
            registeredAppId = null;
        }
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            synchronized (WXAPIFactory.class) {
                registeredAppId = appId;
            }
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only null is refused; the SDK also refuses requests that fail their own argument
            // check.
            if (req == null) {
                return false;
            }
            synchronized (SENT) {
                SENT.add(req);
            }
            Intent back = new Intent().setClassName(context.getPackageName(),
                    context.getPackageName() + ".wxapi.WXPayEntryActivity");
            context.startActivity(back.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }
    }
}
