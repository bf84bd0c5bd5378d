/*
 * Wraps a CountDownTimer built with arguments 60 and 1, forwarding its start, tick and finish
 * callbacks to an OnCountDownListener. A running flag is set in the start callback and cleared in
 * finish. It makes repeated starts no-ops and lets stop act only while the timer is running.
 */
package com.eltera.lib_base.base_mvp.model;

import com.eltera.lib_base.base_mvp.listener.OnCountDownListener;
import com.eltera.lib_base.base_utils.CountDownTimer;

/**
 * 倒计时语音
 */

public class CountDownAudioModel implements CountDownTimer.OnCountDownListener{

    private OnCountDownListener onCountDownListener;
    private CountDownTimer countDownTimer;
    private boolean isTimerCountDowning = false;


    public CountDownAudioModel(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
        countDownTimer = new CountDownTimer(60, 1, this);
    }

    public void countDownStart() {
        if (!isTimerCountDowning) {
            countDownTimer.start();
        }
    }

    public void countDownStop() {
        if (isTimerCountDowning) {
            countDownTimer.stop();
            // Finish is raised directly here, clearing the flag and notifying the listener so it
            // sees an end after an early stop.
            onCountDownFinish();
        }
    }

    @Override
    public void onCountDownStart() {
        isTimerCountDowning = true;
        onCountDownListener.onCountDownStart();
    }

    @Override
    public void onCountDownTick(long secondUntilFinished) {
        onCountDownListener.onCountDownTick(secondUntilFinished);
    }

    @Override
    public void onCountDownFinish() {
        isTimerCountDowning = false;
        onCountDownListener.onCountDownFinish();
    }
}
