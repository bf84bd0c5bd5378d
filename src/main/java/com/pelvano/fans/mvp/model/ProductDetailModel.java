/*
 * Loads the details of a single product for a user with a signed GET and passes the detail bean to
 * the listener. The user id and product id travel only in the URL that mergeSignByGet returns,
 * which load then fetches. The callback reports success only when both the status and the data
 * check pass; otherwise it shows the error.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.MallProductBean;

import java.util.HashMap;

public class ProductDetailModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public ProductDetailModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... strs) {
        final String url = "https://i.fanclub.example/v4/fans_product.json?";
        HashMap<String, String> map = new HashMap<>();
        // strs[0] is the uid and strs[1] the product id; a missing second entry throws.
        map.put("uid", strs[0]);
        map.put("fans_product_id", strs[1]);
        // Loading resultUrl is required; map is not passed to load, so the unsigned url would
        // reach the server without parameters.
        String resultUrl = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(resultUrl, new OnIOSHttpLoaderCallBackImpl<MallProductBean>(listener) {
            @Override
            public void onResponse(String strResponse, MallProductBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    MallProductBean.DataBean bean = response.getData();
                    // Both conditions must hold; a true status with null data still goes to
                    // showEmessage.
                    if (response.isStatus() && bean != null) {
                        listener.onSuccess(page, bean);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
