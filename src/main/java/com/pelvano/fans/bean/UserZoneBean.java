/*
 * Maps a user's page under data: profile fields, cooker and family values, friendship flags and a
 * topic list, all read-only.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * Reply of a user's page: profile, cooker and topics.
 */
public class UserZoneBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String pic;
        private String gender;
        private String signature;
        private String cooker_id;
        private int family_level;
        /**
         * family_rice is a float here but an int in UserInfoBean. Copying it there drops the
         * fractional part, for example 12.5 becomes 12.
         */
        private float family_rice;
        /**
         * The only boxed number in this class: getLevel_values returns null when the reply omits
         * it, so unboxing it into an int without a check throws NullPointerException.
         */
        private Integer level_values;
        private int cooker_time;
        private boolean is_vip;
        /**
         * is_friend and is_apply_friend are separate flags, and nothing here stops both from being
         * true at once.
         */
        private boolean is_friend;
        private boolean is_apply_friend;
        private List<TopicsBean> topics;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getGender() {
            return gender;
        }

        public String getSignature() {
            return signature;
        }

        public String getCooker_id() {
            return cooker_id;
        }

        public int getFamily_level() {
            return family_level;
        }

        public float getFamily_rice() {
            return family_rice;
        }

        public Integer getLevel_values() {
            return level_values;
        }

        public int getCooker_time() {
            return cooker_time;
        }

        public boolean isIs_vip() {
            return is_vip;
        }

        public boolean isIs_friend() {
            return is_friend;
        }

        public boolean is_apply_friend() {
            return is_apply_friend;
        }

        public List<TopicsBean> getTopics() {
            return topics;
        }

        /**
         * One topic of the user. pics is a list of picture strings that stays null when the reply
         * has none.
         */
        public static class TopicsBean {

            private int id;
            private String name;
            private String created_at;
            private List<String> pics;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCreated_at() {
                return created_at;
            }

            public List<String> getPics() {
                return pics;
            }
        }
    }
}
