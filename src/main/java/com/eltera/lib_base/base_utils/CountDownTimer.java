/*
 * Runs a seconds countdown. start() creates a java.util.Timer whose MyTimeTask fires every 1000 ms
 * on the timer thread and posts the remaining count to a MyHandler, which delivers tick and finish
 * callbacks on the handler's thread. Counting from coutDownTotal, the listener sees ticks from the
 * total down to 1, then 0 triggers finish and cancels the timer. Each start() builds a new Handler
 * holding that run's timer and task. stop() cancels the current timer and, for a supplement
 * listener, reports the cancel.
 */
package com.eltera.lib_base.base_utils;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：倒计时类
 */

public class CountDownTimer
{
    private final long coutDownTotal;
    private final int coutDownStep;
    private OnCountDownListener listener;
    private Timer timer;
    private TimerTask task;
    /**
     * Starting count handed to each new task; reset to coutDownTotal on every start() so a restart
     * counts from the full total.
     */
    private long jishi;
    private Handler handler;
    /**
     * Message.what tag that MyHandler checks, so other messages reaching the handler are ignored.
     */
    private static final int FLAG = 100;

    public CountDownTimer(long coutDownTotal, int coutDownStep,
                          OnCountDownListener listener)
    {
        this.coutDownTotal = coutDownTotal;
        this.coutDownStep = coutDownStep;
        this.listener = listener;
        jishi = coutDownTotal;
        handler = new MyHandler(timer, task, this.listener);
    }

    public void start()
    {
        try
        {
            jishi = coutDownTotal;

            timer = new Timer();
            task = new MyTimeTask(jishi);
            //让handler持有当前的timer和task，倒计时结束时才能取消
            handler = new MyHandler(timer, task, listener);
            // The first run is immediate (delay 0), so the first tick carries the full total; e.g.
            // total 3 gives ticks 3, 2, 1 and then finish on the fourth run, about 3 s after
            // start.
            timer.schedule(task, 0, 1000L);

            // Called on the caller's thread right after scheduling, while ticks arrive later
            // through the handler's message queue.
            listener.onCountDownStart();
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
        }
    }

    public void stop()
    {
        // Does nothing before start() has created a timer, so onCountDownCancel is reported only
        // for a countdown that was started.
        if (timer != null)
        {
            timer.cancel();
            if (listener != null && listener instanceof OnCountDownListenerSupplement)
            {
                ((OnCountDownListenerSupplement) listener).onCountDownCancel();
            }
        }
    }

    public interface OnCountDownListener
    {
        void onCountDownStart();

        /**
         * @param countDownTime 当前剩余会多少秒
         */
        void onCountDownTick(long countDownTime);

        void onCountDownFinish();
    }

    public interface OnCountDownListenerSupplement extends OnCountDownListener
    {
        void onCountDownCancel();
    }

    /**
     * Static, so it keeps no reference to the outer object and works only with what is passed in.
     * On reaching 0 it calls finish first, then cancels and drops the task and timer it was built
     * with.
     */
    private static class MyHandler extends Handler
    {
        private Timer timer;
        private TimerTask task;
        private OnCountDownListener listener;

        public MyHandler(Timer timer, TimerTask task, OnCountDownListener listener)
        {
            this.timer = timer;
            this.task = task;
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == FLAG)
            {
                // obj is the boxed long posted by MyTimeTask.
                long current = (long) (msg.obj);
                if (current <= 0)
                {
                    if (listener != null)
                    {
                        listener.onCountDownFinish();
                    }
                    if (task != null)
                    {
                        task.cancel();
                        task = null;
                    }
                    if (timer != null)
                    {
                        timer.cancel();
                        timer = null;
                    }
                }
                else
                {
                    if (listener != null)
                    {
                        listener.onCountDownTick(current);
                    }
                }
            }
        }
    }

    /**
     * Inner class, so run() reads the outer handler field at send time. time is decremented after
     * each post, so once 0 has been sent it becomes -1 and later runs post nothing.
     */
    private class MyTimeTask extends TimerTask
    {
        private long time;

        public MyTimeTask(long time)
        {
            this.time = time;
        }

        @Override
        public void run()
        {
            if (time >= 0)
            {
                Message msg = new Message();
                msg.what = FLAG;
                msg.obj = time--;
                handler.sendMessage(msg);
            }
        }
    }
}
