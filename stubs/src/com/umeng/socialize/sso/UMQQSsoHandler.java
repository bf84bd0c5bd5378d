package com.umeng.socialize.sso;

import android.app.Activity;

/** Plain stand-in for the old Umeng social SDK's UMQQSsoHandler (not served as a jar): signs nobody in. */
public class UMQQSsoHandler extends UMSsoHandler {
    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }
}
