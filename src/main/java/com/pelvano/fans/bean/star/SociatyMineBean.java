/*
 * Models the group list reply: data holds a list of groups plus one join_group, both of the same
 * GroupBean type. Each group carries ids, name, pic, level, three counts and two flags. Only
 * is_join has a setter, so it is the one value a screen can change locally.
 * SociatyMineOperationBean reuses this GroupBean for its own list.
 */
package com.pelvano.fans.bean.star;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 后援会列表与已加入的后援会
 */
public class SociatyMineBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GroupBean> groups;
        /**
         * Null when never assigned. It is a separate object from the entries in groups, so setting
         * is_join on one does not change the other.
         */
        private GroupBean join_group;

        public List<GroupBean> getGroups() {
            return groups;
        }

        public GroupBean getJoin_group() {
            return join_group;
        }

        public static class GroupBean {
            private int id;
            private String name;
            private String pic;
            private String star_id;
            private String level;
            private int hot_count;
            private int user_count;
            private int request_count;
            private boolean is_check;
            private boolean is_join;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getStar_id() {
                return star_id;
            }

            public String getLevel() {
                return level;
            }

            public int getHot_count() {
                return hot_count;
            }

            public int getUser_count() {
                return user_count;
            }

            public int getRequest_count() {
                return request_count;
            }

            public boolean is_check() {
                return is_check;
            }

            public boolean is_join() {
                return is_join;
            }

            public void setIs_join(boolean is_join) {
                this.is_join = is_join;
            }
        }
    }
}
