package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * Reply of the user's own auctions.
 */
public class AuctionListBean extends BaseBean {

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

            public double getOriginal_fee() {
                return original_fee;
            }
        }
    }
}
