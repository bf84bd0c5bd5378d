/*
 * Fetches one page of the user's bag listing over a signed GET and hands its data block to the
 * listener. The constructor stores the listener, which both the callback base and the success path
 * use. Each receiveData call builds a query map, signs it into the URL and loads it
 * asynchronously. Only a non-null response with a non-null data block reaches onSuccess, tagged
 * with the page it was asked for.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.AuctionSaleListBean;

import java.util.HashMap;

public class AuctionSaleListModel implements BaseNetModel {

    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public AuctionSaleListModel(OnNetLoadedListener listener) {
        this.httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        String url = "http://api.fanclub.example/v4/my_bag.json?";
        HashMap<String, String> map = new HashMap<>();
        // args[0] is the uid and is required; an empty args array throws
        // ArrayIndexOutOfBoundsException here, before any request is made.
        map.put("uid", args[0]);
        map.put("page", String.valueOf(page));
        // product_type is optional: receiveData(2, "7") sends only uid and page, while
        // receiveData(2, "7", "1") also sends product_type=1.
        if (args.length>1) {
            map.put("product_type", args[1]);
        }
        // The signed result replaces url, so the load below requests the signed address rather
        // than the bare one.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<AuctionSaleListBean>(listener) {
            @Override
            public void onResponse(String strResponse, AuctionSaleListBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    AuctionSaleListBean.DataBean data = response.getData();
                    if (data != null) {
                        AuctionSaleListModel.this.listener.onSuccess(page, data);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
