/*
 * Upload result callbacks that carry both the old and the new file path.
 */
package com.eltera.lib_base.base_mvp.listener;

public interface OnImageUploadedListener {
    void onSuccess(int whichImage, Object t, String oldFilePath, String filePath);

    void onError(String errorMsg, String oldFilePath, String filePath);
}
