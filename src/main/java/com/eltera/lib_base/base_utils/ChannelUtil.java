/*
 * Reads the UMENG_CHANNEL entry from the app's own manifest meta-data and returns it as text, or
 * an empty string when it can't be found.
 */
package com.eltera.lib_base.base_utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道信息
 */
public class ChannelUtil {

    /**
     * manifest中meta-data UMENG_CHANNEL 的值，没有时返回空串
     */
    public static String getUmengChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData.get returns an Object, so String.valueOf turns any stored type, such as a
            // number, into text.
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
