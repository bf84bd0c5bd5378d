/*
 * Shows the VS rules text fetched from the server, with a checkbox and a close button. Closing
 * with the box checked turns off the show-rule flag in AppContext. Dismissing by an outside touch
 * does not read the checkbox. The request starts in the constructor, and the text is filled in
 * whenever the response arrives, even after the dialog was dismissed.
 */
package com.pelvano.fans.ui.im;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.logger.Logger;
import com.pelvano.fans.AppContext;
import com.pelvano.fans.R;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.VSRuleResult;

public class IMVSRuleDialog  {
    private static final String TAG = IMVSRuleDialog.class.getSimpleName();
    private Dialog mDialog;
    private CheckBox mHintCheckBox;
    private TextView mRuleText;
    private Fragment mFragment;
    protected IMVSRuleDialog(Context context, Fragment fragment) {
        mDialog = new Dialog(context, R.style.aliwx_My_Theme_Dialog_Alert);
        mDialog.setContentView(R.layout.dialog_im_vs_rule);
        mDialog.setCanceledOnTouchOutside(true);
        mFragment = fragment;
        // Both views are looked up before initView, because the close listener and the request
        // callback use them.
        mRuleText = (TextView)mDialog.findViewById(R.id.vs_rule_text);
        mHintCheckBox = (CheckBox) mDialog.findViewById(R.id.hint_checkbox);
        initView();
    }

    private void initView() {
        ImageView clearBtn = (ImageView)mDialog.findViewById(R.id.clear_button);
        clearBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Only the close button saves the checkbox choice.
                if (mHintCheckBox.isChecked()) {
                    AppContext.getInstance().setShowVSRule(false);
                }
                dismiss();
            }
        });

        IHttpRequest.IHttpRequestCallBack<VSRuleResult> getVSRuleCallBack = new IHttpRequest.IHttpRequestCallBack<VSRuleResult>() {
            @Override
            public void onSuccess(HttpRequestManager<VSRuleResult> httpRequestManager) {
                Logger.d(TAG, "get rule success");
                VSRuleResult result = httpRequestManager.getDataObject();
                // The text is set only for a "success" result with non-null data. Otherwise it
                // keeps its value from the layout.
                if ((result != null) && result.status.equals("success") && (result.data != null)) {
                    String rule = result.data;
                    Logger.d(TAG, rule);
                    mRuleText.setText(rule);
                }
            }

            @Override
            public void onFailed(String s) {
                // Failures are only logged and the rule text is left unchanged.
                Logger.d(TAG, s);
            }
        };

        NetworkRequest.getVSRule(getVSRuleCallBack);
    }

    public Dialog create(){
        return mDialog;
    }

    public void dismiss() {
        mDialog.dismiss();
    }

}
