/*
 * Pays for a product out of the user's balance by POSTing a signed form, then passes the result
 * bean to the listener. The parameter map is signed before postAsync sends it as the body, and the
 * callback reports success only when the status is true and data is present. page is not sent and
 * is only passed back to the listener.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.ProductBalancePayResultBean;

import java.util.HashMap;

public class ProductBalancePayModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public ProductBalancePayModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... strs) {
        final String url = "https://i.fanclub.example/v4/product_by_balance.json?";
        HashMap<String, String> map = new HashMap<>();
        // Positions in strs are uid, product type and product id; a shorter array throws before
        // anything is sent.
        map.put("uid",strs[0]);
        map.put("product_type",strs[1]);
        map.put("product_id",strs[2]);
        // The result is not kept, so this must run after the last put for the signing to cover the
        // map that is posted.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), map);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<ProductBalancePayResultBean>(listener) {
            @Override
            public void onResponse(String strResponse, ProductBalancePayResultBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    ProductBalancePayResultBean.DataBean bean = response.getData();
                    // A reply with status false or no data counts as failure, even when the other
                    // part is fine.
                    if (response.isStatus() && bean != null) {
                        listener.onSuccess(page, bean);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        }, map);
    }
}
