/*
 * Checks whether a mobile number is acceptable to the server with a signed GET. It reports true to
 * the listener on success and shows the server's message otherwise. A non-empty second argument
 * switches the request to a second mode by adding genre=reset to the query, and the response is
 * handled the same way in both modes.
 */
package com.pelvano.fans.mvp.model.user_login;

import android.text.TextUtils;

import com.eltera.lib_base.base_bean.BaseBean;
import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;

/**
 * 注册，第一步（验证手机号是否可用）
 */
public class RegisterJudgeUsernameOKModel implements BaseNetModel{
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public RegisterJudgeUsernameOKModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        String url = "http://api.fans.example/v4/validate_account.json?";
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", args[0]);
        // args needs two entries even when the reset mode is not wanted; pass null or "" as
        // args[1] to leave genre out, because TextUtils.isEmpty treats both as empty. For example,
        // args ("m", "") sends only mobile, while ("m", "1") sends mobile and genre.
        if (!TextUtils.isEmpty(args[1])){
            params.put("genre", "reset");
        }
        // Signing comes after the optional genre entry is added, so it sees the final parameter
        // set.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,params);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
            @Override
            public void onResponse(String strResponse, BaseBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    boolean status = response.isStatus();
                    if (status){
                        RegisterJudgeUsernameOKModel.this.listener.onSuccess(page, status);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        });
    }

}
