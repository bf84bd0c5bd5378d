/*
 * Wraps PropertyValuesHolder.ofFloat for a View's rotation, X translation and Y translation, each
 * taking its keyframe values in order, so several can run together in one animator.
 */
package com.pelvano.fans.utils;

import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * 属性动画的旋转、平移值，供ObjectAnimator.ofPropertyValuesHolder一起播放
 */
public class AnimatorUtils {

    public static PropertyValuesHolder rotation(float... values) {
        return PropertyValuesHolder.ofFloat(View.ROTATION, values);
    }

    public static PropertyValuesHolder translationX(float... values) {
        return PropertyValuesHolder.ofFloat(View.TRANSLATION_X, values);
    }

    public static PropertyValuesHolder translationY(float... values) {
        return PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, values);
    }
}
