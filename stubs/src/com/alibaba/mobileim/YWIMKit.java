package com.alibaba.mobileim;

import android.content.Intent;

import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.tribe.IYWTribeService;

/**
 * Plain stand-in for the Alibaba OpenIM SDK's YWIMKit (not served by any registry). The chat intent carries only the tribe
 * id ("tribeId") and names no screen: there is no chat screen here.
 */
public class YWIMKit {
    private final String userId;
    private final String appKey;

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    public IYWTribeService getTribeService() {
        return new IYWTribeService(userId, appKey);
    }

    public IYWConversationService getConversationService() {
        return new IYWConversationService();
    }

    public IYWLoginService getLoginService() {
        return new IYWLoginService();
    }

    public Intent getTribeChattingActivityIntent(long tribeId) {
        return new Intent().putExtra("tribeId", tribeId);
    }
}
