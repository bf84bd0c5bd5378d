/*
 * Focusable, wrap-content popup that inflates popupwindow_select_detail_comment and plays
 * AnimBottom. The given width and height become RelativeLayout parameters on the inflated root
 * view, not the window size. findviewbyid exposes the inner views to callers.
 */
package com.pelvano.fans.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pelvano.fans.R;

public class UtilsPopupWindow extends PopupWindow {
    private View mPopupView;

    public UtilsPopupWindow(Activity context, int width, int height) {
        super(context);

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mPopupView = inflater.inflate(R.layout.popupwindow_select_detail_comment, null);
        setContentView(mPopupView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // Colour 0 is fully transparent; a background is still set because, on older Android
        // versions, a PopupWindow handles outside touches and the back key only when it has one.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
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
