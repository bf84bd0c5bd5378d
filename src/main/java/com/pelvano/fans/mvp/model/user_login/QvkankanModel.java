/*
 * Posts a signed connection id to the server. On a true status the whole ConnectIdResultBean goes
 * to the listener; a false status shows the server's message. args needs only one entry, and page
 * is passed back unchanged so the caller can match the reply to its request.
 */
package com.pelvano.fans.mvp.model.user_login;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.userbean.ConnectIdResultBean;

import java.util.HashMap;

/**
 * 取看看登录
 */
public class QvkankanModel implements BaseNetModel{
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public QvkankanModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        String url = "http://api.fans.example/v4/over_connection_account.json?";
        HashMap<String, String> params = new HashMap<>();
        // Only args[0] is read; any extra entries are ignored.
        params.put("connection_id",args[0]);
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),params);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<ConnectIdResultBean>(listener){
            @Override
            public void onResponse(String strResponse, ConnectIdResultBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)){
                    boolean status = response.isStatus();
                    if (status){
                        // The full bean, not its data field, is forwarded, so callers read the
                        // status and the payload from the same object.
                        QvkankanModel.this.listener.onSuccess(page, response);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        }, params);
    }

}
