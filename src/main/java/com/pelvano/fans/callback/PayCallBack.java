/*
 * Keeps one static payment-result listener. Callers set it, read it, and clear it by setting it to
 * null.
 */
package com.pelvano.fans.callback;

public class PayCallBack {

    private static PaySuccessCallBack paySuccessCallBack;

    public interface PaySuccessCallBack {
        void wechatSuccess();
        void alipaySuccess();
    }

    /**
     * This variant adds failure callbacks, but the field stores the base type, so a caller needs
     * an instanceof check and a cast to reach them.
     */
    public interface PaySuccessCallBackPatch extends PaySuccessCallBack {
        void wechatFail();
        void alipayFail();
    }

    public static PaySuccessCallBack getPaySuccessCallBack() {
        return paySuccessCallBack;
    }

    public static void setPaySuccessCallBack(PaySuccessCallBack callback) {
        paySuccessCallBack = callback;
    }

    public static void removePaySuccessCallBack() {
        paySuccessCallBack = null;
    }

}
