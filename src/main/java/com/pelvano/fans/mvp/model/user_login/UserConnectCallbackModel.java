/*
 * Reports a third-party login to the server by posting signed platform, usid, token, avatar,
 * username and expiry, plus up to three optional trailing values. On a true status the whole
 * DisanfangLoginBean goes to the listener; a false status shows the server's message.
 */
package com.pelvano.fans.mvp.model.user_login;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.userbean.DisanfangLoginBean;

import java.util.HashMap;

/**
 * 第三方登录
 */
public class UserConnectCallbackModel implements BaseNetModel{
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public UserConnectCallbackModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        String url = "http://api.fans.example/v4/conection_callback.json?";
        HashMap<String, String> params = new HashMap<>();
        params.put("platform",args[0]);
        params.put("usid",args[1]);
        params.put("token",args[2]);
        params.put("avatar",args[3]);
        params.put("username",args[4]);
        // The first six args are required; fewer than six throws before any request is made.
        String expired_at = args[5];
        params.put("expired_at",expired_at);
        // The optional values are positional. To send old_usid, a data value must also be passed.
        // For example, eight args send data and old_usid but no uid, and nine args send all three.
        if (args.length >= 7){
            params.put("data",args[6]);
        }
        if (args.length >= 8){
            params.put("old_usid",args[7]);
        }
        if (args.length >= 9){
            params.put("uid",args[8]);
        }
        // Signing runs after all optional entries are added, so it sees whichever of them were
        // included.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),params);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<DisanfangLoginBean>(listener){
            @Override
            public void onResponse(String strResponse, DisanfangLoginBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    boolean status = response.isStatus();
                    if (status){
                        // The full bean is forwarded, so callers read both the status and the
                        // payload from it.
                        UserConnectCallbackModel.this.listener.onSuccess(page, response);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        }, params);
    }

}
