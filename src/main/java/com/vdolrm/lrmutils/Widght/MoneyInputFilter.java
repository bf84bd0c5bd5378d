/*
 * Input filter for money amounts.
 */
package com.vdolrm.lrmutils.Widght;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：只允许数字，最多两位小数，不能以小数点开头
 */
public class MoneyInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would be after the edit and tests the whole result.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Empty, 12, 12. and 12.3 pass; 12.345 and .5 fail.
        if (result.matches("^(\\d+(\\.\\d{0,2})?)?$")) {
            return null;
        }
        // Returning the replaced range keeps the old text, which rejects the edit.
        return dest.subSequence(dstart, dend);
    }
}
