/*
 * Vertical LinearLayout holding a content TextView and a toggle TextView. setText shows the text
 * unclamped, counts its lines after layout and folds it when it exceeds maxLineCount; clicks on
 * the toggle then flip between folded and full text and notify the changeState callback.
 */
package com.pelvano.fans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvano.fans.R;

/**
 * 可展开/收起的文字：超过 maxLineCount 行时只显示前几行，下方“全文”/“收起”切换。
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

    private final TextView mContent;
    private final TextView mToggle;
    /**
     * The default MAX_VALUE means text never folds; call setMaxLineCount before setText, because
     * the line check runs only from setText.
     */
    private int maxLineCount = Integer.MAX_VALUE;
    private boolean expanded;
    private changeState mCallBack;

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new TextView(context);
        mContent.setTextColor(getResources().getColor(R.color.text_color_333333));
        mToggle = new TextView(context);
        mToggle.setTextColor(getResources().getColor(R.color.main_color));
        mToggle.setVisibility(GONE);
        mToggle.setOnClickListener(this);
        addView(mContent);
        addView(mToggle);
    }

    public void setMaxLineCount(int maxLineCount) {
        this.maxLineCount = maxLineCount;
    }

    public void setChangeStateCallBack(changeState callBack) {
        mCallBack = callBack;
    }

    /**
     * Shows the whole text, then, once laid out, folds it to maxLineCount lines if it is longer.
     */
    public void setText(String text) {
        // Resetting here lets a reused view, such as a list row, start folded and without a stale
        // toggle.
        expanded = false;
        mToggle.setVisibility(GONE);
        mContent.setMaxLines(Integer.MAX_VALUE);
        mContent.setText(text);
        // getLineCount is valid only after layout, so the check waits for the posted run; with
        // maxLineCount 3, a five-line text then shows three lines and 全文.
        mContent.post(new Runnable() {
            @Override
            public void run() {
                if (mContent.getLineCount() > maxLineCount) {
                    mToggle.setVisibility(VISIBLE);
                    update();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        update();
        if (mCallBack != null) {
            mCallBack.changeFlag(v);
        }
    }

    private void update() {
        mContent.setMaxLines(expanded ? Integer.MAX_VALUE : maxLineCount);
        mToggle.setText(expanded ? "收起" : "全文");
    }

    /**
     * 展开或收起后回调，v 为被点的“全文/收起”
     */
    public interface changeState {
        void changeFlag(View v);
    }
}
