/*
 * Exception wrapping whatever caused an image load to fail.
 */
package com.baseproject.volley;

/**
 * 网络请求失败
 */
public class VolleyError extends Exception {

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
