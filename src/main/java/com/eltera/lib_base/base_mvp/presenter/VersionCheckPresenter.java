/*
 * Connects a BaseNetView to a VersionCheckModel that reports back to this presenter.
 */
package com.eltera.lib_base.base_mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.eltera.lib_base.base_mvp.model.VersionCheckModel;

/**
 * 版本检查: the view gets VersionCheckBean.DataBean.
 */
public class VersionCheckPresenter extends BaseNetPresenterImpl {

    public VersionCheckPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Each call builds a new model with this presenter as its listener.
        return new VersionCheckModel(this);
    }
}
