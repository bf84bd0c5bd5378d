/*
 * Pairs a view with a SociatyTaskWeedingModel; the base class gets the view here and obtains the
 * model through getNetModel.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.SociatyTaskWeedingModel;

public class SociatyTaskWeedingPresenter extends BaseNetPresenterImpl {
    public SociatyTaskWeedingPresenter(BaseNetView mView) {
        super(mView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // The model receives this presenter so it can refer back to it.
        return new SociatyTaskWeedingModel(this);
    }
}
