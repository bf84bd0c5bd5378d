/*
 * Starts the given activity with the fragment's class name and its arguments as extras, so the
 * receiving screen can build that fragment itself.
 */
package com.pelvano.fans.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Opens a screen that hosts one fragment (IMActivity). A fragment can't travel in an Intent, so
 * its class name and arguments do, and the screen makes the fragment anew.
 */
public class FragmentUtils {
    public static final String EXTRA_FRAGMENT = "fragment_class";
    public static final String EXTRA_ARGUMENTS = "fragment_arguments";

    public static void navigateToActivity(Activity activity, Class<? extends Activity> activityClass,
                                          Fragment fragment, Bundle arguments) {
        Intent intent = new Intent(activity, activityClass);
        // Only the class name is stored, so the receiving screen's fragment starts with the given
        // arguments but none of the passed instance's other state.
        intent.putExtra(EXTRA_FRAGMENT, fragment.getClass().getName());
        intent.putExtra(EXTRA_ARGUMENTS, arguments);
        activity.startActivity(intent);
    }
}
