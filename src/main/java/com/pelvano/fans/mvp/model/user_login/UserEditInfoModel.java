/*
 * Updates a user's profile with a signed PUT carrying uid, name, gender, avatar and birthday,
 * taken from args in that order. On success the listener receives only the boolean true, with no
 * updated data, so callers must use the values they sent. A false status shows the server's
 * message.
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
 * 编辑用户信息
 */
public class UserEditInfoModel implements BaseNetModel{
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public UserEditInfoModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        String url = "http://api.fans.example/v4/account_update.json?";
        HashMap<String, String> params = new HashMap<>();
        params.put("uid",args[0]);
        params.put("name",args[1]);
        params.put("gender",args[2]);
        params.put("avatar",args[3]);
        // args needs five entries. Every key is always put, so an unchanged field must be resent
        // with its current value.
        params.put("birthday",args[4]);
        // The map is passed here and then handed, as the same object, to putAsync.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),params);
        httpLoader.putAsync(url, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener){
            @Override
            public void onResponse(String strResponse, BaseBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    boolean status = response.isStatus();
                    if (status){
                        // status is necessarily true in this branch, so the listener always
                        // receives true.
                        UserEditInfoModel.this.listener.onSuccess(page,status);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        }, params);
    }

}
