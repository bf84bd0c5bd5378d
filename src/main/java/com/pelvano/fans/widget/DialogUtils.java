/*
 * Builds a loading Dialog whose content is the inflated loading layout, with a frame animation
 * already running in its ImageView. The dialog is returned unshown and can be closed neither by
 * back press nor by touching outside, so the caller must show and dismiss it.
 */
package com.pelvano.fans.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelvano.fans.R;

/**
 * 对话框工具类
 */

public class DialogUtils {

    public static Dialog dialogLoading(Context context) {
        /**
         * 创建View
         */
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading_layout, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_loading_view);// 加载布局

        ImageView iv = (ImageView)v.findViewById(R.id.loading_layout_iv);
        iv.setImageResource(R.drawable.frame_loading_anim);
        // The cast holds only if frame_loading_anim is an animation-list drawable; the animation
        // starts before the dialog is shown.
        final AnimationDrawable loadingAnimationDrawable = (AnimationDrawable) iv.getDrawable();
        loadingAnimationDrawable.start();

        /**
         * 创建对话框
         */
        Dialog loadingDialog = new Dialog(context, R.style.MyDialogStyle);// 创建自定义样式dialog
        loadingDialog.setCancelable(false);// 点击返回键是否可取消对话框
        loadingDialog.setCanceledOnTouchOutside(false); //是否允许点击对话框外，隐藏自己，true：可以

        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;
    }
}
