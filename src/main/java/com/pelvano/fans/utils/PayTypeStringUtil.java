/*
 * Picks the price text by matching payType against four fixed payment-type strings. The RMB amount
 * comes from the numofrmb string resource, and the goldFamily count is shown with a fixed grain
 * suffix.
 */
package com.pelvano.fans.utils;

import android.content.Context;

import com.pelvano.fans.R;

/**
 * 按支付方式显示商城物品的价格：米粒支付、碎片支付、混合支付（米粒+人民币）、人民币支付
 */
public class PayTypeStringUtil {

    public static String getPriceString(Context context, String payType, double fee, int goldFamily, String fansProductName) {
        return getPriceString(context, payType, fee, goldFamily, fansProductName, false);
    }

    /**
     * @param withFee 碎片支付时是否加上要付的人民币（邮费）
     */
    public static String getPriceString(Context context, String payType, double fee, int goldFamily, String fansProductName, boolean withFee) {
        // The RMB text is built whatever the payment type is, even when the chosen branch doesn't
        // use it.
        String rmb = context.getString(R.string.numofrmb, fee);
        if ("米粒支付".equals(payType)) {
            return goldFamily + "米粒";
        } else if ("碎片支付".equals(payType)) {
            // With withFee true and a fee of 10, the text is the product name, "+" and the
            // formatted fee; with a fee of 0, or with withFee false, it is the name alone.
            return withFee && fee > 0 ? fansProductName + "+" + rmb : fansProductName;
        } else if ("混合支付".equals(payType)) {
            return goldFamily + "米粒+" + rmb;
        } else if ("人民币支付".equals(payType)) {
            return rmb;
        }
        // An unknown or null payType shows no price at all.
        return "";
    }
}
