/*
 * Takes a request as an int type and its string arguments.
 */
package com.eltera.lib_base.base_mvp;

public interface BaseNetModel {
    void receiveData(int type, String... args);
}
