/*
 * Caches replies in a single SQLite table shared by every subclass, with one row per url. query()
 * reads and parses synchronously on the caller's thread and calls back before returning.
 * addOrUpdate() overwrites the row for a url, and clearCache() deletes all rows.
 */
package com.eltera.lib_base.base_mvp;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

/**
 * A model whose replies are cached in SQLite, keyed by the request url: query() hands the cached
 * reply back at once, addOrUpdate() stores a fresh one.
 */
public abstract class BaseNetDBModel implements BaseNetModel {
    private static final String TABLE = "net_cache";
    /**
     * Static, so every model uses the same database; it is created on the first getDB call from
     * UIUtils.getContext().
     */
    private static SQLiteOpenHelper helper;

    /**
     * The subclass's simple name, used as the log tag when a cached reply fails to parse.
     */
    protected String TAG = getClass().getSimpleName();

    public interface OnDBQuaryCallBack<T> {
        /**
         * @param bean the cached reply, or null when there is none
         */
        void queryOver(T bean);
    }

    /**
     * Synchronized so that concurrent first calls create only one helper; the first open runs
     * onCreate and makes the table.
     */
    private static synchronized SQLiteDatabase getDB() {
        if (helper == null) {
            helper = new SQLiteOpenHelper(UIUtils.getContext(), "net_cache.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // url is the primary key, which gives one row per url and lets
                    // CONFLICT_REPLACE overwrite instead of adding rows.
                    db.execSQL("CREATE TABLE " + TABLE + " (url TEXT PRIMARY KEY, response TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    /**
     * Runs database work on the calling thread; the callback gets null both on a miss and when the
     * stored text does not parse.
     */
    public <T> void query(String url, Class<T> clazz, OnDBQuaryCallBack<T> callBack) {
        T bean = null;
        Cursor cursor = getDB().query(TABLE, new String[]{"response"}, "url=?", new String[]{url}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                // Column 0 is "response", the only column requested.
                bean = new Gson().fromJson(cursor.getString(0), clazz);
            }
        } catch (JsonParseException e) {
            MyLog.e(TAG, "cache of " + url + " does not parse: " + e.getMessage());
        } finally {
            cursor.close();
        }
        callBack.queryOver(bean);
    }

    public void addOrUpdate(String url, String response) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("response", response);
        // A second call for the same url deletes the old row and inserts the new one, so the
        // latest reply wins.
        getDB().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void clearCache() {
        getDB().delete(TABLE, null, null);
    }
}
