/*
 * Wraps the like-toggle reply. Its DataBean has one int like_count, which reads as 0 when absent
 * and has no setter.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * Reply of liking or unliking an official item: the new like count.
 */
public class OfficialDetaiLikeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int like_count;

        public int getLike_count() {
            return like_count;
        }
    }
}
