package com.alibaba.mobileim.gingko.model.tribe;

/** Plain stand-in for the Alibaba OpenIM SDK's WXTribeMember (not served by any registry): no tribe nickname is set here. */
public class WXTribeMember {
    private final String userId;
    private final String appKey;
    private final String role;

    public WXTribeMember(String userId, String appKey, String role) {
        this.userId = userId;
        this.appKey = appKey;
        this.role = role;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getTribeNick() {
        return null;
    }

    public String getRole() {
        return role;
    }
}
