/*
 * Posts a signed request combining a uid, a star_id and a type_id, and reports the server's
 * message to the listener. When the star id is empty it stops without sending anything. Otherwise
 * it builds the form map, passes it to RubyValidateUtil.mergeSignByPost and posts it
 * asynchronously. The callback chooses between onSuccess and showEmessage by whether data is
 * present.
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

public class YingyuanDoModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public YingyuanDoModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        // When args[1] is empty nothing is sent and the listener is never called, so a caller
        // waiting on a result gets no callback at all.
        if (StringUtils.isEmpty(args[1])) {
            return;
        }
        String url = "http://api.service.example/v4/fund_weibo.json?";
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", args[0]);
        params.put("star_id", args[1]);
        // args[2] is read only after the empty check, so at least three entries are needed once
        // args[1] is non-empty.
        params.put("type_id", args[2]);
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), params);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<GeneralDataMessageBean>(listener) {
            @Override
            public void onResponse(String strResponse, GeneralDataMessageBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    GeneralDataMessageBean.DataBean data = response.getData();
                    if (data != null) {
                        YingyuanDoModel.this.listener.onSuccess(page, data.getMessage());
                    } else {
                        showEmessage(response);
                    }
                }
            }
        }, params);
    }
}
