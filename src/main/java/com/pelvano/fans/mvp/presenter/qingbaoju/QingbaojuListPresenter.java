/*
 * Passes a network view to the base presenter and supplies a QingbaojuListModel as its network
 * model.
 */
package com.pelvano.fans.mvp.presenter.qingbaoju;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.qingbaoju.QingbaojuListModel;

public class QingbaojuListPresenter extends BaseNetPresenterImpl{
    public QingbaojuListPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Creates a new model on every call and gives it a reference to this presenter.
        return new QingbaojuListModel(this);
    }
}
