/*
 * Common activity base that binds ButterKnife views as soon as a layout is set, forces portrait
 * orientation with a dark status bar, reports resume and pause to MobclickAgent, and shows network
 * errors as toasts. Its start and finish helpers differ only in which window transition they
 * apply. Each calls the platform method and then, on the main thread, overrides the pending
 * transition, but only when VersionUtil reports a major version of 5 or more. The NoAnim variants
 * call the superclass directly, so the overridden startActivityForResult and its slide-in are
 * skipped.
 */
package com.eltera.lib_base.base_ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.eltera.lib_base.R;
import com.eltera.lib_base.base_utils.MiSystemBarTintManager;
import com.umeng.analytics.MobclickAgent;
import com.vdolrm.lrmutils.OtherUtils.VersionUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

public abstract class BaseActivity extends com.vdolrm.lrmutils.BaseActivity {
    /**
     * label: 目的 设置了布局后便绑定
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView, because the views it looks up exist only after
        // the layout is inflated.
        ButterKnife.bind(this);
    }

    /**
     * Declared final, so subclasses cannot override onCreate.
     */
    final
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void windowFeature() {
        super.windowFeature();
        // A failure while tinting the status bar is caught and only printed. It never stops window
        // setup or the orientation lock below.
        try {
            MiSystemBarTintManager tintManager = new MiSystemBarTintManager(this);
            tintManager.setStatusBarDarkMode(true, this);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void toastNoNet(){
        UIUtils.showToastSafe(R.string.neterror);
    }

    /**
     * Only shows a toast; the showLoadingPageError flag is ignored here, unlike in
     * BaseMainFragment.
     */
    public void netRequestError(String msg,boolean showLoadingPageError){
        UIUtils.showToastSafe(msg);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    public void startActivityNoAnim(Intent intent) {
        // A request code of -1 is negative, so the platform delivers no result. This makes the
        // call a plain start without the slide animation.
        startActivityForResultNoAnim(intent,-1);
    }

    /**
     * 启动后播放从右侧进入的切换动画
     */
    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        super.startActivityForResult(intent,requestCode);
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                //动画在Android 5.0 以上才会奏效
                if (VersionUtil.getAndroidVerson() >= 5 && !BaseActivity.this.isFinishing()) {
                    BaseActivity.this.overridePendingTransition(R.anim.vdo_in_from_right, R.anim.vdo_out_to_left);
                }
            }
        });
    }

    public void startActivityForResultNoAnim(Intent intent,int resultCode) {
        super.startActivityForResult(intent,resultCode);
    }

    public void startActivityBottomAnim(Intent intent) {
        startActivityNoAnim(intent);
        // Started through the no-animation path, so only the bottom transition is applied.
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (VersionUtil.getAndroidVerson() >= 5 && !BaseActivity.this.isFinishing()) {
                    BaseActivity.this.overridePendingTransition(R.anim.vdo_in_from_bottom, R.anim.vdo_out_to_top);
                }
            }
        });
    }

    public void startActivityForResultBottomAnim(Intent intent,int resultCode) {
        startActivityForResultNoAnim(intent,resultCode);
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                if (VersionUtil.getAndroidVerson() >= 5 && !BaseActivity.this.isFinishing()) {
                    BaseActivity.this.overridePendingTransition(R.anim.vdo_in_from_bottom, R.anim.vdo_out_to_top);
                }
            }
        });
    }

    public void finishAndAnimation() {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                // overridePendingTransition applies to the finish just requested, so it has to
                // come right after finish().
                BaseActivity.this.finish();
                if (VersionUtil.getAndroidVerson() >= 5) {
                    BaseActivity.this.overridePendingTransition(R.anim.vdo_in_from_left, R.anim.vdo_out_to_right);
                }
            }
        });
    }

    public void finishNoAnimation() {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                BaseActivity.this.finish();
                if (VersionUtil.getAndroidVerson() >= 5) {
                    BaseActivity.this.overridePendingTransition(R.anim.vdo_in_from_translate1, R.anim.vdo_out_to_translate0);
                }
            }
        });
    }

    public void finishAndAnimationFromTop() {
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                BaseActivity.this.finish();
                if (VersionUtil.getAndroidVerson() >= 5) {
                    BaseActivity.this.overridePendingTransition(R.anim.vdo_in_from_top, R.anim.vdo_out_to_bottom);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // Paired with the onResume report, so the analytics agent sees each visible period close.
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
    }
}
