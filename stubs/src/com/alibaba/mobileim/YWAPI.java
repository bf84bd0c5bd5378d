package com.alibaba.mobileim;

/** Plain stand-in for the Alibaba OpenIM SDK's YWAPI (not served by any registry). */
public class YWAPI {
    public static YWIMKit getIMKitInstance(String userId, String appKey) {
        return new YWIMKit(userId, appKey);
    }
}
