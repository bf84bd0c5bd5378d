/*
 * Passes all four arguments unchanged to the library's character-limit helper; all counting and
 * limiting happen in that helper.
 */
package com.pelvano.fans.utils;

import android.widget.EditText;
import android.widget.TextView;

import com.vdolrm.lrmutils.OtherUtils.EditTextCharacterLimitUtils;

/**
 * 限制输入框的字数并显示已输入字数：showLimit为false时只显示已输入字数（上限由旁边的TextView显示）
 */
public class EditTextCharacterLimitUtilsPach {

    public static void controlEdit(EditText editText, TextView countView, int limit, boolean showLimit) {
        EditTextCharacterLimitUtils.controlEdit(editText, countView, limit, showLimit);
    }
}
