package com.pelvano.fans;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.pelvano.fans.backend.Backend;
import com.pelvano.fans.utils.UserUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, which it starts once on a free
 * loopback port and points the app's HTTP clients at (fans.backend).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = new Backend();
            System.setProperty("fans.backend", backend.start(0));
        }
    }

    private final Deque<Intent> started = new ArrayDeque<>();

    /** Each test starts signed out (the app keeps the user in a singleton as well as in its preferences). */
    @Before
    public void signOut() {
        UserUtil.getInstance().setSharePreNull(app());
    }

    protected Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores a signed-in user the way the login screens do. */
    protected void signIn(String uid, boolean profileDone, boolean followsStar) {
        UserUtil user = UserUtil.getInstance();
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
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        assertTrue("condition not met in time", condition.call());
    }

    /** The screens the app has started, oldest first. */
    private boolean collectStarted() {
        Deque<Intent> newest = new ArrayDeque<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            newest.push(i);
        }
        started.addAll(newest);
        return !started.isEmpty();
    }

    /** Waits for the next screen that the app starts, checks it is the expected one, and starts it. */
    protected <T extends Activity> T next(Class<T> expected) throws Exception {
        waitUntil(this::collectStarted);
        Intent intent = started.poll();
        assertTrue("started " + intent.getComponent(), expected.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(app(), screen)).setup().get();
    }
}
