/*
 * Adds a product price entry to the cart through postAsync and reports the server's message text
 * to the listener. uid, price_id and quantity are placed in the map, and mergeSignByGet builds a
 * signed URL from them. That URL and the same map are passed to postAsync, whose callback forwards
 * data.getMessage() on success.
 */
package com.pelvano.fans.mvp.model.shop_mall;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.GeneralDataMessageBean;

import java.util.HashMap;

public class ShopMallAddCartModel implements BaseNetModel{
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader=new HttpLoader();
    public ShopMallAddCartModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * args must hold uid, price_id and quantity in that order; page only travels back to
     * onSuccess.
     */
    @Override
    public void receiveData(final int page, String... args) {
        String url= "http://api.fanclub.example/v4/add_cart.json?";
        HashMap<String,String> map=new HashMap<>();
        map.put("uid",args[0]);
        map.put("price_id",args[1]);
        map.put("quantity",args[2]);
        //获取url签名（GET用法）
        url=RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<GeneralDataMessageBean>(listener) {
            @Override
            public void onResponse(String strResponse, GeneralDataMessageBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    GeneralDataMessageBean.DataBean data = response.getData();
                    // Success is decided by a non-null data object, and the status flag is not
                    // read. The listener receives only the message string, not the bean.
                    if (data != null) {
                        listener.onSuccess(page,data.getMessage());
                    } else {
                        showEmessage(response);
                    }
                }

            }
        },map);
    }
}
