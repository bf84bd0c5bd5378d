/*
 * Formats today's date as year-month-day text using the device's default locale and time zone.
 */
package com.vdolrm.lrmutils.TimeDateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 当前时间
 */
public class TimeNowUtil {

    /**
     * 今天的日期，格式 yyyy-MM-dd
     */
    public static String getStringDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
