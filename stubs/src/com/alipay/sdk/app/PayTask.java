package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Plain stand-in for Alipay's PayTask (not served by any registry): pays nothing. pay answers
 * resultStatus 6001 (cancelled by the user) unless a test set another status.
 */
public class PayTask {
    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the status that pay answers from now on (e.g. "9000", paid). */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /**
     * Returns at once and ignores orderInfo and showLoading, whereas Alipay's pay blocks until the
     * payment ends and must not be called on the main thread.
     */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }
}
