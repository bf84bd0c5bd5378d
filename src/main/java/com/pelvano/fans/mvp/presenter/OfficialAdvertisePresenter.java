/*
 * Connects a BaseNetView to OfficialAdvertiseDetailModel and keeps the model that getNetModel
 * builds, so receiveData can hand it a Subscriber.
 */
package com.pelvano.fans.mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.OfficialAdvertiseDetailModel;

import rx.Subscriber;

public class OfficialAdvertisePresenter extends BaseNetPresenterImpl {
    private OfficialAdvertiseDetailModel model;

    public OfficialAdvertisePresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        model = new OfficialAdvertiseDetailModel(this);
        return model;
    }

    /**
     * model is null until getNetModel runs. The subscriber is set first so the model holds it when
     * super.receiveData proceeds. Each getNetModel call replaces the field.
     */
    public void receiveData(int what, Subscriber<? super Object> subscriber, String... params) {
        model.setSubscriber(subscriber);
        super.receiveData(what, params);
    }
}
