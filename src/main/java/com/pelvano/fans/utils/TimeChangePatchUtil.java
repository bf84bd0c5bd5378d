/*
 * Converts a date-time string to milliseconds after StringUtils.formatTtime normalises it, and
 * compares the result with the current time. It also formats milliseconds as hours and minutes,
 * using the default locale and time zone throughout.
 */
package com.pelvano.fans.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换，补充 com.vdolrm.lrmutils.TimeDateUtils.TimeChangeUtil
 */
public class TimeChangePatchUtil {

    /**
     * "yyyy-MM-dd HH:mm:ss"（或带T的 2016-09-15T11:30:45.000+08:00）转为毫秒数，解析不了时为0
     */
    public static long Date2MillionSeconds(String date) {
        try {
            // A new SimpleDateFormat each call, because the class is not thread-safe and so can't
            // be shared across threads as a static.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(StringUtils.formatTtime(date)).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // 0 stands for an unreadable date, so callers can't tell it apart from the epoch
            // itself.
            return 0;
        }
    }

    /**
     * 给定的时间是否还在当前时间之后（未过期）
     */
    public static boolean vetifyCurrentTimeIsGreaterThanTime(String time) {
        // An unreadable time parses to 0 and so always reads as already expired.
        return Date2MillionSeconds(time) > System.currentTimeMillis();
    }

    /**
     * 毫秒数转为 HH:mm
     */
    public static String getHM(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
