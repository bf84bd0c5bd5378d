/*
 * Activity base whose back presses run the default handling and then finish through one of
 * BaseActivity's three finish helpers, each with its own transition.
 */
package com.eltera.lib_base.base_ui;

/**
 * 基本的activity，有切换动画
 */
public abstract class BaseGeneralActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAndAnimation();
    }

    public void onBackPressedTopAnim(){
        super.onBackPressed();
        finishAndAnimationFromTop();
    }

    public void onBackPressedNoAnim(){
        super.onBackPressed();
        finishNoAnimation();
    }
}
