/*
 * Connects a BaseNetView to an AddressEditModel. The view goes to the base presenter, and every
 * getNetModel call builds a new model, passing this presenter to its constructor.
 */
package com.pelvano.fans.mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.AddressEditModel;

public class AddressEditPresenter extends BaseNetPresenterImpl {
    public AddressEditPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        return new AddressEditModel(this);
    }
}
