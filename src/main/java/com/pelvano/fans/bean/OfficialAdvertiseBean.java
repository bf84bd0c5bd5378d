/*
 * Wraps the ads reply. A DataBean lists AdsBean entries, each read-only with an id, title,
 * picture, link, and the id and type of a feed item.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * Reply of the ads shown among the official feeds.
 */
public class OfficialAdvertiseBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null unless the reply set it, because no empty default is assigned.
         */
        private List<AdsBean> ads;

        public List<AdsBean> getAds() {
            return ads;
        }

        public static class AdsBean {

            private int id;
            private String title;
            private String pic;
            private String link;
            /**
             * feedable_id and feedable_type mirror the same-named fields of
             * OfficialTaskBean.FeedsBean. The id is an int, so an absent value reads as 0.
             */
            private int feedable_id;
            private String feedable_type;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public String getLink() {
                return link;
            }

            public int getFeedable_id() {
                return feedable_id;
            }

            public String getFeedable_type() {
                return feedable_type;
            }
        }
    }
}
