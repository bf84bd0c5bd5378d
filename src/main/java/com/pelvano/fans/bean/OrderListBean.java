/*
 * Maps the orders reply: data holds a list of OrdersBean, each with a status, trade number, two
 * time strings, a delivery address and one of two item payloads, custom or message. Gson leaves a
 * payload the reply omits as null, so readers must test both custom and message before use. Times
 * and status arrive as strings and are not parsed here. Nothing has a setter, so each order is a
 * fixed snapshot of the reply.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the user's orders.
 */
public class OrderListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<OrdersBean> orders;

        public List<OrdersBean> getOrders() {
            return orders;
        }

        /**
         * An order is either a custom item (custom) or a message item (message).
         */
        public static class OrdersBean {

            /**
             * Gson fills this from the JSON key status. Renaming the Java field keeps the mapping
             * only while the annotation value stays status.
             */
            @SerializedName("status")
            private String statusX;
            private String fans_trade_no;
            private String created_at;
            private String received_at;
            private CustomBean custom;
            private MessageBean message;
            /**
             * Name, mobile and detail are kept as raw strings, with no validation or formatting
             * here.
             */
            private AddressBean address;

            public String getStatusX() {
                return statusX;
            }

            public String getFans_trade_no() {
                return fans_trade_no;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getReceived_at() {
                return received_at;
            }

            public CustomBean getCustom() {
                return custom;
            }

            public MessageBean getMessage() {
                return message;
            }

            public AddressBean getAddress() {
                return address;
            }

            public static class AddressBean {

                private String name;
                private String mobile;
                private String detail;

                public String getName() {
                    return name;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getDetail() {
                    return detail;
                }
            }

            /**
             * Payload of a custom order: a title, a description and one picture string.
             */
            public static class CustomBean {

                private String title;
                private String description;
                private String pic;

                public String getTitle() {
                    return title;
                }

                public String getDescription() {
                    return description;
                }

                public String getPic() {
                    return pic;
                }
            }

            /**
             * Payload of a message order. Unlike CustomBean it has content instead of description,
             * and an images list beside the single pic. The list is null when the reply omits it.
             */
            public static class MessageBean {

                private String title;
                private String content;
                private String pic;
                private List<String> images;

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }

                public String getPic() {
                    return pic;
                }

                public List<String> getImages() {
                    return images;
                }
            }
        }
    }
}
