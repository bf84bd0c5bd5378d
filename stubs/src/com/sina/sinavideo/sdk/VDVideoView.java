package com.sina.sinavideo.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sina.sinavideo.sdk.data.VDVideoListInfo;

/**
 * Plain stand-in for the Sina video SDK's VDVideoView (a device-level player, not served as a
 * jar): a FrameLayout showing its children; it keeps the list and the index to play, and plays
 * nothing.
 */
public class VDVideoView extends FrameLayout {
    private VDVideoListInfo listInfo = new VDVideoListInfo();

    public VDVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVDVideoViewContainer(ViewGroup container) {
    }

    public void open(Context context, VDVideoListInfo info) {
        listInfo = info;
    }

    public void play(int index) {
        listInfo.mIndex = index;
    }

    public void play(int index, long position) {
        listInfo.mIndex = index;
    }

    public VDVideoListInfo getListInfo() {
        return listInfo;
    }

    public void setIsFullScreen(boolean fullScreen) {
    }

    public boolean onVDKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void release(boolean isOnlySoundRelease) {
    }

    public void onPause() {
    }

    public void onStop() {
    }
}
