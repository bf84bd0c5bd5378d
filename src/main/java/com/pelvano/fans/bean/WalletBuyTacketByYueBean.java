/*
 * DataBean declares no fields, so this reply carries nothing past BaseBean. getData only shows
 * whether a data object was present.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * Reply of buying tickets with the balance.
 */
public class WalletBuyTacketByYueBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
