/*
 * Submits a shop order and returns the server's order data. Seven positional args become POST form
 * fields, mergeSignByPost is applied to that map, and postAsync sends it. The callback forwards
 * the DataBean on success and calls showEmessage when the status is false or data is missing.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.ShopMallCreateOrderBean;

import java.util.HashMap;

/**
 * Description:提交订单的model
 */
public class ShopMallCreateOrderModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader=new HttpLoader();

    public ShopMallCreateOrderModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * All seven args are read by index, so the caller must pass each one, even as an empty string;
     * a shorter array throws before any request. args[6] tells whether the order came from the
     * shopping cart.
     */
    @Override
    public void receiveData(final int page, String... args) {//args[0]:uid args[1]:city args[2]:addressId args[3]:freight_fee args[4]:remark args[5]:orders args[6] is_cart_pay 是否是从购物车提交订单
        String url="http://i.appserver.example/v4/make_shop_orders.json?";
        HashMap<String,String> map=new HashMap<>();
        map.put("uid",args[0]);
        map.put("city",args[1]);
        map.put("address_id",args[2]);
        map.put("freight_fee",args[3]);
        map.put("remark",args[4]);
        map.put("orders",args[5]);
        map.put("is_cart_pay",args[6]);
        // Runs after every field is put and before the post. Its return value is not kept, and map
        // is what gets sent.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),map);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<ShopMallCreateOrderBean>(listener){
            @Override
            public void onResponse(String strResponse, ShopMallCreateOrderBean response){
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    ShopMallCreateOrderBean.DataBean data = response.getData();
                    if (response.isStatus() && data != null){
                        ShopMallCreateOrderModel.this.listener.onSuccess(page,data);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        },map);
    }
}
