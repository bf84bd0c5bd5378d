/*
 * hasInternet reads the ConnectivityManager through Profile.mContext, so it needs that Context to
 * be set before it is called.
 */
package com.baseproject.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 常用判断
 */
public class Util {

    /**
     * 是否有可用的网络连接
     */
    public static boolean hasInternet() {
        ConnectivityManager cm = (ConnectivityManager) Profile.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, which gives false.
        return info != null && info.isConnected();
    }
}
