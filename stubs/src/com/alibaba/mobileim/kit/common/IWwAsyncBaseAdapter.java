package com.alibaba.mobileim.kit.common;

/** Plain stand-in for the Alibaba OpenIM SDK's IWwAsyncBaseAdapter (not served by any registry). */
public interface IWwAsyncBaseAdapter {
    void loadAsyncTask();

    void notifyDataSetChangedWithAsyncLoad();
}
