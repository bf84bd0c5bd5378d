/*
 * Pins the display helpers to exact outputs: decimal money arithmetic, pay-type price strings,
 * countdowns, server time parsing, leap years, gender text and icons, and image-tag rewriting.
 * Each test calls static helpers with fixed inputs and compares exact values, so any change to
 * rounding, separators, text constants or zone handling fails here.
 */
package com.pelvano.fans.utils;

import android.content.Context;

import com.pelvano.fans.R;
import com.vdolrm.lrmutils.TimeDateUtils.MillisecondToLengthUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Money, price, countdown, date and other display rules that the shop, mall and profile jobs show. */
@RunWith(RobolectricTestRunner.class)
public class FormatRulesTest {

    /** Cart and order totals: no double rounding errors; a unit price is total / quantity, half up. */
    @Test
    public void moneyHasNoFloatingPointErrors() {
        // Delta 0 demands the double nearest 0.3, while plain 0.1 + 0.2 gives 0.30000000000000004.
        assertEquals(0.3, MoneyUtil.add(0.1, 0.2), 0);
        assertEquals(59.7, MoneyUtil.mul(19.9, 3), 0);
        assertEquals(90.1, MoneyUtil.sub(100.1, 10), 0);
        // 59.8 / 3 = 19.933… gives "19.93", and 10 / 4 keeps the full scale as "2.50".
        assertEquals("19.93", MoneyUtil.div(59.8, 3, 2));
        assertEquals("2.50", MoneyUtil.div(10, 4, 2));
        // The double 1.005 lies just below 1.005, so "1.01" passes only if div rounds its decimal
        // text half up.
        assertEquals("1.01", MoneyUtil.div(1.005, 1, 2));
    }

    /** A mall item's price follows its pay type; fragments add the fee only where it is to be paid. */
    @Test
    public void priceFollowsThePayType() {
        Context c = RuntimeEnvironment.getApplication();
        // The arguments are pay type, cash, 米粒 count and fragment text, and the pay type picks
        // which of them appear.
        assertEquals("300米粒", PayTypeStringUtil.getPriceString(c, "米粒支付", 9.9, 300, "海报碎片x5"));
        assertEquals("300米粒+¥9.9", PayTypeStringUtil.getPriceString(c, "混合支付", 9.9, 300, "海报碎片x5"));
        assertEquals("¥9.9", PayTypeStringUtil.getPriceString(c, "人民币支付", 9.9, 300, "海报碎片x5"));
        assertEquals("海报碎片x5", PayTypeStringUtil.getPriceString(c, "碎片支付", 10, 0, "海报碎片x5"));
        // With the flag, cash is joined by "+¥" in the double's default form, so 10 shows as
        // "10.0"; a cash amount of 0 adds nothing.
        assertEquals("海报碎片x5+¥10.0", PayTypeStringUtil.getPriceString(c, "碎片支付", 10, 0, "海报碎片x5", true));
        assertEquals("海报碎片x5", PayTypeStringUtil.getPriceString(c, "碎片支付", 0, 0, "海报碎片x5", true));
        // An unknown pay type yields an empty string.
        assertEquals("", PayTypeStringUtil.getPriceString(c, "其他", 9.9, 300, "海报碎片x5"));
    }

    /** Countdowns: hours go past 24 unless days are shown; a day count only when there is one. */
    @Test
    public void countdownsShowHoursMinutesSecondsAndDays() {
        assertEquals("01:02:03", MillisecondToLengthUtilsPatch.getStrTime(3723000L));
        // 93784 s = 26 h 3 min 4 s, and the hours do not wrap at 24; the day form below gives
        // 1天02:03:04 for the same value.
        assertEquals("26:03:04", MillisecondToLengthUtilsPatch.getStrTime(93784000L));
        assertEquals("1天02:03:04", MillisecondToLengthUtilsPatch.getStrTimeFromDay(93784000L));
        // 86399 s is one second short of a day, so no day prefix appears.
        assertEquals("23:59:59", MillisecondToLengthUtilsPatch.getStrTimeFromDay(86399000L));
        assertEquals("00:20:00", MillisecondToLengthUtils.getStrTime(1200 * 1000));
    }

    /** End and order times from the server, with or without the "T" form; an unreadable one is 0. */
    @Test
    public void serverTimesBecomeMillis() throws Exception {
        // The expected value is read in the default zone, so unless that zone is UTC+8, the T
        // form's fraction and offset must play no part in the result.
        long expected = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("2016-09-15 11:30:45").getTime();
        assertEquals(expected, TimeChangePatchUtil.Date2MillionSeconds("2016-09-15 11:30:45"));
        assertEquals(expected, TimeChangePatchUtil.Date2MillionSeconds("2016-09-15T11:30:45.000+08:00"));
        assertEquals(0, TimeChangePatchUtil.Date2MillionSeconds(""));
        // A past time gives false and a far-future one gives true.
        assertFalse(TimeChangePatchUtil.vetifyCurrentTimeIsGreaterThanTime("2016-09-15 11:30:45"));
        assertTrue(TimeChangePatchUtil.vetifyCurrentTimeIsGreaterThanTime("2999-01-01T00:00:00.000+08:00"));
        assertEquals("11:30", TimeChangePatchUtil.getHM(expected));
    }

    /** The birthday wheels give February 29 days in leap years only. */
    @Test
    public void leapYears() {
        assertTrue(YearsUtil.isRunYear(2000));
        assertTrue(YearsUtil.isRunYear(2016));
        assertFalse(YearsUtil.isRunYear(1900));
        assertFalse(YearsUtil.isRunYear(2017));
    }

    /** The profile shows male / female in Chinese, and the girl icon only for female. */
    @Test
    public void genderShowsInChinese() {
        assertEquals("男", SexUtil.en2Cn("male"));
        assertEquals("女", SexUtil.en2Cn("female"));
        assertEquals("", SexUtil.en2Cn(null));
        assertEquals(R.drawable.gener_girl, SexUtil.en2ImageResource("female"));
        // Any value but "female", even an empty one, gets the boy icon.
        assertEquals(R.drawable.gener_boy, SexUtil.en2ImageResource(""));
    }

    /** Rich-text pictures fit the screen: each img gets width 100%, its own size goes, the rest stays. */
    @Test
    public void richTextPicturesFitTheScreen() {
        // Each img, in any case, becomes a lower-case img with width="100%" height="auto" first.
        // Its width and height go whether double-quoted, single-quoted or bare, while the other
        // attributes keep their order, quoting and case.
        assertEquals("<p>a</p><img width=\"100%\" height=\"auto\" src=\"x.png\" style=\"b\" data-width=\"5\">"
                        + "<img width=\"100%\" height=\"auto\" SRC=y.png/>",
                SoupUtils.getNewContent("<p>a</p><img src=\"x.png\" width=\"600\" height='400' style=\"b\" data-width=\"5\">"
                        + "<IMG SRC=y.png WIDTH=20/>"));
    }
}
