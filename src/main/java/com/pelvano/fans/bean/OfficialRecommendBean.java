/*
 * Wraps the recommendations reply. A DataBean lists FeedsBean entries, each read-only with an id,
 * name, picture, picture format and creation time.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * Reply of the items recommended under an official item.
 */
public class OfficialRecommendBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null unless the reply set it, because no empty default is assigned.
         */
        private List<FeedsBean> feeds;

        public List<FeedsBean> getFeeds() {
            return feeds;
        }

        /**
         * A smaller type than OfficialTaskBean.FeedsBean despite sharing its name. It has no link
         * or feedable fields.
         */
        public static class FeedsBean {

            private int id;
            private String name;
            private String pic;
            /**
             * Kept as the raw string, as in the article detail, and no values are checked here.
             */
            private String pic_format;
            private String created_at;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getPic_format() {
                return pic_format;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
