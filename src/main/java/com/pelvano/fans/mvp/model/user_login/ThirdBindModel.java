/*
 * Binds a social connection to an account by posting signed mobile, password and connection id,
 * taken from args in that order. On a true status the listener receives the data of the parsed
 * ThirdBindBean. A false status shows the server's message. Like UserBindLoginModel, it sends the
 * same three keys, but it posts to its own endpoint and parses a different bean.
 */
package com.pelvano.fans.mvp.model.user_login;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.userbean.ThirdBindBean;

import java.util.HashMap;

/**
 * 绑定社交账号
 */
public class ThirdBindModel implements BaseNetModel{
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public ThirdBindModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        String url = "http://api.fans.example/v4/instead_bound_user.json?";
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile",args[0]);
        params.put("password",args[1]);
        // args needs three entries; the connection id must be the third.
        params.put("connection_id",args[2]);
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),params);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<ThirdBindBean>(listener){
            @Override
            public void onResponse(String strResponse, ThirdBindBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    boolean status = response.isStatus();
                    if (status){
                        // Only the data field is forwarded, so status is not available to the
                        // listener.
                        ThirdBindModel.this.listener.onSuccess(page, response.getData());
                    }else {
                        showEmessage(response);
                    }
                }
            }
        }, params);
    }

}
