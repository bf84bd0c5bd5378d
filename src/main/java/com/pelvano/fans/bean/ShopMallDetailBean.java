/*
 * Describes one shop product reply: data holds the product, its selectable properties and its
 * price rules. Each PropertiesBean names one property and lists its possible values. Each RuleBean
 * pairs one combination of those values, its content, with its own price, stock and picture, so
 * matching the chosen values against content finds the rule. PropertiesBean and RuleBean implement
 * Serializable and sit in ArrayList fields, so the lists can be passed on whole through Java
 * serialization.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of a shop product: the product, its properties and its price rules.
 */
public class ShopMallDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ProductBean product;
        /**
         * Both lists are typed as ArrayList, not List. Serialization of PropertiesBean or RuleBean
         * also needs ShopMallPubCategoryBean, held in values and content, to be Serializable, or
         * writing them throws NotSerializableException.
         */
        private ArrayList<PropertiesBean> properties;
        private ArrayList<RuleBean> rule;

        public ProductBean getProduct() {
            return product;
        }

        public ArrayList<PropertiesBean> getProperties() {
            return properties;
        }

        public ArrayList<RuleBean> getRule() {
            return rule;
        }

        public static class ProductBean {

            private String title;
            /**
             * send_at and end_at stay as raw strings; no date parsing or ordering check happens
             * here.
             */
            private String send_at;
            private String end_at;
            private String show_pic;
            private String norms;
            private String notice;
            private String direction;
            private String share_desc;
            private String url;
            /**
             * Product-level price. Each RuleBean carries its own price and surplus_num for a
             * single combination, so a chosen combination can differ from these values.
             */
            private double price;
            private double postage_fee;
            private int surplus_num;
            private int funding_num;
            private int paid_num;
            private ArrayList<String> pics;

            public String getTitle() {
                return title;
            }

            public String getSend_at() {
                return send_at;
            }

            public String getEnd_at() {
                return end_at;
            }

            public String getShow_pic() {
                return show_pic;
            }

            public String getNorms() {
                return norms;
            }

            public String getNotice() {
                return notice;
            }

            public String getDirection() {
                return direction;
            }

            public String getShare_desc() {
                return share_desc;
            }

            public String getUrl() {
                return url;
            }

            public double getPrice() {
                return price;
            }

            public double getPostage_fee() {
                return postage_fee;
            }

            public int getSurplus_num() {
                return surplus_num;
            }

            public int getFunding_num() {
                return funding_num;
            }

            public int getPaid_num() {
                return paid_num;
            }

            public ArrayList<String> getPics() {
                return pics;
            }
        }

        /**
         * One selectable property: name and attr label it, and values lists the choices from which
         * a RuleBean's content is made.
         */
        public static class PropertiesBean implements Serializable {

            private String name;
            private String attr;
            private List<ShopMallPubCategoryBean> values;

            public String getName() {
                return name;
            }

            public String getAttr() {
                return attr;
            }

            public List<ShopMallPubCategoryBean> getValues() {
                return values;
            }
        }

        /**
         * The price and stock of one combination of property values (content).
         */
        public static class RuleBean implements Serializable {

            /**
             * id identifies one combination. Its price and surplus_num apply only to that
             * combination, so a surplus_num of 0 marks it out of stock even when the product-level
             * surplus_num is above 0.
             */
            private int id;
            private double price;
            private int surplus_num;
            private String pic;
            /**
             * The ShopMallPubCategoryBean values that define this combination. Nothing here checks
             * that they match the properties list.
             */
            private List<ShopMallPubCategoryBean> content;

            public int getId() {
                return id;
            }

            public double getPrice() {
                return price;
            }

            public int getSurplus_num() {
                return surplus_num;
            }

            public String getPic() {
                return pic;
            }

            public List<ShopMallPubCategoryBean> getContent() {
                return content;
            }
        }
    }
}
