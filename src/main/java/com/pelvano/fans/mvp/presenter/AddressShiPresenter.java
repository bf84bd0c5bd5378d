/*
 * Connects an AddressShiModel to a UniversalPatchView. The presenter passes itself to the model
 * and also acts as an OnNetLoadedPatchListener, so results that carry a type and extra string
 * parameters are forwarded straight to the view's showData.
 */
package com.pelvano.fans.mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedPatchListener;
import com.eltera.lib_base.base_mvp.view.UniversalPatchView;
import com.pelvano.fans.mvp.model.AddressShiModel;

public class AddressShiPresenter extends BaseNetPresenterImpl implements OnNetLoadedPatchListener{
    /**
     * This is the same object given to the base class, kept under its narrower type so showData
     * can be called on it.
     */
    private UniversalPatchView universalPatchView;

    public AddressShiPresenter(UniversalPatchView netView){
        super(netView);
        this.universalPatchView = netView;
    }

    @Override
    public BaseNetModel getNetModel() {
        return new AddressShiModel(this);
    }

    @Override
    public void onSuccess(int type, Object data, String... param) {
        // type, data and param are forwarded unchanged, and no status check is done here.
        universalPatchView.showData(type, data, param);
    }
}
