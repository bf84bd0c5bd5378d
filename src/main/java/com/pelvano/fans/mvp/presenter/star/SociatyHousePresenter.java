/*
 * Binds a view to a model used by the inherited network presenter. Apart from choosing the model,
 * the behaviour comes from the parent.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.SociatyHouseModel;

/**
 * 购买会所
 */
public class SociatyHousePresenter extends BaseNetPresenterImpl {
    public SociatyHousePresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Builds a new model each time, holding this presenter.
        return new SociatyHouseModel(this);
    }
}
