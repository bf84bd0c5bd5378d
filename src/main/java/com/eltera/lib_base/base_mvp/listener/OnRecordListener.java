/*
 * Reports that recording started, stopped, or failed to start or stop.
 */
package com.eltera.lib_base.base_mvp.listener;

public interface OnRecordListener {
    void onStartRecord();

    void onStopRecord();

    void onErrorRecord();
}
