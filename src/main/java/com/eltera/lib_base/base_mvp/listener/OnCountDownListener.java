/*
 * Callback contract for a countdown: a start, ticks carrying seconds remaining, then a finish.
 */
package com.eltera.lib_base.base_mvp.listener;

public interface OnCountDownListener {
    /**
     * 计时开始
     */
    void onCountDownStart();

    /**
     * 计时中
     */
    void onCountDownTick(long secondUntilFinished);

    /**
     * 计时完成
     */
    void onCountDownFinish();
}
