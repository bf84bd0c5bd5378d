/*
 * Uploads one or more files as a multipart POST through Uploader and turns its callbacks into the
 * three listener calls. initUpload comes once with the summed file size, onUploadProcess comes
 * with each progress count, and onUploadDone ends with 1 and the reply text or 0 and an error
 * text. One shared instance holds a single listener, which each upload captures when it begins.
 */
package com.pelvano.fans.model.networking;

import com.eltera.lib_base.base_utils.OpenSourceUtils.Uploader;
import com.google.gson.JsonElement;
import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传文件（multipart POST，经Uploader）：开始时initUpload告知文件大小，上传中onUploadProcess告知已发送的字节数，
 * 结束时onUploadDone告知结果码（成功1，失败0）与服务器的回复或错误信息
 */
public class UploadUtil {
    private static final int UPLOAD_SUCCESS = 1;
    private static final int UPLOAD_FAILED = 0;
    private static final UploadUtil instance = new UploadUtil();
    private final Uploader uploader = new Uploader();
    private OnUploadProcessListener listener;

    public interface OnUploadProcessListener {
        void onUploadDone(int responseCode, String message);

        void onUploadProcess(int uploadSize);

        void initUpload(int fileSize);
    }

    public static UploadUtil getInstance() {
        return instance;
    }

    public void setOnUploadProcessListener(OnUploadProcessListener listener) {
        this.listener = listener;
    }

    /**
     * params may be null
     */
    public void uploadFile(String filePath, String fileKey, String requestURL, Map<String, String> params) {
        // A single file carries no ids: idKey is null and the id list is empty.
        upload(Collections.singletonList(new File(filePath)), fileKey, requestURL, params, null, Collections.<String>emptyList());
    }

    /**
     * Reports to the listener set at the time of the call.
     */
    void upload(List<File> files, String fileKey, String requestURL, Map<String, String> params, String idKey, List<String> ids) {
        // The listener is captured now, so setting another one later affects only later uploads,
        // not this one's callbacks.
        final OnUploadProcessListener l = listener;
        long size = 0;
        for (File file : files) {
            // File.length is 0 for a missing file. For example, files of 1000 and 2500 bytes give
            // initUpload(3500).
            size += file.length();
        }
        if (l != null) {
            l.initUpload((int) size);
        }
        uploader.upload(requestURL, new OSIHttpDownloadCallBack<JsonElement>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                if (l != null) {
                    // Only current is passed on; total and isUploading are not used.
                    l.onUploadProcess((int) current);
                }
            }

            @Override
            public void onException(Exception e) {
                // Exceptions end as onError, and String.valueOf turns a null message into the text
                // "null" rather than failing.
                onError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onError(String errorMsg) {
                if (l != null) {
                    l.onUploadDone(UPLOAD_FAILED, errorMsg);
                }
            }

            @Override
            public void onResponse(String strResponse, JsonElement response) {
                if (l != null) {
                    l.onUploadDone(UPLOAD_SUCCESS, strResponse);
                }
            }
        }, files, fileKey, params == null ? new HashMap<String, String>() : params, idKey, ids);
    }
}
