/*
 * One notification with a type string, notable_type with notable_id, content and creation time.
 */
package com.pelvano.fans.model.vo;

/**
 * 个人点赞/评论/关注的返回对象
 */
public class PersonalNotification {
    public int id;
    public String type;
    public String notable_type;
    public int notable_id;
    public String created_at;
    public String content;
}
