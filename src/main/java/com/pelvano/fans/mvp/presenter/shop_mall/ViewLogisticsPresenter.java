/*
 * Ties a network view to a ViewLogisticsModel through the inherited BaseNetPresenterImpl flow.
 */
package com.pelvano.fans.mvp.presenter.shop_mall;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.shop_mall.ViewLogisticsModel;

public class ViewLogisticsPresenter extends BaseNetPresenterImpl {
    public ViewLogisticsPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Returns a fresh model on every call, built with this presenter as its argument.
        return new ViewLogisticsModel(this);
    }
}
