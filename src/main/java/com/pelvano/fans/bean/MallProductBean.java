/*
 * Wraps a mall product's detail reply. DataBean and its ChipsBean implement Serializable, so the
 * parsed detail can be Java-serialized as a unit. Most fields are read-only; only the pay type and
 * original fee can be changed after parsing.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of one mall product's details.
 */
public class MallProductBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Every field is a primitive, a String or a List of Serializable ChipsBean, so serialization
     * reaches all of the data.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String name;
        private String pic;
        private String content;
        private String direction;
        private String share_url;
        private String fans_product_name;
        private String end_at;
        /**
         * pay_type and original_fee are the only fields with setters, so callers can override them
         * after parsing while the rest stay as received.
         */
        private String pay_type;
        /**
         * A double, so fee arithmetic can show binary rounding. For example, 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double original_fee;
        /**
         * gold_family and surplus_num are primitive ints, so missing values read as 0.
         */
        private int gold_family;
        private int surplus_num;
        /**
         * Read through is_ended(), a name without a get or is prefix. It is false by default.
         */
        private boolean is_ended;
        /**
         * Null when the reply omits it, because nothing assigns an empty default.
         */
        private List<ChipsBean> chips;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getContent() {
            return content;
        }

        public String getDirection() {
            return direction;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getFans_product_name() {
            return fans_product_name;
        }

        public String getEnd_at() {
            return end_at;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public double getOriginal_fee() {
            return original_fee;
        }

        public void setOriginal_fee(double original_fee) {
            this.original_fee = original_fee;
        }

        public int getGold_family() {
            return gold_family;
        }

        public int getSurplus_num() {
            return surplus_num;
        }

        public boolean is_ended() {
            return is_ended;
        }

        public List<ChipsBean> getChips() {
            return chips;
        }

        public static class ChipsBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
