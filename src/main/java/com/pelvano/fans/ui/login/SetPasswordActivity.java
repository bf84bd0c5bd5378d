/*
 * Collects a new password twice and submits it either as a password reset or as a new
 * registration, depending on the intent_jump_from extra. Two text watchers keep mPWD and mPWDAgain
 * in step with the inputs and enable the completion button only when both are non-empty, and each
 * eye icon toggles its input between hidden and plain text. On completion the two entries must
 * match and pass StringUtils.isPassword before UserSetPwdAgainPresenter or UserRegisterPresenter
 * is called, and the nested SetPwdAgainRequest and RegisterRequest handle the results. Other
 * screens are closed through their static instance fields. A successful reset started from the
 * edit-password flow clears the saved user and shows a confirmation dialog, and onActivityResult
 * then returns to the logged-out screen.
 */
package com.pelvano.fans.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.userbean.UserRegisterResultBean;
import com.pelvano.fans.mvp.presenter.login_presenter.UserRegisterPresenter;
import com.pelvano.fans.mvp.presenter.login_presenter.UserSetPwdAgainPresenter;
import com.pelvano.fans.ui.MainActivity;
import com.pelvano.fans.ui.NotLoginActivity;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.ui.mine.EditPasswordActivity;
import com.pelvano.fans.ui.mine.user.UserInfoEditActivity;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.UserUtil;

