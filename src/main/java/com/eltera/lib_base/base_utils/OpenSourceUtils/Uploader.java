/*
 * Builds a multipart form from plain fields, repeated id fields and one or more files, and POSTs
 * it through HttpLoader.send. Each file part streams from disk and posts progress, counted across
 * all files, to the callback's onLoading on the main thread. The reply is passed on to the same
 * callback, and Gson failures are reported as onException.
 */
package com.eltera.lib_base.base_utils.OpenSourceUtils;

import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.OSIHttpLoaderCallBack;
import com.vdolrm.lrmutils.OpenSourceUtils.net.upload.OSBaseUpLoadPresenter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Multipart POST of files through HttpLoader; the file parts report their progress to onLoading.
 */
public class Uploader extends OSBaseUpLoadPresenter {

    @Override
    public <T> void upload(String url, final OSIHttpDownloadCallBack<T> callBack, final File file, String fileKey, Map<String, String> params) {
        // The single-file form sends no ids, so the null idKey is never used.
        upload(url, callBack, Collections.singletonList(file), fileKey, params, null, Collections.<String>emptyList());
    }

    /**
     * Every file under fileKey and every id under idKey; the progress counts all files together.
     */
    public <T> void upload(String url, final OSIHttpDownloadCallBack<T> callBack, List<File> files, String fileKey,
                           Map<String, String> params, String idKey, List<String> ids) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // The same idKey repeats once per id; for example, ids [7, 9] send two idKey fields.
        for (String id : ids) {
            builder.addFormDataPart(idKey, id);
        }
        // total is the sum of all file sizes, so progress runs from 0 to the whole upload rather
        // than restarting for each file.
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        // before is the byte offset where the current file starts; with files of 100 and 50 bytes,
        // the second part reports from 100 up to 150.
        long before = 0;
        for (File file : files) {
            builder.addFormDataPart(fileKey, file.getName(), filePart(file, before, total, callBack));
            before += file.length();
        }
        // The Gson target type is the first type argument of the first generic interface on the
        // callback's own class. That class must therefore directly implement a parameterized
        // interface, or the cast and indexing here fail.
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

            // Parse failures are reported through onException, and the raw response text is
            // dropped.
            @Override
            public void onErrorGsonException(String response, Exception e) {
                callBack.onException(e);
            }
        });
    }

    /**
     * The file's bytes; progress is reported as before (the files ahead of it) plus what is sent.
     */
    private static <T> RequestBody filePart(final File file, final long before, final long total, final OSIHttpDownloadCallBack<T> callBack) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                // Each file is sent as plain bytes, whatever its actual format.
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                // Giving a known length lets the multipart body work out its overall
                // Content-Length.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long current = before;
                Buffer buffer = new Buffer();
                try (Source source = Okio.source(file)) {
                    // Reads up to 8192 bytes at a time, and each chunk is written before it is
                    // reported, so onLoading gets one call per chunk.
                    for (long read; (read = source.read(buffer, 8192)) != -1; ) {
                        sink.write(buffer, read);
                        // The running total is copied into a final local because the lambda runs
                        // later on the main thread while current keeps growing.
                        final long done = current += read;
                        HttpLoader.onMain(() -> callBack.onLoading(total, done, true));
                    }
                }
            }
        };
    }
}
