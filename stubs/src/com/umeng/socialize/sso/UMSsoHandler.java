package com.umeng.socialize.sso;

import android.content.Intent;

/** Plain stand-in for the old Umeng social SDK's UMSsoHandler (not served as a jar): signs nobody in. */
public class UMSsoHandler {
    /**
     * Adds nothing, unlike Umeng, which registers the handler with the SDK.
     */
    public void addToSocialSDK() {
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
