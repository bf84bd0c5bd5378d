/*
 * Model-to-presenter callback with the request type and result.
 */
package com.eltera.lib_base.base_mvp.listener;

public interface OnNetLoadedListener<T> {
    void onSuccess(int type, T data);

    void onError(String error);
}
