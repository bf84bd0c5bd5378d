/*
 * Connects a network view to a ChangeOrderStatusModel, so requests run entirely through the
 * inherited BaseNetPresenterImpl behaviour.
 */
package com.pelvano.fans.mvp.presenter.shop_mall;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.shop_mall.ChangeOrderStatusModel;

public class ChangeOrderStatusPresenter extends BaseNetPresenterImpl {
    public ChangeOrderStatusPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Each call yields a new model instance that is constructed with this presenter.
        return new ChangeOrderStatusModel(this);
    }
}
