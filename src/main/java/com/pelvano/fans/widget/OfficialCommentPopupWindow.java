/*
 * Shows a full-width comment input popup over a translucent background, with the EditText limited
 * through EdittextInputFilter set to 400. A touch on the popup view that ends above the top of the
 * heart_bottom view hides the keyboard and dismisses the popup. Callers read the trimmed text with
 * getData and can reach any inner view through findviewbyid.
 */
package com.pelvano.fans.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.pelvano.fans.R;
import com.pelvano.fans.utils.EdittextInputFilter;

/**
 * 评论view
 */
public class OfficialCommentPopupWindow extends PopupWindow {

    private static final String TAG = OfficialCommentPopupWindow.class.getSimpleName();
    private static final int CONTENT_COUNT_MAX = 400;//评论长度
    private View mPopupView;
    private EditText mContent;
    private Context context;
    private InputMethodManager imm;

    public OfficialCommentPopupWindow(Activity context) {
        super(context);
        this.context = context;
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mPopupView = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.official_detail_comment, null);
        mContent = (EditText) mPopupView.findViewById(
                R.id.nearby_publish_content);
        mContent.setFilters(new InputFilter[]{
                new EdittextInputFilter(CONTENT_COUNT_MAX)});//限制字数
        mContent.setLongClickable(true);

        this.setContentView(mPopupView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the EditText inside the popup can take keyboard input.
        this.setFocusable(true);
        // ARGB 0xb0000000 is black at alpha 176 of 255, about 69 percent opaque.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);


        mPopupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The top edge is read on each touch, so it follows the current layout; touches
                // whose y is at or below it do not dismiss.
                int height = mPopupView.findViewById(R.id.heart_bottom).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the popup view, including those that do
                // not dismiss.
                return true;
            }
        });
    }

    public View findviewbyid(int id) {
        return mPopupView.findViewById(id);
    }


    public String getData() {
        return mContent.getText().toString().trim();
    }

    public void setCommentHint(String edit){
        mContent.setHint(edit);
    }


}
