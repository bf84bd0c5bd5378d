/*
 * Base presenter whose network model comes from a subclass factory that is given the model class.
 */
package com.eltera.lib_base.base_mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;

public abstract class UniversalBasePresenter extends BaseNetPresenterImpl {

    public UniversalBasePresenter(BaseNetView netView, Class<? extends BaseNetModel> modelClass) {
        super(netView);
        // This abstract call runs inside the constructor, before subclass field initializers, so
        // implementations must not depend on their own instance fields.
        netModel = getNetModel(modelClass);
    }

    public BaseNetModel getNetModel() {
        return null;
    }

    public abstract BaseNetModel getNetModel(Class<? extends BaseNetModel> modelClass);

}
