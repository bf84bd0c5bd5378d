/*
 * Asks ConnectivityManager for the active network to tell whether the device is online, and
 * whether over wifi or another network.
 */
package com.vdolrm.lrmutils.NetUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetCheckUtil {
    private static final int NETTYPE_NONE = 0;
    private static final int NETTYPE_WIFI = 1;
    private static final int NETTYPE_MOBILE = 2;

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 无网络0，wifi 1，其他（移动网络）2
     */
    public static int getNetType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        // A network that exists but is not connected counts as none, matching isNetworkConnected.
        if (info == null || !info.isConnected()) {
            return NETTYPE_NONE;
        }
        // Every connected type other than wifi, such as ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETTYPE_WIFI : NETTYPE_MOBILE;
    }

    private static NetworkInfo getActiveInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated like having no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
