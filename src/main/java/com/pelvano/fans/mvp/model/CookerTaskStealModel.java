/*
 * Posts a signed request to take another user's cooker and reports the server's message text. The
 * fields come from three positional args, and the map goes through mergeSignByPost before being
 * sent as the POST body. Only a reply whose data holds a non-empty message reaches onSuccess;
 * every other reply that passes the null check goes to showEmessage.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.GeneralDataMessageBean;

import java.util.HashMap;

/**
 * 偷人家厨师model
 */

public class CookerTaskStealModel implements BaseNetModel {

    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public CookerTaskStealModel(OnNetLoadedListener listener) {
        this.httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        String url = "http://api.fanclub.example/v4/steal_cooker.json?";
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", args[0]);
        // args[1] is the uid of the other user and args[2] is the cooker id; with ("8", "15", "3")
        // the form carries uid=8, steal_uid=15 and cooker_id=3.
        params.put("steal_uid", args[1]);
        params.put("cooker_id", args[2]);
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), params);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<GeneralDataMessageBean>(listener) {
            @Override
            public void onResponse(String strResponse, GeneralDataMessageBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    GeneralDataMessageBean.DataBean data = response.getData();
                    if (data != null && StringUtils.isNotEmpty(data.getMessage())) {
                        // The listener gets the message String, not the bean, so it can show the
                        // server's text directly.
                        CookerTaskStealModel.this.listener.onSuccess(page, data.getMessage());
                    } else {
                        showEmessage(response);
                    }
                }
            }
        }, params);
    }
}
