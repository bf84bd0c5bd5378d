/*
 * Runs the inherited BaseNetPresenterImpl request flow for a HomepageHotModel, and lets a caller
 * attach an RxJava Subscriber to that model before a request is sent.
 */
package com.pelvano.fans.mvp.presenter.new_homepage;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.new_homepage.HomepageHotModel;

import rx.Subscriber;

/**
 * 明星热搜榜
 */

public class HomepageHotPresenter extends BaseNetPresenterImpl {

    /**
     * Holds the model last built by getNetModel, and stays null until that method has run.
     */
    private HomepageHotModel model;

    public HomepageHotPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Each call replaces the stored model, so later receiveData calls reach only the newest
        // instance.
        model=new HomepageHotModel(this);
        return model;
    }

    /**
     * Sets the subscriber on the stored model before calling the parent receiveData. getNetModel
     * must already have run, or model is still null here.
     */
    public void receiveData(int method, Subscriber<? super Object> subscriber, String... params){
        model.setSubscriber(subscriber);
        super.receiveData(method,params);
    }
}
