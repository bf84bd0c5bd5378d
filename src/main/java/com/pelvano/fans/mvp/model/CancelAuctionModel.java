/*
 * Cancels a listing for a bag entry with a signed POST and reports the outcome. Unlike the GET
 * models, the signing call's return value is not used, and the same map is handed to postAsync as
 * the form body. Success needs both a true status flag and a data block; any other reply that
 * passes the null check goes to showEmessage.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.CancelAuctionBean;

import java.util.HashMap;

public class CancelAuctionModel implements BaseNetModel {

    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public CancelAuctionModel(OnNetLoadedListener listener) {
        this.httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        String url = "http://api.fanclub.example/v4/cancel_sailing.json?";

        HashMap<String, String> map = new HashMap<>();
        map.put("uid", args[0]);
        map.put("fans_bag_id", args[1]);
        // The return value is discarded; map, the same object given to postAsync below, is what
        // gets posted.
        RubyValidateUtil.mergeSignByPost(UIUtils.getContext(), map);

        httpLoader.postAsync(url, new OnIOSHttpLoaderCallBackImpl<CancelAuctionBean>(listener) {
            @Override
            public void onResponse(String strResponse, CancelAuctionBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    CancelAuctionBean.DataBean data = response.getData();
                    // A true status with null data and a false status with data both end in
                    // showEmessage; onSuccess needs both conditions.
                    if (response.isStatus() && data!=null) {
                        CancelAuctionModel.this.listener.onSuccess(page, data);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        },map);
    }
}
