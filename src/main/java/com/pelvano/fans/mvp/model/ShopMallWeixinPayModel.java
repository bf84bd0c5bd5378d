/*
 * Requests WeChat payment data for a shop order. The uid and order number are signed as POST
 * fields and sent over https with postAsync. The callback passes the whole PayWechatBean to
 * onSuccess as soon as checkResponseIsNotNull accepts it.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.PayWechatBean;

import java.util.HashMap;

/**
 * Description:微信支付的model
 */
public class ShopMallWeixinPayModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader=new HttpLoader();

    public ShopMallWeixinPayModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {//args[0]:uid args[1]:orderNo
        String url="https://i.appserver.example/v4/shop_product_wechat.json?";
        HashMap<String,String> params=new HashMap<>();
        params.put("uid",args[0]);
        params.put("order_no",args[1]);
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),params);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<PayWechatBean>(listener){
            @Override
            public void onResponse(String strResponse, PayWechatBean response) {
                super.onResponse(strResponse, response);
                // No status or data check is made here, so the listener gets the bean whatever its
                // status and has to read the status itself.
                if (checkResponseIsNotNull(response)){
                    ShopMallWeixinPayModel.this.listener.onSuccess(page,response);
                }
            }
        },params);
    }
}
