/*
 * View callbacks: showData with a type and a result, or showError.
 */
package com.eltera.lib_base.base_mvp;

public interface BaseNetView<T> {
    void showData(int type, T data);

    void showError(String error);
}
