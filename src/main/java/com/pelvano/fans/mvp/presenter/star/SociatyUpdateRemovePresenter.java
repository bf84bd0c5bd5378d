/*
 * Attaches a view to a SociatyUpdateRemoveModel; the base presenter holds the view and asks
 * getNetModel for the model.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.SociatyUpdateRemoveModel;

public class SociatyUpdateRemovePresenter extends BaseNetPresenterImpl {

    public SociatyUpdateRemovePresenter(BaseNetView mView) {
        super(mView);
    }
    @Override
    public BaseNetModel getNetModel() {
        // Each call constructs a fresh model linked to this presenter.
        return new SociatyUpdateRemoveModel(this);
    }

}
