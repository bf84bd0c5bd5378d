package com.pelvano.fans.bean.userbean;

/**
 * 新浪微博用户信息
 */
public class SinaAccount {
    private String id;
    private String name;
    private String profile_image_url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }
}
