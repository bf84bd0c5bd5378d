/*
 * Posts a signed request that names one notification by uid, notification_id and notify_type. When
 * the response has a data section, it reports that notification id back to the listener. The map
 * is signed in place by mergeSignByPost and sent by HttpLoader.postAsync. The callback reads the
 * caller's args after the request returns.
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

public class MessageReadModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public MessageReadModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, final String... args) {
        // 参数 uid , notification_id , notify_type
        String url = "http://i.sample-api.example/v4/notification.json?";
        HashMap<String,String> params = new HashMap<>();
        params.put("uid",args[0]);
        params.put("notification_id",args[1]);
        // args needs three entries in this order: uid, notification_id, notify_type.
        params.put("notify_type",args[2]);
        // Signs the map after all three fields are in it; the same map is posted below.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),params);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<GeneralDataMessageBean>(listener) {
            @Override
            public void onResponse(String strResponse, GeneralDataMessageBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    GeneralDataMessageBean.DataBean data = response.getData();
                    if (data!=null){
                        // Echoes args[1], the notification_id the caller passed, rather than
                        // anything from the response. This is why args is declared final: the
                        // anonymous callback reads it later.
                        MessageReadModel.this.listener.onSuccess(page,args[1]);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        },params);
    }
}
