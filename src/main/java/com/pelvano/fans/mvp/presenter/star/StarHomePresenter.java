/*
 * Connects a view to a StarHomeModel and lets callers attach an RxJava Subscriber to a request:
 * getNetModel stores the model it creates, and receiveData gives that model the subscriber before
 * the inherited request starts.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.StarHomeModel;

import rx.Subscriber;

public class StarHomePresenter extends BaseNetPresenterImpl {
    private StarHomeModel model;

    public StarHomePresenter(BaseNetView mView) {
        super(mView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // The model is stored so that receiveData reaches this same instance; a later call
        // replaces it.
        model = new StarHomeModel(this);
        return model;
    }

    public void receiveData(int what , Subscriber<? super Object> subscriber, String... params){
        // Reads the field, so getNetModel must have run first or this throws NullPointerException.
        model.setSubscriber(subscriber);
        super.receiveData(what, params);
    }
}
