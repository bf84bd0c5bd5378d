/*
 * Groups the callback that HttpRequestManager calls with either the finished manager or a failure
 * message.
 */
package com.baseproject.network;

/**
 * Callbacks of HttpRequestManager; both run on the main thread.
 */
public interface IHttpRequest {

    interface IHttpRequestCallBack<T> {
        /**
         * The reply was parsed; the manager holds it (getDataObject) and its text (getDataString).
         */
        void onSuccess(HttpRequestManager<T> httpRequestManager);

        /**
         * The message is an exception's toString or "HTTP " followed by the status code.
         */
        void onFailed(String message);
    }
}
