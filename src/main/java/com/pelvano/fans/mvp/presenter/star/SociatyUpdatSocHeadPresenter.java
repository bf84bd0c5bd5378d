/*
 * Binds a view to a SociatyUpdatSocHeadModel, with the view passed up to BaseNetPresenterImpl and
 * the model created in getNetModel.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.SociatyUpdatSocHeadModel;

public class SociatyUpdatSocHeadPresenter extends BaseNetPresenterImpl {
    public SociatyUpdatSocHeadPresenter(BaseNetView mView) {
        super(mView);
    }
    @Override
    public BaseNetModel getNetModel() {
        // Every call returns a new model instance owned by this presenter.
        return new SociatyUpdatSocHeadModel(this);
    }
}
