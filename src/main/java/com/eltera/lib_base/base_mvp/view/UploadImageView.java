/*
 * Adds upload versions of showData and showError that carry which image it was and both file
 * paths.
 */
package com.eltera.lib_base.base_mvp.view;

import com.eltera.lib_base.base_mvp.BaseNetView;

public interface UploadImageView extends BaseNetView {
    void showData(int whichImage, Object t, String oldFilePath, String filePath);

    void showError(String errorMsg, String oldFilePath, String filePath);
}
