package com.sina.weibo.sdk.call;

import android.content.Context;

import java.util.HashMap;

/** Plain stand-in for the old Weibo SDK's WeiboPageUtilsV2 (not served as a jar): no Weibo app here, so both throw. */
public class WeiboPageUtilsV2 {
    public static void viewUserInfo(Context context, HashMap<String, String> params) throws WeiboNotInstalledException {
        throw new WeiboNotInstalledException("Weibo is not installed");
    }

    public static void weiboDetail(Context context, HashMap<String, String> params) throws WeiboNotInstalledException {
        throw new WeiboNotInstalledException("Weibo is not installed");
    }
}
