/*
 * Wraps the friend-request reply. A DataBean holds a list of FollowsBean entries, each with id,
 * name and picture strings that can only be read.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * Reply of the friend requests.
 */
public class FriendAskListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Nothing here assigns a default list, so this is null unless the reply filled it in.
         * Check it before iterating.
         */
        private List<FollowsBean> follows;

        public List<FollowsBean> getFollows() {
            return follows;
        }

        /**
         * hasDone marks a request answered on this screen.
         */
        public static class FollowsBean {

            private String id;
            private String name;
            private String pic;
            /**
             * A primitive boolean, so every newly built entry starts out false.
             */
            private boolean hasDone;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public boolean isHasDone() {
                return hasDone;
            }

            /**
             * The only setter in this file. It updates this object alone, so a freshly parsed list
             * starts with hasDone false unless the reply itself carries that field.
             */
            public void setHasDone(boolean hasDone) {
                this.hasDone = hasDone;
            }
        }
    }
}
