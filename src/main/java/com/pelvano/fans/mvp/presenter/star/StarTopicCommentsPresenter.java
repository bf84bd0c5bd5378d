/*
 * Ties a view to a StarTopicCommentsModel and adds a receiveData overload taking an RxJava
 * Subscriber, which goes to the model that getNetModel stored before the base request runs.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.StarTopicCommentsModel;

import rx.Subscriber;

public class StarTopicCommentsPresenter extends BaseNetPresenterImpl {
    private StarTopicCommentsModel model;

    public StarTopicCommentsPresenter(BaseNetView mView) {
        super(mView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // The model is saved so the overload below targets the model the base class uses; a repeat
        // call swaps in a new one.
        model = new StarTopicCommentsModel(this);
        return model;
    }

    public void receiveData(int what , Subscriber<? super Object> subscriber, String... params){
        // The subscriber is set first, then the request code and parameters go to the inherited
        // receiveData; this fails with NullPointerException if getNetModel has not been called.
        model.setSubscriber(subscriber);
        super.receiveData(what, params);
    }

}
