/*
 * Connects a BaseNetView to an AddressDelModel. The view goes to the base presenter, and every
 * getNetModel call builds a new model, passing this presenter to its constructor.
 */
package com.pelvano.fans.mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.AddressDelModel;

public class AddressDelPresenter extends BaseNetPresenterImpl{
    public AddressDelPresenter(BaseNetView netView){
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        return new AddressDelModel(this);
    }
}
