/*
 * Withdraws a like on an official item by sending a signed DELETE with uid, item id and item type.
 * The parameter map is signed in place by mergeSignByPost and handed to HttpLoader.deleteAsync.
 * Its callback forwards the response's data section on a true status.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.OfficialDetaiLikeBean;

import java.util.HashMap;

public class OfficialDetailCancelPraiseModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public OfficialDetailCancelPraiseModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        //参数 uid 文章id 文章类型
        String url = "http://i.sample-api.example/v4/like_official_cancel.json?";
        HashMap<String,String> params = new HashMap<>();
        params.put("uid",args[0]);
        params.put("feedable_id",args[1]);
        // args needs three entries in this order: uid, feedable_id, feedable_type.
        params.put("feedable_type",args[2]);
        // The POST signing helper is reused for this DELETE, and the signed map is passed as the
        // request parameters below.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(),params);
        httpLoader.deleteAsync(url, new OnIOSHttpLoaderCallBackImpl<OfficialDetaiLikeBean>(listener) {
            @Override
            public void onResponse(String strResponse, OfficialDetaiLikeBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    boolean status = response.isStatus();
                    if (status) {
                        // Only status decides the branch. getData() is forwarded without a null
                        // check, so the listener may receive whatever the response carries there.
                        OfficialDetailCancelPraiseModel.this.listener.onSuccess(page, response.getData());
                    } else {
                        showEmessage(response);
                    }
                }
            }
        }, params);
    }
}
