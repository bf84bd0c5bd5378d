/*
 * Connects a BaseNetView to MakeSureOldPWDModel; getNetModel, its only override, returns a fresh
 * model built around this presenter each call, with all else inherited.
 */
package com.pelvano.fans.mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.MakeSureOldPWDModel;

public class MakeSureOldPWDPresenter extends BaseNetPresenterImpl {
    public MakeSureOldPWDPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        return new MakeSureOldPWDModel(this);
    }
}
