/*
 * Presenter base for phone-number input screens: it validates one to four inputs through
 * CheckingInputModel and drives a resend countdown. The model reports each field's result back
 * through the OnChecking callbacks here, which are forwarded unchanged to the view. The timer's
 * start, tick and finish callbacks likewise go to the view, and start and finish also set and
 * clear the flag that stops countDownStart from restarting a running timer.
 */
package com.eltera.lib_base.base_mvp;

import com.eltera.lib_base.base_mvp.listener.OnCheckingInputListener;
import com.eltera.lib_base.base_mvp.model.CheckingInputModel;
import com.eltera.lib_base.base_mvp.presenter.CheckingInputPresenter;
import com.eltera.lib_base.base_utils.CountDownTimer;

public abstract class BaseRegisterFindPWDPresenter extends BaseNetPresenterImpl implements CheckingInputPresenter, OnCheckingInputListener, CountDownTimer.OnCountDownListener {

    private BaseRegisterFindPWDView registerFindPWDView;

    public BaseRegisterFindPWDPresenter(BaseRegisterFindPWDView registerFindPWDView) {
        super(registerFindPWDView);
        this.registerFindPWDView = registerFindPWDView;
        // These fields are declared below the constructor, but field initializers still run right
        // after super(), so the assignments here are not overwritten. super() has already called
        // getNetModel() while both fields were still null.
        checkingInputModel = new CheckingInputModel(this);
        // The presenter itself is passed as the countdown listener, so the timer's events arrive
        // in onCountDownStart, onCountDownTick and onCountDownFinish below.
        countDownTimer=new com.eltera.lib_base.base_utils.CountDownTimer(60L,1,this);
    }

    private BaseCheckingInputModel checkingInputModel;
    private com.eltera.lib_base.base_utils.CountDownTimer countDownTimer;
    private boolean isTimerCountDowning=false;

    /**
     * The flag is set only when the timer calls back onCountDownStart, so this guard depends on
     * that callback firing.
     */
    public void countDownStart(){
        if (!isTimerCountDowning) countDownTimer.start();
    }


    @Override
    public boolean checkInputEffective(String... strings) {
        // The number of strings picks which fields are checked. For example, {phone, password,
        // typedCode, receivedCode} has length 4: it checks the phone, then the password, then
        // compares strings[2] with strings[3].
        if (strings == null) return false;
        int length = strings.length;
        // 每一项都要校验，以便每个输入项都能回调校验结果
        switch (length) {
            case 1:
                //手机号
                return checkPhoneNumber(strings[0]);
            case 2: {
                //手机号+密码
                boolean phoneEffected = checkPhoneNumber(strings[0]);
                boolean passwordEffected = checkPassworld(strings[1]);
                return phoneEffected && passwordEffected;
            }
            case 3: {
                //手机号+验证码
                boolean phoneEffected = checkPhoneNumber(strings[0]);
                boolean codeEffected = checkVerificationCode(strings[1], strings[2]);
                return phoneEffected && codeEffected;
            }
            case 4: {
                //手机号+密码+验证码
                boolean phoneEffected = checkPhoneNumber(strings[0]);
                boolean passwordEffected = checkPassworld(strings[1]);
                boolean codeEffected = checkVerificationCode(strings[2], strings[3]);
                return phoneEffected && passwordEffected && codeEffected;
            }
            // Zero strings or more than four: nothing is checked, no per-field callback fires, and
            // the result is false.
            default:
                break;
        }
        return false;
    }

    private boolean checkPhoneNumber(String phonenumber) {
        return checkingInputModel.checkingPhoneNumber(phonenumber);
    }

    private boolean checkEmail(String email) {
        return checkingInputModel.checkingEmail(email);
    }

    private boolean checkPhoneNumberOrEmail(String username) {
        return checkingInputModel.checkingPhoneNumberOrEmail(username);
    }

    private boolean checkPassworld(String passworld) {
        return checkingInputModel.checkingPassworkd(passworld);
    }

    private boolean checkVerificationCode(String myVerificationCode, String recVerificationCode) {
        return checkingInputModel.checkingVerificationCode(myVerificationCode, recVerificationCode);
    }

    /**
     * Called by CheckingInputModel, which was given this presenter as its listener; this and the
     * four methods below forward the flag and error text to the view unchanged.
     */
    @Override
    public void isPhoneNumberEffected(boolean effected, String error) {
        registerFindPWDView.isPhoneNumberEffected(effected, error);
    }

    @Override
    public void isPasswordEffected(boolean effected, String error) {
        registerFindPWDView.isPasswordEffected(effected, error);
    }

    @Override
    public void isVerificationCodeEffected(boolean effected, String error) {
        registerFindPWDView.isVerificationCodeEffected(effected, error);
    }

    @Override
    public void isEmailEffected(boolean effected, String error) {
        registerFindPWDView.isEmailEffected(effected, error);
    }

    @Override
    public void isPhoneNumberOrEmailEffected(boolean effected, String error) {
        registerFindPWDView.isPhonenumberOrEmailEffected(effected, error);
    }

    @Override
    public void onCountDownStart() {
        isTimerCountDowning=true;
        registerFindPWDView.onCountDownStart();
    }

    @Override
    public void onCountDownTick(long s) {
        registerFindPWDView.onCountDownTick(s);
    }

    @Override
    public void onCountDownFinish() {
        // The flag is cleared before the view is told, so a countDownStart() from within the
        // view's finish handler can start a new countdown. The view always receives null.
        isTimerCountDowning=false;
        registerFindPWDView.onCountDownFinish(null);
    }
}
