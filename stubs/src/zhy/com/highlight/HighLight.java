/*
 * Unlike the real HighLight library, show() here clears every target as a plain rectangle,
 * whatever shape was passed.
 */
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.RectLightShape;

/**
 * Plain stand-in for the HighLight guide library (not served as a jar): show() lays a mask over
 * the activity's content with each target left clear as a rectangle, and each tip layout placed
 * where its callback says.
 */
public class HighLight {
    private final Context context;
    private final List<View> targets = new ArrayList<>();
    private final List<Integer> layouts = new ArrayList<>();
    private final List<OnBaseCallback> callbacks = new ArrayList<>();
    private boolean autoRemove;
    private boolean intercept;
    private int maskColor;
    private HighLightInterface.OnClickCallback clickCallback;
    private FrameLayout overlay;

    public static class MarginInfo {
        public float leftMargin;
        public float topMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    public HighLight(Context context) {
        this.context = context;
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight intercept(boolean intercept) {
        this.intercept = intercept;
        return this;
    }

    public HighLight maskColor(int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback callback) {
        this.clickCallback = callback;
        return this;
    }

    /**
     * shape is ignored in this stub, while the real library draws each lit area with the shape it
     * is given.
     */
    public HighLight addHighLight(View target, int tipLayoutId, OnBaseCallback callback, RectLightShape shape) {
        targets.add(target);
        layouts.add(tipLayoutId);
        callbacks.add(callback);
        return this;
    }

    public HighLight show() {
        final ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        final List<RectF> rects = new ArrayList<>();
        int[] origin = new int[2];
        content.getLocationInWindow(origin);
        overlay = new FrameLayout(context) {
            private final Paint clear = new Paint();

            @Override
            protected void dispatchDraw(Canvas canvas) {
                int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
                canvas.drawColor(maskColor);
                clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                for (RectF rect : rects) {
                    canvas.drawRect(rect, clear);
                }
                canvas.restoreToCount(layer);
                super.dispatchDraw(canvas);
            }
        };
        overlay.setWillNotDraw(false);
        for (int i = 0; i < targets.size(); i++) {
            View target = targets.get(i);
            int[] at = new int[2];
            target.getLocationInWindow(at);
            RectF rect = new RectF(at[0] - origin[0], at[1] - origin[1],
                    at[0] - origin[0] + target.getWidth(), at[1] - origin[1] + target.getHeight());
            rects.add(rect);
            MarginInfo margin = new MarginInfo();
            callbacks.get(i).getPosition(content.getWidth() - rect.right, content.getHeight() - rect.bottom, rect, margin);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins((int) margin.leftMargin, (int) margin.topMargin, (int) margin.rightMargin, (int) margin.bottomMargin);
            overlay.addView(LayoutInflater.from(context).inflate(layouts.get(i), overlay, false), lp);
        }
        if (intercept) {
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (autoRemove) {
                        remove();
                    }
                    if (clickCallback != null) {
                        clickCallback.onClick();
                    }
                }
            });
        }
        content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public HighLight remove() {
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        return this;
    }

    public View getHightLightView() {
        return overlay;
    }
}
