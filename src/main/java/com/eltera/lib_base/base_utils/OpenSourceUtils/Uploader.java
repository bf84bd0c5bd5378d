package com.eltera.lib_base.base_utils.OpenSourceUtils;

import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.OSIHttpLoaderCallBack;
import com.vdolrm.lrmutils.OpenSourceUtils.net.upload.OSBaseUpLoadPresenter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Multipart POST of a file through HttpLoader; the file part reports its progress to onLoading.
 */
public class Uploader extends OSBaseUpLoadPresenter {

    @Override
    public <T> void upload(String url, final OSIHttpDownloadCallBack<T> callBack, final File file, String fileKey, Map<String, String> params) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        builder.addFormDataPart(fileKey, file.getName(), new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = file.length();
                long current = 0;
                Buffer buffer = new Buffer();
                try (Source source = Okio.source(file)) {
                    for (long read; (read = source.read(buffer, 8192)) != -1; ) {
                        sink.write(buffer, read);
                        final long done = current += read;
                        HttpLoader.onMain(() -> callBack.onLoading(total, done, true));
                    }
                }
            }
        });
        Type type = ((ParameterizedType) callBack.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        HttpLoader.send(url, "POST", builder.build(), new OSIHttpLoaderCallBack<T>(type) {
            @Override
            public void onResponse(String strResponse, T response) {
                callBack.onResponse(strResponse, response);
            }

            @Override
            public void onException(Exception e) {
                callBack.onException(e);
            }

            @Override
            public void onError(String errorMsg) {
                callBack.onError(errorMsg);
            }

            @Override
            public void onErrorGsonException(String response, Exception e) {
                callBack.onException(e);
            }
        });
    }
}
