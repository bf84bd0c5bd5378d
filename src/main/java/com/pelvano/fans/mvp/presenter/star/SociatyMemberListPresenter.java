/*
 * Supplies the parent network presenter with its model for the view. All request and response
 * handling is inherited.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.SociatyMemberListModel;

/**
 * 会所成员列表
 */
public class SociatyMemberListPresenter extends BaseNetPresenterImpl {
    public SociatyMemberListPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Each call creates a new model instance, and nothing is cached.
        return new SociatyMemberListModel(this);
    }
}
