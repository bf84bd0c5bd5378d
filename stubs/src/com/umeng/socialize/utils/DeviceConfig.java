package com.umeng.socialize.utils;

import android.content.Context;

/** Plain stand-in for the Umeng social SDK's DeviceConfig (not served as a jar): the context the app sets. */
public class DeviceConfig {
    public static Context context;
}
