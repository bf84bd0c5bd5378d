/*
 * Formats a duration in milliseconds as hours, minutes and seconds.
 */
package com.vdolrm.lrmutils.TimeDateUtils;

import java.util.Locale;

/**
 * 毫秒数转为时长
 */
public class MillisecondToLengthUtils {

    /**
     * 如 3723000 返回 01:02:03
     */
    public static String getStrTime(int millisecond) {
        // Leftover milliseconds are dropped, so 1999 shows 00:00:01.
        int seconds = millisecond / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
