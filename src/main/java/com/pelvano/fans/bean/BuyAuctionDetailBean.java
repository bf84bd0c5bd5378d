/*
 * Holds the reply with one auction's details: the item, its owner, a share link, the price,
 * whether it can be paid for, and a list of chip names. DataBean and AllChipsBean are both
 * Serializable, so the whole detail can travel in an Intent. Any nested type added later must be
 * Serializable too, or writing it fails.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of one auction's details.
 */
public class BuyAuctionDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String name;
        private String pic;
        private String direction;
        private String location;
        private String user_name;
        private String user_pic;
        private String share_url;
        private double original_fee;
        /**
         * Missing from the reply means false, i.e. not payable.
         */
        private boolean is_can_pay;
        private List<AllChipsBean> all_chips;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getDirection() {
            return direction;
        }

        public String getLocation() {
            return location;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_pic() {
            return user_pic;
        }

        public String getShare_url() {
            return share_url;
        }

        public double getOriginal_fee() {
            return original_fee;
        }

        /**
         * The getter is named after the field itself rather than in the isIs_ form the other beans
         * use.
         */
        public boolean is_can_pay() {
            return is_can_pay;
        }

        public List<AllChipsBean> getAll_chips() {
            return all_chips;
        }

        /**
         * Must stay Serializable because DataBean holds a list of these.
         */
        public static class AllChipsBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
