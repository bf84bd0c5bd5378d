/*
 * View for the register and password screens: it gets network results, countdown events and one
 * callback per input check with its error text.
 */
package com.eltera.lib_base.base_mvp;

import com.eltera.lib_base.base_mvp.view.CountDownView;

public interface BaseRegisterFindPWDView extends BaseNetView, CountDownView {
    void isPhoneNumberEffected(boolean effected, String error);

    void isPasswordEffected(boolean effected, String error);

    void isVerificationCodeEffected(boolean effected, String error);

    void isEmailEffected(boolean effected, String error);

    void isPhonenumberOrEmailEffected(boolean effected, String error);
}
