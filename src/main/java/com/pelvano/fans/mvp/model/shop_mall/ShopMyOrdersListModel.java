/*
 * Requests one page of a user's shop orders. uid, page and per_page from params are put into a
 * map, and the map and base URL are turned into a GET URL by RubyValidateUtil.mergeSignByGet. That
 * URL is loaded with HttpLoader. A response that passes checkResponseIsNotNull delivers its
 * non-null data to the listener's onSuccess; otherwise showEmessage reports the response.
 */
package com.pelvano.fans.mvp.model.shop_mall;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.shop_mall.ShopMyOrderListBean;

import java.util.HashMap;

public class ShopMyOrdersListModel implements BaseNetModel {
    private HttpLoader httpLoader=new HttpLoader();
    private OnNetLoadedListener listener;

    public ShopMyOrdersListModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, final String... params) {
        String url="http://api.shop.example/v4/shop_orders.json?";
        HashMap<String, String> map = new HashMap<>();
        // At least three values are required, in the order uid, page, per_page; fewer throw
        // ArrayIndexOutOfBoundsException before any request.
        map.put("uid",params[0]);
        map.put("page",params[1]);
        map.put("per_page",params[2]);
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<ShopMyOrderListBean>(listener){
            @Override
            public void onResponse(String strResponse, ShopMyOrderListBean response) {
                super.onResponse(strResponse, response);
                if(checkResponseIsNotNull(response)){
                    ShopMyOrderListBean.DataBean data = response.getData();
                    if(data!=null){
                        // The int page captured at call time, not params[1], is what the listener
                        // receives.
                        listener.onSuccess(page, data);
                    }else{
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
