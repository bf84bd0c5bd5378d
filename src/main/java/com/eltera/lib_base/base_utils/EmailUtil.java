/*
 * Checks a string against an email pattern; null gives false instead of throwing.
 */
package com.eltera.lib_base.base_utils;

/**
 * 邮箱格式判断
 */
public class EmailUtil {

    public static boolean isEmail(String email) {
        return email != null && email.matches("^[a-z0-9A-Z]([-|_.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
    }
}
