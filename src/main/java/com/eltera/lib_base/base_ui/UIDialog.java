/*
 * Builds a ProgressDialog with a title and message and returns it without showing it, so the
 * caller decides when to show and dismiss it.
 */
package com.eltera.lib_base.base_ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 常用对话框
 */
public class UIDialog {

    /**
     * 带标题和提示文字的进度对话框（未显示）
     */
    public static ProgressDialog dialogProgress(Context context, String title, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        return dialog;
    }
}
