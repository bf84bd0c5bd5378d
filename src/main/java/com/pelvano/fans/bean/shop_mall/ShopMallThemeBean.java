/*
 * Holds the product list for a mall theme. Unlike the other mall beans, every ProductsBean field
 * here has a public setter, so entries can be built or edited in code as well as read from a
 * reply.
 */
package com.pelvano.fans.bean.shop_mall;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.ArrayList;

/**
 * 商城专题商品
 */
public class ShopMallThemeBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * getProducts returns this ArrayList directly, so adding or removing items through it
         * changes the bean.
         */
        private ArrayList<ProductsBean> products;

        public ArrayList<ProductsBean> getProducts() {
            return products;
        }

        public static class ProductsBean {
            private int id;
            private String title;
            private String showpic;
            /**
             * Kept as a string, so any numeric comparison or sum needs the caller to parse it
             * first.
             */
            private String min_price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getShowpic() {
                return showpic;
            }

            public void setShowpic(String showpic) {
                this.showpic = showpic;
            }

            public String getMin_price() {
                return min_price;
            }

            public void setMin_price(String min_price) {
                this.min_price = min_price;
            }
        }
    }
}
