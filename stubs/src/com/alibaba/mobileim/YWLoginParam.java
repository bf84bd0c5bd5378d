package com.alibaba.mobileim;

/** Plain stand-in for the Alibaba OpenIM SDK's YWLoginParam (not served by any registry). */
public class YWLoginParam {
    private YWLoginParam() {
    }

    /**
     * The user id, password and app key are dropped, unlike the SDK's, whose login param carries
     * them to the login service.
     */
    public static YWLoginParam createLoginParam(String userId, String password, String appKey) {
        return new YWLoginParam();
    }
}
