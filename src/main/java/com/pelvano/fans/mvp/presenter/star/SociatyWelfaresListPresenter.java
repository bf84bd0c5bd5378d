/*
 * Links a view to a SociatyWelfaresModel, with the view passed to the base class and the model
 * built in getNetModel.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.SociatyWelfaresModel;

public class SociatyWelfaresListPresenter extends BaseNetPresenterImpl {
    public SociatyWelfaresListPresenter(BaseNetView mView) {
        super(mView);
    }
    @Override
    public BaseNetModel getNetModel() {
        // Each call constructs a new model bound to this presenter.
        return new SociatyWelfaresModel(this);
    }

}
