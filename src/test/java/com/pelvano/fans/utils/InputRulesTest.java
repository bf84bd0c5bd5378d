/*
 * Drives input filters and text watchers through real EditTexts under Robolectric. Edits on a
 * field's Editable run its filters and watchers as typing would, and each check reads back the
 * kept text or the count shown. The emoji and phone checks call static predicates directly.
 */
package com.pelvano.fans.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.vdolrm.lrmutils.OtherUtils.EditTextCharacterLimitUtils;
import com.vdolrm.lrmutils.OtherUtils.PhoneNumberUtil;
import com.vdolrm.lrmutils.Widght.MoneyInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Input filters, counters and checks of the nickname, topic, quantity, amount and phone fields, on real EditTexts. */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    /**
     * Makes the given filter the field's only one, so every edit below passes through it.
     */
    private static EditText field(InputFilter filter) {
        EditText e = new EditText(RuntimeEnvironment.getApplication());
        e.setFilters(new InputFilter[]{filter});
        return e;
    }

    /** Cart quantity: whole numbers from 1 to the stock only; the field may be emptied. */
    @Test
    public void quantityStaysWithinOneAndTheStock() {
        EditText e = field(new MaxCountInputFilter(1, 5));
        Editable t = e.getText();
        // A lone "0" is below the minimum of 1, "30" would exceed the stock of 5, and "a" is not a
        // digit, so only "3" stays.
        t.append("0");
        assertEquals("", t.toString());
        t.append("3");
        t.append("0");
        t.append("a");
        assertEquals("3", t.toString());
        // A replacement is judged by its result, here 5, which equals the stock; clearing to empty
        // below the minimum is also allowed.
        t.replace(0, 1, "5");
        assertEquals("5", t.toString());
        t.clear();
        assertEquals("", t.toString());
    }

    /** Withdrawal amount: digits with at most two decimals, not starting with the point. */
    @Test
    public void amountTakesAtMostTwoDecimals() {
        Editable t = field(new MoneyInputFilter()).getText();
        // A leading point is refused. After "12.3", the "4" is the second decimal and is kept,
        // while "5" would be a third and "x" is not a digit.
        t.append(".");
        t.append("12.3");
        t.append("4");
        t.append("5");
        t.append("x");
        assertEquals("12.34", t.toString());
    }

    /**
     * Nickname and topic title: a Chinese char weighs 2, others 1, up to the limit; the topic's
     * counter shows half the weight of what the field holds, also after a refused char, a
     * deletion and a replacement.
     */
    @Test
    public void weightedLimitAndItsCounter() {
        EditText nick = field(new EdittextInputFilter(24));
        // Eleven Chinese chars weigh 22 and 'a' weighs 1, for 23; 'b' reaches 24 and stays, and
        // 'c' would make 25.
        nick.getText().append("粉丝粉丝粉丝粉丝粉丝粉a");
        nick.getText().append("b");
        nick.getText().append("c");
        assertEquals("粉丝粉丝粉丝粉丝粉丝粉ab", nick.getText().toString());

        final int[] shown = new int[1];
        Editable title = field(new EdittextInputFilter(60, new EdittextInputLength() {
            @Override
            public void inputLength(int charLength) {
                shown[0] = charLength;
            }
        })).getText();
        // 29 Chinese chars weigh 58, which is shown as 29.
        title.append("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九");
        assertEquals(29, shown[0]);
        // "十" brings the weight to the limit of 60. "多" would make 62 and is refused, yet the
        // counter still reports 30.
        title.append("十");
        title.append("多");
        assertEquals(30, title.length());
        assertEquals(30, shown[0]);
        // Deleting one char takes the weight from 60 to 58, shown as 29; replacing 29 chars by one
        // leaves 2, shown as 1.
        title.delete(29, 30);
        assertEquals(29, shown[0]);
        title.replace(0, 29, "新");
        assertEquals("新", title.toString());
        assertEquals(1, shown[0]);
    }

    /** Signature / feedback and guild-application counters: the cap holds, the count follows the text. */
    @Test
    public void characterCountersFollowTheText() {
        EditText sign = new EditText(RuntimeEnvironment.getApplication());
        TextView count = new TextView(RuntimeEnvironment.getApplication());
        // The counter is written at once, before any typing. The 7 typed chars are cut to 5, and
        // the count shows alone.
        EditTextCharacterLimitUtilsPach.controlEdit(sign, count, 5, false);
        assertEquals("0", count.getText().toString());
        sign.getText().append("abcdefg");
        assertEquals("abcde", sign.getText().toString());
        assertEquals("5", count.getText().toString());

        EditText reason = new EditText(RuntimeEnvironment.getApplication());
        // The same TextView now serves the library's counter, which shows count/limit, so 3 chars
        // give "3/30".
        EditTextCharacterLimitUtils.controlEdit(reason, count, 30);
        reason.getText().append("想加入");
        assertEquals("3/30", count.getText().toString());
    }

    /** A nickname with an emoji or symbol pictograph is refused; Chinese, Latin and digits pass. */
    @Test
    public void nicknameWithEmojiIsRefused() {
        // isEmoji is true when the text holds any pictograph; null gives false instead of
        // throwing.
        assertFalse(EmojiUtil.isEmoji("小粉丝abc123"));
        assertFalse(EmojiUtil.isEmoji(null));
        // A surrogate pair, a BMP symbol, and a digit with the combining keycap mark U+20E3 all
        // count.
        assertTrue(EmojiUtil.isEmoji("小粉丝\uD83D\uDE00"));
        assertTrue(EmojiUtil.isEmoji("☀"));
        assertTrue(EmojiUtil.isEmoji("1\u20E3"));
    }

    /** Sign-in, register and withdrawal take only 11-digit mainland mobile numbers. */
    @Test
    public void onlyMobileNumbersPass() {
        assertTrue(PhoneNumberUtil.isMobileNum("13800000000"));
        assertTrue(PhoneNumberUtil.isMobileNum("19912345678"));
        // A leading 1 and eleven digits are not enough: 128 is refused while 138 and 199 pass, and
        // 10 or 12 digits or null fail.
        assertFalse(PhoneNumberUtil.isMobileNum("12800000000"));
        assertFalse(PhoneNumberUtil.isMobileNum("1380000000"));
        assertFalse(PhoneNumberUtil.isMobileNum("138000000001"));
        assertFalse(PhoneNumberUtil.isMobileNum(null));
    }
}
