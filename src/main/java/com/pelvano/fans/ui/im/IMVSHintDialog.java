/*
 * Shows a one-time hint. Tapping the hint area turns off the VS hint flag in AppContext and
 * dismisses the dialog. Touching outside dismisses it without changing the flag, so the hint can
 * appear again.
 */
package com.pelvano.fans.ui.im;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pelvano.fans.AppContext;
import com.pelvano.fans.R;

public class IMVSHintDialog implements View.OnClickListener  {
    private Dialog mDialog;
    private Fragment mFragment;
    protected IMVSHintDialog(Context context, Fragment fragment) {
        mDialog = new Dialog(context, R.style.aliwx_My_Theme_Dialog_Alert);
        mDialog.setContentView(R.layout.dialog_im_vs_hint);
        mDialog.setCanceledOnTouchOutside(true);
        View hint = mDialog.findViewById(R.id.hint_layout);
        hint.setOnClickListener(this);
        mFragment = fragment;
        initView();
    }

    private void initView() {
    }

    public Dialog create(){
        return mDialog;
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Only hint_layout has this listener, so every click here comes from the hint area.
     */
    @Override
    public void onClick(View v) {
        AppContext.getInstance().setShowVSHint(false);
        dismiss();
    }
}
