package com.umeng.analytics;

import android.content.Context;

/** Plain stand-in for Umeng analytics' MobclickAgent (not served as a jar): records nothing. */
public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
