/*
 * Countdown EditText that posts itself as a Runnable on its own queue. beginRun drops pending
 * posts, sets run and ticks at once. Each tick lowers msecond, then shows "<n>秒,跳过" and reposts
 * after a second. setTime must come first: setTime(3) shows 2, 1, then 0, and at 0 run clears, so
 * the next tick only removes callbacks.
 */
package com.pelvano.fans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class TimerEditText extends EditText implements Runnable{

    private int msecond;
    private boolean run = false;

    public TimerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(int time) {
        msecond = time;
    }

    private void ComputeTime() {

        msecond -= 1;

    }

    public boolean isRun() {
        return run;
    }

    public void beginRun() {
        this.removeCallbacks(this);
        run = true;
        run();
    }

    public void stopRun() {
        run = false;
    }

    @Override
    public void run() {
        if(run) {
            ComputeTime();
            this.setText(msecond + "秒,跳过");
            this.postDelayed(this, 1000);
            // The check comes after the repost, so one more tick runs and takes the else branch.
            if (msecond<1)run = false;
        }else {
            this.removeCallbacks(this);
        }
    }
}
