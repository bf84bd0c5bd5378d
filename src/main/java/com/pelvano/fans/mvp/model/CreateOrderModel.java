/*
 * Places a purchase order over a signed POST, choosing the form fields by which endpoint the
 * caller passes as args[0]. A regular product order sends ten fields, including quantity, postage
 * and comment. An auction order sends seven and identifies the item by bag id. The built map is
 * signed and posted to that same URL, and a reply with true status and non-null data reaches
 * onSuccess.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.CreateOrderBean;

import java.util.HashMap;

/**
 * 创建订单类
 */
public class CreateOrderModel implements BaseNetModel {

    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public CreateOrderModel(OnNetLoadedListener listener) {
        this.httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        // The endpoint comes from the caller and is compared as an exact string, so any
        // difference, such as a missing trailing question mark, matches neither branch.
        String url = args[0];
        HashMap<String,String> map = new HashMap<>();
        // Product orders need eleven args: the URL at index 0 and the fields at 1 through 10, with
        // comment at args[10]. Fewer throws ArrayIndexOutOfBoundsException.
        if ("https://api.shop.example/v4/order.json?".equals(url)){
            map.put("uid",args[1]);
            map.put("product_id",args[2]);
            map.put("name",args[3]);
            map.put("mobile",args[4]);
            map.put("detail",args[5]);
            map.put("address_id",args[6]);
            map.put("is_default",args[7]);
            map.put("quantity",args[8]);
            map.put("post_fee",args[9]);
            map.put("comment",args[10]);
        }else if ("https://api.shop.example/v4/auction_order.json?".equals(url)) {
            map.put("uid",args[1]);
            map.put("bag_id",args[2]);
            map.put("name",args[3]);
            map.put("mobile",args[4]);
            map.put("detail",args[5]);
            map.put("address_id",args[6]);
            map.put("is_default",args[7]);
        }
        // For an unmatched URL, map is still empty here, and the request is signed and posted with
        // no order fields.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),map);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<CreateOrderBean>(listener) {
            @Override
            public void onResponse(String strResponse, CreateOrderBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    CreateOrderBean.DataBean data = response.getData();
                    if (response.isStatus() && data!=null) {
                        CreateOrderModel.this.listener.onSuccess(page, data);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        },map);
    }
}
