/*
 * Attaches a view to a SociatyUpdateToManagerModel, with the view given to the base class and the
 * model built by getNetModel.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.SociatyUpdateToManagerModel;

public class SociatyUpdateToManagerPresenter extends BaseNetPresenterImpl {

    public SociatyUpdateToManagerPresenter(BaseNetView mView) {
        super(mView);
    }
    @Override
    public BaseNetModel getNetModel() {
        // A new model bound to this presenter is created per call.
        return new SociatyUpdateToManagerModel(this);
    }


}
