/*
 * Formats a millisecond duration as HH:mm:ss. The day form splits off whole days first and
 * prefixes the day count.
 */
package com.pelvano.fans.utils;

import java.util.Locale;

/**
 * 毫秒数转为时长，补充 com.vdolrm.lrmutils.TimeDateUtils.MillisecondToLengthUtils（long，可带天数）
 */
public class MillisecondToLengthUtilsPatch {

    /**
     * 如 3723000 返回 01:02:03，超过一天的小时数照算
     */
    public static String getStrTime(long millisecond) {
        long seconds = millisecond / 1000;
        // Hours are not capped, so 90000000 ms (25 hours) formats as 25:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 如 93784000 返回 1天02:03:04，不足一天时同 getStrTime
     */
    public static String getStrTimeFromDay(long millisecond) {
        long days = millisecond / 1000 / 86400;
        // The remainder after whole days is always under 24 hours, so the time part here never
        // reaches 24:00:00.
        String time = getStrTime(millisecond % (86400 * 1000L));
        return days > 0 ? days + "天" + time : time;
    }
}
