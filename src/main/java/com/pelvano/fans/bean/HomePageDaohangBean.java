/*
 * Wraps the navigation reply, where data is a list of DataBean entries rather than a single
 * object. Each entry's id, name, icon and url are read-only strings.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * Reply of the home page navigation entries.
 */
public class HomePageDaohangBean extends BaseBean {

    /**
     * The list sits directly under data, unlike the other replies here, which nest their list
     * inside a DataBean object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String icon;
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
