/*
 * Couples a view with a SociatyUpdateCancelManagerModel; construction hands the view to the base
 * class, and getNetModel builds the model.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.SociatyUpdateCancelManagerModel;

public class SociatyUpdateCancelManagerPresenter extends BaseNetPresenterImpl {
    private SociatyUpdateCancelManagerModel model;

    public SociatyUpdateCancelManagerPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Returns a new instance on each call rather than the stored field, with this presenter as
        // its owner.
        return new SociatyUpdateCancelManagerModel(this);
    }

}
