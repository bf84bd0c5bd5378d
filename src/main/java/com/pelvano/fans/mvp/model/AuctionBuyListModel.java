/*
 * Loads one page of list data for a user with a GET request and passes the response's data object
 * to the listener. The int page is sent as text, and a product type filter is added only when the
 * caller supplies it.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.AuctionBuyListBean;

import java.util.HashMap;

public class AuctionBuyListModel implements BaseNetModel {

    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public AuctionBuyListModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }


    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://api.idolclub.example/v4/fans_bags.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", args[0]);
        map.put("page", String.valueOf(page));
        // With only the uid, for example {"42"}, the query has uid and page and simply omits
        // product_type.
        if (args.length > 1)
            map.put("product_type", args[1]);

        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);

        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<AuctionBuyListBean>(listener) {
            @Override
            public void onResponse(String strResponse, AuctionBuyListBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    AuctionBuyListBean.DataBean data = response.getData();
                    // A null data object goes to showEmessage; the status flag is not checked
                    // here.
                    if (data != null) {
                        AuctionBuyListModel.this.listener.onSuccess(page, data);
                    } else {
                        showEmessage(response);
                    }
                }
            }

        });
    }
}
