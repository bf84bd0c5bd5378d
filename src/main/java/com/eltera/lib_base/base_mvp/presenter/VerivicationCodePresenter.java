/*
 * Connects a VerificationCodeView to a VerificationCodeModel that reports back to this presenter.
 */
package com.eltera.lib_base.base_mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.model.VerificationCodeModel;
import com.eltera.lib_base.base_mvp.view.VerificationCodeView;

/**
 * 获取短信验证码: receiveData(page, phone[, type])
 */
public class VerivicationCodePresenter extends BaseNetPresenterImpl {

    public VerivicationCodePresenter(VerificationCodeView verificationCodeView) {
        super(verificationCodeView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Each call builds a new model with this presenter as its listener.
        return new VerificationCodeModel(this);
    }
}
