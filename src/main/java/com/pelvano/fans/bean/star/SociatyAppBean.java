/*
 * Wraps the reply to a join request. Its data holds one boolean, read through is_check(), which is
 * false when never set.
 */
package com.pelvano.fans.bean.star;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 申请加入后援会
 */
public class SociatyAppBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean is_check;

        public boolean is_check() {
            return is_check;
        }
    }
}
