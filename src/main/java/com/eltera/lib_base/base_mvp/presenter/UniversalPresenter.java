/*
 * Lets one presenter class serve many models by creating each model through reflection.
 */
package com.eltera.lib_base.base_mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.eltera.lib_base.base_mvp.listener.OnNetLoadedListener;

/**
 * Presenter for any model with a (OnNetLoadedListener) constructor; the model reports to this
 * presenter, which forwards to the view.
 */
public class UniversalPresenter extends UniversalBasePresenter {

    public UniversalPresenter(BaseNetView netView, Class<? extends BaseNetModel> modelClass) {
        super(netView, modelClass);
    }

    @Override
    public BaseNetModel getNetModel(Class<? extends BaseNetModel> modelClass) {
        try {
            // getConstructor finds only a public constructor whose single parameter is exactly
            // OnNetLoadedListener; this presenter is passed as that listener.
            return modelClass.getConstructor(OnNetLoadedListener.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            // A missing or failing constructor surfaces as an unchecked exception that names the
            // model class.
            throw new IllegalArgumentException(modelClass.getName(), e);
        }
    }
}
