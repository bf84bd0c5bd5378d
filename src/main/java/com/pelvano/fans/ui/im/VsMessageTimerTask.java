/*
 * Runs the VS countdown for one message's views: the icon, the prefix text and the time text. It
 * derives the preparing or fight phase from the created time and two durations, and every 100 ms
 * it updates the remaining time. The icon and prefix change when the fight begins and when it
 * ends. The expected order is construct, init, then start; update re-initialises and restarts on a
 * fresh Timer only if the times changed after a finished countdown. The fields are written from
 * the timer thread, and view changes are posted to the views.
 */
package com.pelvano.fans.ui.im;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvano.fans.R;
import com.pelvano.fans.model.vo.Message;

import java.util.Timer;
import java.util.TimerTask;

public class VsMessageTimerTask extends TimerTask {
    public Message data;
    public TextView fightPrefix;
    public TextView progressText;
    public ViewGroup progressLayout;
    public ImageView vsIcon;
    public long createdTime;
    public long prepareDuration;
    public long fightDuration;
    public int progress;
    public boolean isPreparing;
    public boolean isFinished;
    public Timer timer;

    /**
     * progressLayout must contain progress_text and fight_text_prefix. A Timer is created at once
     * but nothing is scheduled until start().
     */
    public VsMessageTimerTask(Message data, ImageView vsIcon, ViewGroup progressLayout) {
        this.data = data;
        this.vsIcon = vsIcon;
        this.progressLayout = progressLayout;
        this.progressText = (TextView)progressLayout.findViewById(R.id.progress_text);
        this.fightPrefix = (TextView)progressLayout.findViewById(R.id.fight_text_prefix);
        this.timer = new Timer();
    }

    /**
     * Returns whether all three times equal the stored ones. A new task stores zeros, so the first
     * call reports a change unless all three are 0. It sets the prefix text directly, so it must
     * run on the UI thread. Example: if created + prepare is now + 4000, the task is preparing
     * with progress 4000.
     */
    public boolean init(long createdTime, long prepareDuration, long fightDuration) {
        boolean isSame = (this.createdTime == createdTime) && (this.prepareDuration == prepareDuration) &&
                (this.fightDuration == fightDuration);
        this.createdTime = createdTime;
        this.prepareDuration = prepareDuration;
        this.fightDuration = fightDuration;
        long current = System.currentTimeMillis();
        isPreparing = (createdTime + prepareDuration - current > 0);
        if (isPreparing) {
            fightPrefix.setText(R.string.fight_begin_count_down);
            progress = (int) (createdTime + prepareDuration - current);
        } else {
            fightPrefix.setText(R.string.fight_over_count_down);
            progress = (int) (createdTime + prepareDuration + fightDuration - current);
        }
        return isSame;
    }

    public void update(long createdTime, long prepareDuration, long fightDuration) {
        boolean isSame = init(createdTime, prepareDuration, fightDuration);
        // Restarts only when the times changed and the last countdown had finished. While the
        // timer is still running, the next tick simply uses the new values that init stored.
        if (!isSame && isFinished) {
            isFinished = false;
            // A TimerTask can be scheduled only once, so a new Timer runs this task's ticks.
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    VsMessageTimerTask.this.run();
                }
            }, 300, 100);
        }
    }

    @Override
    public void run() {
        if (isPreparing) {
            progress = (int) (createdTime + prepareDuration - System.currentTimeMillis());
            // The switch to the fight phase happens within the same tick. progress is recomputed
            // as the time left until the fight ends, and the view changes of fightBegin are
            // posted.
            if (progress < 0) {
                isPreparing = false;
                progress = (int) (createdTime + prepareDuration + fightDuration - System.currentTimeMillis());
                fightBegin();
            }
            updateUI(progress);
        } else {
            progress = (int) (createdTime + prepareDuration + fightDuration - System.currentTimeMillis());
            // After cancelling, isFinished marks the timer as dead, so update() knows it must
            // schedule a new one.
            if (progress < 0) {
                timer.cancel();
                timer.purge();
                isFinished = true;
                fightOver();
            } else {
                updateUI(progress);
            }
        }
    }

    /**
     * The text change is posted because run() executes on the timer thread.
     */
    private void updateUI(final int progress) {
        progressText.post(new Runnable() {
            @Override
            public void run() {
                progressText.setText(ChatUtils.durationToString(progress));
            }
        });
    }
    private void fightBegin() {
        vsIcon.post(new Runnable() {
            @Override
            public void run() {
                vsIcon.setImageResource(R.drawable.vs_in_progress);
                fightPrefix.setText(R.string.fight_over_count_down);
            }
        });
    }
    private void fightOver() {
        vsIcon.post(new Runnable() {
            @Override
            public void run() {
                vsIcon.setImageResource(R.drawable.vs);
                // Clears the icon's tag once the fight is over.
                vsIcon.setTag(null);
                fightPrefix.setText(R.string.fight_over_text);
                progressText.setText(null);
            }
        });
    }

    /**
     * Call this once, after init. A TimerTask can be scheduled only once and a second call throws
     * IllegalStateException, so later restarts go through update().
     */
    public void start() {
        timer.scheduleAtFixedRate(this, 300, 100);
        fightPrefix.setText(R.string.fight_begin_count_down);
    }
}
