/*
 * Sends a user id and a candidate old password as a signed POST and tells the listener whether the
 * server accepted them. receiveData fills a parameter map and has RubyValidateUtil.mergeSignByPost
 * work on that same map. It then passes the map with an anonymous callback to
 * HttpLoader.postAsync. When the response arrives, the callback chooses between onSuccess and
 * showEmessage.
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

public class MakeSureOldPWDModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public MakeSureOldPWDModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        // 参数：uid ,旧密码
        String url = "http://i.sample-api.example/v4/old_password.json?";
        HashMap<String,String> params = new HashMap<>();
        // args must hold at least two entries, uid first and the old password second; with fewer,
        // an ArrayIndexOutOfBoundsException is thrown before any request goes out.
        params.put("uid",args[0]);
        params.put("old_password",args[1]);
        // Runs after every field is in the map, on the same map that postAsync sends; its return
        // value is ignored.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),params);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<GeneralDataMessageBean>(listener) {
            @Override
            public void onResponse(String strResponse, GeneralDataMessageBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    boolean status = response.isStatus();
                    if (status){
                        // A true status yields onSuccess with the caller's page and the constant
                        // true. A false status only goes to showEmessage.
                        MakeSureOldPWDModel.this.listener.onSuccess(page,true);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        },params);
    }
}
