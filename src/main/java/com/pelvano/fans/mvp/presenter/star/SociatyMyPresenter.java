/*
 * Provides the model used by the inherited network presenter for the bound view. All other logic
 * comes from the parent class.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.SociatyMyModel;

/**
 * 获取我的会所
 */
public class SociatyMyPresenter extends BaseNetPresenterImpl {
    public SociatyMyPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Builds a fresh model per call, which holds this presenter.
        return new SociatyMyModel(this);
    }
}
