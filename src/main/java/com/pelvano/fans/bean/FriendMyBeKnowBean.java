/*
 * Wraps the suggested-people reply. A DataBean lists UsersBean entries whose id, name, avatar and
 * from_type are read-only, plus one flag that the screen can change.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * Reply of the people one may know.
 */
public class FriendMyBeKnowBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null unless the reply set it, because no empty default is assigned.
         */
        private List<UsersBean> users;

        public List<UsersBean> getUsers() {
            return users;
        }

        /**
         * sendAsk marks a friend request sent from this screen.
         */
        public static class UsersBean {

            /**
             * An int here, so a missing id reads as 0 rather than null.
             */
            private int id;
            private String name;
            private String avatar;
            /**
             * Kept as the raw string from the reply, and no values are checked in this class.
             */
            private String from_type;
            private boolean sendAsk;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getFrom_type() {
                return from_type;
            }

            public boolean isSendAsk() {
                return sendAsk;
            }

            /**
             * Updates only this in-memory entry. sendAsk is false on each newly built object.
             */
            public void setSendAsk(boolean sendAsk) {
                this.sendAsk = sendAsk;
            }
        }
    }
}
