/*
 * Base for the app's screen tests under Robolectric. Before each test it starts a Backend and
 * points fans.backend at it, clears the signed-in user and the reply cache, turns ButterKnife
 * clicks back on and tracks live activities through lifecycle callbacks. After each test it waits
 * for HttpLoader's calls to drain, tears down the tracked screens and stops the backend.
 * Subclasses sign in, launch a screen, use next to pick up each activity the app starts, and use
 * waitUntil to step the main looper until a condition holds.
 */
package com.pelvano.fans;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.eltera.lib_base.base_utils.OpenSourceUtils.HttpLoader;
import com.eltera.lib_base.base_mvp.presenter.SQLPresenter;
import com.pelvano.fans.backend.Backend;
import com.pelvano.fans.utils.UserUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, which it starts afresh for each
 * test on a free loopback port and points the app's HTTP clients at (fans.backend).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend();
        // Port 0 asks for any free port, and the string start returns is what the app's clients
        // are pointed at.
        System.setProperty("fans.backend", backend.start(0));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Intents the app has started that next has not yet consumed, oldest at the head.
     */
    private final Deque<Intent> started = new ArrayDeque<>();

    /** Each test starts signed out (the app keeps the user in a singleton as well as in its preferences) and with no cached replies. */
    @Before
    public void signOut() {
        UserUtil.getInstance().setSharePreNull(app());
        new SQLPresenter().clear();
    }

    /** ButterKnife turns clicks back on from a posted runnable, which is dropped when a test ends right after a click. */
    @Before
    public void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Activities created and not yet destroyed, in creation order.
     */
    private final List<Activity> screens = new ArrayList<>();

    /** Notes the screens a test opens. */
    @Before
    public void watchScreens() {
        ((Application) app()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle state) {
                screens.add(a);
            }

            public void onActivityDestroyed(Activity a) {
                screens.remove(a);
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityResumed(Activity a) {
            }

            public void onActivityPaused(Activity a) {
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle state) {
            }
        });
    }

    /**
     * Screens left open keep their timers, subscriptions and replies running into the next test:
     * the replies on their way are let in first, then the screens are taken off and destroyed.
     */
    @After
    public void closeScreens() throws Exception {
        // HttpLoader's shared client is read through its private static CLIENT field, and its
        // dispatcher counts the calls still queued or running.
        Dispatcher http = ReflectionHelpers.<OkHttpClient>getStaticField(HttpLoader.class, "CLIENT").dispatcher();
        // Waiting first lets replies land on screens that are still alive, before those screens
        // are destroyed below.
        waitUntil(() -> http.runningCallsCount() + http.queuedCallsCount() == 0);
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        // Iterates a copy because onActivityDestroyed removes entries from screens during the
        // loop.
        for (Activity a : new ArrayList<>(screens)) {
            try {
                // The decor view is detached from the window manager first, then pause, stop and
                // destroy run in lifecycle order.
                a.getWindowManager().removeViewImmediate(a.getWindow().getDecorView());
                instrumentation.callActivityOnPause(a);
                instrumentation.callActivityOnStop(a);
                instrumentation.callActivityOnDestroy(a);
            } catch (RuntimeException ignored) {
                // a screen that cannot close cleanly still stops what it can
            }
        }
    }

    protected Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores a signed-in user the way the login screens do. */
    protected void signIn(String uid, boolean profileDone, boolean followsStar) {
        UserUtil user = UserUtil.getInstance();
        // The profile fields are written only when profileDone is true; otherwise they stay as
        // signOut left them.
        user.setUserId(app(), uid);
        if (profileDone) {
            user.setUserName(app(), "小粉丝");
            user.setUserAvatar(app(), "http://timage.example/avatar.png");
            user.setUserGender(app(), "female");
            user.setUserBirthday(app(), "1995-05-05");
        }
        user.setHasFollowStar(app(), followsStar);
    }

    /** Lets the main looper run (and its clock advance) until the condition holds or 10 s pass. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        // Each of the 400 rounds advances the looper clock by 50 ms and sleeps 25 ms of real time,
        // so background threads such as network replies can progress.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        // One last check after the final round turns a timeout into an assertion failure with a
        // message.
        assertTrue("condition not met in time", condition.call());
    }

    /** The screens the app has started, oldest first. */
    private boolean collectStarted() {
        // The intents come back newest first here; pushing onto a stack reverses the batch, so
        // addAll appends it oldest first.
        Deque<Intent> newest = new ArrayDeque<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            newest.push(i);
        }
        started.addAll(newest);
        // True once any intent is waiting, including ones left over from an earlier call.
        return !started.isEmpty();
    }

    /** Waits for the next screen that the app starts, checks it is the expected one, and starts it. */
    protected <T extends Activity> T next(Class<T> expected) throws Exception {
        waitUntil(this::collectStarted);
        // Takes only the oldest intent; later ones stay queued for the following call.
        Intent intent = started.poll();
        // an intent by address (the IM SDK's conversation) goes to the screen the manifest declares for it
        ComponentName screen = intent.resolveActivity(app().getPackageManager());
        // Fails both when nothing resolves and when the resolved activity is another class.
        assertTrue("started " + intent, screen != null && expected.getName().equals(screen.getClassName()));
        // Builds a fresh instance from the app's own intent, so its extras reach the screen, and
        // runs create, start and resume.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setClass replaces any component already on the intent, so the named class is the one
        // built.
        return Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
    }
}
