/*
 * Builds a full-width popup from the widget_select_avatar layout with take-photo and pick-photo
 * choices and a cancel entry. Both photo choices go to the one listener the caller passes in.
 * Cancel only dismisses the window. The constructor also sets the window's size, focus and
 * translucent backdrop. A touch listener on the root view closes the window when a touch is
 * released above the choice panel.
 */
package com.pelvano.fans.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvano.fans.R;

public class AvatarSelectPopupWindow extends PopupWindow {

    private View mMenuView;
    private TextView takePhotoBtn;
    private TextView pickPhotoBtn;
    private TextView cancelBtn;

    /**
     * itemsOnClick receives clicks from both photo choices, so it has to tell them apart by the
     * clicked view. The cancel entry never reaches it.
     */
    public AvatarSelectPopupWindow(Activity context, android.view.View.OnClickListener itemsOnClick){
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.widget_select_avatar, null);
        takePhotoBtn = (TextView) mMenuView.findViewById(R.id.take_photo_btn);
        pickPhotoBtn = (TextView) mMenuView.findViewById(R.id.pick_photo_btn);
        cancelBtn = (TextView) mMenuView.findViewById(R.id.cancel_btn);
        takePhotoBtn.setOnClickListener(itemsOnClick);
        pickPhotoBtn.setOnClickListener(itemsOnClick);
        //取消按钮
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The panel's top edge, in the root view's coordinates, is the boundary. With the
                // panel top at 400, a release at y=120 is in the dimmed area and closes the
                // window.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                // Returning true consumes each touch that reaches the root view, whether or not it
                // dismissed the window.
                return true;
            }
        });

    }
}
