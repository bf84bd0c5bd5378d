/*
 * Loads banner data for a given genre with a signed GET and can also signal an optional RxJava
 * Subscriber when the request ends. Callers create the model with a listener, optionally attach a
 * subscriber through setSubscriber, then call receiveData. The callback passes non-null data to
 * onSuccess or shows the error message, then calls onCompleted on the subscriber; the error path
 * does the same.
 */
package com.pelvano.fans.mvp.model.shop_mall;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.shop_mall.ShopMallBannerBean;

import java.util.HashMap;

import rx.Subscriber;

public class ShopMallBannerModel implements BaseNetModel{
    private OnNetLoadedListener listener;
    private HttpLoader httpLoader=new HttpLoader();
    /**
     * Optional: left null, the model still works and only the listener learns of results. It must
     * be set before the reply arrives to be notified.
     */
    private Subscriber<? super Object> subscriber;

    public Subscriber<? super Object> getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(Subscriber<? super Object> subscriber) {
        this.subscriber = subscriber;
    }

    public ShopMallBannerModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * Only args[0] is read and sent as genre; no uid is included, and page is just echoed to
     * onSuccess.
     */
    @Override
    public void receiveData(final int page, String... args) {
        String url= "http://api.fanclub.example/v4/banners.json?";

        HashMap<String,String> map=new HashMap<>();
        map.put("genre",args[0]);
        //获取url签名（GET用法）
        url=RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);

        httpLoader.load(url, new OnIOSHttpLoaderCallBackImpl<ShopMallBannerBean>(listener) {
            @Override
            public void onResponse(String strResponse, ShopMallBannerBean response) {
                super.onResponse(strResponse, response);
                if (checkResponseIsNotNull(response)) {
                    ShopMallBannerBean.DataBean data = response.getData();
                    if (data != null) {
                        listener.onSuccess(page,data);
                    } else {
                        showEmessage(response);
                    }
                }
                // Runs whether or not data was delivered, so the subscriber completes after every
                // response, after the listener has been called.
                if (ShopMallBannerModel.this.subscriber != null) {
                    ShopMallBannerModel.this.subscriber.onCompleted();
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                // Network errors also complete the subscriber rather than raising onError on it.
                if (ShopMallBannerModel.this.subscriber != null) {
                    ShopMallBannerModel.this.subscriber.onCompleted();
                }
            }
        });
    }
}
