/*
 * Gives FragmentActivity screens the same GIF popup behaviour as BaseActivity. A local receiver
 * for "ACTION_PUSH_GIF_MESSAGE" lives from onCreate to onDestroy, and each broadcast that carries
 * a URL fills one shared GifDialog and shows it. Subclasses must call super in both lifecycle
 * methods for the registration to pair up.
 */
package com.pelvano.fans.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.pelvano.fans.gif.GifDialog;

public class BaseFragmentActivity extends FragmentActivity {

    private GifDialog mGifDialog;

    /**
     * Pulls all popup fields from the extras, but only a non-empty "gif_url" makes the popup
     * appear.
     */
    private BroadcastReceiver mChatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String url = intent.getStringExtra("gif_url");
            String name = intent.getStringExtra("star_name");
            String tribeId = intent.getStringExtra("tribe_id");
            String tribeName = intent.getStringExtra("tribe_name");
            // 0 is passed on when the broadcast has no message id.
            int messageId = intent.getIntExtra("message_id", 0);
            String star1 = intent.getStringExtra("star_id_1");
            String star2 = intent.getStringExtra("star_id_2");
            String star1Avatar = intent.getStringExtra("star_avatar_1");
            String star2Avatar = intent.getStringExtra("star_avatar_2");
            String createdAt = intent.getStringExtra("created_at");
            String prepareTime = intent.getStringExtra("prepare_duration");
            String fightTime = intent.getStringExtra("fight_duration");

            // Broadcasts with a missing or empty url are ignored.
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
        // One dialog per activity, built on first use; later broadcasts reuse it and replace its
        // content through create.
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
        // A local-only receiver; broadcasts from other apps do not reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(mChatReceiver,
                new IntentFilter("ACTION_PUSH_GIF_MESSAGE"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate, keeping the pair balanced.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mChatReceiver);
    }
}
