/*
 * Static helpers for the VS part of the chat. They cover joining a tribe and opening its chat
 * screen with VS extras, opening the create and result fragments inside IMActivity, converting
 * "HH:mm:ss" strings to and from milliseconds, and running a countdown on a progress bar. joinToVs
 * ends in navigateToVs. setVsTimeProgress uses stringToLong, stringToDuration and durationToString
 * to compute the phase, then a Timer ticks until the fight ends and calls navigateToVsResult.
 * Between ticks, the countdown state lives in the fields of a VsTimerTask subclass, which runs on
 * the timer thread.
 */
package com.pelvano.fans.ui.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.pelvano.fans.activity.IMActivity;
import com.pelvano.fans.fragment.im.ChatCreateFragment;
import com.pelvano.fans.fragment.im.VsResultFragment;
import com.pelvano.fans.model.vo.Message;
import com.pelvano.fans.utils.CollectionUtils;
import com.pelvano.fans.utils.FragmentUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ChatUtils {
    /**
     * Asks the IM kit to join the tribe, then opens the VS chat. tribeId must parse as a long, or
     * a NumberFormatException is thrown before any request is made. The success path navigates
     * straight from the callback. The error path first posts to the view's thread.
     */
    public static void joinToVs(final View view, final Activity activity, final YWIMKit imKit, final  String tribeId,
                                final String tribeName, final int messageId, final String star1, final String star2,
                                final String star1Avatar, final String star2Avatar, final String starAt,
                                final String prepareDuration, final String fightDuration) {
        imKit.getTribeService().joinTribe(new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
                navigateToVs(activity, imKit, tribeId, tribeName, messageId, star1, star2, star1Avatar, star2Avatar,
                        starAt, prepareDuration, fightDuration);
            }

            @Override
            public void onProgress(int arg0) {}

            @Override
            public void onError(final int code, final String info) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // Error code 6 is handled like success and the chat is opened anyway. Code
                        // 5 shows the returned info text as a toast. Any other code is ignored
                        // without feedback.
                        if (code == 6) {
                            navigateToVs(activity, imKit, tribeId, tribeName, messageId, star1, star2, star1Avatar,
                                    star2Avatar, starAt, prepareDuration, fightDuration);
                        } else if (code == 5) {
                            Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }, Long.parseLong(tribeId));
    }

    /**
     * Builds the tribe chat intent with "type" 6 and every VS value as a string extra, except
     * message_id, which is an int. The Message overload below writes the same keys, so both entry
     * points produce the same intent shape.
     */
    public static void navigateToVs(Activity activity, YWIMKit imKit, String tribeId, String tribeName, int messageId,
                                    String star1, String star2, String star1Avatar, String star2Avatar, String starAt,
                                    String prepareDuration, String fightDuration) {
        Intent intent = imKit.getTribeChattingActivityIntent(Long.parseLong(tribeId));
        intent.putExtra("type", 6);
        intent.putExtra("tribe_id", tribeId);
        intent.putExtra("tribe_name", tribeName);
        intent.putExtra("message_id", messageId);
        intent.putExtra("star_id_1", star1);
        intent.putExtra("star_id_2", star2);
        intent.putExtra("star_avatar_1", star1Avatar);
        intent.putExtra("star_avatar_2", star2Avatar);
        intent.putExtra("created_at", starAt);
        intent.putExtra("prepare_duration", prepareDuration);
        intent.putExtra("fight_duration", fightDuration);
        activity.startActivity(intent);
    }

    /**
     * Reads both stars by index, so messageData.stars must hold at least two entries, or an
     * IndexOutOfBoundsException is thrown. The intent is built for the tribeId argument, while the
     * extras carry the message's own tribe_id.
     */
    public static void navigateToVs(Activity activity, YWIMKit imKit, Message messageData, long tribeId) {
        Intent intent = imKit.getTribeChattingActivityIntent(tribeId);
        intent.putExtra("type", 6);
        intent.putExtra("tribe_id", messageData.tribe_id);
        intent.putExtra("tribe_name", messageData.tribe_name);
        intent.putExtra("message_id", messageData.id);
        intent.putExtra("star_id_1", messageData.stars.get(0).id);
        intent.putExtra("star_id_2", messageData.stars.get(1).id);
        intent.putExtra("star_avatar_1", messageData.stars.get(0).avatar);
        intent.putExtra("star_avatar_2", messageData.stars.get(1).avatar);
        intent.putExtra("created_at", messageData.created_at);
        intent.putExtra("prepare_duration", messageData.prepare_duration);
        intent.putExtra("fight_duration", messageData.fight_duration);
        activity.startActivity(intent);
    }

    /**
     * Opens a plain tribe chat. Unlike navigateToVs, it sets no "type" extra and no VS fields.
     */
    public static void navigateToChat(Activity activity, YWIMKit imKit, Message data, long tribeId) {
        Intent intent = imKit.getTribeChattingActivityIntent(tribeId);
        intent.putExtra("message_id", data.id);
        intent.putExtra("tribe_id", data.tribe_id);
        intent.putExtra("tribe_name", data.tribe_name);
        activity.startActivity(intent);
    }

    /**
     * The whole Message is handed over through a static field, because the bundle carries only the
     * id and the first star's name. star_name is left out when stars is null or empty.
     */
    public static void navigateToCreate(Activity activity, Message data) {
        ChatCreateFragment.tempMessage = data;
        Bundle bundle = new Bundle();
        bundle.putInt("message_id", data.id);
        if (!CollectionUtils.isEmpty(data.stars)) {
            bundle.putString("star_name", data.stars.get(0).name);
        }
        FragmentUtils.navigateToActivity(activity, IMActivity.class, new ChatCreateFragment(), bundle);
    }

    public static void navigateToVsResult(Activity activity, int messageId, String tribeName) {
        Bundle bundle = new Bundle();
        bundle.putInt("message_id", messageId);
        bundle.putString("tribe_name", tribeName);
        FragmentUtils.navigateToActivity(activity, IMActivity.class, new VsResultFragment(), bundle);
    }

    /**
     * Parses "H:M:S" into milliseconds. For example, "01:02:03" gives (3600 + 120 + 3) * 1000 =
     * 3723000. At least three colon-separated fields are required; extra fields are ignored. The
     * sum is computed in int before widening, so it is exact only below Integer.MAX_VALUE ms,
     * which is about 596 hours.
     */
    public static long stringToDuration(String durationString) {
        long duration = 0;
        String arr[] = durationString.split(":");
        duration += (Integer.parseInt(arr[0]) * 60 * 60 + Integer.parseInt(arr[1]) * 60 + Integer.parseInt(arr[2])) * 1000;
        return duration;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds and drops the leftover milliseconds. For
     * example, 3723999 gives "01:02:03". Hours of 100 or more keep all their digits. The
     * StringBuilder result is passed straight to TextView.setText as a CharSequence.
     */
    public static StringBuilder durationToString(long duration) {
        StringBuilder durationString = new StringBuilder();
        long hour = duration / (60 * 60 * 1000);
        long hourMinuteSecond = duration - hour * (60 * 60 * 1000);
        long minute = hourMinuteSecond / (60 * 1000);
        long minuteSecond = hourMinuteSecond - minute * (60 * 1000);
        long second = minuteSecond / 1000;
        // Together, the three branches give two-digit padding: 0 becomes "00", 1 to 9 become "0"
        // plus the digit, and 10 or more are appended as is. The same pattern repeats for minutes
        // and seconds.
        if (hour > 9) {
            durationString.append(hour);
        } else if (hour > 0) {
            durationString.append("0").append(hour);
        } else {
            durationString.append("00");
        }
        durationString.append(":");
        if (minute > 9) {
            durationString.append(minute);
        } else if (minute > 0) {
            durationString.append("0").append(minute);
        } else {
            durationString.append("00");
        }
        durationString.append(":");
        if (second > 9) {
            durationString.append(second);
        } else if (second > 0) {
            durationString.append("0").append(second);
        } else {
            durationString.append("00");
        }
        return durationString;
    }

    /**
     * Builds a new SimpleDateFormat on each call, using the default locale and time zone. Input
     * that does not match formatType throws a ParseException.
     */
    public static Date stringToDate(String strTime, String formatType) throws ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = formatter.parse(strTime);
        return date;
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    public static long stringToLong(String strTime, String formatType) throws ParseException {
        Date date = stringToDate(strTime, formatType);
        if (date == null) {
            return 0;
        } else {
            long currentTime = dateToLong(date);
            return currentTime;
        }
    }

    /**
     * Chooses the phase from the current time. The countdown is "preparing" while now < created +
     * prepare. The bar's max is set to the phase length and its progress to the milliseconds left
     * in that phase. Example: created 10:00:00, prepare 00:05:00, fight 00:10:00, now 10:02:00
     * gives preparing, max 300000, progress 180000, shown as "00:03:00". At 10:07:00 it gives the
     * fight phase, max 600000, progress 480000.
     */
    public static void setVsTimeProgress(final Activity activity, final int messageId, final String tribeName,
                                         final ProgressBar progressBar, final TextView progressText,
                                         String starAt, String prepareDuration, String fightDuration)
                                         throws ParseException {
        long current = System.currentTimeMillis();
        // starAt must match "yyyy-MM-dd HH:mm:ss" exactly, or a ParseException reaches the caller.
        final long createdTime = stringToLong(starAt, "yyyy-MM-dd HH:mm:ss");
        final long prepareDurationDate = stringToDuration(prepareDuration);
        final long fightDurationDate = stringToDuration(fightDuration);
        // Milliseconds left until the end of the fight phase. It is used as the progress once
        // preparation is over.
        long total = createdTime + prepareDurationDate + fightDurationDate - current;
        final int max;
        final int progress;
        final boolean isPreparing = (createdTime + prepareDurationDate - current > 0);
        if (isPreparing) {
            max = (int) prepareDurationDate;
            progress = (int) (createdTime + prepareDurationDate - current);
        } else {
            max = (int) fightDurationDate;
            progress = (int) total;
        }
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        // The first text update happens synchronously, so this method must be called on the UI
        // thread. Later ticks post their text updates.
        progressText.setText(ChatUtils.durationToString(progress));
        // Each call creates its own Timer thread, so calling again for the same views runs two
        // countdowns side by side.
        final Timer timer = new Timer();
        // progress and isPreparing live as mutable fields of the task, because an anonymous class
        // cannot reassign captured locals. These fields carry the phase from one tick to the next.
        VsTimerTask timerTask = new VsTimerTask(progress, isPreparing) {
            // Sets the bar from the timer thread, but posts the text change to the text view's
            // thread.
            private void updateUI(final int progress) {
                progressBar.setProgress(progress);
                progressText.post(new Runnable() {
                    @Override
                    public void run() {
                        progressText.setText(ChatUtils.durationToString(progress));
                    }
                });
            }
            // Waits one second on the UI thread, then opens the result screen and closes this
            // activity. Both steps are skipped if the activity is already finishing.
            private void finish() {
                progressText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        ChatUtils.navigateToVsResult(activity, messageId, tribeName);
                        activity.finish();
                    }
                }, 1000);
            }
            @Override
            public void run() {
                // Stops the timer once the activity is finishing, so ticks do not keep touching
                // views of a closed screen.
                if (activity.isFinishing()) {
                    timer.cancel();
                    timer.purge();
                    return;
                }
                if (isPreparing) {
                    progressText.setTag("Prepare");
                    progress = (int) (createdTime + prepareDurationDate - System.currentTimeMillis());
                    // When preparation time runs out, the same tick switches to the fight phase.
                    // It resizes the bar's max to the fight length and recomputes the time left
                    // until the fight ends.
                    if (progress < 0) {
                        isPreparing = false;
                        progressBar.setMax((int) fightDurationDate);
                        progress = (int) (createdTime + prepareDurationDate + fightDurationDate - System.currentTimeMillis());
                    }
                    updateUI(progress);
                } else {
                    progressText.setTag("OnGoing");
                    progress = (int) (createdTime + prepareDurationDate + fightDurationDate - System.currentTimeMillis());
                    // Once the fight time is negative, the timer is cancelled before finish() is
                    // called, so the result screen opens only once.
                    if (progress < 0) {
                        timer.cancel();
                        timer.purge();
                        finish();
                    } else {
                        updateUI(progress);
                    }
                }
            }
        };
        // The first tick runs after 300 ms, then every 100 ms at a fixed rate. Ticks delayed by a
        // busy thread are caught up in quick succession.
        timer.scheduleAtFixedRate(timerTask, 300, 100);
    }

    /**
     * Holds the countdown state as public mutable fields. Its run() does nothing; the anonymous
     * subclass in setVsTimeProgress supplies the real tick.
     */
    private static class VsTimerTask extends TimerTask {
        public int progress;
        public boolean isPreparing;
        public VsTimerTask(int progress, boolean isPreparing) {
            this.progress = progress;
            this.isPreparing = isPreparing;
        }
        @Override
        public void run(){}
    }
}
