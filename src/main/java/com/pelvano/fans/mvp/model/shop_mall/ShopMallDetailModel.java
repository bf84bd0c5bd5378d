/*
 * Loads one shop product's detail by its id. params[0] becomes product_id, the map and base URL
 * pass through RubyValidateUtil.mergeSignByGet, and the returned URL is fetched asynchronously
 * with HttpLoader. A response that passes checkResponseIsNotNull sends its non-null data to the
 * listener's onSuccess with the caller's page; when data is missing, showEmessage is called
 * instead.
 */
package com.pelvano.fans.mvp.model.shop_mall;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.ShopMallDetailBean;

import java.util.HashMap;

public class ShopMallDetailModel implements BaseNetModel {
    private HttpLoader httpLoader=new HttpLoader();
    private OnNetLoadedListener listener;

    public ShopMallDetailModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... params) {
        String url="http://api.shop.example/v4/shop_product.json?";
        HashMap<String, String> map = new HashMap<>();
        // Only params[0] is read, and an empty params array throws ArrayIndexOutOfBoundsException
        // before any request is made.
        map.put("product_id",params[0]);
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<ShopMallDetailBean>(listener){
            @Override
            public void onResponse(String strResponse, ShopMallDetailBean response) {
                super.onResponse(strResponse, response);
                if(checkResponseIsNotNull(response)){
                    ShopMallDetailBean.DataBean data = response.getData();
                    if(data!=null){
                        // page is not sent to the server; it is only passed back with the result.
                        listener.onSuccess(page, data);
                    }else{
                        showEmessage(response);
                    }
                }
            }
        });
    }
}
