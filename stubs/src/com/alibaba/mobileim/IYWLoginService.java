package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;

/** Plain stand-in for the Alibaba OpenIM SDK's login service (not served by any registry): every login succeeds. */
public class IYWLoginService {
    public void login(YWLoginParam param, IWxCallback callback) {
        callback.onSuccess();
    }
}
