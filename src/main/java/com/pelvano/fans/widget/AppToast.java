/*
 * Shows a custom centered toast through one shared Toast object, replacing its view on each call.
 * Every call cancels the pending hide, reschedules it 1000 ms ahead and shows again. Rapid calls
 * therefore keep a single toast visible until a second after the last one, when the Runnable
 * cancels it and clears the field.
 */
package com.pelvano.fans.widget;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvano.fans.R;

/**
 * 自定义吐丝UI
 * <p>
 */
public class AppToast {
    /**
     * Duration for toast
     */
    public static final int LONG = 1;
    /**
     * Duration for toast
     */
    public static final int SHORT = 0;
    private static final Handler mHandler = new Handler();
    private static Toast toast;
    private static boolean flag = true;
    private static Runnable r = new Runnable() {

        @Override
        public void run() {
            toast.cancel();
            toast = null;
        }
    };

    /**
     * 本地吐丝提示
     *
     * @param context
     * @param text
     * @param duration
     */
    public static void toast(Context context, String text, int duration) {
        if (flag) {
            View view = LayoutInflater.from(context).inflate(R.layout.toast, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_toast);
            tv.setText(text);

            mHandler.removeCallbacks(r);
            if (toast == null) {
                toast = new Toast(context);
                toast.setGravity(Gravity.CENTER, 0, 0);
                // Duration is applied only when a new Toast is created; while the shared one
                // lives, later durations are ignored.
                toast.setDuration(duration);
            }
            toast.setView(view);
            mHandler.postDelayed(r, 1000);
            toast.show();
        }
    }
}
