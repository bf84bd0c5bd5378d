/*
 * Models a member list: data holds users, and each entry pairs a membership record with a nested
 * profile. The record has role, devote_count and is_friend; the profile has name, avatar, gender
 * and family_level. The member id sits on the outer record as user_id, not on the profile, so code
 * that needs both an id and a name reads two levels.
 */
package com.pelvano.fans.bean.star;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 公会成员
 */
public class SociatyMemberBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UserBean> users;

        public List<UserBean> getUsers() {
            return users;
        }

        public static class UserBean {
            private int user_id;
            private String role;
            private int devote_count;
            /**
             * Read through is_friend(), and false when never assigned.
             */
            private boolean is_friend;
            /**
             * Can be null even when the outer record is present, so check getUser() before reading
             * the profile.
             */
            private UserInfoBean user;

            public int getUser_id() {
                return user_id;
            }

            public String getRole() {
                return role;
            }

            public int getDevote_count() {
                return devote_count;
            }

            public boolean is_friend() {
                return is_friend;
            }

            public UserInfoBean getUser() {
                return user;
            }

            public static class UserInfoBean {
                private String name;
                private String avatar;
                private String gender;
                private int family_level;

                public String getName() {
                    return name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getGender() {
                    return gender;
                }

                public int getFamily_level() {
                    return family_level;
                }
            }
        }
    }
}
