package com.pelvano.fans.bean.star;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 话题评论
 */
public class TopicDetailCommentsBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CommentsBean> comments;

        public List<CommentsBean> getComments() {
            return comments;
        }

        public static class CommentsBean {
            private int id;
            private String content;
            private String created_at;
            private StarHomeTopicBean.DataBean.TopicsBean.UserBean user;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public StarHomeTopicBean.DataBean.TopicsBean.UserBean getUser() {
                return user;
            }
        }
    }
}
