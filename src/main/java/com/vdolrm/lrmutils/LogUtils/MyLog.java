/*
 * Thin wrappers over android.util.Log with a default tag, plus a helper that reports where it was
 * called from.
 */
package com.vdolrm.lrmutils.LogUtils;

import android.util.Log;

/**
 * 日志输出
 */
public class MyLog {
    private static final String TAG = "lrm";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf makes a null message log as the text null.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * 调用处的类名、方法名和行号
     */
    public static String printSimpleBaseInfo() {
        // Index 0 of a fresh stack trace is this method, so index 1 is its caller.
        StackTraceElement e = new Throwable().getStackTrace()[1];
        return " [" + e.getClassName() + "." + e.getMethodName() + "(" + e.getFileName() + ":" + e.getLineNumber() + ")]";
    }
}
