/*
 * Caps an EditText's length with a LengthFilter and keeps a counter TextView in step, setting it
 * once for the current text and again after every change.
 */
package com.vdolrm.lrmutils.OtherUtils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 限制输入框的字数，并在TextView中显示 已输入/上限（showLimit为false时只显示已输入字数）
 */
public class EditTextCharacterLimitUtils {

    public static void controlEdit(EditText editText, TextView countView, int limit) {
        controlEdit(editText, countView, limit, true);
    }

    public static void controlEdit(EditText editText, final TextView countView, final int limit, final boolean showLimit) {
        // setFilters replaces any filters already on the field.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
        // For example, 3 characters with limit 140 shows 3/140, or just 3 when showLimit is false.
        countView.setText(count(editText.length(), limit, showLimit));
        // Each call adds another watcher, so a second call on the same field updates both
        // counters.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                countView.setText(count(s.length(), limit, showLimit));
            }
        });
    }

    private static String count(int length, int limit, boolean showLimit) {
        return showLimit ? length + "/" + limit : String.valueOf(length);
    }
}
