// Stand-in for the WeChat SDK (not served by any registry): only the members this app calls.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** The app's handle on WeChat. */
public interface IWXAPI {
    /** Registers the app id with WeChat; answers true. */
    boolean registerApp(String appId);

    /**
     * Hands a request to WeChat. No WeChat app is here: the request is recorded (see
     * {@code WXAPIFactory.sentRequests()}) and, as WeChat does when its pay screen closes, the
     * app's {@code <package>.wxapi.WXPayEntryActivity} is started; nothing is ever paid. Answers true.
     */
    boolean sendReq(BaseReq req);
}
