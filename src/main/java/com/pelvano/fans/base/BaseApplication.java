/*
 * Reads and writes typed values in one private SharedPreferences file named fans_app, each
 * overload taking a key and a default or value. context() returns the running application, taken
 * from the parent's getInstance.
 */
package com.pelvano.fans.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 旧版应用基类：get/set读写应用的SharedPreferences，context()返回应用本身
 */
public class BaseApplication extends com.vdolrm.lrmutils.BaseApplication {
    /**
     * All get and set overloads share this one file, so a key name used for two types clashes.
     */
    private static final String PREFERENCES = "fans_app";

    /**
     * The running application (set in onCreate), whichever subclass the manifest names.
     */
    public static Context context() {
        return getInstance();
    }

    /**
     * Looked up on each call instead of held in a field.
     */
    private SharedPreferences preferences() {
        return getSharedPreferences(PREFERENCES, MODE_PRIVATE);
    }

    public String get(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public int get(String key, int defValue) {
        // Reading a key with a type other than the one it was written with throws
        // ClassCastException.
        return preferences().getInt(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void set(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right afterwards already sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public void set(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public void set(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
