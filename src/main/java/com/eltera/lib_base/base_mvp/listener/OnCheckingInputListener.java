/*
 * Receives the outcome of each input check: phone number, password, verification code, email, or
 * phone number or email.
 */
package com.eltera.lib_base.base_mvp.listener;

/**
 * Result of each input check; error is null when effected is true.
 */
public interface OnCheckingInputListener {
    void isPhoneNumberEffected(boolean effected, String error);

    void isPasswordEffected(boolean effected, String error);

    void isVerificationCodeEffected(boolean effected, String error);

    void isEmailEffected(boolean effected, String error);

    void isPhoneNumberOrEmailEffected(boolean effected, String error);
}
