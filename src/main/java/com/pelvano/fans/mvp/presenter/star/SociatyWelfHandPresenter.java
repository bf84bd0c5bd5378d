/*
 * Pairs a view with a SociatyWelfHandModel; the view is handed to the base class and getNetModel
 * provides the model.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.SociatyWelfHandModel;

public class SociatyWelfHandPresenter extends BaseNetPresenterImpl {
    public SociatyWelfHandPresenter(BaseNetView mView) {
        super(mView);
    }
    @Override
    public BaseNetModel getNetModel() {
        // A fresh model owned by this presenter is returned per call.
        return new SociatyWelfHandModel(this);
    }
}
