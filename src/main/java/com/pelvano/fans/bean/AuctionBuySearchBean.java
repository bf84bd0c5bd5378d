/*
 * Holds the reply of an auction search. The hits arrive under the key bags but reuse the buy
 * list's ProductsEntity, so they bind like buy-list items.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.util.List;

/**
 * Reply of an auction search; its bags are items of the buy list.
 */
public class AuctionBuySearchBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<AuctionBuyListBean.DataBean.ProductsEntity> bags;

        public List<AuctionBuyListBean.DataBean.ProductsEntity> getBags() {
            return bags;
        }
    }
}
