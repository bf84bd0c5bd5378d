/*
 * Draws a vertical column of letters taken from StarLibraryModel data, each in an equal slice of
 * the view's height, and maps touches to a letter index. setDate replaces the letters and redraws;
 * onTouchEvent stores the touched index in choose, which onDraw highlights, tells the listener and
 * fills the optional overlay TextView, then clears all of that on release.
 */
package com.pelvano.fans.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelvano.fans.R;
import com.pelvano.fans.bean.star.StarLibraryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧字母索引条：显示数据里的首字母，手指按到或滑到某个字母时回调，并在 TextView 中放大显示该字母。
 */
public class SideBar extends View {

    private final List<String> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private int choose = -1;
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        // Side padding in pixels: 6 dp on each side of the letter column.
        padding = (int) (6 * density);
    }

    /**
     * 每个分组一个字母，顺序同数据
     */
    public void setDate(ArrayList<StarLibraryModel> data) {
        letters.clear();
        for (StarLibraryModel model : data) {
            letters.add(model.getFirst_letter());
        }
        invalidate();
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fits one letter, measured as "W", plus padding; height follows the parent's spec.
        int width = (int) paint.measureText("W") + padding * 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) {
            return;
        }
        float single = getHeight() / (float) letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(getResources().getColor(i == choose ? R.color.main_color : R.color.text_color_666666));
            // Centres each letter in its slice: ascent is negative, so subtracting
            // (descent+ascent)/2 moves the baseline down by half the text height; at 520 px with
            // 26 letters each slice is 20 px and letter 0 centres at 10.
            float baseline = single * i + single / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(INVISIBLE);
            }
            invalidate();
            return true;
        }
        // Scales y to a slot: y=105 on a 520 px bar of 26 letters gives 5.25, cast to 5; a touch
        // just above the top truncates to 0, while the range check drops y at or below the bottom
        // and any touch when the list is empty.
        int index = (int) (event.getY() / getHeight() * letters.size());
        // Callbacks fire only when the slot changes, so moving within one letter sends nothing.
        if (index != choose && index >= 0 && index < letters.size()) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(letters.get(index));
            }
            if (mTextDialog != null) {
                mTextDialog.setText(letters.get(index));
                mTextDialog.setVisibility(VISIBLE);
            }
            invalidate();
        }
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
