/*
 * Loads one page of a user's auction list with a GET request built from the uid and the int page,
 * and passes the response's data object to the listener. It is the only GET model here that also
 * requires a true status flag before reporting success.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.AuctionListBean;

import java.util.HashMap;

public class AuctionListModel implements BaseNetModel{
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public AuctionListModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {


        String url = "http://api.idolclub.example/v4/mine_auction.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", args[0]);
        map.put("page", String.valueOf(page));
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);

        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<AuctionListBean>(listener) {
            @Override
            public void onResponse(String strResponse, AuctionListBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    AuctionListBean.DataBean data = response.getData();
                    // A false status with data present, or a true status with null data, both go
                    // to showEmessage.
                    if (response.isStatus() && data != null) {
                        AuctionListModel.this.listener.onSuccess(page, data);
                    } else {
                        showEmessage(response);
                    }
                }
            }

        });
    }
}
