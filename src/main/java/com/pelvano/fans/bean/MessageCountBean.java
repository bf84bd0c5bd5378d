/*
 * Response bean whose data carries four int counts: offical, system, follow and group request.
 * data is null until set, and each count reads 0 when unset, so callers should check data before
 * reading counts.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

public class MessageCountBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The counts are independent ints and no total is kept. Any total must be summed by the
         * caller; for example, counts 2, 1, 0 and 3 give 6.
         */
        private int offical_count;
        private int system_count;
        private int follow_count;
        private int group_request_count;

        public int getOffical_count() {
            return offical_count;
        }

        public void setOffical_count(int offical_count) {
            this.offical_count = offical_count;
        }

        public int getSystem_count() {
            return system_count;
        }

        public void setSystem_count(int system_count) {
            this.system_count = system_count;
        }

        public int getFollow_count() {
            return follow_count;
        }

        public void setFollow_count(int follow_count) {
            this.follow_count = follow_count;
        }

        public int getGroup_request_count() {
            return group_request_count;
        }

        public void setGroup_request_count(int group_request_count) {
            this.group_request_count = group_request_count;
        }
    }
}
