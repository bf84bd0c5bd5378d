/*
 * Input checks that each return whether a value passes; checkingVerificationCode compares two
 * codes.
 */
package com.eltera.lib_base.base_mvp;

public interface BaseCheckingInputModel {
    boolean checkingPhoneNumber(String phonenumber);

    boolean checkingPassworkd(String passworld);

    boolean checkingVerificationCode(String myVerificationCode, String recVerificationCode);

    boolean checkingEmail(String email);

    boolean checkingPhoneNumberOrEmail(String username);
}
