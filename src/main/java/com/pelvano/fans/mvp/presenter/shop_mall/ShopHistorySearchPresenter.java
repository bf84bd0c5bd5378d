/*
 * Runs the base presenter flow for a ShopHistorySearchModel, and lets a caller hand an RxJava
 * Subscriber to that model for each request.
 */
package com.pelvano.fans.mvp.presenter.shop_mall;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.shop_mall.ShopHistorySearchModel;

import rx.Subscriber;

public class ShopHistorySearchPresenter extends BaseNetPresenterImpl {
    /**
     * Keeps the model from the latest getNetModel call, and is null before that call.
     */
    private ShopHistorySearchModel model;

    public ShopHistorySearchPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Overwrites the stored model on every call, so a subscriber set later goes only to this
        // newest one.
        model = new ShopHistorySearchModel(this);
        return model;
    }


    /**
     * Gives the subscriber to the stored model first and then sends the request through the
     * parent. This needs getNetModel to have run already.
     */
    public void receiveData(int method, Subscriber<? super Object> subscriber, String... params){
        model.setSubscriber(subscriber);
        super.receiveData(method,params);
    }
}
