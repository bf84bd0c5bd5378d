/*
 * Presenter base that sends data requests to the model from getNetModel() and passes the model's
 * success and error callbacks straight on to the view. It is also its own listener, returned by
 * getOnNetLoadListener().
 */
package com.eltera.lib_base.base_mvp;

import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;

public abstract class BaseNetPresenterImpl<T> implements BaseNetPresenter,OnNetLoadedListener<T> {
    protected BaseNetModel netModel;
    private BaseNetView netView;

    public BaseNetPresenterImpl(BaseNetView netView) {
        this.netView=netView;
        // getNetModel() runs inside this constructor, before the subclass's own field
        // initializers, so implementations must not read their own instance fields.
        netModel=getNetModel();
    }
    public abstract BaseNetModel getNetModel();

    @Override
    public void receiveData(int type, String... urls) {
        netModel.receiveData(type,urls);
    }

    @Override
    public void onSuccess(int type, T data) {
        netView.showData(type,data);
    }

    @Override
    public void onError(String error) {
        netView.showError(error);
    }

    public OnNetLoadedListener getOnNetLoadListener() {
        return this;
    }

}
