/*
 * Supplies the base network presenter with its model, bound to the given view. All request flow is
 * inherited unchanged.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.CreateTopicModel;

/**
 * 会所首页发起话题
 */

public class CreateTopicPresenter extends BaseNetPresenterImpl {

    public CreateTopicPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // A new model is returned on every call, and no copy is kept here.
        return new CreateTopicModel(this);
    }
}
