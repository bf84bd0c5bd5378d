/*
 * Callback contract for transfer progress, failures and a response parsed into T.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.net.download;

public interface OSIHttpDownloadCallBack<T> {
    void onLoading(long total, long current, boolean isUploading);

    void onException(Exception e);

    void onError(String errorMsg);

    void onResponse(String strResponse, T response);
}
