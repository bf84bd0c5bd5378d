/*
 * Presenter entry point taking a request type and string arguments.
 */
package com.eltera.lib_base.base_mvp;

public interface BaseNetPresenter {
    void receiveData(int type, String... args);
}
