/*
 * Wraps the friend-list reply. A DataBean holds a list of FriendBean entries, each with a uid,
 * name and picture string that can only be read.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * Reply of the friend list.
 */
public class FriendListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * No default list is assigned, so this stays null unless it was filled from the reply.
         * Callers should check it before iterating.
         */
        private List<FriendBean> friend;

        public List<FriendBean> getFriend() {
            return friend;
        }

        public static class FriendBean {

            /**
             * Kept as a String here, unlike the int id in FriendMyBeKnowBean.
             */
            private String uid;
            private String name;
            private String pic;

            public String getUid() {
                return uid;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }
        }
    }
}
