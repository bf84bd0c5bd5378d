/*
 * Forwards debug, warning and error logs to MyLog under the caller's tag; the one-argument e()
 * uses the fixed tag "Logger".
 */
package com.baseproject.utils.logger;

import com.vdolrm.lrmutils.LogUtils.MyLog;

/**
 * 日志输出
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void d(String tag, String msg) {
        MyLog.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        MyLog.w(tag, msg);
    }

    public static void e(String msg) {
        MyLog.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        MyLog.e(tag, msg);
    }
}
