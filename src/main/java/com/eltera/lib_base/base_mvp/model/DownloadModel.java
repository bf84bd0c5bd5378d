/*
 * Streams an HTTP body into a file named after the url and reports start, progress, success or
 * failure. download() calls onStartDownLoad on the caller's thread, then OkHttp runs the transfer
 * on its own thread. Each progress step and the final result are posted to the main looper.
 * isExistTheDownloadFile uses the same name rule, so it finds what download() saved.
 */
package com.eltera.lib_base.base_mvp.model;

import android.os.Handler;
import android.os.Looper;

import com.eltera.lib_base.R;
import com.eltera.lib_base.base_mvp.listener.OnDownloadListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Okio;

/**
 * Downloads a url into a directory, under the last part of the url's path; the listener is called
 * on the main thread.
 */
public class DownloadModel {
    private final OnDownloadListener listener;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadModel(OnDownloadListener listener) {
        this.listener = listener;
    }

    private static File getFile(String destFileDir, String url) {
        String name = url.replaceAll("[?#].*", "");
        return new File(destFileDir, name.substring(name.lastIndexOf('/') + 1));
    }

    /**
     * @return the path of the file already downloaded from url into destFileDir, or null
     */
    public String isExistTheDownloadFile(String destFileDir, String url) {
        File file = getFile(destFileDir, url);
        // Gives null when the path is missing or is not a regular file.
        return file.isFile() ? file.getAbsolutePath() : null;
    }

    public void download(String url, String destFileDir) {
        final File file = getFile(destFileDir, url);
        // Called synchronously before the request is even queued.
        listener.onStartDownLoad();
        // The request goes to the routed url, while the file name comes from the url as given.
        client.newCall(new Request.Builder().url(HttpLoader.route(url)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every connection failure shows the same neterror text; the exception's detail is
                // not passed on.
                handler.post(() -> listener.onError(UIUtils.getString(R.string.neterror)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx code is thrown into the same catch as I/O errors, so it also
                    // deletes the file and reports neterror.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // OkHttp gives -1 when the length is unknown, and the listener then gets -1 as
                    // total.
                    final long total = response.body().contentLength();
                    long current = 0;
                    // The mkdirs result is not checked; a directory that still cannot be written
                    // makes opening the sink throw an IOException, which the catch reports.
                    file.getParentFile().mkdirs();
                    byte[] buffer = new byte[8192];
                    // try-with-resources closes both streams, and closing the buffered sink
                    // flushes its last bytes to the file.
                    try (InputStream in = response.body().byteStream(); OutputStream out = Okio.buffer(Okio.sink(file)).outputStream()) {
                        for (int read; (read = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, read);
                            // Copied into done because the lambda needs an effectively final
                            // value; each read of up to 8192 bytes posts one update, so a
                            // 102400-byte file gives at least 13.
                            final long done = current += read;
                            handler.post(() -> listener.onLoading(total, done, false));
                        }
                    }
                    // Posted only after the streams are closed, so the file is complete when
                    // onSuccess sees its path.
                    handler.post(() -> listener.onSuccess(file.getAbsolutePath()));
                } catch (IOException e) {
                    // A partial file is removed so isExistTheDownloadFile does not report it as
                    // downloaded.
                    file.delete();
                    handler.post(() -> listener.onError(UIUtils.getString(R.string.neterror)));
                } finally {
                    // Closing releases the connection on every path, including a non-2xx reply.
                    response.close();
                }
            }
        });
    }
}
