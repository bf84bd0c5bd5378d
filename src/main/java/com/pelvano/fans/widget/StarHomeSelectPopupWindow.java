/*
 * Full-screen, focusable popup that inflates star_home_select_window over a dimmed background,
 * plays AnimBottom and closes when a touch ends below the heart_bottom view. The width and height
 * passed in are set as RelativeLayout parameters on the inflated root view, while the window
 * itself stays MATCH_PARENT in both directions. findviewbyid gives callers the inner views to wire
 * up.
 */
package com.pelvano.fans.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pelvano.fans.R;

public class StarHomeSelectPopupWindow extends PopupWindow {
    private View mPopupView;

    public StarHomeSelectPopupWindow(Activity context, int width, int height) {
        super(context);

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mPopupView = inflater.inflate(R.layout.star_home_select_window, null);
        setContentView(mPopupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        mPopupView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // On ACTION_UP, a y below the bottom edge of heart_bottom closes the popup;
                // returning true consumes every touch on the root view.
                int height = mPopupView.findViewById(R.id.heart_bottom).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        // These parameters size the content view, not the PopupWindow.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                width,
                height
        );
        mPopupView.setLayoutParams(params);
    }


    public View findviewbyid(int id) {
        return mPopupView.findViewById(id);
    }
}
