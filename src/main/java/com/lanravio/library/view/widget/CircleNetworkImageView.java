/*
 * Clips a NetworkImageView's drawing to the largest circle that fits its bounds, rebuilding the
 * reused path on every draw so that size changes are picked up.
 */
package com.lanravio.library.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.baseproject.volley.toolbox.NetworkImageView;

/**
 * 显示成圆形的网络图片
 */
public class CircleNetworkImageView extends NetworkImageView {

    private final Path clipPath = new Path();

    public CircleNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // The radius is half the shorter side, so a 200x100 view shows a circle 100 across,
        // centred at (100, 50).
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The saved count lets restoreToCount drop the clip afterwards, so it does not apply to
        // anything drawn later on this canvas.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
