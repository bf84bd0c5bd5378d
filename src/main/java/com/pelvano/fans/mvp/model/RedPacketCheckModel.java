/*
 * Fetches the user's red envelope record for a group and hands its red envelope entry to the
 * listener. receiveData signs uid and group id into the URL through
 * RubyValidateUtil.mergeSignByGet. It then calls HttpLoader.load without a map, so the URL alone
 * carries the parameters. The callback unwraps data and then red_envelope before calling the
 * listener.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.RedPacketCheckBean;

import java.util.HashMap;

public class RedPacketCheckModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public RedPacketCheckModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... key) {
        String url = "http://api.fanclub.example/v4/my_gild_red_envelope.json?";
        HashMap<String, String> map = new HashMap<>();
        // key must hold uid and group id, in that order.
        map.put("uid", key[0]);
        map.put("group_id", key[1]);
        // The reassignment matters because load below receives only the URL and no map.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<RedPacketCheckBean>(listener) {
            @Override
            public void onResponse(String strResponse, RedPacketCheckBean response) {
                super.onResponse(strResponse, response);
                if (!checkResponseIsNotNull(response))
                    return;
                RedPacketCheckBean.DataBean bean = response.getData();
                // Only missing data leads to showEmessage; the status flag is not checked.
                if (bean != null) {
                    // Despite its name this is a single RedEnvelopeBean. It is passed to onSuccess
                    // even when null, so listeners must accept a null value.
                    RedPacketCheckBean.DataBean.RedEnvelopeBean beanList = bean
                            .getRed_envelope();
                    RedPacketCheckModel.this.listener.onSuccess(page, beanList);
                } else {
                    showEmessage(response);
                }

            }
        });
    }

}
