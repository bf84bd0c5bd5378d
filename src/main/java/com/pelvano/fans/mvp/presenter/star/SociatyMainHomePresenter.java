/*
 * Supplies a model to the parent network presenter, which carries requests for the view. Nothing
 * here changes the inherited flow.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.SociatyMainHomeModel;

public class SociatyMainHomePresenter extends BaseNetPresenterImpl {
    public SociatyMainHomePresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Returns a new model that has a reference back to this presenter.
        return new SociatyMainHomeModel(this);
    }
}
