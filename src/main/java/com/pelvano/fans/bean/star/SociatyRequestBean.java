/*
 * Lists requests, and each entry has its own id, the requesting user_id, a content message and a
 * nested user with name and avatar. The entry id and user_id are separate values, so code acting
 * on a request must pick whichever one the target call expects.
 */
package com.pelvano.fans.bean.star;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 入会申请
 */
public class SociatyRequestBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RequestBean> requests;

        public List<RequestBean> getRequests() {
            return requests;
        }

        public static class RequestBean {
            private int id;
            private int user_id;
            private String content;
            /**
             * Carries no id of its own; the id for this user is user_id on the enclosing request.
             */
            private UserBean user;

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getContent() {
                return content;
            }

            public UserBean getUser() {
                return user;
            }

            public static class UserBean {
                private String name;
                private String avatar;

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
