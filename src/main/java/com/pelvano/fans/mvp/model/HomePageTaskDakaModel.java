/*
 * Posts a signed form carrying only the current uid, and passes the message string from the parsed
 * data to the listener. The page value is never sent and is only echoed to onSuccess. A response
 * without a data object goes to showEmessage, and one rejected by checkResponseIsNotNull reaches
 * neither branch.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.HomePageTaskDakaBean;

import java.util.HashMap;

public class HomePageTaskDakaModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public HomePageTaskDakaModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... params) {
        String url = "http://api.appserver.example/v4/chock_in.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", params[0]);
        // The uid must already be in map when it is signed, because that same map is the body
        // postAsync sends.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), map);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<HomePageTaskDakaBean>(listener) {
            @Override
            public void onResponse(String strResponse, HomePageTaskDakaBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    HomePageTaskDakaBean.DataBean bean = response.getData();
                    if (bean != null) {
                        // Callers get a String message, not the data object, so any other fields
                        // in the response are dropped here.
                        HomePageTaskDakaModel.this.listener.onSuccess(page, bean.getMessage());
                    } else {
                        showEmessage(response);
                    }
                }
            }
        }, map);
    }
}
