/*
 * Reply wrapper with a string status and code and a list of PersonalNotification.
 */
package com.pelvano.fans.model.vo;

import java.util.ArrayList;

/**
 * 个人点赞/评论/关注的请求返回对象
 */
public class PersonalNotificationResult {
    public String status;
    public String code;
    public ArrayList<PersonalNotification> data;
}
