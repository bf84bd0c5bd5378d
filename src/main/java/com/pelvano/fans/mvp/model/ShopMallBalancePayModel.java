/*
 * Pays a shop order from the user's balance and reports the server's message string to the
 * listener. receiveData builds uid and order_no from key, passes the map through
 * RubyValidateUtil.mergeSignByPost and posts it asynchronously. The callback unwraps the
 * GeneralDataMessageBean before calling the listener.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.GeneralDataMessageBean;

import java.util.HashMap;

public class ShopMallBalancePayModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public ShopMallBalancePayModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... key) {
        String url = "http://api.fanclub.example/v4/shop_product_by_balance.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", key[0]);
        // key[1] is the order number; key needs at least two elements.
        map.put("order_no", key[1]);
        // The return value is not used, so this has to follow the puts.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), map);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<GeneralDataMessageBean>(listener) {
            @Override
            public void onResponse(String strResponse, GeneralDataMessageBean response) {
                super.onResponse(strResponse, response);
                if (!checkResponseIsNotNull(response))
                    return;
                GeneralDataMessageBean.DataBean dataBean = response.getData();
                boolean isOk = response.isStatus();
                // The status must be true and data present; otherwise showEmessage runs.
                if (isOk && dataBean != null) {
                    // Only the message string reaches the listener; the rest of the DataBean is
                    // dropped. The listener receives a String here, while other models pass beans
                    // or booleans, so it must know which model it is serving.
                    ShopMallBalancePayModel.this.listener.onSuccess(page, dataBean.getMessage());
                } else {
                    showEmessage(response);
                }

            }
        }, map);
    }

}
