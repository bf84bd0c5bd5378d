/*
 * Sends a PUT request that removes a member's manager role in a group and reports the returned
 * data to the listener. receiveData turns three positional strings into a parameter map, signs it
 * with mergeSignByPost, and sends it with putAsync. The callback forwards data only when the base
 * callback's null check passes and the bean's status is true; otherwise it calls showEmessage.
 */
package com.pelvano.fans.mvp.model.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.SociatyCreateBean;

import java.util.HashMap;

/**
 * 取消团的管理员
 */
public class SociatyUpdateCancelManagerModel implements BaseNetModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public SociatyUpdateCancelManagerModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    /**
     * datas must be uid (the acting user), user_id (the member affected) and group_id, in that
     * order; a shorter array throws ArrayIndexOutOfBoundsException. page is only echoed back to
     * onSuccess.
     */
    @Override
    public void receiveData(final int page, String... datas) {
        String url = "http://api.starclub.example/v4/gild_cancel_manage.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", datas[0]);
        map.put("user_id", datas[1]);
        map.put("group_id", datas[2]);
        // Must stay after every map.put so the signing step covers every parameter.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), map);
        httpLoader.putAsync(url, new OnIOSHttpLoaderCallBackImpl<SociatyCreateBean>(listener) {
            @Override
            public void onResponse(String strResponse, SociatyCreateBean response) {
                // The base handling runs before any status check, so whatever it does happens for
                // every response, including ones rejected below.
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    boolean status = response.isStatus();
                    // A false status never reaches onSuccess; the bean is passed to showEmessage
                    // instead.
                    if (status) {
                        SociatyUpdateCancelManagerModel.this.listener.onSuccess(page, response.getData());
                    } else {
                        showEmessage(response);
                    }
                }
            }
        }, map);
    }
}
