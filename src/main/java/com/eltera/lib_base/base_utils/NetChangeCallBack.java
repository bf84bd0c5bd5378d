/*
 * Receives network changes: no connection, mobile or Wi-Fi.
 */
package com.eltera.lib_base.base_utils;

/**
 * 网络状态变化的回调
 */
public interface NetChangeCallBack {
    void netNoConnection();

    void netConnection_mobile();

    void netConnection_wifi();
}
