/*
 * Connects the given view to a model driven by the base network presenter. Only the choice of
 * model is decided here.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.SociatyMainModel;

public class SociatyMainPresenter extends BaseNetPresenterImpl {
    public SociatyMainPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // A fresh model bound to this presenter is returned each time.
        return new SociatyMainModel(this);
    }
}
