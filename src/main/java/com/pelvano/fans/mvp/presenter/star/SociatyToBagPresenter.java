/*
 * Connects a view to a SociatyToBagModel through BaseNetPresenterImpl; only the model factory is
 * specific to this class.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.SociatyToBagModel;
import com.pelvano.fans.mvp.model.star.SociatyUpdateToManagerModel;

public class SociatyToBagPresenter extends BaseNetPresenterImpl {
    private SociatyUpdateToManagerModel model;

    public SociatyToBagPresenter(BaseNetView mView) {
        super(mView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // The returned model comes from a new instance on each call, not from the field above, and
        // is tied to this presenter.
        return new SociatyToBagModel(this);
    }
}
