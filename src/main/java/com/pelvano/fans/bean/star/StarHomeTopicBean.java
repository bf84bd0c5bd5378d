package com.pelvano.fans.bean.star;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.ArrayList;

/**
 * 明星主页话题
 */
public class StarHomeTopicBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArrayList<TopicsBean> topics;

        public ArrayList<TopicsBean> getTopics() {
            return topics;
        }

        public static class TopicsBean {
            private int id;
            private int user_id;
            private String title;
            private String content;
            private String pics;
            private String created_at;
            private int comment_count;
            private UserBean user;

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getPics() {
                return pics;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getComment_count() {
                return comment_count;
            }

            public UserBean getUser() {
                return user;
            }

            public static class UserBean {
                private int id;
                private String name;
                private String avatar;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
