/*
 * Searches shop products by title for a user, one page at a time. Four string parameters are put
 * into a map and turned into a GET URL by RubyValidateUtil.mergeSignByGet, then HttpLoader loads
 * it asynchronously. When the response passes checkResponseIsNotNull, its data object goes to the
 * listener's onSuccess with the caller's page; a response without data is reported through
 * showEmessage.
 */
package com.pelvano.fans.mvp.model.shop_mall;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.shop_mall.ShopProductsSearchBean;

import java.util.HashMap;

public class ShopProductsSearchModel implements BaseNetModel {
    private HttpLoader httpLoader=new HttpLoader();
    private OnNetLoadedListener listener;

    public ShopProductsSearchModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    @Override
    public void receiveData(final int page, String... params) {
        String url="http://api.shop.example/v4/search_shop_products.json?";
        HashMap<String, String> map = new HashMap<>();
        // params must hold uid, title, page and per_page in that order. title is not checked here,
        // so an empty string is still sent as a search.
        map.put("uid",params[0]);
        map.put("title",params[1]);
        map.put("page",params[2]);
        map.put("per_page",params[3]);
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<ShopProductsSearchBean>(listener){
            @Override
            public void onResponse(String strResponse, ShopProductsSearchBean response) {
                super.onResponse(strResponse, response);

                if(checkResponseIsNotNull(response)){
                    ShopProductsSearchBean.DataBean data = response.getData();
                    if(data!=null){
                        // page comes from the int argument, not from params[2], so the two can
                        // differ.
                        listener.onSuccess(page, data);
                    }else{
                        showEmessage(response);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Only delegates to the base error handling; nothing more is done on failure.
                super.onError(errorMsg);
            }
        });
    }
}
