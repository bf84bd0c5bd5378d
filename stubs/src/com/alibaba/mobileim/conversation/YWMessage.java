package com.alibaba.mobileim.conversation;

/** Plain stand-in for the Alibaba OpenIM SDK's YWMessage (not served by any registry). */
public class YWMessage {
    private final String content;

    YWMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
