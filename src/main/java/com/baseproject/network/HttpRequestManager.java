/*
 * Turns an HttpIntent into an OkHttp request and sends it asynchronously. send() builds the
 * request, and the OkHttp callback retries connection failures, reads and closes the body, and
 * rejects non-2xx codes. It then parses the text with Gson on the network thread. Every outcome is
 * posted to the main looper; on success the text and the parsed object are stored in this manager
 * before onSuccess. The manager holds one reply at a time, so if one instance runs overlapping
 * requests, the later reply overwrites the earlier one.
 */
package com.baseproject.network;

import android.os.Handler;
import android.os.Looper;

import com.baseproject.network.IHttpRequest.IHttpRequestCallBack;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends an HttpIntent on OkHttp, to the fans.backend host when that is set (HttpLoader.route), and
 * parses the reply with Gson into the class handed in, or else into the callback's type argument.
 * The callback runs on the main thread. A request whose connection fails is sent again up to
 * setRetryTimes times; with setUseEtagCache(true) replies are kept in OkHttp's cache, which asks
 * the server again with the reply's ETag.
 */
public class HttpRequestManager<T> {
    /**
     * Both clients are static, so every manager shares them; newBuilder keeps CLIENT's connection
     * pool and dispatcher and only adds the cache.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * The cache sits in the temp directory and holds at most 10 * 1024 * 1024 = 10485760 bytes of
     * replies.
     */
    private static final OkHttpClient ETAG_CLIENT = CLIENT.newBuilder()
            .cache(new Cache(new File(System.getProperty("java.io.tmpdir"), "etag-cache"), 10 * 1024 * 1024)).build();
    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Read only when send() starts, so changing it later does not affect a request already in
     * flight; zero or less means no retry.
     */
    private int retryTimes;
    private boolean useEtagCache;
    /**
     * Both fields are set on the main thread just before onSuccess and keep the last successful
     * reply until the next one.
     */
    private T dataObject;
    private String dataString;

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setUseEtagCache(boolean useEtagCache) {
        this.useEtagCache = useEtagCache;
    }

    public T getDataObject() {
        return dataObject;
    }

    public String getDataString() {
        return dataString;
    }

    /**
     * The reply is parsed into the callback's type argument (new IHttpRequestCallBack<X>() {...});
     * a raw callback gets Gson's plain objects.
     */
    public void request(HttpIntent intent, IHttpRequestCallBack<T> callBack) {
        // Object.class is the fallback when no parameterized interface is found, for example when
        // the callback's class gets IHttpRequestCallBack through a superclass.
        Type type = Object.class;
        // getGenericInterfaces lists only the interfaces declared on the callback's own class,
        // such as an anonymous class; if several are parameterized, the last one wins.
        for (Type t : callBack.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType) {
                type = ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        send(intent, callBack, type);
    }

    public void request(HttpIntent intent, IHttpRequestCallBack<T> callBack, Class<T> clazz) {
        send(intent, callBack, clazz);
    }

    /**
     * Both public request methods end here, differing only in where the target type comes from.
     */
    private void send(HttpIntent intent, final IHttpRequestCallBack<T> callBack, final Type type) {
        final Request request;
        try {
            String param = intent.extras.get("post_param");
            // A missing "post_param" on a non-GET request sends the JSON body "{}", so POST always
            // has a body.
            RequestBody body = "GET".equals(intent.method) ? null : RequestBody.create(JSON, param == null ? "{}" : param);
            request = new Request.Builder().url(HttpLoader.route(intent.url)).method(intent.method, body).build();
        } catch (IllegalArgumentException e) {
            onMain(() -> callBack.onFailed(e.toString()));
            return;
        }
        (useEtagCache ? ETAG_CLIENT : CLIENT).newCall(request).enqueue(new Callback() {
            // One counter is kept per send, because the clone re-enqueues this same callback
            // object. For example, retryTimes 2 gives attempts with counts 2, 1 and 0: three tries
            // in all before onFailed.
            private int retries = retryTimes;

            @Override
            public void onFailure(Call call, IOException e) {
                // Only connection-level IOExceptions arrive here; HTTP error codes go to
                // onResponse.
                if (retries-- > 0) {
                    call.clone().enqueue(this);
                } else {
                    onMain(() -> callBack.onFailed(e.toString()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String raw;
                try {
                    // The whole body is read before the status check, and the finally block closes
                    // the response on every path; the status code stays readable after close.
                    raw = response.body().string();
                } catch (IOException e) {
                    onMain(() -> callBack.onFailed(e.toString()));
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    // A non-2xx reply becomes, for example, "HTTP 404"; its body is dropped.
                    onMain(() -> callBack.onFailed("HTTP " + response.code()));
                    return;
                }
                try {
                    // Parsing runs on OkHttp's thread, so only the cheap assignments and the
                    // callback are posted to the main thread.
                    final T data = GSON.fromJson(raw, type);
                    onMain(() -> {
                        // Fields are set inside the posted runnable so onSuccess sees them through
                        // the getters on the same thread.
                        dataString = raw;
                        dataObject = data;
                        callBack.onSuccess(HttpRequestManager.this);
                    });
                } catch (JsonParseException e) {
                    onMain(() -> callBack.onFailed(e.toString()));
                }
            }
        });
    }

    /**
     * Always posts, even from the main thread, so no callback ever runs before request() has
     * returned.
     */
    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
