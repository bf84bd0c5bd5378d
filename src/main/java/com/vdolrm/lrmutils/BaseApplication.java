/*
 * Application base that exposes the running instance statically and tracks live activities with
 * lifecycle callbacks. Each created activity is added to the list and each destroyed one is
 * removed, so exit can finish them all.
 */
package com.vdolrm.lrmutils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用基类：保存单例，并记录打开着的activity，以便exit时全部关闭
 */
public class BaseApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static BaseApplication instance;
    private final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * 关闭所有打开着的activity，退出应用
     */
    public void exit(Activity activity) {
        // Works on a copy because finishing an activity can lead to onActivityDestroyed removing
        // it from the live list.
        for (Activity a : new ArrayList<>(activities)) {
            if (!a.isFinishing()) {
                a.finish();
            }
        }
        // The given activity is finished too, in case it is not in the list; the isFinishing check
        // skips one already finished by the loop.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
