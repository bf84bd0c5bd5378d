/*
 * Binds RegisterJudgeUsernameOKModel to the shared network presenter base; getNetModel builds a
 * new model wired to this presenter, and all request handling is inherited unchanged from
 * BaseNetPresenterImpl.
 */
package com.pelvano.fans.mvp.presenter.login_presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.user_login.RegisterJudgeUsernameOKModel;

public class RegisterJudgeUsernameOKPresenter extends BaseNetPresenterImpl {
    public RegisterJudgeUsernameOKPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        return new RegisterJudgeUsernameOKModel(this);
    }
}
