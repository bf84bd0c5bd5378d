/*
 * UI helpers that resolve resources and start activities through the BaseApplication instance, so
 * the app must use BaseApplication and its onCreate must have run. The threading helpers move work
 * onto the main thread for callers on background threads.
 */
package com.vdolrm.lrmutils.UIUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.vdolrm.lrmutils.BaseApplication;

/**
 * UI相关的常用方法
 */
public class UIUtils {

    public static Context getContext() {
        // Null before the application is created, and every helper that relies on it fails in that
        // case.
        return BaseApplication.getInstance();
    }

    public static String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return getContext().getResources().getColor(resId);
    }

    /**
     * 尺寸资源的像素值
     */
    public static int getDimens(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    public static int dip2px(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3 dip at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dip * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static View inflate(int resId) {
        // A null root means the layout's own root layout params are not applied.
        return View.inflate(getContext(), resId, null);
    }

    /**
     * 用application启动activity，需要新的任务栈
     */
    public static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * 在主线程中执行：当前就是主线程则立即执行，否则投递到主线程
     */
    public static void runInMainThread(Runnable runnable) {
        // On the main thread the runnable finishes before this returns; from other threads it runs
        // later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // Any Handler on the main looper can post, so a new one per call is enough.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void showToastSafe(int resId) {
        showToastSafe(getString(resId));
    }

    /**
     * 可在任意线程调用的toast
     */
    public static void showToastSafe(final String str) {
        runInMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
