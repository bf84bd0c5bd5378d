/*
 * Loads same_auction data for a user and a fans_bag_id with a signed GET and passes it to the
 * listener. receiveData puts both values into the URL through RubyValidateUtil.mergeSignByGet. It
 * then calls HttpLoader.load without a map. The callback checks status and data before reporting.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.SameAuctionBean;

import java.util.HashMap;

public class SameAuctionModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public SameAuctionModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... key) {
        String url = "http://api.fanclub.example/v4/same_auction.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", key[0]);
        // key[0] is the uid and key[1] the fans_bag_id; both must be present.
        map.put("fans_bag_id", key[1]);
        // load gets no map, so the parameters travel only in the returned URL.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<SameAuctionBean>(listener) {
            @Override
            public void onResponse(String strResponse, SameAuctionBean response) {
                super.onResponse(strResponse, response);
                if (!checkResponseIsNotNull(response))
                    return;
                SameAuctionBean.DataBean dataBean = response.getData();
                boolean isOk = response.isStatus();
                // Requires both a true status and non-null data, unlike the models that check only
                // data; if either fails, showEmessage handles the response.
                if (isOk && dataBean != null) {
                    SameAuctionModel.this.listener.onSuccess(page, dataBean);
                } else {
                    showEmessage(response);
                }

            }
        });
    }

}
