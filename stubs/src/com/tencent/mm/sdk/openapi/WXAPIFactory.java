package com.tencent.mm.sdk.openapi;

import android.content.Context;

/** Plain stand-in for the WeChat SDK's WXAPIFactory (not served as a jar). */
public class WXAPIFactory {
    /**
     * The appId is ignored here, unlike the SDK.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI(context);
    }
}
