/*
 * Countdown TextView driven by a Handler bound to the thread that built it. setTimes turns the
 * end-time string into a tick count with StringUtils.formatTime2OtherTimeLong. Message 0 then
 * fires once a second, shows the formatted timeStr and lowers Time by one. Ticking ends with "已结束"
 * when Time reaches 0 or stop() has cleared run. onDetachedFromWindow drops any queued tick, so
 * the loop stops once the view leaves its window.
 */
package com.pelvano.fans.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelvano.fans.utils.StringUtils;

import java.text.SimpleDateFormat;

public class TimeTextView extends TextView {
    SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss");
    long Time;
    private boolean run = true;

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (run) {
                        // Each tick schedules the next one only while Time is still positive.
                        if (Time > 0) {
                            setText(StringUtils.formatTime2OtherTime(timeStr));
                            Time = Time - 1;
                            handler.sendEmptyMessageDelayed(0, 1000);//每隔一秒执行一次
                        } else {
                            setText("已结束");
                        }
                    } else {
                        setText("已结束");
                    }
                    break;
            }
        }
    };
    String timeStr = "";//mT是你得到的结束时间

    public void setTimes(String mT) {
        timeStr = mT;
        Time = StringUtils.formatTime2OtherTimeLong(timeStr);
        if (Time > 0) {
            // Clearing queued ticks first keeps repeated calls from running two loops at once,
            // which would double the rate.
            handler.removeMessages(0);
            run = true;
            handler.sendEmptyMessage(0);
        } else {
            setText("已结束");
            // run stays false until a later call with a future end time, so ticks show "已结束".
            stop();
        }
    }

    public void stop() {
        run = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(0);
    }

}
