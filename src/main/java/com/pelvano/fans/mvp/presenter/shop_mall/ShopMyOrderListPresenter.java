/*
 * Supplies a ShopMyOrdersListModel to the base presenter, which drives the view and the requests.
 */
package com.pelvano.fans.mvp.presenter.shop_mall;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.shop_mall.ShopMyOrdersListModel;

public class ShopMyOrderListPresenter extends BaseNetPresenterImpl {
    public ShopMyOrderListPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Builds a new model every time it is called and passes this presenter to it.
        return new ShopMyOrdersListModel(this);
    }
}
