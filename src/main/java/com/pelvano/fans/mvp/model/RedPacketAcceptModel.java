/*
 * Claims a red envelope in a group for a user and reports the amount. receiveData builds three
 * parameters from key and folds them into the URL with RubyValidateUtil.mergeSignByGet. It then
 * sends an asynchronous PUT with the signed URL and the same map. The callback passes the data's
 * amount to the listener, tagged with the caller's page.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.RedPacketAcceptBean;

import java.util.HashMap;

public class RedPacketAcceptModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public RedPacketAcceptModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... key) {
        String url = "http://api.fanclub.example/v4/gild_red_envelope.json?";
        HashMap<String, String> map = new HashMap<>();
        // key needs three elements in order: uid, group id and red envelope id.
        map.put("uid", key[0]);
        map.put("group_id", key[1]);
        map.put("red_envelope_id", key[2]);
        // The returned URL replaces url, so the unsigned one is never sent; the map is still
        // passed to putAsync below as well.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.putAsync(url, new OnIOSHttpLoaderCallBackImpl<RedPacketAcceptBean>(listener) {
            @Override
            public void onResponse(String strResponse, RedPacketAcceptBean response) {
                super.onResponse(strResponse, response);
                if (!checkResponseIsNotNull(response))
                    return;
                RedPacketAcceptBean.DataBean dataBean = response.getData();
                // Success depends only on whether data is present; the status flag is not read, so
                // a response with data counts even if its status is false.
                if (dataBean != null) {
                    RedPacketAcceptModel.this.listener.onSuccess(page, dataBean.getAmount());
                } else {
                    showEmessage(response);
                }

            }
        }, map);
    }

}
