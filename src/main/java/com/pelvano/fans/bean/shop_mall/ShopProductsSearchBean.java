/*
 * Holds product search results: data wraps an ArrayList of products, each with an int id, a title,
 * a min_price string and a show_pic string, all read-only. getProducts returns the list itself, so
 * changes made through it show up in the bean.
 */
package com.pelvano.fans.bean.shop_mall;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.ArrayList;

/**
 * 商品搜索
 */
public class ShopProductsSearchBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ArrayList<ProductsBean> products;

        public ArrayList<ProductsBean> getProducts() {
            return products;
        }

        public static class ProductsBean {
            private int id;
            private String title;
            private String min_price;
            private String show_pic;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getMin_price() {
                return min_price;
            }

            public String getShow_pic() {
                return show_pic;
            }
        }
    }
}
