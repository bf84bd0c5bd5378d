/*
 * Loads one page of first-recharge products with a signed GET and passes the page data to the
 * listener. The uid comes from key, while the page number and a fixed page size are added by the
 * model. The request uses HttpLoader.load with the parameters folded into the URL by
 * RubyValidateUtil.mergeSignByGet.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.MallListBean;

import java.util.HashMap;

public class ShopFirstRechargeModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public ShopFirstRechargeModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... key) {
        String url = "http://api.fanclub.example/v4/first_recharge_products.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", key[0]);
        // page is both a request parameter and the tag echoed in onSuccess. For page 3 the request
        // asks for page=3, and the listener receives 3 together with that page's data.
        map.put("page", page + "");
        // The page size is fixed at 20; callers cannot change it through key.
        map.put("per_page", "20");
        // load receives only the URL, so every parameter must be in the map before this call.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<MallListBean>(listener) {
            @Override
            public void onResponse(String strResponse, MallListBean response) {
                super.onResponse(strResponse, response);
                if (!checkResponseIsNotNull(response))
                    return;
                MallListBean.DataBean dataBean = response.getData();
                // Success depends on whether data is present; the status flag is not checked.
                if (dataBean != null) {
                    ShopFirstRechargeModel.this.listener.onSuccess(page, dataBean);
                } else {
                    showEmessage(response);
                }

            }
        });
    }

}
