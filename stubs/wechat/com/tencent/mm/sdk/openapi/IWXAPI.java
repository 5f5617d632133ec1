// Stand-in for the WeChat SDK (not served by any registry): only the members this app calls.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** The app's handle on WeChat. */
public interface IWXAPI {
    /** Registers the app id with WeChat; answers true. */
    boolean registerApp(String appId);

    /**
     * Hands a request to WeChat. No WeChat app is here: the request is only recorded (see
     * {@code WXAPIFactory.sentRequests()}); a pay request is never paid. Answers false.
     */
    boolean sendReq(BaseReq req);
}
