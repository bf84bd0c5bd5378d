/*
 * Asks the server, with a signed GET request, whether a mobile number is usable as an account, and
 * reports the result to the stored listener. The query is built from a map that
 * RubyValidateUtil.mergeSignByGet turns into the final URL. On a true status, the whole
 * JudgeUsernameExistBean goes to onSuccess; otherwise showEmessage handles it.
 */
package com.pelvano.fans.mvp.model.user_login;

import android.text.TextUtils;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.userbean.JudgeUsernameExistBean;

import java.util.HashMap;

public class UserJudgeUsernameOKModel implements BaseNetModel{
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public UserJudgeUsernameOKModel(OnNetLoadedListener listener){
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... params) {
        String url = "http://i.sample-host.example/v4/validate_account.json?";
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", params[0]);
        // params[1] is always read, so two elements are required even when it is unused. For
        // example, {"m", ""} or {"m", null} sends only mobile, while {"m", "x"} also sends
        // genre=reset.
        if (!TextUtils.isEmpty(params[1]))paramsMap.put("genre", "reset");
        // url is replaced by the value returned here, so parameters added to the map after this
        // line would never be sent.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, paramsMap);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<JudgeUsernameExistBean>(listener) {
            @Override
            public void onResponse(String strResponse, JudgeUsernameExistBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    boolean status = response.isStatus();
                    if (status){
                        UserJudgeUsernameOKModel.this.listener.onSuccess(page, response);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
