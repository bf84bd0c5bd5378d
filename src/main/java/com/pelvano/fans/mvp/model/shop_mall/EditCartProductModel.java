/*
 * Submits a cart edit as a signed POST and passes the server's reply to the listener. Four
 * positional args become the fields uid, cart_ids, quantities and is_all. After mergeSignByPost
 * runs on that map, postAsync sends it, and the callback calls onSuccess only when the response
 * status is true.
 */
package com.pelvano.fans.mvp.model.shop_mall;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.shop_mall.EditCartProductBean;

import java.util.HashMap;

public class EditCartProductModel implements BaseNetModel{
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader=new HttpLoader();
    public EditCartProductModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * page is not sent to the server; it is only carried through to onSuccess so the caller can
     * pair the reply with its request. args needs four entries or the array access throws.
     */
    @Override
    public void receiveData(final int page, String... args) {
        String url= "http://api.fanclub.example/v4/edit_cart.json?";
        HashMap<String,String> map=new HashMap<>();
        map.put("uid",args[0]);
        map.put("cart_ids",args[1]);
        map.put("quantities",args[2]);
        map.put("is_all",args[3]);
        //获取url签名（POST用法）
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),map);

        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<EditCartProductBean>(listener) {
            @Override
            public void onResponse(String strResponse, EditCartProductBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    if (response.isStatus()) {
                        // The whole EditCartProductBean is forwarded, not its data part; a false
                        // status goes to showEmessage instead.
                        listener.onSuccess(page,response);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        },map);

    }
}
