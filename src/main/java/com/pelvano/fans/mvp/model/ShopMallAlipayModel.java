/*
 * Asks the server for the Alipay payment information of a shop order and passes it to the
 * listener. receiveData puts uid and order_no into a map, runs it through
 * RubyValidateUtil.mergeSignByPost and posts it asynchronously. The callback reports the data only
 * when the status is true as well.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.AlipayInfoBean;

import java.util.HashMap;

public class ShopMallAlipayModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public ShopMallAlipayModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... key) {
        String url = "http://api.fanclub.example/v4/shop_product_alipay.json?";
        HashMap<String, String> map = new HashMap<>();
        // key needs the uid first and the order number second; fewer elements throw.
        map.put("uid", key[0]);
        map.put("order_no", key[1]);
        // The return value is unused, so the map is posted as this call leaves it.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), map);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<AlipayInfoBean>(listener) {
            @Override
            public void onResponse(String strResponse, AlipayInfoBean response) {
                super.onResponse(strResponse, response);
                if (!checkResponseIsNotNull(response))
                    return;
                AlipayInfoBean.DataBean dataBean = response.getData();
                boolean isOk = response.isStatus();
                // Both a true status and non-null data are required; either one failing sends the
                // response to showEmessage.
                if (isOk && dataBean != null) {
                    ShopMallAlipayModel.this.listener.onSuccess(page, dataBean);
                } else {
                    showEmessage(response);
                }

            }
        }, map);
    }

}
