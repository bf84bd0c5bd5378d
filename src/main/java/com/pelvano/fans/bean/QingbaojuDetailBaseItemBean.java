/*
 * Base type for question items and their replies: ids, author, text, time, like state and the
 * is_new mark. Only content, like_count and is_like have setters, so a screen can update an edited
 * text or a toggled like in place. All other fields keep the values received.
 */
package com.pelvano.fans.bean;

/**
 * Fields shared by a question item and its replies. is_new marks an item added since the last visit.
 */
public class QingbaojuDetailBaseItemBean {

    private int id;
    private int user_id;
    private String reply_id;
    private QingbaojuUserBean user;
    private String content;
    private String created_at;
    /**
     * like_count and is_like are set separately. A caller toggling a like must change both, for
     * example is_like false→true with like_count 4→5, or the two disagree.
     */
    private int like_count;
    private boolean is_like;
    private boolean is_new;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getReply_id() {
        return reply_id;
    }

    public QingbaojuUserBean getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public boolean is_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public boolean isNew() {
        return is_new;
    }
}
