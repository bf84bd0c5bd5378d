package com.sina.weibo.sdk.auth;

import android.content.Context;

/** Plain stand-in for the old Weibo SDK's AuthInfo (not served as a jar): holds the app key. */
public class AuthInfo {
    private final String appKey;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }
}
