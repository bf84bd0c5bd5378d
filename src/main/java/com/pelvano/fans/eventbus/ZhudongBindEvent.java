package com.pelvano.fans.eventbus;

/**
 * 主动绑定第三方账号之后
 */
public class ZhudongBindEvent {
    private String usid;
    private String platform;
    private String username;

    public ZhudongBindEvent(String usid, String platform, String username) {
        this.usid = usid;
        this.platform = platform;
        this.username = username;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUsername() {
        return username;
    }
}
