/*
 * Loads shop products filtered only by is_special from the same endpoint as the paged product
 * list, with no page or per_page values, and forwards the response's data object to the listener.
 * A Subscriber can be attached with setSubscriber. Its onCompleted is called after every response,
 * including null and empty ones, and after every error, so it marks the end of the load rather
 * than success.
 */
package com.pelvano.fans.mvp.model.shop_mall;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.shop_mall.ShopMallThemeBean;

import java.util.HashMap;

import rx.Subscriber;

public class ShopMallThemeModel implements BaseNetModel {
    private HttpLoader httpLoader=new HttpLoader();
    private OnNetLoadedListener listener;
    /**
     * Null by default, and the callback then skips completion; its value is read when the callback
     * runs.
     */
    private Subscriber<? super Object> subscriber;

    public Subscriber<? super Object> getSubscriber() {
        return subscriber;
    }

    public ShopMallThemeModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    public void setSubscriber(Subscriber<? super Object> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void receiveData(final int page, String... params) {
        String url="http://api.shop.example/v4/shop_products.json?";
        HashMap<String, String> map = new HashMap<>();
        // Only params[0] is used; page is not sent to the server and is only passed back to the
        // listener.
        map.put("is_special",params[0]);
        url = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);
        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<ShopMallThemeBean>(listener){
            @Override
            public void onResponse(String strResponse, ShopMallThemeBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    ShopMallThemeBean.DataBean data = response.getData();
                    if(data!=null){
                        listener.onSuccess(page, data);
                    }else{
                        showEmessage(response);
                    }
                }
                // Outside the checkResponseIsNotNull block, so it runs for every response, not
                // only the ones that deliver data.
                if (subscriber != null) {
                    subscriber.onCompleted();
                }
            }
            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                if (subscriber != null) {
                    subscriber.onCompleted();
                }
            }
        });
    }
}
