/*
 * Asks the server whether a shop order has succeeded and hands back the server's message text.
 * receiveData signs the uid and order number into a GET query and loads it with its own
 * HttpLoader. The anonymous callback then routes the result: onSuccess gets the message when the
 * status is true and data is present, and showEmessage handles every other parsed response.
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

/**
 * Description:购物车确认订单的model
 */
public class ShopMallCheckOrderModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader=new HttpLoader();

    public ShopMallCheckOrderModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * Expects args[0] as the uid and args[1] as the order number; with fewer than two args the
     * call throws ArrayIndexOutOfBoundsException before any request. page is final so the callback
     * can capture it and echo it back unchanged.
     */
    @Override
    public void receiveData(final int page, String... args) {//args[0]:uid args[1]:orderNo
        String url="http://i.appserver.example/v4/query_order_success.json?";
        HashMap<String,String> params=new HashMap<>();
        params.put("uid",args[0]);
        params.put("order_no",args[1]);
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,params);
        httpLoader.load(url,new OnIOSHttpLoaderCallBackImpl<GeneralDataMessageBean>(listener){
            @Override
            public void onResponse(String strResponse, GeneralDataMessageBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    boolean status = response.isStatus();
                    if (status){
                        GeneralDataMessageBean.DataBean data = response.getData();
                        if (data!=null){
                            // The qualified form names this model's own field, not any member of
                            // the same name that the callback class may inherit.
                            ShopMallCheckOrderModel.this.listener.onSuccess(page,data.getMessage());
                        }else {
                            showEmessage(response);
                        }
                    }else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
