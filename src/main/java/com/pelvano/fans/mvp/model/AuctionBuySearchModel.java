/*
 * Searches by keyword for one page of results with a GET request and passes the response's data
 * object to the listener. The uid and keyword are required, a product type is optional, and the
 * int page is always sent as its decimal text.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.AuctionBuySearchBean;

import java.util.HashMap;

public class AuctionBuySearchModel implements BaseNetModel {
    private HttpLoader httpLoader = new HttpLoader();
    private OnNetLoadedListener listener;

    public AuctionBuySearchModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://api.idolclub.example/v4/search_products.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", args[0]);
        map.put("keyword", args[1]);
        // For args {uid, "abc"} the map holds uid, keyword and page; adding a third string also
        // adds product_type.
        if (args.length > 2) {
            map.put("product_type", args[2]);
        }
        map.put("page", String.valueOf(page));
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);

        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<AuctionBuySearchBean>(listener) {
            @Override
            public void onResponse(String strResponse, AuctionBuySearchBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    AuctionBuySearchBean.DataBean data = response.getData();
                    // Only data is checked; the status flag does not affect the outcome.
                    if (data != null) {
                        AuctionBuySearchModel.this.listener.onSuccess(page, data);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
