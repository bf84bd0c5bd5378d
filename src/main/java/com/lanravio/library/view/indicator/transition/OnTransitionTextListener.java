/*
 * Blends a tab's text colour between its default colour and its selected-state colour by the
 * fraction the indicator passes in, leaving views that are not TextViews untouched.
 */
package com.lanravio.library.view.indicator.transition;

import android.animation.ArgbEvaluator;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.lanravio.library.view.indicator.Indicator;

/**
 * 标签文字颜色随选中程度在普通色和选中色（文字颜色的 selected 状态）之间过渡
 */
public class OnTransitionTextListener implements Indicator.OnTransitionListener {

    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    /**
     * Taken from the first TextView seen and then used for every tab, so all tabs share that tab's
     * colours.
     */
    private ColorStateList colors;

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        // Read once: setTextColor below replaces the tab's own colour list.
        if (colors == null) {
            colors = textView.getTextColors();
        }
        int normal = colors.getDefaultColor();
        // Falls back to the default colour when the list has no selected-state colour, which
        // leaves the text unchanged.
        int select = colors.getColorForState(new int[]{android.R.attr.state_selected}, normal);
        // ArgbEvaluator blends each colour channel separately, so selectPercent 0.5 gives the
        // colour halfway between the two on every channel.
        textView.setTextColor((Integer) evaluator.evaluate(selectPercent, normal, select));
    }
}
