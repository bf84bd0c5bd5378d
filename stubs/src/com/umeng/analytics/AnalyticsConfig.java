package com.umeng.analytics;

import android.content.Context;

/** Plain stand-in for Umeng analytics' AnalyticsConfig (not served as a jar): keeps no channel. */
public class AnalyticsConfig {
    public static void setChannel(String channel) {
    }

    /**
     * Always null, unlike Umeng, which gives the app's channel.
     */
    public static String getChannel(Context context) {
        return null;
    }
}
