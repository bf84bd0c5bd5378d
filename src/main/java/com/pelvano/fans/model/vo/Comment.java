/*
 * One comment with its author user and addressee to_user, per-viewer flags has_liked and is_hot,
 * and string timestamps.
 */
package com.pelvano.fans.model.vo;

/**
 * 评论返回对象
 */
public class Comment {
    public int id;
    public int user_id;
    public int to_user_id;
    public int message_id;
    public String content;
    public int like_num;
    public String created_at;
    public String updated_at;
    public String deleted_at;
    public boolean has_liked;
    public boolean is_hot;
    public User user;
    public User to_user;
}
