/*
 * Fetches one page of a user's orders with a signed GET and hands the order list to the listener
 * along with the page number that was requested. The parameters reach the server only through the
 * URL that mergeSignByGet returns, because load receives no map. The callback then unwraps data
 * into its orders list.
 */
package com.pelvano.fans.mvp.model;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.OrderListBean;

import java.util.HashMap;
import java.util.List;

public class OrderListModel implements BaseNetModel {
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader = new HttpLoader();

    public OrderListModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... strs) {
        String url = "https://i.fanclub.example/v3/orders.json?";
        HashMap<String, String> map = new HashMap<>();
        map.put("uid",strs[0]);
        // page is sent as text, so page 3 goes out as "3"; the page size is fixed at twenty for
        // every call.
        map.put("page", "" + page);
        map.put("per_page", "20");
        // url must be replaced by the signed result: map is never given to load, so sending the
        // original URL would drop every parameter.
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(), url, map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<OrderListBean>(listener) {
            @Override
            public void onResponse(String strResponse, OrderListBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    OrderListBean.DataBean dataBean = response.getData();
                    if (dataBean != null) {
                        List<OrderListBean.DataBean.OrdersBean> beanList = dataBean.getOrders();
                        // The list is passed on as returned, so the listener may get null or an
                        // empty list when data exists but holds no orders.
                        listener.onSuccess(page, beanList);
                    }else {
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
