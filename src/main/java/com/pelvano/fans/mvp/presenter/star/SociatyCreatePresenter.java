/*
 * Returns a model for the inherited network presenter to drive for the view. The class holds no
 * fields of its own.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.SociatyCreateModel;

/**
 * 创建会所
 */
public class SociatyCreatePresenter extends BaseNetPresenterImpl {
    public SociatyCreatePresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // A new model is created on every call, and no reference is kept.
        return new SociatyCreateModel(this);
    }
}
