/*
 * View side of a download: start, progress in bytes, saved path, or error.
 */
package com.eltera.lib_base.base_mvp.view;

public interface DownloadView {
    void onDownLoadStart();

    void onDownloadSuccess(String path);

    void onDownloadError(String msg);

    void onDownLoading(long total, long current, boolean isUploading);
}
