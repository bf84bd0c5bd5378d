package com.alibaba.mobileim.conversation;

/** Plain stand-in for the Alibaba OpenIM SDK's YWMessageBody (not served by any registry). */
public class YWMessageBody {
    String content;

    public void setContent(String content) {
        this.content = content;
    }
}
