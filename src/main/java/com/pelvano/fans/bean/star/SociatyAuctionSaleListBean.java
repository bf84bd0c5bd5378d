/*
 * Wraps a list of sale entries in a BaseBean response: the outer class holds DataBean, DataBean
 * holds the lofts list, and each LoftsEntity describes one item with its name, type, timing, fee,
 * picture, related ids and a contribution count. LoftsEntity implements Serializable, while
 * DataBean does not declare it.
 */
package com.pelvano.fans.bean.star;

import com.eltera.lib_base.base_bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SociatyAuctionSaleListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The lofts list is read and written through getBags and setBags, and it stays null until
         * setBags is called.
         */
        private List<LoftsEntity> lofts;

        public List<LoftsEntity> getBags() {
            return lofts;
        }

        /**
         * Stores the passed list itself, so later changes the caller makes to that list show
         * through getBags.
         */
        public void setBags(List<LoftsEntity> bags) {
            this.lofts = bags;
        }

        public static class LoftsEntity implements Serializable {

            private int id;
            private String name;
            /**
             * Two separate flags rather than one status, so both, one or neither can be true;
             * nothing here keeps them consistent.
             */
            private boolean is_sailed;
            private boolean is_sailing;
            private String product_type;
            private String direction;
            private String location;
            private String chip_type;
            private double original_fee;
            /**
             * start_at and end_at are kept as raw strings, so any date comparison needs parsing by
             * the caller.
             */
            private String start_at;
            private String end_at;
            private String pic;
            /**
             * fan_product_id, group_id and devote_count are ints, so an absent value reads as 0
             * rather than null.
             */
            private int fan_product_id;
            private int group_id;
            private int devote_count;
            private String user_name;

            public String getChip_type() {
                return chip_type;
            }

            public void setChip_type(String chip_type) {
                this.chip_type = chip_type;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDirection() {
                return direction;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            /**
             * isIs_sailed and is_sailed() both return the same field, as do isIs_sailing and
             * is_sailing(), so either getter of a pair sees every change to that field.
             */
            public boolean isIs_sailed() {
                return is_sailed;
            }

            public void setIs_sailed(boolean is_sailed) {
                this.is_sailed = is_sailed;
            }

            public boolean isIs_sailing() {
                return is_sailing;
            }

            public void setIs_sailing(boolean is_sailing) {
                this.is_sailing = is_sailing;
            }

            public String getProduct_type() {
                return product_type;
            }

            public void setProduct_type(String product_type) {
                this.product_type = product_type;
            }

            /**
             * A second getter for is_sailed with no matching setter; setIs_sailed is the only
             * writer.
             */
            public boolean is_sailed() {
                return is_sailed;
            }

            public boolean is_sailing() {
                return is_sailing;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public double getOriginal_fee() {
                return original_fee;
            }

            public void setOriginal_fee(double original_fee) {
                this.original_fee = original_fee;
            }

            public String getStart_at() {
                return start_at;
            }

            public void setStart_at(String start_at) {
                this.start_at = start_at;
            }

            public String getEnd_at() {
                return end_at;
            }

            public void setEnd_at(String end_at) {
                this.end_at = end_at;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public int getFan_product_id() {
                return fan_product_id;
            }

            public void setFan_product_id(int fan_product_id) {
                this.fan_product_id = fan_product_id;
            }

            public int getGroup_id() {
                return group_id;
            }

            public void setGroup_id(int group_id) {
                this.group_id = group_id;
            }

            public int getDevote_count() {
                return devote_count;
            }

            public void setDevote_count(int devote_count) {
                this.devote_count = devote_count;
            }
        }
    }
}
