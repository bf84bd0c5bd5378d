/*
 * Holds the reply listing bag items that can be put up for auction, in data.bags. Each BagsEntity
 * is Serializable so one item can be passed between screens in an Intent.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the bag items that can be put on sale.
 */
public class AuctionSaleListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BagsEntity> bags;

        public List<BagsEntity> getBags() {
            return bags;
        }

        public static class BagsEntity implements Serializable {

            private int id;
            private String name;
            private String pic;
            private String product_type;
            /**
             * The end time is kept as the raw string the server sends.
             */
            private String end_at;
            /**
             * An int count; a missing value reads 0.
             */
            private int devote_count;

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

            public String getEnd_at() {
                return end_at;
            }

            public int getDevote_count() {
                return devote_count;
            }
        }
    }
}
