/*
 * Countdown events for a view: start, each tick with the seconds remaining, and finish.
 */
package com.eltera.lib_base.base_mvp.view;

import com.eltera.lib_base.base_mvp.presenter.RecordPresenter;

public interface CountDownView {
    void onCountDownStart();
    void onCountDownTick(long secondUntilFinished);
    /**
     * BaseRegisterFindPWDPresenter passes null here, so implementations must accept null.
     */
    void onCountDownFinish(RecordPresenter recordPresenter);
}
