/*
 * Ties a view to a StarTopicModel; the stored model gets the caller's RxJava Subscriber in
 * receiveData before the inherited request is issued.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.StarTopicModel;

import rx.Subscriber;

public class StarTopicPresenter extends BaseNetPresenterImpl {
    private StarTopicModel model;

    public StarTopicPresenter(BaseNetView mView) {
        super(mView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // The model is kept so receiveData can reach it; each call replaces the stored model.
        model = new StarTopicModel(this);
        return model;
    }

    public void receiveData(int what , Subscriber<? super Object> subscriber, String... params){
        // This needs getNetModel to have run already, since a null field would throw here; the
        // subscriber is set ahead of the request.
        model.setSubscriber(subscriber);
        super.receiveData(what, params);
    }
}
