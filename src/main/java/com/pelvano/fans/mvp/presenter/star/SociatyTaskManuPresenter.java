/*
 * Provides the model through which the base network presenter serves the bound view. Apart from
 * choosing the model, nothing is overridden.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.SociatyTaskManuModel;

/**
 * 手动触发会长运势达标
 */
public class SociatyTaskManuPresenter extends BaseNetPresenterImpl {
    public SociatyTaskManuPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // A fresh model is built per call and is not cached.
        return new SociatyTaskManuModel(this);
    }
}
