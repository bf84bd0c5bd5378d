package com.vdolrm.lrmutils.OtherUtils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 限制输入框的字数，并在TextView中显示 已输入/上限
 */
public class EditTextCharacterLimitUtils {

    public static void controlEdit(EditText editText, final TextView countView, final int limit) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
        countView.setText(editText.length() + "/" + limit);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                countView.setText(s.length() + "/" + limit);
            }
        });
    }
}
