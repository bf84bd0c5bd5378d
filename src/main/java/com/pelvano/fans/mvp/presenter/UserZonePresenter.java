/*
 * Binds UserZoneModel to the shared network presenter base; getNetModel builds a new model wired
 * to this presenter, and request handling is inherited unchanged.
 */
package com.pelvano.fans.mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.UserZoneModel;

public class UserZonePresenter extends BaseNetPresenterImpl {
    public UserZonePresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        return new UserZoneModel(this);
    }
}
