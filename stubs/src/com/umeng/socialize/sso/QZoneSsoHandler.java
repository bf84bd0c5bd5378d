package com.umeng.socialize.sso;

import android.app.Activity;

/** Plain stand-in for the old Umeng social SDK's QZoneSsoHandler (not served as a jar): signs nobody in. */
public class QZoneSsoHandler extends UMSsoHandler {
    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
    }
}
