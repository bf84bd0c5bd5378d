/*
 * Creates the model that the inherited network presenter uses for the bound view. The class adds
 * no state of its own.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.SociatyManagerMemberListModel;

/**
 * 会所管理成员列表
 */

public class SociatyMainMemberListPresenter extends BaseNetPresenterImpl {

    public SociatyMainMemberListPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // The model class chosen here differs in name from this presenter, and a new one is built
        // on each call.
        return new SociatyManagerMemberListModel(this);
    }
}
