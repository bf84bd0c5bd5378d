package com.alibaba.mobileim.conversation;

/** Plain stand-in for the Alibaba OpenIM SDK's YWMessageChannel (not served by any registry). */
public class YWMessageChannel {
    public static YWMessage createTribeCustomMessage(YWMessageBody body) {
        return new YWMessage(body.content);
    }
}
