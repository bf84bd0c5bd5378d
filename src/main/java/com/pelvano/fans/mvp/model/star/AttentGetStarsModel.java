/*
 * Loads a user's star list by reading the cache first and then the network, and reports results to
 * the listener given at construction. receiveData signs a GET URL built from uid alone. It asks
 * the inherited database query for data stored under that URL, then starts a network load with the
 * same URL. A fresh response is delivered and saved under that key with addOrUpdate. For one call
 * the listener can therefore get onSuccess twice, cached data first and fresh data second. The
 * flag field lets the two paths share completion of the optional Rx subscriber.
 */
package com.pelvano.fans.mvp.model.star;

import com.eltera.lib_base.base_mvp.BaseNetDBModel;
import com.eltera.lib_base.base_mvp.listener.OnIOSHttpLoaderCallBackImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;
import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_utils.RubyValidateUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.SelectStarsModel;

import java.util.HashMap;

import rx.Subscriber;

/**
 * 明星列表
 */

public class AttentGetStarsModel extends BaseNetDBModel {
    private HttpLoader httpLoader  = new HttpLoader();
    private OnNetLoadedListener listener;
    private Subscriber<? super Object> subscriber;
    /**
     * Starts true and is set to false once the cached path has completed the subscriber. The
     * network response path checks it so that it does not complete the subscriber a second time.
     */
    private boolean flag =true;
    public AttentGetStarsModel(OnNetLoadedListener listener) {
        this.listener = listener;
    }
    public Subscriber<? super Object> getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(Subscriber<? super Object> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void receiveData(final int page,String... args) {
        String url ="http://api.starapp.example/v4/star_index.json?";
        HashMap<String,String> map = new HashMap();
        map.put("uid",args[0]);
        final String urlNew = RubyValidateUtil.mergeSignByGet(UIUtils.getContext(),url,map);

        query(urlNew, SelectStarsModel.class, new OnDBQuaryCallBack<SelectStarsModel>() {
            @Override
            public void queryOver(SelectStarsModel bean) {
                // Cached data reaches the listener only when a cached bean exists and a subscriber
                // has been set.
                if(bean != null && subscriber != null){
                    subscriber.onCompleted();
                    flag = false;
                    listener.onSuccess(page, bean);
                }
            }
        });

        httpLoader.load(urlNew, new OnIOSHttpLoaderCallBackImpl<SelectStarsModel>(listener){
            @Override
            public void onResponse(String strResponse, SelectStarsModel response) {
                super.onResponse(strResponse,
                        response);
                if (checkResponseIsNotNull(response)) {
                    if (response != null) {
                        listener.onSuccess(page, response);
                        // The raw response text, not the bean, is stored. It is keyed by the
                        // signed URL that the cache query above reads.
                        addOrUpdate(urlNew,strResponse);
                    } else {
                        showEmessage(response);
                    }
                }
                if(subscriber != null && flag){
                    subscriber.onCompleted();
                }

            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                if(subscriber != null){
                    subscriber.onCompleted();
                }
            }
        });
    }
}
