/*
 * Registers an account by posting a mobile number, a password and, optionally, a connection_id,
 * then passes the response's data object to the listener on success. The map goes through
 * RubyValidateUtil.mergeSignByPost before postAsync. The callback sends a true status to onSuccess
 * with getData() and sends anything else to showEmessage.
 */
package com.pelvano.fans.mvp.model.user_login;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.userbean.UserRegisterResultBean;

import java.util.HashMap;

public class UserRegisterModel implements BaseNetModel{
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public UserRegisterModel(OnNetLoadedListener listener){
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... params) {
        String url = "https://i.sample-host.example/v4/account_register.json?";
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", params[0]);
        paramsMap.put("password", params[1]);
        // connection_id is added only when a third element exists. For example, ("m", "p") posts
        // two keys and ("m", "p", "c") posts three. Any elements past the third are ignored.
        if (params.length >= 3){
            paramsMap.put("connection_id", params[2]);
        }
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), paramsMap);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<UserRegisterResultBean>(listener) {
            @Override
            public void onResponse(String strResponse, UserRegisterResultBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    boolean status = response.isStatus();
                    if (status){
                        // Only the data part of the response goes to the listener, not the status
                        // or the whole bean.
                        UserRegisterModel.this.listener.onSuccess(page, response.getData());
                    }else {
                        showEmessage(response);
                    }
                }
            }
        }, paramsMap);
    }
}
