/*
 * Binds RedPacketAcceptModel to the shared network presenter base; getNetModel builds a new model
 * wired to this presenter, and all request handling is inherited unchanged.
 */
package com.pelvano.fans.mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.RedPacketAcceptModel;

public class RedPacketAcceptPresenter extends BaseNetPresenterImpl {
    public RedPacketAcceptPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        return new RedPacketAcceptModel(this);
    }
}