public class SetPasswordActivity extends BaseGeneralActivity {
    /**
     * Set to the current activity in init so other screens can reach it; this class never resets
     * it to null.
     */
    public static SetPasswordActivity instance = null;
    @Bind(R.id.layout_title)
    TextView mTitleTV;
    @Bind(R.id.layout_title_left)
    ImageView mTitleLeftIV;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.register_input_password_et)
    EditText mPasswordET;
    @Bind(R.id.register_zhengyan_iv)
    ImageView mZhengyanIV;
    @Bind(R.id.register_input_password_again_et)
    EditText mPasswordAgainET;
    @Bind(R.id.register_zhengyan_again_iv)
    ImageView mZhengyanAgainIV;
    @Bind(R.id.register_next_complete_tv)
    TextView mCompleteTV;

    private String mUserName;
    private String mUserId;
    private String mConnectId;
    /**
     * True means the first input is currently hiding its text; each eye tap flips this flag
     * together with the input type and the icon's selected state.
     */
    private boolean flagBiyanFirst = true;
    private boolean flagBiyanSecond = true;
    /**
     * Trimmed input texts kept current by the text watchers; they start empty so the equals and
     * isEmpty checks work before any typing.
     */
    private String mPWD = "";
    private String mPWDAgain = "";
    private boolean flagJumpFrom;//true：忘记密码，false：注册
    /**
     * Read from the isFromEditPwd extra; it matters only on the reset path, where true leads to
     * logout and a fresh login.
     */
    private boolean isFromEditPwd = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_set_password);
    }

    @Override
    public void init() {
        instance = this;
        // Without an intent every field keeps its default: registration mode and a null user name,
        // user id and connect id.
        if(getIntent()!=null){
            flagJumpFrom = getIntent().getBooleanExtra("intent_jump_from",false);
            mUserName = getIntent().getStringExtra("intent_username");
            mUserId = getIntent().getStringExtra("intent_user_id");
            mConnectId = getIntent().getStringExtra("intent_connect_id");
            isFromEditPwd=getIntent().getBooleanExtra("isFromEditPwd",false);
        }
    }

    @Override
    public void initEvent() {
        mTitleTV.setText(getResources().getString(R.string.set_password));
        mPasswordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means input made only of spaces counts as empty and keeps the button
                // disabled; the trimmed value is also what gets compared and submitted.
                mPWD = s.toString().trim();
                // Both watchers apply the same rule, so the button state reflects both inputs
                // whichever one changed last.
                if (!TextUtils.isEmpty(mPWD) && !TextUtils.isEmpty(mPWDAgain)) {
                    mCompleteTV.setBackgroundResource(R.drawable.style_vote_button);
                    mCompleteTV.setClickable(true);
                } else {
                    mCompleteTV.setBackgroundResource(R.drawable.style_all_backgroud_e6e6e6);
                    mCompleteTV.setClickable(false);
                }
            }
        });

        mPasswordAgainET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPWDAgain = s.toString().trim();
                if (!TextUtils.isEmpty(mPWD) && !TextUtils.isEmpty(mPWDAgain)) {
                    mCompleteTV.setBackgroundResource(R.drawable.style_vote_button);
                    mCompleteTV.setClickable(true);
                } else {
                    mCompleteTV.setBackgroundResource(R.drawable.style_all_backgroud_e6e6e6);
                    mCompleteTV.setClickable(false);
                }
            }
        });
    }

    @OnClick({R.id.layout_title_left, R.id.register_zhengyan_iv, R.id.register_zhengyan_again_iv, R.id.register_next_complete_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.register_zhengyan_iv:
                if (flagBiyanFirst) {
                    // Dropping the password variation shows the text plainly, and the selected
                    // state switches the eye icon's drawable state.
                    mPasswordET.setInputType(InputType.TYPE_CLASS_TEXT);
                    mZhengyanIV.setSelected(true);
                    flagBiyanFirst = false;
                } else {
                    mPasswordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mZhengyanIV.setSelected(false);
                    flagBiyanFirst = true;
                }
                break;
            case R.id.register_zhengyan_again_iv:
                if (flagBiyanSecond) {
                    mPasswordAgainET.setInputType(InputType.TYPE_CLASS_TEXT);
                    mZhengyanAgainIV.setSelected(true);
                    flagBiyanSecond = false;
                } else {
                    mPasswordAgainET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mZhengyanAgainIV.setSelected(false);
                    flagBiyanSecond = true;
                }
                break;
            case R.id.register_next_complete_tv:
                // The registration and forgot-password screens are finished before validation, so
                // they close even if the passwords then fail to match.
                if (RegisterActivity.instance != null) {
                    RegisterActivity.instance.finish();
                }
                if (ForgetPwdActivity.instance != null) {
                    ForgetPwdActivity.instance.finish();
                }
                // The checks run in order, match first and then format; for example, "abc123" and
                // "abc124" give the mismatch toast without reaching the format check.
                if (mPWD.equals(mPWDAgain)) {
                    if (StringUtils.isPassword(mPWD)) {
                        if (flagJumpFrom) {//找回密码
                            UserSetPwdAgainPresenter userSetPwdAgainPresenter = new UserSetPwdAgainPresenter(new SetPwdAgainRequest());
                            // A reset sends the user id from the intent together with both
                            // password copies; the result lands in SetPwdAgainRequest.
                            userSetPwdAgainPresenter.receiveData(1, mUserId, mPWD, mPWDAgain);
                        } else {//注册
                            UserRegisterPresenter userRegisterPresenter = new UserRegisterPresenter(new RegisterRequest());
                            // Registration sends the user name and one password copy; the result
                            // lands in RegisterRequest.
                            userRegisterPresenter.receiveData(1, mUserName, mPWD);
                        }
                    } else {
                        Toast.makeText(SetPasswordActivity.this, "密码只能是字母和数字的组合,且6-18位", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SetPasswordActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                }
                break;



        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the confirmation dialog, started with request code 333 and answering with result
        // code 200, is handled here, and it must return an intent with that pair.
        if (resultCode == 200 && requestCode == 333) {
            // A missing button_id defaults to 0, which matches no generated view id, so the screen
            // stays open.
            int buttonId = data.getIntExtra("button_id", 0);
            if (buttonId == R.id.tv_ok1) {
                Intent intent = new Intent(SetPasswordActivity.this, NotLoginActivity.class);
                startActivity(intent);
                finishNoAnimation();
            }
        }
    }

    /**
     * Receives the registration result from UserRegisterPresenter.
     */
    class RegisterRequest implements UniversalView<UserRegisterResultBean.DataBean> {

        @Override
        public void showData(int page, UserRegisterResultBean.DataBean data) {
            if (data != null && data.getUser() != null) {
                // The new id replaces mUserId and goes to first-login along with the user name and
                // the password; this screen is not finished on this path.
                mUserId = "" + data.getUser().getId();
                Intent intent = new Intent(SetPasswordActivity.this, FirstLoginActivity.class);
                intent.putExtra("intent_user_id", mUserId);
                intent.putExtra("intent_username", mUserName);
                intent.putExtra("intent_password",mPWD);
                // The connect id extra is added only when it is non-empty, so first-login gets no
                // such extra at all for an ordinary registration.
                if (!TextUtils.isEmpty(mConnectId)) {
                    intent.putExtra("intent_connect_id", mConnectId);
                }
                startActivity(intent);
            } else {
                Toast.makeText(SetPasswordActivity.this, "注册失败,请退出重试", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void showError(String reason) {
            Toast.makeText(SetPasswordActivity.this, reason, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Receives the reset result, with a Boolean payload reporting success.
     */
    class SetPwdAgainRequest implements UniversalView<Boolean> {

        @Override
        public void showData(int page, Boolean data) {
            // data must be non-null, since unboxing a null Boolean throws a NullPointerException.
            if (data) {
                if (isFromEditPwd == true) {
                    // The edit-password path clears the saved user, closes the main, edit-password
                    // and profile-edit screens if they are open, and then asks for confirmation;
                    // navigation continues in onActivityResult once the dialog answers.
                    UserUtil.getInstance().setSharePreNull(SetPasswordActivity.this);
                    if (MainActivity.instance != null) {
                        MainActivity.instance.finish();
                    }
                    if (EditPasswordActivity.instance != null) {
                        EditPasswordActivity.instance.finish();
                    }
                    if (UserInfoEditActivity.instance != null) {
                        UserInfoEditActivity.instance.finish();
                    }
                    Intent in = new Intent(SetPasswordActivity.this, UniversalDialogActivity.class);
                    in.putExtra("title", "修改成功");
                    in.putExtra("content", "密码修改成功，请重新登录");
                    in.putExtra("okbuttonlist", new String[]{"确认"});
                    // Request code 333 is the value onActivityResult matches on.
                    startActivityForResultNoAnim(in, 333);

                } else {

                    // The forgot-password path goes straight to the logged-out screen and also
                    // closes the forgot-password screen if it is still open.
                    Intent intent = new Intent(SetPasswordActivity.this, NotLoginActivity.class);
                    startActivity(intent);
                    finishNoAnimation();
                    if(ForgetPwdActivity.instance!=null){
                        ForgetPwdActivity.instance.finishAndAnimation();
                    }
                }
            } else {
                Toast.makeText(SetPasswordActivity.this, "设置密码失败,请退出重试", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void showError(String reason) {
            Toast.makeText(SetPasswordActivity.this, reason, Toast.LENGTH_SHORT).show();
        }
    }
}
