/*
 * Sends a POST request that grants a group welfare automatically for one product and reports the
 * returned data. Unlike the other models here, it extends BaseNetDBModel rather than implementing
 * BaseNetModel. The request flow matches the others: build the map, sign it with mergeSignByPost,
 * call postAsync. The callback logs the raw reply, and forwards getData() when the status is true.
 */
package com.pelvano.fans.mvp.model.star;

import com.eltera.lib_base.base_mvp.BaseNetDBModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.SociatyCreateBean;

import java.util.HashMap;

public class SociatyWelfAutoModel extends BaseNetDBModel {
    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    /**
     * The listener is used twice: it goes to the callback base, and this field serves the success
     * path.
     */
    public SociatyWelfAutoModel(OnNetLoadedListener listener) {
        httpLoader = new HttpLoader();
        this.listener = listener;
    }

    /**
     * Parameter order differs from the member models: datas is uid, group_id, product_id, so
     * group_id is second here.
     */
    @Override
    public void receiveData(final int page, String... datas) {
        String url = "http://api.starclub.example/v4/auto_gild_welfare.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", datas[0]);
        map.put("group_id", datas[1]);
        map.put("product_id", datas[2]);
        // Runs after all three parameters are set so that the signature covers them.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), map);
        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<SociatyCreateBean>(listener) {
            @Override
            public void onResponse(String strResponse, SociatyCreateBean response) {
                super.onResponse(strResponse, response);
                // Logs at error level before any check, so even null or failed responses are
                // written with their raw body.
                MyLog.e("ContentValues", "strResponse=" + strResponse + ",response =" + response);
                if (checkResponseIsNotNull(response)) {
                    boolean status = response.isStatus();
                    if (status) {
                        // Only a non-null bean with true status gets here; getData() itself is not
                        // null-checked.
                        SociatyWelfAutoModel.this.listener.onSuccess(page, response.getData());
                    } else {
                        showEmessage(response);
                    }
                }
            }
        }, map);
    }
}
