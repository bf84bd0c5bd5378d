/*
 * Wraps a reply whose data holds a tasks list typed only as Object, so callers must check each
 * element's runtime type before using it.
 */
package com.pelvano.fans.bean.star;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 会所
 */
public class SociatyHouseBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Object> tasks;

        public List<Object> getTasks() {
            return tasks;
        }
    }
}
