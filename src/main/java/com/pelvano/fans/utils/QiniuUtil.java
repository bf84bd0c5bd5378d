/*
 * Uploads one local file through a shared Uploader as the multipart field "file", with no other
 * form fields. It then reports through QiniuCallBack either the image address taken from data.url
 * in the reply, or an error text.
 */
package com.pelvano.fans.utils;

import com.eltera.lib_base.base_utils.OpenSourceUtils.Uploader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;

import java.io.File;
import java.util.HashMap;

/**
 * 上传图片到图片存储（七牛）：multipart POST 文件（字段 file）到 UPLOAD_URL，回复 {"data":{"url":"..."}}，
 * url 即图片地址
 */
public class QiniuUtil {
    public static final String UPLOAD_URL = "http://timage.example/";
    /**
     * Created eagerly when the class loads, so every caller shares one instance and its single
     * Uploader.
     */
    private static QiniuUtil instance = new QiniuUtil();
    private Uploader uploader = new Uploader();

    public interface QiniuCallBack {
        /**
         * @param urlOrErrorMSG 成功时为图片地址，失败时为错误信息
         */
        void callBack(boolean isSuc, String urlOrErrorMSG);
    }

    public static QiniuUtil getInstance() {
        return instance;
    }

    public void upload(String path, final QiniuCallBack callBack) {
        uploader.upload(UPLOAD_URL, new OSIHttpDownloadCallBack<JsonObject>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onException(Exception e) {
                // Concatenating with "" turns a null exception message into the text "null"
                // instead of passing null on.
                callBack.callBack(false, "" + e.getMessage());
            }

            @Override
            public void onError(String errorMsg) {
                callBack.callBack(false, errorMsg);
            }

            @Override
            public void onResponse(String strResponse, JsonObject response) {
                // Each step is null-checked, so a missing reply, a missing data field or a
                // non-object data field all end in the failure branch below.
                JsonElement data = response == null ? null : response.get("data");
                JsonElement url = data == null || !data.isJsonObject() ? null : data.getAsJsonObject().get("url");
                // A JSON null url counts as a failure just as an absent one does, so success
                // always carries a string.
                if (url == null || url.isJsonNull()) {
                    callBack.callBack(false, "上传失败");
                } else {
                    callBack.callBack(true, url.getAsString());
                }
            }
        }, new File(path), "file", new HashMap<String, String>());
    }
}
