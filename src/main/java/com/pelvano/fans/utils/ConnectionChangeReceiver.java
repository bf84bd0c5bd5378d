/*
 * Listens for connectivity broadcasts, reads the state of the mobile and Wi-Fi networks, and tells
 * every NetChangeCallBack registered with MyApplication whether the device is offline, on mobile
 * or on Wi-Fi. Exactly one callback method is called on each listener per broadcast.
 */
package com.pelvano.fans.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.eltera.lib_base.base_utils.NetChangeCallBack;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.pelvano.fans.MyApplication;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // devices without a mobile or wifi radio report null for that type
        boolean mobConnected = mobNetInfo != null && mobNetInfo.isConnected();
        boolean wifiConnected = wifiNetInfo != null && wifiNetInfo.isConnected();

        // Neither network is connected, so listeners get netNoConnection.
        if (!mobConnected && !wifiConnected) {
            MyLog.d("base_net", "网络不可以用");
            for (NetChangeCallBack callBack : ((MyApplication)MyApplication.getInstance()).getNetListener()) {
                callBack.netNoConnection();
            }

        }else if(mobConnected){
            MyLog.d("base_net", "网络可以用 移动网络");
            for (NetChangeCallBack callBack : ((MyApplication)MyApplication.getInstance()).getNetListener()) {
                callBack.netConnection_mobile();
            }
        } else if (wifiConnected) {
            MyLog.d("base_net", "网络可以用 wifi ");
            for (NetChangeCallBack callBack : ((MyApplication)MyApplication.getInstance()).getNetListener()) {
                callBack.netConnection_wifi();
            }
        }
    }
}
