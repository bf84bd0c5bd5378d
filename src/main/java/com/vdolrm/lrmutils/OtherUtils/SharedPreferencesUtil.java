/*
 * Reads and writes a named private preferences file. The runtime class of the value or default
 * picks the typed putter or getter, so a key has to be written and read with the same kind of
 * value.
 */
package com.vdolrm.lrmutils.OtherUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按默认值的类型读写SharedPreferences
 */
public class SharedPreferencesUtil {

    public static void setParam(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double, is stored as its toString text, and null as a null
            // string.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk asynchronously, so a write failure never reaches the caller.
        editor.apply();
    }

    public static Object getParam(Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            // If the key was stored with another type, the typed getter throws ClassCastException.
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A String default, a null default or any other type reads the value back as a string.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
