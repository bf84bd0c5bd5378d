/*
 * Wraps a Dialog with OK and cancel buttons. OK opens RechargeCenterFragment inside IMActivity
 * from the given fragment's activity and then dismisses; cancel only dismisses. Because the
 * constructor is protected, instances come from this package or subclasses, and callers show the
 * Dialog returned by create().
 */
package com.pelvano.fans.ui.im;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.pelvano.fans.R;
import com.pelvano.fans.activity.IMActivity;
import com.pelvano.fans.fragment.personal.RechargeCenterFragment;
import com.pelvano.fans.utils.FragmentUtils;

public class IMAlertDialog implements View.OnClickListener  {
    private Dialog mDialog;
    private Fragment mFragment;
    /**
     * Touching outside the dialog cancels it without opening the recharge screen.
     */
    protected IMAlertDialog(Context context, Fragment fragment) {
        mDialog = new Dialog(context, R.style.aliwx_My_Theme_Dialog_Alert);
        mDialog.setContentView(R.layout.dialog_im_alert);
        mDialog.setCanceledOnTouchOutside(true);
        mFragment = fragment;
        initView();
    }

    private void initView() {
        TextView okBtn = (TextView)mDialog.findViewById(R.id.ok_button);
        okBtn.setOnClickListener(this);
        TextView cancelBtn = (TextView) mDialog.findViewById(R.id.cancel_button);
        cancelBtn.setOnClickListener(this);
    }

    public Dialog create(){
        return mDialog;
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * mFragment must still be attached when OK is tapped, so that getActivity() returns a host. No
     * bundle is passed to the fragment.
     */
    private void navigateToCharge() {
        FragmentUtils.navigateToActivity(mFragment.getActivity(), IMActivity.class, new RechargeCenterFragment(),
                null);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_button:
                navigateToCharge();
                // falls through to dismiss the dialog
            case R.id.cancel_button:
                dismiss();
                break;
            default:
                break;
        }
    }
}
