/*
 * Checks an SMS captcha for a user by posting signed uid and captcha parameters. The listener is
 * told only of success, as onSuccess with the boolean true and no other data. A false status goes
 * to showEmessage. A reply that fails checkResponseIsNotNull reaches neither branch.
 */
package com.pelvano.fans.mvp.model.user_login;

import com.eltera.lib_base.base_bean.BaseBean;
import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;

/**
 * 验证短信验证码
 */
public class EditPwdIsCodeOKModel implements BaseNetModel{
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public EditPwdIsCodeOKModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        String url = "http://api.fans.example/v4/validate_captcha.json?";
        HashMap<String,String> params = new HashMap<>();
        params.put("uid",args[0]);
        params.put("captcha",args[1]);
        // Called after both parameters are in the map; the same map object is then passed to
        // postAsync.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),params);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener){
            @Override
            public void onResponse(String strResponse, BaseBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    boolean status = response.isStatus();
                    if (status){
                        // status can only be true in this branch, so the value delivered is always
                        // true.
                        EditPwdIsCodeOKModel.this.listener.onSuccess(page, status);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        },params);
    }

}
