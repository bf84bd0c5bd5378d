/*
 * Connects the view to a model through the base network presenter. This class only decides which
 * model is built.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.SociatyExitModel;

/**
 * 解散或退出会所
 */

public class SociatyExitPresenter extends BaseNetPresenterImpl {

    public SociatyExitPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Returns a newly constructed model tied to this presenter.
        return new SociatyExitModel(this);
    }
}
