/*
 * Wraps one mall type's product list. Its ProductItemBean inherits every field of
 * MallMainpageBean's product entry and adds a flag for whether the sale has ended.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * Reply of one mall product type's list.
 */
public class MallListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null unless the reply set it, because no default list is assigned.
         */
        private List<ProductItemBean> products;

        public List<ProductItemBean> getProducts() {
            return products;
        }

        /**
         * A mall product, with whether its sale has ended.
         */
        public static class ProductItemBean extends MallMainpageBean.DataBean.ProductItemBean {

            /**
             * False by default. It is read through is_ended(), which keeps the field's own name
             * instead of a get or is prefix.
             */
            private boolean is_ended;

            public boolean is_ended() {
                return is_ended;
            }
        }
    }
}
