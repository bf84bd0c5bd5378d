/*
 * Reads a membership from a reply by going data, then group_user with a role string and
 * devote_count, then group with its id and name. Each step returns null if that object was never
 * assigned, so check group_user and group before going deeper.
 */
package com.pelvano.fans.bean.star;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 用户在公会中的角色
 */
public class SociatyGetRoleBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private GroupUserBean group_user;

        public GroupUserBean getGroup_user() {
            return group_user;
        }

        public static class GroupUserBean {
            /**
             * A free-form string; this class fixes no set of allowed values.
             */
            private String role;
            private int devote_count;
            private GroupBean group;

            public String getRole() {
                return role;
            }

            public int getDevote_count() {
                return devote_count;
            }

            public GroupBean getGroup() {
                return group;
            }

            public static class GroupBean {
                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
