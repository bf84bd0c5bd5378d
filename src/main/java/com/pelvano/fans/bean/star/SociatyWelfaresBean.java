/*
 * Holds a list of welfare items, each with an int id, name, pic, a product_type string and a
 * surplus_num count, all read-only. getWelfares returns the bean's own list.
 */
package com.pelvano.fans.bean.star;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * 公会福利
 */
public class SociatyWelfaresBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<WelfaresBean> welfares;

        public List<WelfaresBean> getWelfares() {
            return welfares;
        }

        public static class WelfaresBean {
            private int id;
            private String name;
            private String pic;
            /**
             * A plain string; this class defines no fixed set of values for it.
             */
            private String product_type;
            /**
             * Defaults to 0 when never assigned.
             */
            private int surplus_num;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getProduct_type() {
                return product_type;
            }

            public int getSurplus_num() {
                return surplus_num;
            }
        }
    }
}
