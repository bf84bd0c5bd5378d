/*
 * Supplies a model from the general model package to the base network presenter. The view and the
 * request flow are handled by the parent class.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.RongModel;

/**
 * 融云获取token
 */
public class RongPresenter extends BaseNetPresenterImpl {


    public RongPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {

        // Returns a new model that holds this presenter.
        return new RongModel(this);
    }

}
