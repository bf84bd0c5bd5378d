/*
 * Wheel picker that keeps every row at full size and draws two divider lines framing the middle
 * row.
 */
package com.pelvano.fans.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.pelvano.fans.R;

/**
 * 平面滚轮：同 WheelViewCircle，各项不缩放，选中行上下各画一条分隔线。
 */
public class WheelViewLine extends WheelViewCircle {

    private final Paint linePaint = new Paint();

    public WheelViewLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after the super constructor, before any items exist, so refreshItems only recolours
        // rows and never scales them.
        curved = false;
        linePaint.setColor(getResources().getColor(R.color.line_color));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing happens in content coordinates. Adding getScrollY keeps the lines on the middle
        // row's top and bottom edges while the rows scroll beneath them.
        float top = getScrollY() + itemHeight * offset;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
