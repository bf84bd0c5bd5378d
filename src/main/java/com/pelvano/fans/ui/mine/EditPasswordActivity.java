/*
 * Runs the first step of changing the password. The user types the current password, and the
 * next-step button sends it with the uid to MakeSureOldPWDPresenter. The button stays disabled
 * until showData or showError re-enables it. A true result opens SetPasswordActivity with flags
 * marking the change-password flow, and the use-username link opens ForgetPwdActivity with similar
 * flags.
 */
package com.pelvano.fans.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.mvp.presenter.MakeSureOldPWDPresenter;
import com.pelvano.fans.ui.login.ForgetPwdActivity;
import com.pelvano.fans.ui.login.SetPasswordActivity;
import com.pelvano.fans.utils.UserUtil;

public class EditPasswordActivity extends BaseGeneralActivity implements UniversalView<Boolean> {
    /**
     * Holds the most recently initialised instance, assigned in init.
     */
    public static EditPasswordActivity instance = null;

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.edt_password)
    EditText edtPassword;
    @Bind(R.id.tv_use_username)
    TextView tvUseUsername;

    private MakeSureOldPWDPresenter makeSureOldPWDPresenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_edit_password);
    }

    @Override
    public void init() {
        instance = this;

        layoutTitle.setText("修改密码");

        layoutTitleLeft.setVisibility(View.VISIBLE);
        layoutTitleRight.setVisibility(View.VISIBLE);
        layoutTitleRight.setText("下一步");
    }

    @Override
    public void initEvent() {
        makeSureOldPWDPresenter = new MakeSureOldPWDPresenter(this);
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right,R.id.tv_use_username})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                // The text is trimmed before the check, so input of only spaces counts as empty
                // and sends no request.
                if (StringUtils.isEmpty(getOldPWD())) {
                    UIUtils.showToastSafe("请输入原始密码");
                    return;
                }
                // Disabling the button blocks a second verification request while one is pending.
                // Both presenter callbacks turn it back on.
                layoutTitleRight.setClickable(false);
                layoutTitleRight.setEnabled(false);
                makeSureOldPWDPresenter.receiveData(1, UserUtil.getUid(), getOldPWD());
                break;
            case R.id.tv_use_username:
                Intent in_use = new Intent(this, ForgetPwdActivity.class);
                in_use.putExtra("isEdit", true);
                in_use.putExtra("isFromEditPwd",true);
                startActivity(in_use);
                break;
        }
    }

    private String getOldPWD() {
        // The same trimmed value is used for the emptiness check and for the request.
        return edtPassword.getText().toString().trim();
    }

    @Override
    public void showData(int page, Boolean data) {
        // The button is re-enabled before the result is checked, so after a false reply the user
        // can edit and retry. A false reply shows nothing from this method.
        layoutTitleRight.setClickable(true);
        layoutTitleRight.setEnabled(true);
        if (data) {
            Intent intent = new Intent(this, SetPasswordActivity.class);
            // Besides the isFromEditPwd flag that ForgetPwdActivity also receives,
            // SetPasswordActivity gets intent_jump_from and the current uid.
            intent.putExtra("intent_jump_from", true);
            intent.putExtra("intent_user_id", UserUtil.getUid());
            intent.putExtra("isFromEditPwd",true);
            startActivity(intent);
        }
    }

    @Override
    public void showError(String error) {
        // The error goes to the base class's netRequestError first, then the button is enabled
        // again for a retry.
        netRequestError(error, false);
        layoutTitleRight.setClickable(true);
        layoutTitleRight.setEnabled(true);
    }
}
