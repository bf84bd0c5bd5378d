/*
 * Sends a DELETE request that removes a member from a fan group and tells the listener whether it
 * worked. The request carries three signed parameters. Unlike the update models, the response is
 * parsed as a plain BaseBean, and success is reported as the constant true rather than as any
 * server data. A false status goes to showEmessage.
 */
package com.pelvano.fans.mvp.model.star;

import com.eltera.lib_base.base_bean.BaseBean;
import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.util.HashMap;

/**
 * 踢出粉丝团
 */
public class SociatyUpdateRemoveModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public SociatyUpdateRemoveModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    /**
     * datas order is uid, user_id (the member to remove), group_id; missing entries throw before
     * the request starts.
     */
    @Override
    public void receiveData(final int page, String... datas) {
        String url = "http://api.starclub.example/v4/gild_remove_user.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", datas[0]);
        map.put("user_id", datas[1]);
        map.put("group_id", datas[2]);
        // Signing sees the complete map because it runs after the three puts and before
        // deleteAsync receives the map.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), map);
        httpLoader.deleteAsync(url, new OnIOSHttpLoaderCallBackImpl<BaseBean>(listener) {
            @Override
            public void onResponse(String strResponse, BaseBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    boolean status = response.isStatus();
                    if (status) {
                        // BaseBean carries no payload that is read here, so onSuccess gets Boolean
                        // true; listeners must not expect a data object from this model.
                        SociatyUpdateRemoveModel.this.listener.onSuccess(page, true);
                    } else {
                        // Reached only for a non-null response whose status is false.
                        showEmessage(response);
                    }
                }
            }
        }, map);
    }
}
