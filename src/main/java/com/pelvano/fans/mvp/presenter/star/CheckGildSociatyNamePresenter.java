/*
 * Builds the network model for a view. The base presenter drives that model, and this class adds
 * no request handling of its own.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.VerifyGildNameModel;

/**
 * 转让房产名字校验接口
 */
public class CheckGildSociatyNamePresenter extends BaseNetPresenterImpl {

    public CheckGildSociatyNamePresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Each call returns a new model instance bound to this presenter.
        return new VerifyGildNameModel(this);
    }
}
