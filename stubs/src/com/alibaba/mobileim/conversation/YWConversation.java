package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;

/** Plain stand-in for the Alibaba OpenIM SDK's YWConversation (not served by any registry); only the SDK's chat screen hands one out. */
public interface YWConversation {
    MessageSender getMessageSender();

    interface MessageSender {
        void sendMessage(YWMessage message, long timeout, IWxCallback callback);
    }
}
