/*
 * Logs in with a mobile number and password through a POST request, and passes the logged-in user
 * to the listener. The map is given to RubyValidateUtil.mergeSignByPost before postAsync. In the
 * callback, a true status sends response.getData().getUser() to onSuccess and any other status
 * goes to showEmessage. Unlike the verify-code model, the listener receives a user object rather
 * than a flag.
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

public class UserLoginModel implements BaseNetModel{
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public UserLoginModel(OnNetLoadedListener listener){
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... params) {
        String url = "https://i.sample-host.example/v4/account_login.json?";
        final HashMap<String, String> paramsMap = new HashMap<>();
        // Needs params[0] as mobile and params[1] as password. Fewer than two elements throws
        // before any network call.
        paramsMap.put("mobile", params[0]);
        paramsMap.put("password", params[1]);
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), paramsMap);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<UserLoginResultBean>(listener) {
            @Override
            public void onResponse(String strResponse, UserLoginResultBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    boolean status = response.isStatus();
                    if (status){
                        // Two getters are chained here, so a successful response is expected to
                        // carry both a data part and a user inside it.
                        UserLoginModel.this.listener.onSuccess(page, response.getData().getUser());
                    }else {
                        showEmessage(response);
                    }
                }
            }
        }, paramsMap);
    }
}
