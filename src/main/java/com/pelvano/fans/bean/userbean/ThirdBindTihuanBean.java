package com.pelvano.fans.bean.userbean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 第三方绑定替换账号
 */
public class ThirdBindTihuanBean extends BaseBean {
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
            private String gender;
            private String birthday;
            private String avatar;
            private String mobile;
            private boolean is_followed_star;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getGender() {
                return gender;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getMobile() {
                return mobile;
            }

            public boolean isIs_followed_star() {
                return is_followed_star;
            }
        }
    }
}
