/*
 * Countdown TextView that posts itself as a Runnable every second after beginRun. Each tick lowers
 * msecond before it displays, and type picks the format: 1 "剩余: nS", 2 "nS", 3 "n秒"; any other
 * type sets no text. Once msecond goes below 0, run clears. For example, setTime(2, 2) shows 1S,
 * 0S, then -1S replaced by "已结束"; type 1 hides the view instead.
 */
package com.pelvano.fans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimerTextView extends TextView implements Runnable{

    private int msecond;
    //type：1：显示剩余时间，结束后隐藏|2:只显示时间，结束后显示已结束|3:显示秒数
    private int type;
    private boolean run = false;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(int time,int type) {
        msecond = time;
        this.type = type;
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
            String strTime = msecond + "S";
            if (type == 1){
                this.setText("剩余: " + strTime);
            }else if (type == 2){
                this.setText(strTime);
            }else if (type == 3){
                this.setText(strTime + "秒");
            }
            this.postDelayed(this, 1000);
            if (msecond<0){
                run = false;
                if (type == 1){
                    this.setVisibility(GONE);
                }else if (type == 2){
                    this.setText("已结束");
                }
            }
        }else {
            this.removeCallbacks(this);
        }
    }
}
