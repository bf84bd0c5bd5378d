/*
 * Returns the saved profile as data → user, with only name and pic. These are the two values
 * UserInfoBean.DataBean can take through setName and setPic.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * Reply of editing the profile.
 */
public class UserInfoEditBean extends BaseBean {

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

            private String name;
            private String pic;

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
