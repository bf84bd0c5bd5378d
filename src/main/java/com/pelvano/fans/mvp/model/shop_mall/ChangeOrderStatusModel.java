/*
 * Posts a signed request that changes an order's status and returns the server reply, stamped with
 * the requested status, to the listener. args supply uid, order_id and the new status, and the map
 * is signed and then posted. On a true status, the callback copies args[2] into the response data
 * before calling onSuccess.
 */
package com.pelvano.fans.mvp.model.shop_mall;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.shop_mall.ChangeOrderStatusBean;

import java.util.HashMap;

public class ChangeOrderStatusModel implements BaseNetModel{
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader=new HttpLoader();
    public ChangeOrderStatusModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * The anonymous callback captures args, so args[2] read at response time is the same status
     * string that was posted. page is not sent and only travels back to the listener.
     */
    @Override
    public void receiveData(final int page, String... args) {
        String url= "http://api.fanclub.example/v4/alert_shop_order.json?";
        HashMap<String,String> map=new HashMap<>();
        map.put("uid",args[0]);
        map.put("order_id",args[1]);
        map.put("status",args[2]);
        //获取url签名（POST用法）
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),map);

        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<ChangeOrderStatusBean>(listener) {
            @Override
            public void onResponse(String strResponse, ChangeOrderStatusBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    if (response.isStatus()) {
                        // Writes the status the caller asked for into the returned data object, so
                        // the listener receives that value with the reply.
                        response.getData().setStatus(args[2]);
                        listener.onSuccess(page,response);
                    } else {
                        showEmessage(response);
                    }
                }

            }
        },map);
    }
}
