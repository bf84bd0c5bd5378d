/*
 * Pairs a view with a SociatyWelfAutoModel; the base class keeps the view and obtains the model
 * from getNetModel.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.SociatyWelfAutoModel;

public class SociatyWelfAutoPresenter extends BaseNetPresenterImpl {
    public SociatyWelfAutoPresenter(BaseNetView mView) {
        super(mView);
    }
    @Override
    public BaseNetModel getNetModel() {
        // Each call yields a new model tied to this presenter.
        return new SociatyWelfAutoModel(this);
    }
}
