/*
 * Carries one request's url, method and string extras to HttpRequestManager, which reads the
 * fields directly from within the package.
 */
package com.baseproject.network;

import java.util.HashMap;
import java.util.Map;

/**
 * One request for HttpRequestManager: the url, the method (GET unless given) and extras; a POST
 * sends its "post_param" extra, a JSON string, as the body.
 */
public class HttpIntent {
    final String url;
    final String method;
    /**
     * A second putExtra with the same key replaces the first value; HttpRequestManager reads only
     * "post_param".
     */
    final Map<String, String> extras = new HashMap<>();

    public HttpIntent(String url) {
        // GET is the one method that HttpRequestManager sends without a body.
        this(url, "GET", false);
    }

    public HttpIntent(String url, boolean flag) {
        this(url, "GET", flag);
    }

    /**
     * flag is kept from the old library's signature: every caller passes false, and nothing here
     * reads it.
     */
    public HttpIntent(String url, String method, boolean flag) {
        this.url = url;
        this.method = method;
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }
}
