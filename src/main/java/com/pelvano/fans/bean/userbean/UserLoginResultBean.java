package com.pelvano.fans.bean.userbean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 登录
 */
public class UserLoginResultBean extends BaseBean {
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
            private boolean is_vip;
            private double rmb;
            private double freeze_rmb;
            private int gold_family;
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

            public boolean is_vip() {
                return is_vip;
            }

            public double getRmb() {
                return rmb;
            }

            public double getFreeze_rmb() {
                return freeze_rmb;
            }

            public int getGold_family() {
                return gold_family;
            }

            public boolean isIs_followed_star() {
                return is_followed_star;
            }
        }
    }
}
