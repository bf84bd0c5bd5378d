/*
 * Null-tolerant emptiness checks; whitespace counts as content, so a single space is not empty.
 */
package com.vdolrm.lrmutils.OtherUtils;

/**
 * 字符串判断
 */
public class StringUtils {

    /**
     * null或长度为0
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
