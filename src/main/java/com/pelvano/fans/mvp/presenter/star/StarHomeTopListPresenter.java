/*
 * Connects a view to a StarHomeToplistModel; getNetModel keeps the model it creates, so
 * receiveData can hand that model a caller's Subscriber before starting the inherited request.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.StarHomeToplistModel;

import rx.Subscriber;

public class StarHomeTopListPresenter extends BaseNetPresenterImpl {
    private StarHomeToplistModel model;

    public StarHomeTopListPresenter(BaseNetView mView) {
        super(mView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // The model is kept in the field for receiveData; each call overwrites the previous
        // instance.
        model = new StarHomeToplistModel(this);
        return model;
    }

    public void receiveData(int what , Subscriber<? super Object> subscriber, String... params){
        // The subscriber is set before the request starts, so the model already has it when the
        // request runs; a null field here means getNetModel has not run yet.
        model.setSubscriber(subscriber);
        super.receiveData(what, params);
    }
}
