/*
 * Supplies the parent network presenter with its model for the given view. The class overrides
 * only model creation and inherits all request handling.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.SociatyRequestRefuModel;

/**拒绝
 * 申请加入处理拒绝接口
 */
public class SociatyRequestRefPresenter extends BaseNetPresenterImpl {

    private SociatyRequestRefuModel model;
    public SociatyRequestRefPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Creates a separate model on every call, passing this presenter as its owner, and leaves
        // the declared field unassigned.
        return new SociatyRequestRefuModel(this);
    }
}
