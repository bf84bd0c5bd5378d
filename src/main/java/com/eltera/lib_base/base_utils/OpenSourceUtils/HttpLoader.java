/*
 * Sends GET, POST, PUT and DELETE requests with form or raw JSON bodies through one shared
 * OkHttpClient. Every public call goes through send, which rewrites the url with route and queues
 * the call. send reports each outcome on the main thread: onException for bad requests and I/O
 * failures, onError for replies that are not 2xx, onResponse with the Gson-parsed bean, and
 * onErrorGsonException when parsing fails. Uploader reuses send and onMain, RxJavaUtil reuses
 * onMain, and UpdateApkThread reuses route.
 */
package com.eltera.lib_base.base_utils.OpenSourceUtils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.vdolrm.lrmutils.OpenSourceUtils.net.http.OSIHttpLoaderCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous HTTP on OkHttp's worker threads; the reply is parsed with Gson into the callback's
 * type and the callback runs on the main thread.
 */
public class HttpLoader {
    /**
     * A single client for every request, so all requests share its connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();
    /**
     * Content type of the bodies sent by postAsyncRaw.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public <T> void load(String url, OSIHttpLoaderCallBack<T> callBack) {
        send(url, "GET", null, callBack);
    }

    public <T> void postAsync(String url, OSIHttpLoaderCallBack<T> callBack, Map<String, String> params) {
        send(url, "POST", form(params), callBack);
    }

    public <T> void putAsync(String url, OSIHttpLoaderCallBack<T> callBack, Map<String, String> params) {
        send(url, "PUT", form(params), callBack);
    }

    public <T> void deleteAsync(String url, OSIHttpLoaderCallBack<T> callBack, Map<String, String> params) {
        send(url, "DELETE", form(params), callBack);
    }

    public <T> void postAsyncRaw(String url, OSIHttpLoaderCallBack<T> callBack, String json) {
        send(url, "POST", RequestBody.create(JSON, json), callBack);
    }

    /**
     * With the system property fans.backend set (e.g. http://127.0.0.1:8099), the request goes to
     * its scheme, host and port, keeping path and query; unset, the url is kept as written.
     */
    public static String route(String url) {
        String backend = System.getProperty("fans.backend");
        HttpUrl to = backend == null ? null : HttpUrl.parse(backend);
        HttpUrl from = HttpUrl.parse(url);
        // An unset or unparseable property, or a url that HttpUrl cannot parse, leaves the url
        // unchanged.
        if (to == null || from == null) {
            return url;
        }
        return from.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    static void onMain(Runnable runnable) {
        // The runnable is always posted to the main looper, so it runs later even when onMain is
        // called from the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Each map entry becomes one url-encoded form field, in the map's iteration order.
     */
    private static RequestBody form(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    static <T> void send(String url, String method, RequestBody body, final OSIHttpLoaderCallBack<T> callBack) {
        final Request request;
        try {
            // The builder throws IllegalArgumentException for an unparseable url, or for a method
            // and body that don't fit together, such as GET with a body. That error reaches
            // onException just like a network failure.
            request = new Request.Builder().url(route(url)).method(method, body).build();
        } catch (IllegalArgumentException e) {
            onMain(() -> callBack.onException(e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> callBack.onException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String raw;
                try {
                    // The whole body is read into memory as text, and the finally block closes the
                    // response on both paths so its connection is released.
                    raw = response.body().string();
                } catch (IOException e) {
                    onMain(() -> callBack.onException(e));
                    return;
                } finally {
                    response.close();
                }
                // The status code can still be read after close, so this check can come after
                // reading the body.
                if (!response.isSuccessful()) {
                    String error = "HTTP " + response.code();
                    try {
                        // A JSON body with an "error" key supplies the message; any other body
                        // keeps "HTTP <code>", such as "HTTP 404".
                        error = new JSONObject(raw).optString("error", error);
                    } catch (JSONException ignored) {
                    }
                    final String msg = error;
                    onMain(() -> callBack.onError(msg));
                    return;
                }
                try {
                    // The target type comes from callBack.getType(). Gson runs on the OkHttp
                    // worker thread, and only the finished bean moves to the main thread.
                    final T bean = GSON.fromJson(raw, callBack.getType());
                    onMain(() -> callBack.onResponse(raw, bean));
                } catch (JsonParseException e) {
                    // Malformed JSON or a type mismatch arrives here, and the raw text is passed
                    // along with the exception.
                    onMain(() -> callBack.onErrorGsonException(raw, e));
                }
            }
        });
    }
}
