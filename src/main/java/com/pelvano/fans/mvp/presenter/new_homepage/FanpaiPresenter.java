/*
 * Ties a network view to a FanpaiModel through the inherited BaseNetPresenterImpl request flow,
 * with no logic of its own.
 */
package com.pelvano.fans.mvp.presenter.new_homepage;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.new_homepage.FanpaiModel;

public class FanpaiPresenter extends BaseNetPresenterImpl {


    public FanpaiPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Builds a new model on each call and passes this presenter to its constructor.
        return new FanpaiModel(this);
    }
}
