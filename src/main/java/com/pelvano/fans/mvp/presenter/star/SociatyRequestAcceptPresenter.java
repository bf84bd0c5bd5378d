/*
 * Gives the base network presenter a model for the view. Only model construction is overridden,
 * and the inherited request flow stays as it is.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.SociatyRequestAcceptModel;

public class SociatyRequestAcceptPresenter extends BaseNetPresenterImpl {
    private SociatyRequestAcceptModel model;
    public SociatyRequestAcceptPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Returns a newly built model each call, without assigning it to the field declared above.
        return new SociatyRequestAcceptModel(this);
    }

}
