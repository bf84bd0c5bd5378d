/*
 * Puts plain text on the system clipboard.
 */
package com.vdolrm.lrmutils.OtherUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板
 */
public class ClipboardManagerUtil {

    /**
     * 复制文字到剪贴板，成功返回true
     */
    public static boolean copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null text or a missing clipboard service returns false and leaves the clipboard
        // untouched.
        if (cm == null || text == null) {
            return false;
        }
        // The clip label is left null; only the text is set.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        return true;
    }
}
