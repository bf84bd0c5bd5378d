package com.ogaclejapan.arclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Plain stand-in for ArcLayout (not served as a jar): lays its children out evenly on a half circle around the bottom centre. */
public class ArcLayout extends ViewGroup {
    /**
     * The attributes are not read for arc settings such as origin or radius, unlike ArcLayout's,
     * so the arc is always the bottom half circle.
     */
    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int maxChild = 0;
        for (int i = 0; i < count; i++) {
            maxChild = Math.max(maxChild, Math.max(getChildAt(i).getMeasuredWidth(), getChildAt(i).getMeasuredHeight()));
        }
        float cx = (r - l) / 2f;
        float cy = b - t;
        float radius = Math.max(0, Math.min(cx, cy) - maxChild / 2f);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double angle = Math.PI - (i + 0.5) * Math.PI / count;
            int x = Math.round(cx + (float) (radius * Math.cos(angle))) - child.getMeasuredWidth() / 2;
            int y = Math.round(cy - (float) (radius * Math.sin(angle))) - child.getMeasuredHeight() / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
