package com.pelvano.fans.bean.userbean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 第三方登录
 */
public class DisanfangLoginBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String code;
        private String connection_id;
        private UserBean user;

        public String getCode() {
            return code;
        }

        public String getConnection_id() {
            return connection_id;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private String id;
            private String name;
            private String avatar;
            private String gender;
            private String birthday;
            private String mobile;
            private String connection_id;
            private boolean is_followed_star;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getGender() {
                return gender;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getMobile() {
                return mobile;
            }

            public String getConnection_id() {
                return connection_id;
            }

            public boolean is_followed_star() {
                return is_followed_star;
            }
        }
    }
}
