/*
 * Wraps the feedback reply. Its DataBean holds one flag, advise, which is false unless the parsed
 * reply sets it.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * Reply of sending feedback.
 */
public class FeedBackBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean advise;

        public boolean isAdvise() {
            return advise;
        }
    }
}
