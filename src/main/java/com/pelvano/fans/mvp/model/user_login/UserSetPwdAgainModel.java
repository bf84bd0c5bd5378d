/*
 * Posts a user id together with a new password and its confirmation, and tells the listener
 * whether the change succeeded. The map is passed to RubyValidateUtil.mergeSignByPost and then to
 * postAsync. In the callback, a true status calls onSuccess with that flag and any other status
 * goes to showEmessage.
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

public class UserSetPwdAgainModel implements BaseNetModel{
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public UserSetPwdAgainModel(OnNetLoadedListener listener){
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... params) {
        String url = "https://i.sample-host.example/v4/alert_password.json?";
        final HashMap<String, String> paramsMap = new HashMap<>();
        // All three elements are required: uid, new_password and confirm_password, in that order.
        // Fewer than three throws ArrayIndexOutOfBoundsException before the request.
        paramsMap.put("uid", params[0]);
        paramsMap.put("new_password", params[1]);
        // Both password values are sent as given, and no equality check is made on this side.
        paramsMap.put("confirm_password", params[2]);
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), paramsMap);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
            @Override
            public void onResponse(String strResponse, BaseBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    boolean status = response.isStatus();
                    if (status){
                        // status is always true in this branch, so the listener receives true and
                        // never false from this path.
                        UserSetPwdAgainModel.this.listener.onSuccess(page, status);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        }, paramsMap);
    }
}
