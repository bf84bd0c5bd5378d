/*
 * Loads the detail of a single bag entry through a signed GET and reports it to the listener. The
 * request carries no page parameter; page is only echoed back in onSuccess so the caller can match
 * the answer to its call. A non-null data block goes to onSuccess, and any other response that
 * passes the null check is shown through showEmessage.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.BuyAuctionDetailBean;

import java.util.HashMap;

public class BuyAuctionDetailModel implements BaseNetModel {

    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public BuyAuctionDetailModel(OnNetLoadedListener listener) {
        this.httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        String url = "http://api.fanclub.example/v4/fans_bag.json?";
        HashMap<String, String> map = new HashMap<>();
        // Both args[0] (uid) and args[1] (bag entry id) are required; fewer than two throw
        // ArrayIndexOutOfBoundsException.
        map.put("uid", args[0]);
        map.put("fans_bag_id", args[1]);
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<BuyAuctionDetailBean>(listener) {
            @Override
            public void onResponse(String strResponse, BuyAuctionDetailBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    BuyAuctionDetailBean.DataBean data = response.getData();
                    if (data != null) {
                        // page is captured by the anonymous callback as an effectively final
                        // parameter, so it keeps this call's value even if receiveData runs again
                        // before the reply arrives.
                        BuyAuctionDetailModel.this.listener.onSuccess(page, data);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
