/*
 * Adds nothing to InnerGridView beyond the XML-inflation constructor, giving layouts a class in
 * this package.
 */
package com.pelvano.fans.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.eltera.lib_base.base_widght.InnerGridView;

/**
 * 放在 ScrollView 里时展开显示全部条目（同 InnerGridView）
 */
public class MyGridView extends InnerGridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
