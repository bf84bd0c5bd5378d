/*
 * Carries a user-search reply: data holds a list of users, each with an int id, a name and an
 * avatar string. getUsers returns the list itself, so edits made through it change the bean.
 */
package com.pelvano.fans.bean.friend;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 搜索好友
 */
public class FriendSearchListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UsersBean> users;

        public List<UsersBean> getUsers() {
            return users;
        }

        public static class UsersBean {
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
