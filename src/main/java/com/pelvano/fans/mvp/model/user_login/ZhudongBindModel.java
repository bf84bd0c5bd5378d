/*
 * Posts third-party account details (platform, usid, token, avatar, username, expiry and optional
 * extras) and hands the whole response to the listener on success. Parameters are taken by fixed
 * position from the varargs. The map is passed to RubyValidateUtil.mergeSignByPost before
 * postAsync, and the callback chooses between onSuccess and showEmessage based on the response
 * status.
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

public class ZhudongBindModel implements BaseNetModel{
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public ZhudongBindModel(OnNetLoadedListener listener){
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... params) {
        String url = "https://i.sample-host.example/v4/conection_callback.json?";
        final HashMap<String, String> paramsMap = new HashMap<>();
        // The first six elements, indexes 0 to 5, are required, and fewer than six throws before
        // any request.
        paramsMap.put("platform", params[0]);
        paramsMap.put("usid", params[1]);
        paramsMap.put("token", params[2]);
        paramsMap.put("avatar", params[3]);//头像路径
        paramsMap.put("username", params[4]);//昵称
        paramsMap.put("expired_at", params[5]);
        // The optional keys depend on position, not name. With 8 elements, data and uid are sent
        // but not old_usid. To send old_usid, index 6 and index 7 must still be filled, even if
        // only as placeholders.
        if (params.length >= 7)paramsMap.put("data", params[6]);//数据包
        if (params.length >= 8)paramsMap.put("uid", params[7]);
        if (params.length >= 9)paramsMap.put("old_usid", params[8]);
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), paramsMap);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
            @Override
            public void onResponse(String strResponse, BaseBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    boolean status = response.isStatus();
                    if (status){
                        // Unlike the other login models, the full BaseBean is passed on, not just
                        // its status or data.
                        ZhudongBindModel.this.listener.onSuccess(page, response);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        }, paramsMap);
    }
}
