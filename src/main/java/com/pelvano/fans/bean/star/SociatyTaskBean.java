/*
 * Models the task reply: data holds four booleans read through is_water(), is_weed(), is_manured()
 * and is_accept(), an int exp, and a list of task records. Each task record has genre, content,
 * created_at and a user that holds only a name. All values are read-only and default to false, 0
 * or null when never assigned.
 */
package com.pelvano.fans.bean.star;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 会所任务
 */
public class SociatyTaskBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean is_water;
        private boolean is_weed;
        private boolean is_manured;
        private boolean is_accept;
        private int exp;
        private List<TaskBean> tasks;

        public boolean is_water() {
            return is_water;
        }

        public boolean is_weed() {
            return is_weed;
        }

        public boolean is_manured() {
            return is_manured;
        }

        public boolean is_accept() {
            return is_accept;
        }

        public int getExp() {
            return exp;
        }

        public List<TaskBean> getTasks() {
            return tasks;
        }

        public static class TaskBean {
            /**
             * A raw string with no set of values checked here, so any branching on it is left to
             * the caller.
             */
            private String genre;
            private String content;
            private String created_at;
            private UserBean user;

            public String getGenre() {
                return genre;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public UserBean getUser() {
                return user;
            }

            public static class UserBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
