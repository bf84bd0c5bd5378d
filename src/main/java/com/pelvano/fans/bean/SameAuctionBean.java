package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * Reply of the same item sold by other sellers.
 */
public class SameAuctionBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ProductsEntity> products;

        public List<ProductsEntity> getProducts() {
            return products;
        }

        public static class ProductsEntity {

            private int id;
            private String name;
            private String pic;
            private String user_name;
            private String user_pic;
            private double original_fee;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getUser_pic() {
                return user_pic;
            }

            public double getOriginal_fee() {
                return original_fee;
            }
        }
    }
}
