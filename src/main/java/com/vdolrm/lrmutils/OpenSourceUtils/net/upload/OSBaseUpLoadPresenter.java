/*
 * Abstract entry point for uploading a file under fileKey with extra form fields, reporting
 * progress and results through the transfer callback.
 */
package com.vdolrm.lrmutils.OpenSourceUtils.net.upload;

import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;

import java.io.File;
import java.util.Map;

/**
 * Multipart upload of one file with form fields; the reply is parsed into the callback's T.
 */
public abstract class OSBaseUpLoadPresenter {
    public abstract <T> void upload(String url, OSIHttpDownloadCallBack<T> callBack, File file, String fileKey, Map<String, String> params);
}
