/*
 * Connects a network view to a paged model and lets the caller pass in the RxJava subscriber for
 * each request. The model is created in getNetModel and kept for receiveData.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.AttentGetStarsModel;

import rx.Subscriber;

/**
 * 获取关注的明星列表
 */
public class AttentAllStarsPresenter extends BaseNetPresenterImpl {
    private AttentGetStarsModel model;
    public AttentAllStarsPresenter(BaseNetView netView) {
        super(netView);

    }

    @Override
    public BaseNetModel getNetModel() {
        // A new model is built on every call, and it replaces the one held in the field.
        model = new AttentGetStarsModel(this);
        return model;
    }

    /**
     * Sets the subscriber on the stored model before the base class runs the page request. If
     * getNetModel has not run yet, the model field is still null.
     */
    public void receiveData(int page, Subscriber<? super Object> subscriber, String... params) {
        model.setSubscriber(subscriber);
        super.receiveData(page,params);
    }

}
