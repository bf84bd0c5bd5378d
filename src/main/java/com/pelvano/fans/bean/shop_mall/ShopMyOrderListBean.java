/*
 * Holds the order-history reply as a two-level tree: data lists total orders, and each total order
 * carries its own list of order lines. A total order stores its number, status, creation time,
 * fees, delivery address fields, trade number, send and receive times and kuaidi. Each OrdersBean
 * stores one product price entry with its quantity and fees. Both nested levels implement
 * Serializable, so a total order and its lines can be passed on as a Java-serialized value. status
 * is the only field with a setter, which lets a screen reflect a change locally.
 */
package com.pelvano.fans.bean.shop_mall;

import com.eltera.lib_base.base_bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单
 */
public class ShopMyOrderListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TotalOrdersBean> total_orders;

        public List<TotalOrdersBean> getTotal_orders() {
            return total_orders;
        }

        /**
         * Static nesting means it holds no reference to DataBean, so serializing it does not pull
         * in the outer objects, which are not Serializable.
         */
        public static class TotalOrdersBean implements Serializable {
            private int id;
            private String order_no;
            private String status;
            private String created_at;
            /**
             * The fees are doubles that default to 0.0 if never assigned. They are stored apart
             * from the line totals in orders and are not summed here.
             */
            private double total_fee;
            private double freight_fee;
            private String address_name;
            private String address_mobile;
            private String address;
            private String platform_trade_no;
            private String send_at;
            private String received_at;
            private String kuaidi;
            /**
             * Java serialization of a total order succeeds only if every element here serializes
             * too, which OrdersBean allows, and if the List instance stored here is itself
             * Serializable.
             */
            private List<OrdersBean> orders;

            public int getId() {
                return id;
            }

            public String getOrder_no() {
                return order_no;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Changes only this object in memory; nothing here informs the server.
             */
            public void setStatus(String status) {
                this.status = status;
            }

            public String getCreated_at() {
                return created_at;
            }

            public double getTotal_fee() {
                return total_fee;
            }

            public double getFreight_fee() {
                return freight_fee;
            }

            public String getAddress_name() {
                return address_name;
            }

            public String getAddress_mobile() {
                return address_mobile;
            }

            public String getAddress() {
                return address;
            }

            public String getPlatform_trade_no() {
                return platform_trade_no;
            }

            public String getSend_at() {
                return send_at;
            }

            public String getReceived_at() {
                return received_at;
            }

            public String getKuaidi() {
                return kuaidi;
            }

            public List<OrdersBean> getOrders() {
                return orders;
            }

            public static class OrdersBean implements Serializable {
                private int product_id;
                private int price_id;
                private String title;
                private String pic;
                private String categories;
                private String created_at;
                private int quantity;
                private double total_fee;
                private double origin_fee;

                public int getProduct_id() {
                    return product_id;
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

                public String getCategories() {
                    return categories;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public int getQuantity() {
                    return quantity;
                }

                public double getTotal_fee() {
                    return total_fee;
                }

                public double getOrigin_fee() {
                    return origin_fee;
                }
            }
        }
    }
}
