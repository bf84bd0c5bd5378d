/*
 * Ties a network view to a ZixunModel through the inherited BaseNetPresenterImpl request flow,
 * with nothing added.
 */
package com.pelvano.fans.mvp.presenter.new_homepage;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.new_homepage.ZixunModel;

/**
 * 明星资讯
 */

public class ZixunPresenter extends BaseNetPresenterImpl {


    public ZixunPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Returns a new model on each call, built with this presenter as its constructor argument.
        return new ZixunModel(this);
    }
}
