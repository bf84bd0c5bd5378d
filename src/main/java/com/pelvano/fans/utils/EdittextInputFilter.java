/*
 * Limits an EditText's content to maxLen units, where each char below 128 costs 1 and any other
 * char costs 2, and optionally reports the resulting length, halved and rounded up, through
 * EdittextInputLength.
 */
package com.pelvano.fans.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class EdittextInputFilter implements InputFilter {

    /**
     * Overwritten by both constructors, so 12 is never used.
     */
    private int maxLen = 12;
    private EdittextInputLength callback;

    public EdittextInputFilter(int maxLen) {
        this.maxLen = maxLen;
    }

    public EdittextInputFilter(int maxLen, EdittextInputLength callback) {
        this.maxLen = maxLen;
        this.callback = callback;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int count = 0;//统计当前所有长度
        int dindex = 0;//原有字符串的下标
        // Counts the existing text except the range [dstart, dend) being replaced; dindex is
        // already incremented, hence the > and <= tests.
        while (count <= maxLen && dindex < dest.length()) {
            char c = dest.charAt(dindex++);
            if (dindex > dstart && dindex <= dend) continue;//被替换或删除的字符不计
            if (c < 128) {
                count = count + 1;
            } else {
                count = count + 2;
            }
        }

        //原有内容已超过规定长度，不允许输入
        if (count > maxLen) {
            return "";
        }


        int sIndex = 0;
        while (count <= maxLen && sIndex < source.length()) {
            char c = source.charAt(sIndex++);
            if (c < 128) {
                count = count + 1;
            } else {
                count = count + 2;
            }
        }

        // Backs off the char that crossed the limit, e.g. maxLen 4, dest "abc", source "你" gives
        // count 5, so nothing is accepted and count returns to 3.
        if (count > maxLen) {
            sIndex--;
            count -= source.charAt(sIndex) < 128 ? 1 : 2;
        }


        if (callback != null) {
            if (count % 2 == 0) {
                callback.inputLength(count / 2);
            } else {
                callback.inputLength(count / 2 + 1);
            }
        }


        return source.subSequence(0, sIndex);
    }

}
