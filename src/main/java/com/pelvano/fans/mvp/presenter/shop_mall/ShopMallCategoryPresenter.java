/*
 * Pairs a network view with a ShopMallCategoryModel and relies entirely on the base presenter for
 * requests.
 */
package com.pelvano.fans.mvp.presenter.shop_mall;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.shop_mall.ShopMallCategoryModel;

public class ShopMallCategoryPresenter extends BaseNetPresenterImpl {
    public ShopMallCategoryPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Returns a new model on each call, constructed with this presenter as its argument.
        return new ShopMallCategoryModel(this);
    }
}
