/*
 * Links a connection id to an account, or registers and logs in, by posting signed mobile,
 * password and connection id from args in that order. On a true status the listener receives only
 * the user object nested in the response data, not the whole UserLoginResultBean. A false status
 * shows the server's message. A reply that fails checkResponseIsNotNull reaches neither branch.
 */
package com.pelvano.fans.mvp.model.user_login;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.userbean.UserLoginResultBean;

import java.util.HashMap;

/**
 * 取看看绑定已有帐号/注册登录
 */
public class UserBindLoginModel implements BaseNetModel{
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public UserBindLoginModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        String url = "http://api.fans.example/v4/connection_account.json?";
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile",args[0]);
        params.put("password",args[1]);
        // All three args are required, and their order fixes which value goes to which key.
        params.put("connection_id",args[2]);
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),params);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<UserLoginResultBean>(listener){
            @Override
            public void onResponse(String strResponse, UserLoginResultBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    boolean status = response.isStatus();
                    if (status){
                        // Assumes a true status always carries data; getData() is dereferenced
                        // without a check before getUser() is read.
                        UserBindLoginModel.this.listener.onSuccess(page, response.getData().getUser());
                    }else {
                        showEmessage(response);
                    }
                }
            }
        }, params);
    }

}
