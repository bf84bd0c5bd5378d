/*
 * Radio button without the standard circle that shows a selected or unselected icon on its right
 * instead.
 */
package com.pelvano.fans.widget.radiobutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.pelvano.fans.R;

/**
 * 支付方式选项：没有默认的圆形按钮，右侧图标表示是否选中（setChangeImg）。
 * 标题是 android:text；getTextDesc 返回 android:tag，即支付类型的编号。
 */
public class PayRadioPurified extends RadioButton {

    public PayRadioPurified(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Removes the default button graphic, so only the text and the right icon are shown.
        setButtonDrawable(null);
        // Sets the first icon from the checked state that the super constructor read from the XML
        // attributes.
        showChecked(isChecked());
    }

    /**
     * 组里选中的是自己时显示选中图标，否则显示未选中图标
     */
    public void setChangeImg(int checkedId) {
        // Callers pass the group's checked id. Only an id equal to this button's own gives the
        // selected icon.
        showChecked(checkedId == getId());
    }

    public String getTextDesc() {
        // String.valueOf turns a missing tag into the text "null" rather than returning null.
        return String.valueOf(getTag());
    }

    private void showChecked(boolean checked) {
        setCompoundDrawablesWithIntrinsicBounds(0, 0,
                checked ? R.drawable.paytype_selected : R.drawable.paytype_unselected, 0);
    }
}
