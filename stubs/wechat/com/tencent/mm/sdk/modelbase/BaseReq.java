// Stand-in for the WeChat SDK (not served by any registry): only the members this app calls.
package com.tencent.mm.sdk.modelbase;

/** A request that an app hands to WeChat through {@code IWXAPI.sendReq}. */
public abstract class BaseReq {
}
