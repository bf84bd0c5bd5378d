/*
 * Wraps the comments reply for an official item. A DataBean holds an ArrayList of CommentsBean
 * entries and a total comment count. Each comment carries its author and the addressed user. Every
 * field but the two lists' holders has a setter, so callers can build or edit entries in place and
 * append them to the list.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.ArrayList;

/**
 * Reply of the comments on an official item.
 */
public class OfficialCommentsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Declared as ArrayList and null unless the reply set it, so callers should check it
         * before iterating or appending.
         */
        private ArrayList<CommentsBean> comments;
        /**
         * Independent of comments.size(). Nothing here keeps the two in step, so appending a
         * comment leaves this number unchanged.
         */
        private int comment_count;

        public ArrayList<CommentsBean> getComments() {
            return comments;
        }

        public int getComment_count() {
            return comment_count;
        }

        /**
         * user_vip and to_user_vip are 1 for a VIP; favorite_id is 0 until the user liked the comment.
         */
        public static class CommentsBean {

            /**
             * Every field has a setter, so a comment object can be filled field by field without
             * any parsing.
             */
            private int id;
            private String content;
            /**
             * A primitive count that defaults to 0.
             */
            private int like_count;
            private String created_at;
            private int user_id;
            private String user_name;
            private String user_avatar;
            /**
             * An int flag, unlike the boolean is_vip in OfficialDoCommentBean's UserBean. Copying
             * between them needs a conversion such as is_vip ? 1 : 0.
             */
            private int user_vip;
            /**
             * to_user_id, to_name and to_user_vip describe the addressed user. They stay 0 or null
             * unless set.
             */
            private int to_user_id;
            private String to_name;
            private String to_user_avatar;
            private int to_user_vip;
            /**
             * Setting this back to 0 returns the comment to the not-liked state. Any other value
             * is stored as given.
             */
            private int favorite_id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getLike_count() {
                return like_count;
            }

            /**
             * Replaces the count rather than adding to it, and there is no range check, so a
             * negative value is kept.
             */
            public void setLike_count(int like_count) {
                this.like_count = like_count;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public int getUser_vip() {
                return user_vip;
            }

            public void setUser_vip(int user_vip) {
                this.user_vip = user_vip;
            }

            public int getTo_user_id() {
                return to_user_id;
            }

            public void setTo_user_id(int to_user_id) {
                this.to_user_id = to_user_id;
            }

            public String getTo_name() {
                return to_name;
            }

            public void setTo_name(String to_name) {
                this.to_name = to_name;
            }

            public void setTo_user_avatar(String to_user_avatar) {
                this.to_user_avatar = to_user_avatar;
            }

            public int getTo_user_vip() {
                return to_user_vip;
            }

            public void setTo_user_vip(int to_user_vip) {
                this.to_user_vip = to_user_vip;
            }

            public int getFavorite_id() {
                return favorite_id;
            }

            public void setFavorite_id(int favorite_id) {
                this.favorite_id = favorite_id;
            }
        }
    }
}
