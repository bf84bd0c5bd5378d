/*
 * Describes the cart reply: data holds a list of cart lines. Each line names a product price entry
 * with title, picture, price string, categories, end_at, quantity and surplus_num. Only quantity
 * and selected have setters, so they are the only fields a screen can change locally, for example
 * when a count is stepped or a line is ticked. Every other field stays as received.
 */
package com.pelvano.fans.bean.shop_mall;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 购物车
 */
public class ShopMyCartBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CartsBean> carts;

        public List<CartsBean> getCarts() {
            return carts;
        }

        public static class CartsBean {
            private int id;
            private int price_id;
            private String title;
            private String pic;
            private String price;
            private String categories;
            private String end_at;
            /**
             * setQuantity stores any int, including 0, negatives or values above surplus_num,
             * because no check is made here.
             */
            private int quantity;
            private int surplus_num;
            /**
             * Starts false when never assigned.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public int getPrice_id() {
                return price_id;
            }

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public String getPrice() {
                return price;
            }

            public String getCategories() {
                return categories;
            }

            public String getEnd_at() {
                return end_at;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public int getSurplus_num() {
                return surplus_num;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
