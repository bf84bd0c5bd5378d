package com.alibaba.mobileim.channel.event;

/** Plain stand-in for the Alibaba OpenIM SDK's IWxCallback (not served by any registry). */
public interface IWxCallback {
    void onSuccess(Object... result);

    void onError(int code, String info);

    void onProgress(int progress);
}
