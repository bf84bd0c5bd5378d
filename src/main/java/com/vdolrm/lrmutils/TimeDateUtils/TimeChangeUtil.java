/*
 * Splits a date on dashes and returns one part; input with fewer than three parts throws
 * ArrayIndexOutOfBoundsException for the missing index.
 */
package com.vdolrm.lrmutils.TimeDateUtils;

/**
 * 从 yyyy-MM-dd 格式的日期中取出年、月、日
 */
public class TimeChangeUtil {

    public static String getYearFromOneDate(String date) {
        return date.split("-")[0];
    }

    public static String getMonthFromOneDate(String date) {
        return date.split("-")[1];
    }

    public static String getDayFromOneDate(String date) {
        return date.split("-")[2];
    }
}
