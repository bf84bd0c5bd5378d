/*
 * Extends the load listener with a success callback carrying id, payload and strings.
 */
package com.eltera.lib_base.base_mvp.listener;

public interface OnNetLoadedPatchListener<T> extends OnNetLoadedListener {
    void onSuccess(int resId, T t, String... arrayStr);
}
