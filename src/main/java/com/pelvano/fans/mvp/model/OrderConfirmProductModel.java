/*
 * Confirms the products of an order by POSTing a signed form with a user id and an order number,
 * then passes the message from the reply's data to the listener. receiveData builds and signs the
 * parameter map, and the anonymous callback decodes the reply and chooses between success and
 * error. The page argument is not sent; it is only passed back to the listener.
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

public class OrderConfirmProductModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public OrderConfirmProductModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... strs) {
        final String url = "https://i.fanclub.example/v4/confirm_products.json?";
        HashMap<String, String> map = new HashMap<>();
        // strs is read by position: uid first, order number second; an array shorter than two
        // throws before any request is sent.
        map.put("uid",strs[0]);
        map.put("order_no",strs[1]);
        // The return value is ignored, so this call matters only for what it does to map, which
        // goes out as the POST body; every put must come before it.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), map);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<GeneralDataMessageBean>(listener) {
            @Override
            public void onResponse(String strResponse, GeneralDataMessageBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    GeneralDataMessageBean.DataBean dataBean = response.getData();
                    // Success rests only on data being present; the status flag is never checked
                    // here, unlike the models that call isStatus.
                    if (dataBean != null) {
                        listener.onSuccess(page, dataBean.getMessage());
                    }else {
                        showEmessage(response);
                    }
                }
            }
        }, map);
    }
}
