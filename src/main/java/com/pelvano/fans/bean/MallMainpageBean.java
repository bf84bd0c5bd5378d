/*
 * Response bean for the mall main page. Its data holds seven separate product lists, products1 to
 * products7, each of ProductItemBean entries, plus string constants naming product categories.
 * Four category labels are current and seven are marked deprecated. Each list and field has a
 * plain getter and setter, and nothing here links a list to a category.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

public class MallMainpageBean extends BaseBean {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Category labels are Chinese strings, so any comparison with them must match the exact
         * characters. TYPE_TICKETS is current, while the similarly named TYPE_TICKET is deprecated
         * and holds a different label.
         */
        public static final String TYPE_CARD = "卡券";
        public static final String TYPE_CIRCUM = "周边";
        public static final String TYPE_PROP = "道具";
        public static final String TYPE_TICKETS = "票务";
        /**
         * The deprecated labels stay as constants, so code still naming them compiles with a
         * deprecation warning rather than failing.
         */
        @Deprecated
        public static final String TYPE_UNLOCKCARD = "解锁卡";
        @Deprecated
        public static final String TYPE_FRAGMENT = "碎片";
        @Deprecated
        public static final String TYPE_SIGNCARD = "补签卡";
        @Deprecated
        public static final String TYPE_FUNDING = "应援";
        @Deprecated
        public static final String TYPE_TICKET = "门票";
        @Deprecated
        public static final String TYPE_CDKEY = "兑换码";
        @Deprecated
        public static final String TYPE_OTHER = "其它";
        /**
         * Each list is null until set and may be empty, so callers must check both before
         * indexing.
         */
        private List<ProductItemBean> products1;
        private List<ProductItemBean> products2;
        private List<ProductItemBean> products3;
        private List<ProductItemBean> products4;
        private List<ProductItemBean> products5;
        private List<ProductItemBean> products6;
        private List<ProductItemBean> products7;

        public List<ProductItemBean> getProducts1() {
            return products1;
        }

        public void setProducts1(List<ProductItemBean> products1) {
            this.products1 = products1;
        }

        public List<ProductItemBean> getProducts2() {
            return products2;
        }

        public void setProducts2(List<ProductItemBean> products2) {
            this.products2 = products2;
        }

        public List<ProductItemBean> getProducts3() {
            return products3;
        }

        public void setProducts3(List<ProductItemBean> products3) {
            this.products3 = products3;
        }

        public List<ProductItemBean> getProducts4() {
            return products4;
        }

        public void setProducts4(List<ProductItemBean> products4) {
            this.products4 = products4;
        }

        public List<ProductItemBean> getProducts5() {
            return products5;
        }

        public void setProducts5(List<ProductItemBean> products5) {
            this.products5 = products5;
        }

        public List<ProductItemBean> getProducts6() {
            return products6;
        }

        public void setProducts6(List<ProductItemBean> products6) {
            this.products6 = products6;
        }

        public List<ProductItemBean> getProducts7() {
            return products7;
        }

        public void setProducts7(List<ProductItemBean> products7) {
            this.products7 = products7;
        }

        /**
         * One product entry: ids, name, fans_product_name, picture, original_fee, gold_family,
         * pay_type, a first_recharge flag and a user_id.
         */
        public static class ProductItemBean {

            /**
             * The int ids and gold_family read 0 when unset, so an id of 0 can mean the value was
             * missing.
             */
            private boolean first_recharge;
            private int id;
            /**
             * chip_id is separate from id; both are plain ints with no uniqueness check here.
             */
            private int chip_id;

            private String name;
            private int gold_family;

            private String pic;
            /**
             * original_fee is a double, so amounts such as 0.1 are binary approximations; round or
             * format them before showing or comparing.
             */
            private double original_fee;

            private String fans_product_name;
            /**
             * pay_type is a free String; no set of allowed values is enforced here.
             */
            private String pay_type;
            /**
             * user_id is boxed and may be null. getUser_id returns it as is, and unboxing a null
             * throws NullPointerException.
             */
            private Integer user_id;

            /**
             * The flag's getter is isFirst_recharge, following the isX form for booleans.
             */
            public boolean isFirst_recharge() {
                return first_recharge;
            }

            public void setFirst_recharge(boolean first_recharge) {
                this.first_recharge = first_recharge;
            }

            public int getChip_id() {
                return chip_id;
            }

            public void setChip_id(int chip_id) {
                this.chip_id = chip_id;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Integer getUser_id() {
                return user_id;
            }

            public void setUser_id(Integer user_id) {
                this.user_id = user_id;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public void setGold_family(int gold_family) {
                this.gold_family = gold_family;
            }


            public String getFans_product_name() {
                return fans_product_name;
            }

            public void setFans_product_name(String fans_product_name) {
                this.fans_product_name = fans_product_name;
            }

            public String getPay_type() {
                return pay_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }
        }
    }
}
