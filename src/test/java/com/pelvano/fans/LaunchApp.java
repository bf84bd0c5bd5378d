/*
 * Walks the app from its launcher activity under Robolectric against a locally started Backend and
 * prints each activity class it reaches. The launcher is found by asking the package manager for a
 * MAIN/LAUNCHER activity within the app's package. Each intent is built and set up, then the main
 * looper is stepped until the app starts another activity. The walk ends when none starts within
 * the wait.
 */
package com.pelvano.fans;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.pelvano.fans.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the backend stand-in, launches the manifest's launcher
 * under Robolectric and prints each screen it reaches. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Backend backend = new Backend();
        System.setProperty("fans.backend", backend.start(0));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match, and a package with no launcher activity throws here.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Intent intent = main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        while (intent != null) {
            System.out.println("screen: " + intent.getComponent().getClassName());
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(screen, intent).setup();
            intent = null;
            // Up to 60 rounds of 100 ms looper time with 20 ms of real sleep; if nothing is
            // started, intent stays null and the outer loop ends.
            for (int i = 0; i < 60 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
        backend.stop();
    }
}
