/*
 * Wraps a reply whose data holds a map from string keys to ArrayList<Star> groups. getFuture
 * returns the map itself, or null if it was never set.
 */
package com.pelvano.fans.bean.star;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.ArrayList;
import java.util.Map;

/**
 * 明星列表, future 以首字母分组
 */
public class SelectStarsModel extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private Map<String, ArrayList<Star>> future;

        public Map<String, ArrayList<Star>> getFuture() {
            return future;
        }
    }
}
