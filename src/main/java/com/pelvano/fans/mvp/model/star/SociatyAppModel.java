/*
 * Sends an application tied to a group. uid, group_id and content from args[0], args[1] and
 * args[2] are signed and posted, and the parsed SociatyAppBean goes to the listener. Unlike the
 * models that check status, this one passes any response that gets through the inherited null
 * check to onSuccess. The listener must inspect the bean itself to tell success from refusal.
 */
package com.pelvano.fans.mvp.model.star;

import com.eltera.lib_base.base_mvp.BaseNetDBModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.SociatyAppBean;

import java.util.HashMap;

/**
 * 申请公会接口
 */

public class SociatyAppModel extends BaseNetDBModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;
    String TAG = "SociatyAppModel";
    public SociatyAppModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://api.starapp.example/v4/gild_request.json?";
        HashMap<String, String> params = new HashMap<>();
        params.put("uid",args[0]);
        params.put("group_id",args[1]);// 公会id
        params.put("content",args[2]);// 申请内容
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), params);
        // Only the unsigned base URL is logged, because the parameters are passed to postAsync
        // separately.
        MyLog.e(TAG,"url=="+url);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<SociatyAppBean>(listener) {
            @Override
            public void onResponse(String strResponse, SociatyAppBean response) {
                super.onResponse(strResponse,
                        response);
                // Logs the raw text and the bean at error level for every response, before the
                // null check runs.
                MyLog.e(TAG,"strResponse="+strResponse+",response ="+response);
                if (checkResponseIsNotNull(response)) {
                    listener.onSuccess(page, response);
                }
            }
        }, params);
    }
}
