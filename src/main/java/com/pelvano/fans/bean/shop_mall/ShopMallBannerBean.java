/*
 * Holds the mall banner reply as a read-only tree: data wraps an ArrayList of banner entries. Each
 * entry has picture, title, content, price and link strings plus a feedable_id and feedable_type
 * pair. No setters exist, so values change only through the list returned by getBanners, which is
 * the bean's own list.
 */
package com.pelvano.fans.bean.shop_mall;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.ArrayList;

/**
 * 商城轮播图与专题
 */
public class ShopMallBannerBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArrayList<BannersBean> banners;

        public ArrayList<BannersBean> getBanners() {
            return banners;
        }

        public static class BannersBean {
            private String pic;
            private String title;
            /**
             * Read through is_string(), not through a get- or is-prefixed accessor, and false when
             * never assigned.
             */
            private boolean is_string;
            private String content;
            private String price;
            private String link;
            private int feedable_id;
            private String feedable_type;

            public String getPic() {
                return pic;
            }

            public String getTitle() {
                return title;
            }

            public boolean is_string() {
                return is_string;
            }

            public String getContent() {
                return content;
            }

            public String getPrice() {
                return price;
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
