package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWPushListener;

/** Plain stand-in for the Alibaba OpenIM SDK's conversation service (not served by any registry): listeners are accepted; no message is pushed here. */
public class IYWConversationService {
    public void addPushListener(IYWPushListener listener) {
    }

    public void removePushListener(IYWPushListener listener) {
    }
}
