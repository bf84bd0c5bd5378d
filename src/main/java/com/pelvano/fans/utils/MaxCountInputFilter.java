/*
 * Accepts an edit only if the whole text it would produce is empty or parses as an int within min
 * to max. Otherwise it rejects the edit by returning the text the edit would have replaced.
 */
package com.pelvano.fans.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 数量输入框：只接受 min 到 max 之间的整数，清空可以
 */
public class MaxCountInputFilter implements InputFilter {
    private int min;
    private int max;

    public MaxCountInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would read after the edit; for example, with "12" in the box and
        // "3" typed at the end the result is "123", so with max 100 the edit is refused.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            // Returning null accepts the edit, so the box can be cleared completely before a new
            // number is typed.
            return null;
        }
        try {
            int num = Integer.parseInt(result);
            if (num >= min && num <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
            // 非数字或超出int
        }
        // Giving back dest's own replaced span undoes the change: typed characters are dropped and
        // deleted ones restored.
        return dest.subSequence(dstart, dend);
    }
}
