/*
 * View side of recording: started, stopped, or failed.
 */
package com.eltera.lib_base.base_mvp.view;

public interface RecordView {
    void onStartRecord();

    void onStopRecord();

    void onErrorRecord();
}
