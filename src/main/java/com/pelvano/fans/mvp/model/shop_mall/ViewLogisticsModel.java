/*
 * Looks up logistics for an order. order_no goes into a parameter map, the map is passed through
 * RubyValidateUtil.mergeSignByPost, and the same map is sent with an asynchronous POST. Unlike the
 * GET models, success here needs both the response's status flag and a non-null data object before
 * the listener's onSuccess is called.
 */
package com.pelvano.fans.mvp.model.shop_mall;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.shop_mall.ViewLogisticsBean;

import java.util.HashMap;

public class ViewLogisticsModel implements BaseNetModel {
    private HttpLoader httpLoader=new HttpLoader();
    private OnNetLoadedListener listener;

    public ViewLogisticsModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page , String... params) {
        String url= "http://api.shop.example/v4/kuaidi100_query.json?";
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("order_no", params[0]);
        // The return value is ignored and the URL stays unchanged. The map given here is the same
        // object later handed to postAsync, so this call has to run before postAsync for anything
        // it does to that map to reach the request.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), hashMap);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<ViewLogisticsBean>(listener){
            @Override
            public void onResponse(String strResponse, ViewLogisticsBean response) {
                super.onResponse(strResponse, response);
                if(checkResponseIsNotNull(response)){
                    boolean status = response.isStatus();
                    ViewLogisticsBean.DataBean dataBean = response.getData();
                    // A response with status false, or with status true and null data, goes to
                    // showEmessage instead of the listener.
                    if(status&&dataBean!=null){
                        listener.onSuccess(page,dataBean);
                    }else{
                        showEmessage(response);
                    }
                }
            }
        }, hashMap);
    }
}
