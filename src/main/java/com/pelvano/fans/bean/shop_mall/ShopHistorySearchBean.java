/*
 * Reads one default search term from a reply by going data, then default_search, then name. Any of
 * the three may be null when it was never assigned.
 */
package com.pelvano.fans.bean.shop_mall;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * 商城默认搜索词
 */
public class ShopHistorySearchBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DefaultSearchBean default_search;

        public DefaultSearchBean getDefault_search() {
            return default_search;
        }

        public static class DefaultSearchBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
