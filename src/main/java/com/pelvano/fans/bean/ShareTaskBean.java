/*
 * Wraps a response whose data object carries three integer counters, on top of the BaseBean
 * envelope; DataBean is a plain holder read and written only through its getters and setters.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

public class ShareTaskBean extends BaseBean {

    /**
     * data : {"count":7,"gold_family":4,"family_rice":2}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * count : 7
         * gold_family : 4
         * family_rice : 2
         */

        private int count;
        /**
         * All three counters are primitive ints, so a field missing from the payload reads back as
         * 0 rather than null.
         */
        private int family_rice;

        private int gold_family;

        public int getGold_family() {
            return gold_family;
        }

        public void setGold_family(int gold_family) {
            this.gold_family = gold_family;
        }

        public int getFamily_rice() {
            return family_rice;
        }

        public void setFamily_rice(int family_rice) {
            this.family_rice = family_rice;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
