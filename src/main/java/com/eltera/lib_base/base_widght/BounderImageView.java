/*
 * Draws the ImageView's content clipped to the largest centered circle, then strokes a circular
 * border over it, white and 2dp wide unless setBounderColor changes the color.
 */
package com.eltera.lib_base.base_widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带边框的圆形图片
 */
public class BounderImageView extends ImageView {

    private final Path clipPath = new Path();
    private final Paint bounderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BounderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bounderPaint.setStyle(Paint.Style.STROKE);
        // Converts 2dp to pixels; for example, 6px at density 3.
        bounderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        bounderPaint.setColor(Color.WHITE);
    }

    public void setBounderColor(int color) {
        bounderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // The path is rebuilt on every draw so it follows size changes, and keeping it in a field
        // avoids an allocation in onDraw.
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // The clip is restored before the border is drawn, so the stroke is not cut off by it.
        canvas.restoreToCount(save);
        // The circle is inset by half the stroke so the whole line stays inside the view; with
        // radius 50 and a 6px stroke it is drawn at 47 and spans 44 to 50.
        canvas.drawCircle(cx, cy, radius - bounderPaint.getStrokeWidth() / 2, bounderPaint);
    }
}
