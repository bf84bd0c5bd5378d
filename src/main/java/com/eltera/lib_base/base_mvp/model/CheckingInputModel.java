/*
 * Validates login and registration inputs, reporting each verdict to one OnCheckingInputListener
 * and returning the same verdict as a boolean. Every check makes exactly one listener call,
 * passing a Chinese reason string on failure and null on success. The listener is used without a
 * null check, so it must be non-null before any method is called.
 */
package com.eltera.lib_base.base_mvp.model;

import com.eltera.lib_base.base_mvp.BaseCheckingInputModel;
import com.eltera.lib_base.base_mvp.listener.OnCheckingInputListener;
import com.eltera.lib_base.base_utils.EmailUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.PhoneNumberUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;

public class CheckingInputModel implements BaseCheckingInputModel {


    private OnCheckingInputListener checkingInputListener;

    public CheckingInputModel(OnCheckingInputListener checkingInputListener) {
        this.checkingInputListener = checkingInputListener;
    }

    @Override
    public boolean checkingPhoneNumber(final String phonenumber) {
        boolean result = false;
        if (StringUtils.isEmpty(phonenumber)) {
            checkingInputListener.isPhoneNumberEffected(false, "手机号码为空");
        } else {
            // Exactly 11 characters are required before the pattern check; a 10-digit string fails
            // here without reaching isMobileNum.
            if (phonenumber.length() != 11) {
                checkingInputListener.isPhoneNumberEffected(false, "手机号码长度不符");
            } else {
                if (PhoneNumberUtil.isMobileNum(phonenumber)) {
                    checkingInputListener.isPhoneNumberEffected(true, null);
                    result = true;
                } else {
                    checkingInputListener.isPhoneNumberEffected(false, "手机号码格式错误");
                }
            }
        }
        return result;
    }

    @Override
    public boolean checkingPassworkd(final String passworld) {
        boolean result = false;
        if (StringUtils.isEmpty(passworld)) {
            checkingInputListener.isPasswordEffected(false, "密码为空");
        } else {
            // Bounds are inclusive: lengths 6 and 20 pass, 5 and 21 fail. No content rules are
            // applied.
            if (passworld.length() < 6 || passworld
                    .length() > 20) {
                checkingInputListener.isPasswordEffected(false, "密码长度不符");
            } else {
                checkingInputListener.isPasswordEffected(true, null);
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean checkingVerificationCode(final String myVerificationCode, String recVerificationCode) {
        boolean result = false;
        // A null expected code counts as empty, so the user's code is never compared against null.
        if (StringUtils.isEmpty(myVerificationCode) || recVerificationCode == null) {
            checkingInputListener.isVerificationCodeEffected(false, "验证码为空");
        } else {
            if (myVerificationCode.length() < 4 || myVerificationCode.length() > 10) {
                checkingInputListener.isVerificationCodeEffected(false, "验证码长度不符");
            } else {
                MyLog.d("base_net", "checking verification code");
                // Exact, case-sensitive comparison with the received code; only lengths 4 to 10
                // inclusive reach this point.
                if (!myVerificationCode.equals(recVerificationCode)) {
                    checkingInputListener.isVerificationCodeEffected(false, "验证码填写错误");
                } else {
                    checkingInputListener.isVerificationCodeEffected(true, null);
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    public boolean checkingEmail(String email) {
        boolean result = false;
        // Email format is left entirely to EmailUtil; empty input is rejected first so isEmail
        // never sees it.
        if (StringUtils.isEmpty(email)) {
            checkingInputListener.isEmailEffected(false, "邮箱号码为空");
        } else {
            if (EmailUtil.isEmail(email)) {
                checkingInputListener.isEmailEffected(true, null);
                result = true;
            } else {
                checkingInputListener.isEmailEffected(false, "邮箱号码格式不正确");
            }
        }
        return result;
    }

    @Override
    public boolean checkingPhoneNumberOrEmail(String username) {
        boolean result = false;
        if (StringUtils.isEmpty(username)) {
            checkingInputListener.isPhoneNumberOrEmailEffected(false, "用户名为空");
        } else {
            // Unlike checkingPhoneNumber there is no 11-character pre-check here, so the phone
            // branch depends only on isMobileNum. Phone is tried before email.
            if (PhoneNumberUtil.isMobileNum(username)) {
                checkingInputListener.isPhoneNumberEffected(true, null);
                result = true;
            } else if (EmailUtil.isEmail(username)) {
                checkingInputListener.isEmailEffected(true, null);
                result = true;
            } else {
                checkingInputListener.isPhoneNumberOrEmailEffected(false, "用户名格式不正确,请输入手机号或邮箱");
            }
        }
        return result;
    }
}
