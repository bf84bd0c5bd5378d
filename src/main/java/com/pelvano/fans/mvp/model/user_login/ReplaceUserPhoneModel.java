/*
 * Changes a user's mobile number with a signed PUT. The request carries the uid, the new mobile, a
 * password, a captcha and a switch user id, taken from args in that order. On a true status the
 * listener receives the data of the parsed ThirdBindTihuanBean. A false status shows the server's
 * message.
 */
package com.pelvano.fans.mvp.model.user_login;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.userbean.ThirdBindTihuanBean;

import java.util.HashMap;

/**
 * 修改手机号码
 */
public class ReplaceUserPhoneModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public ReplaceUserPhoneModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        String url = "http://api.fans.example/v4/account_update_mobile.json?";
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", args[0]);
        params.put("mobile", args[1]);
        params.put("password", args[2]);
        params.put("captcha", args[3]);
        // args needs five entries. All five keys are always put, so an empty string is sent as an
        // empty value rather than left out.
        params.put("switch_user_id", args[4]);
        // The map is passed here first and then, as the same object, to putAsync as the request
        // parameters.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), params);
        httpLoader.putAsync(url, new OnIOSHttpLoaderCallBackImpl<ThirdBindTihuanBean>(listener) {
            @Override
            public void onResponse(String strResponse, ThirdBindTihuanBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    boolean status = response.isStatus();
                    if (status) {
                        // Only getData() reaches the listener, so it never sees the status flag.
                        ReplaceUserPhoneModel.this.listener.onSuccess(page, response.getData());
                    } else {
                        showEmessage(response);
                    }
                }
            }
        }, params);
    }

}
