/*
 * RadioGroup whose listener type receives the group as a PayRadioGroup, so callers need no cast.
 */
package com.pelvano.fans.widget.radiobutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * 放 PayRadioPurified 的单选组，回调里给出的是 PayRadioGroup 本身。
 */
public class PayRadioGroup extends RadioGroup {

    public PayRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        // Each call wraps the given listener in a RadioGroup listener, which replaces whichever
        // listener was set before.
        super.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                listener.onCheckedChanged(PayRadioGroup.this, checkedId);
            }
        });
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(PayRadioGroup group, int checkedId);
    }
}
