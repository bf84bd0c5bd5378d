/*
 * Runs a keyword search over the user's listed products as a signed, paged GET and forwards the
 * data block to the listener. It follows the same steps as the bag listing: build the query map,
 * sign it into the URL and load asynchronously. A non-null data block then goes to onSuccess with
 * the requested page; otherwise the response goes to showEmessage.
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

public class AuctionSaleSearchModel implements BaseNetModel {

    private HttpLoader httpLoader;
    private OnNetLoadedListener listener;

    public AuctionSaleSearchModel(OnNetLoadedListener listener) {
        this.httpLoader = new HttpLoader();
        this.listener = listener;
    }

    @Override
    public void receiveData(int page, String... args) {
        String url = "http://api.fanclub.example/v4/search_my_products.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", args[0]);
        // At least two args are needed, uid then keyword; a single argument throws
        // ArrayIndexOutOfBoundsException before anything is sent.
        map.put("keyword", args[1]);
        // The product filter sits third here, so ("5", "shoes", "2") sends product_type=2 while
        // ("5", "shoes") leaves it out.
        if (args.length>2) {
            map.put("product_type", args[2]);
        }
        map.put("page", String.valueOf(page));
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<AuctionSaleListBean>(listener) {
            @Override
            public void onResponse(String strResponse, AuctionSaleListBean response) {
                super.onResponse(strResponse, response);
                // A missing data block is routed to showEmessage instead of onSuccess, so this
                // path does not call onSuccess with null data.
                if (checkResponseIsNotNull(response)) {
                    AuctionSaleListBean.DataBean data = response.getData();
                    if (data != null) {
                        AuctionSaleSearchModel.this.listener.onSuccess(page, data);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
