/*
 * Base activity that shows a GIF popup whenever a local broadcast with action
 * "ACTION_PUSH_GIF_MESSAGE" arrives while the activity exists. The receiver is registered in
 * onCreate and unregistered in onDestroy, so subclasses must call through to both. Each
 * broadcast's extras are copied into one reused GifDialog and shown.
 */
package com.pelvano.fans.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.pelvano.fans.gif.GifDialog;

public class BaseActivity extends Activity {

    private GifDialog mGifDialog;

    /**
     * Reads every extra as given; only "gif_url" decides whether anything is shown, and the other
     * values may be null.
     */
    private BroadcastReceiver mChatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String url = intent.getStringExtra("gif_url");
            String name = intent.getStringExtra("star_name");
            String tribeId = intent.getStringExtra("tribe_id");
            String tribeName = intent.getStringExtra("tribe_name");
            // Broadcasts without "message_id" pass 0 to the dialog.
            int messageId = intent.getIntExtra("message_id", 0);
            String star1 = intent.getStringExtra("star_id_1");
            String star2 = intent.getStringExtra("star_id_2");
            String star1Avatar = intent.getStringExtra("star_avatar_1");
            String star2Avatar = intent.getStringExtra("star_avatar_2");
            String createdAt = intent.getStringExtra("created_at");
            String prepareTime = intent.getStringExtra("prepare_duration");
            String fightTime = intent.getStringExtra("fight_duration");

            // A null or empty url drops the broadcast silently.
            if (!TextUtils.isEmpty(url)) {
                showGifDialog(url, name, tribeId, tribeName, messageId, star1, star2
                        , star1Avatar, star2Avatar, createdAt, prepareTime, fightTime);
            }
        }
    };


    private void showGifDialog(String url, String name, String tribeId, String tribeName
            , int messageId, String star1, String star2
            , String star1Avatar, String star2Avatar, String createdAt
            , String prepareTime, String fightTime) {
        // Created lazily on the first broadcast, then reused; create refills it with the new data
        // before each show.
        if (mGifDialog == null) {
            mGifDialog = new GifDialog(this);
        }

        mGifDialog.create(url, name, tribeId, tribeName, messageId, star1, star2
                , star1Avatar, star2Avatar, createdAt, prepareTime, fightTime)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LocalBroadcastManager delivers only broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(mChatReceiver,
                new IntentFilter("ACTION_PUSH_GIF_MESSAGE"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mChatReceiver);
    }
}
