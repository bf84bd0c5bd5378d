package com.pelvano.fans.bean.userbean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 第三方账号关联已有账号
 */
public class ConnectIdResultBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;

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
            private int connection_id;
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

            public int getConnection_id() {
                return connection_id;
            }

            public boolean isIs_followed_star() {
                return is_followed_star;
            }
        }
    }
}
