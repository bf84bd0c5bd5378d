/*
 * Posts a user id and order number to a URL supplied by the caller and passes the response's data
 * object to the listener. Unlike the other models, the target comes from args[0] rather than a
 * fixed string, so the caller decides which endpoint receives these two fields.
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

public class AlipayInfoModel implements BaseNetModel {

    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public AlipayInfoModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        String url = args[0];
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", args[1]);
        map.put("order_no", args[2]);
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), map);


        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<AlipayInfoBean>(listener) {
            @Override
            public void onResponse(String strResponse, AlipayInfoBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    AlipayInfoBean.DataBean data = response.getData();
                    // Both a true status and non-null data are required; either one failing sends
                    // the response to showEmessage.
                    if (response.isStatus() && data != null) {
                        AlipayInfoModel.this.listener.onSuccess(page, data);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        }, map);
    }

}
