/*
 * Matches a string against the mobile number pattern; null is rejected.
 */
package com.vdolrm.lrmutils.OtherUtils;

/**
 * 手机号判断
 */
public class PhoneNumberUtil {

    /**
     * 1开头、第二位3-9的11位数字
     */
    public static boolean isMobileNum(String number) {
        return number != null && number.matches("^1[3-9]\\d{9}$");
    }
}
