/*
 * Download callbacks: start, progress in bytes, saved path, or error.
 */
package com.eltera.lib_base.base_mvp.listener;

public interface OnDownloadListener {
    void onStartDownLoad();

    void onSuccess(String path);

    void onError(String msg);

    void onLoading(long total, long current, boolean isUploading);
}
