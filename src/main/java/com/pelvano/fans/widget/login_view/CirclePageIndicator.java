/*
 * Draws a centred row of dot outlines, one per page of the bound ViewPager, and fills the dot of
 * the current page. setViewPager records the current item and listens for page changes to redraw.
 * The dot count is read from the pager's adapter on every measure and draw, so nothing is drawn
 * until a pager with an adapter is set. Setters that change the geometry request a new layout;
 * setters that change colour or stroke only redraw.
 */
package com.pelvano.fans.widget.login_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播下方的圆点：每页一个描边圆点（默认 1dp 浅灰），当前页的圆点实心。
 */
public class CirclePageIndicator extends View {

    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mRadius;
    /**
     * Gap between dots in px. It stays 0 until setDistanceBetweenCircles is called.
     */
    private int mDistance;
    private ViewPager mViewPager;
    private int mCurrentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setColor(0xFFDDDDDD);
        mPaintStroke.setStrokeWidth(mDensity);
        // Default radius of 3dp.
        mRadius = (int) (3 * mDensity);
    }

    public void setFillColor(int fillColor) {
        mPaintFill.setColor(fillColor);
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        mPaintStroke.setColor(strokeColor);
        invalidate();
    }

    /**
     * @param strokeWidth 描边宽度，px
     */
    public void setStrokeWidth(int strokeWidth) {
        mPaintStroke.setStrokeWidth(strokeWidth);
        invalidate();
    }

    /**
     * @param radius 圆点半径，px
     */
    public void setRadius(int radius) {
        mRadius = radius;
        requestLayout();
    }

    /**
     * @param distance 相邻圆点的间隔，dp
     */
    public void setDistanceBetweenCircles(int distance) {
        // Stored in px, but the argument is in dp, unlike setRadius and setStrokeWidth.
        mDistance = (int) (distance * mDensity);
        requestLayout();
    }

    void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mCurrentPage = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                invalidate();
            }
        });
        // The dot count may have changed, so the width is measured again.
        requestLayout();
    }

    private int getCount() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Dots, plus gaps, plus padding. With 4 pages, radius 6px, gap 10px and no padding: 4*12 +
        // 3*10 = 78px.
        int width = count * mRadius * 2 + Math.max(0, count - 1) * mDistance + getPaddingLeft() + getPaddingRight();
        // The stroke width is added so the outline, which extends past the radius, is not clipped
        // at the top and bottom.
        int height = mRadius * 2 + (int) Math.ceil(mPaintStroke.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        float step = mRadius * 2 + mDistance;
        float rowWidth = count * mRadius * 2 + (count - 1) * mDistance;
        // Centre of the first dot when the whole row is centred in the view. Padding only enters
        // the measured size, not this position.
        float cx = (getWidth() - rowWidth) / 2 + mRadius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float x = cx + i * step;
            canvas.drawCircle(x, cy, mRadius, mPaintStroke);
            if (i == mCurrentPage) {
                // The fill is drawn after the outline and lies over it.
                canvas.drawCircle(x, cy, mRadius, mPaintFill);
            }
        }
    }
}
