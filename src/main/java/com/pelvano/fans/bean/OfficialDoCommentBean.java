/*
 * Wraps the post-comment reply. A DataBean holds the new CommentBean and the updated count. The
 * comment nests two UserBean objects, for the author and the addressee, each read-only with an id,
 * name, avatar and a boolean VIP flag.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * Reply of posting a comment: the new comment and the comment count.
 */
public class OfficialDoCommentBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CommentBean comment;
        /**
         * An int, so a missing count reads as 0.
         */
        private int count;

        public CommentBean getComment() {
            return comment;
        }

        public int getCount() {
            return count;
        }

        public static class CommentBean {

            private int id;
            private String content;
            private String created_at;
            private int like_count;
            /**
             * Null unless the reply includes it, so check it before reading user fields.
             */
            private UserBean user;
            /**
             * Same UserBean type as user, and null unless the reply includes an addressee.
             */
            private UserBean to_user;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getLike_count() {
                return like_count;
            }

            public UserBean getUser() {
                return user;
            }

            public UserBean getTo_user() {
                return to_user;
            }

            public static class UserBean {

                private int id;
                private String name;
                private String avatar;
                /**
                 * A boolean here, while OfficialCommentsBean stores VIP as an int. Moving a new
                 * comment into that list needs a mapping such as true to 1 and false to 0.
                 */
                private boolean is_vip;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public boolean isIs_vip() {
                    return is_vip;
                }
            }
        }
    }
}
