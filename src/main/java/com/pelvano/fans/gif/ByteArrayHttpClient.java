/*
 * Downloads a whole reply body with one blocking OkHttp call on a routed URL, and logs and returns
 * null on any failure.
 */
package com.pelvano.fans.gif;

import android.util.Log;

import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking GET of a whole reply, through HttpLoader.route so that fans.backend applies; call it
 * off the main thread.
 */
public class ByteArrayHttpClient {
    private static final String TAG = "ByteArrayHttpClient";
    /**
     * One client is shared by every call, so its connections are pooled and reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The reply's body, or null when the request fails or answers an error.
     */
    public static byte[] get(String url) {
        try (Response response = CLIENT.newCall(new Request.Builder().url(HttpLoader.route(url)).build()).execute()) {
            return response.isSuccessful() ? response.body().bytes() : null;
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "get " + url, e);
            return null;
        }
    }
}
