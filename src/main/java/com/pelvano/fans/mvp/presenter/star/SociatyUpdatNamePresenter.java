/*
 * Binds a view to a SociatyUpdatNameModel; the view goes to the base class and getNetModel
 * provides the model.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.SociatyUpdatNameModel;

public class SociatyUpdatNamePresenter extends BaseNetPresenterImpl {
    public SociatyUpdatNamePresenter(BaseNetView mView) {
        super(mView);
    }
    @Override
    public BaseNetModel getNetModel() {
        // A new model tied to this presenter is returned on every call.
        return new SociatyUpdatNameModel(this);
    }
}
