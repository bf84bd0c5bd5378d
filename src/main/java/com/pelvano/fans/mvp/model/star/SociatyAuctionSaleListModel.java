/*
 * Fetches one page of a group's auction listings, filtered by product type and name. receiveData
 * builds a GET map from args (uid, group_id, product_type, name, per_page) plus the int page,
 * signs it into the URL and loads it. Only the inner DataBean is passed to onSuccess. A response
 * that passes the null check but has no data goes to showEmessage.
 */
package com.pelvano.fans.mvp.model.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.SociatyAuctionSaleListBean;

import java.util.HashMap;

/**
 * 公会拍卖列表
 */

public class SociatyAuctionSaleListModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public SociatyAuctionSaleListModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... args) {
        String url = "http://api.starapp.example/v4/gild_loft_list.json?";
        HashMap<String, String> map = new HashMap();
        map.put("uid", args[0]);
        map.put("group_id", args[1]);// 公会id
        map.put("product_type", args[2]);
        map.put("name", args[3]);
        // Here the page sent comes from the int parameter, not from args. For page 3 the query
        // carries page=3 and the same 3 is echoed to onSuccess, which leaves args with five values
        // and per_page at index 4.
        map.put("page", String.valueOf(page));
        map.put("per_page", args[4]);
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<SociatyAuctionSaleListBean>(listener) {
            @Override
            public void onResponse(String strResponse, SociatyAuctionSaleListBean response) {
                super.onResponse(strResponse,
                        response);
                if (checkResponseIsNotNull(response)) {
                    SociatyAuctionSaleListBean.DataBean data = response.getData();
                    if (data != null) {
                        listener.onSuccess(page, data);
                    } else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
