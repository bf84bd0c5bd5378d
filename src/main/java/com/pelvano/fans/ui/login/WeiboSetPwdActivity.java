/*
 * Collects a password typed twice and submits it either as a new registration or as a password set
 * for an existing user id. `init` reads the path and ids from intent extras. `initEvent` installs
 * text watchers that copy both fields into `mPWD`/`mPWDAgain` and style the complete button from
 * them. `onClick` checks the pair and calls one of two presenters. Their results arrive in the
 * inner `RegisterRequest` or `SetPwdAgainRequest` callbacks, which navigate onward, partly by
 * finishing other screens through their static `instance` fields.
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

public class WeiboSetPwdActivity extends BaseGeneralActivity {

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

    /**
     * Read from extra "intent_jump_from", defaulting to false when absent, which sends submission
     * down the registration branch.
     */
    private boolean flagJumpFrom;//true 第三方登录过来的 false 注册过来的
    // 标志密码是否可见
    private boolean flagBiyanFirst = true;
    private boolean flagBiyanSecond = true;

    // 密码
    private String mPWD;
    // 再次输入密码
    private String mPWDAgain;

    // 第三方登录成功过来的
    private String mUserId;
    private String mUserName;
    /**
     * Only forwarded to `FirstLoginActivity`, and only when non-empty.
     */
    private String mConnectId;

    /**
     * Set in `init` and not cleared in this class; other screens can use it to finish this
     * activity.
     */
    public static WeiboSetPwdActivity instance = null;

    /**
     * Chooses, after a successful password set, between the log-out-and-dialog flow and going
     * straight to `NotLoginActivity`.
     */
    private boolean isFromEditPwd = false;


    @Override
    public void initView() {
        setContentView(R.layout.activity_set_password);
    }

    @Override
    public void init() {
        instance = this;
        // Missing extras leave the booleans false and the strings null.
        if (getIntent() != null) {
            flagJumpFrom = getIntent().getBooleanExtra("intent_jump_from", false);//true 第三方登录过来的 false 注册过来的
            mUserName = getIntent().getStringExtra("intent_username");
            mUserId = getIntent().getStringExtra("intent_user_id");
            mConnectId = getIntent().getStringExtra("intent_connect_id");
            isFromEditPwd = getIntent().getBooleanExtra("isFromEditPwd", false);
        }
    }

    @Override
    public void initEvent() {
        mTitleTV.setText(getResources().getString(R.string.set_password));
        // 密码输入框监听
        mPasswordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so whitespace-only input counts as empty, and the trimmed text is what
                // gets submitted: "  abc123 " is sent as "abc123".
                mPWD = s.toString().trim();
                // `mPWDAgain` starts null and `TextUtils.isEmpty(null)` is true, so typing only in
                // the first field keeps the grey, non-clickable style.
                if (!TextUtils.isEmpty(mPWD) && !TextUtils.isEmpty(mPWDAgain)) {
                    mCompleteTV.setBackgroundResource(R.drawable.style_vote_button);
                    mCompleteTV.setClickable(true);
                } else {
                    mCompleteTV.setBackgroundResource(R.drawable.style_all_backgroud_e6e6e6);
                    mCompleteTV.setClickable(false);
                }

            }
        });

        // 获取验证密码监听
        mPasswordAgainET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the first watcher; both watchers re-evaluate the pair so editing
                // either field updates the button.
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

    @OnClick({R.id.layout_title_left, R.id.register_next_complete_tv, R.id.register_zhengyan_again_iv, R.id.register_zhengyan_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.register_next_complete_tv:
                // These two screens are finished on every tap of the complete button, before any
                // of the checks below run.
                if (RegisterActivity.instance != null) {
                    RegisterActivity.instance.finish();

                }

                if (ForgetPwdActivity.instance != null) {
                    ForgetPwdActivity.instance.finish();
                }

                // A null `mPWDAgain` makes `equals` false, so an untouched second field falls to
                // the mismatch toast, as do "abc123" and "abc124".
                if (mPWD != null && mPWD.equals(mPWDAgain)) {
                    // Only a pair that matches and also passes `StringUtils.isPassword` is sent;
                    // otherwise the format toast is shown and nothing is submitted.
                    if (StringUtils.isPassword(mPWD)) {
                        if (flagJumpFrom) {//三方登录绑定手机号跳转
                            //修改密码
                            UserSetPwdAgainPresenter setPwdAgainPresenter = new UserSetPwdAgainPresenter(new SetPwdAgainRequest());
                            // Passes the user id taken from the intent and both passwords, with 1
                            // as the request code; the outcome comes back through
                            // `SetPwdAgainRequest`.
                            setPwdAgainPresenter.receiveData(1, mUserId, mPWD, mPWDAgain);

                        } else {//普通注册的用戶名和密碼
                            // 注册
                            UserRegisterPresenter mRegisterPresenter = new UserRegisterPresenter(new RegisterRequest());
                            // Registers the username from the intent with the trimmed password;
                            // the outcome comes back through `RegisterRequest`.
                            mRegisterPresenter.receiveData(1, mUserName, mPWD);
                        }
                    } else {
                        Toast.makeText(WeiboSetPwdActivity.this, "密码只能是字母和数字的组合,且6-18位", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(WeiboSetPwdActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.register_zhengyan_again_iv:
                // Plain `TYPE_CLASS_TEXT` shows the characters, and the selected state on the
                // image tracks which mode the second field is in.
                if (flagBiyanSecond) {
                    mPasswordAgainET.setInputType(InputType.TYPE_CLASS_TEXT);
                    mZhengyanAgainIV.setSelected(true);
                    flagBiyanSecond = false;
                } else {
                    // Adding `TYPE_TEXT_VARIATION_PASSWORD` masks the field again and resets the
                    // flag for the next tap.
                    mPasswordAgainET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mZhengyanAgainIV.setSelected(false);
                    flagBiyanSecond = true;
                }
                break;
            case R.id.register_zhengyan_iv:
                // Same toggle as above, applied to the first field and its own flag.
                if (flagBiyanFirst) {
                    mPasswordET.setInputType(InputType.TYPE_CLASS_TEXT);
                    mZhengyanIV.setSelected(true);
                    flagBiyanFirst = false;
                } else {
                    mPasswordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mZhengyanIV.setSelected(false);
                    flagBiyanFirst = true;
                }
                break;
        }
    }

    /**
     * Receives the registration result; a response without a user object is treated as failure.
     */
    class RegisterRequest implements UniversalView<UserRegisterResultBean.DataBean> {

        @Override
        public void showData(int what, UserRegisterResultBean.DataBean UserRegisterResultBean) {
            if (UserRegisterResultBean != null && UserRegisterResultBean.getUser() != null) {
                // The numeric id is turned into a string and also stored in `mUserId`, then sent
                // along with the username and password to `FirstLoginActivity`; this activity
                // stays open.
                mUserId = UserRegisterResultBean.getUser().getId() + "";
                Intent intent = new Intent(WeiboSetPwdActivity.this, FirstLoginActivity.class);
                intent.putExtra("intent_user_id", mUserId);
                intent.putExtra("intent_username", mUserName);
                intent.putExtra("intent_password", mPWD);
                if (!TextUtils.isEmpty(mConnectId))
                    intent.putExtra("intent_connect_id", mConnectId);
                startActivity(intent);
            } else {
                Toast.makeText(WeiboSetPwdActivity.this, "注册失败,请退出重试", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void showError(String e) {
            Toast.makeText(WeiboSetPwdActivity.this, e, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Receives whether the password set succeeded; only true leads on to navigation.
     */
    class SetPwdAgainRequest implements UniversalView<Boolean> {

        @Override
        public void showData(int what, Boolean SetPwdAgainRequest) {
            if (SetPwdAgainRequest) {
                if (isFromEditPwd) {
                    // On the edit-password path the stored user data is reset through `UserUtil`.
                    // The main, edit-password and user-info screens are then closed, and a
                    // one-button dialog is opened with request code 333, whose answer is handled
                    // in `onActivityResult`.
                    UserUtil.getInstance().setSharePreNull(WeiboSetPwdActivity.this);
                    if (MainActivity.instance != null) {
                        MainActivity.instance.finish();
                    }
                    if (EditPasswordActivity.instance != null) {
                        EditPasswordActivity.instance.finish();
                    }
                    if (UserInfoEditActivity.instance != null) {
                        UserInfoEditActivity.instance.finish();
                    }
                    Intent in = new Intent(WeiboSetPwdActivity.this, UniversalDialogActivity.class);
                    in.putExtra("title", "修改成功");
                    in.putExtra("content", "密码修改成功，请重新登录");
                    in.putExtra("okbuttonlist", new String[]{"确认"});
                    startActivityForResultNoAnim(in, 333);
                } else {
                    // Otherwise this screen and `ForgetPwdActivity` are closed and
                    // `NotLoginActivity` is opened.
                    Intent intent = new Intent(WeiboSetPwdActivity.this, NotLoginActivity.class);
                    startActivity(intent);
                    finishNoAnimation();
                    if (ForgetPwdActivity.instance != null) {
                        ForgetPwdActivity.instance.finishAndAnimation();
                    }
                }

            } else {
                Toast.makeText(WeiboSetPwdActivity.this, "设置密码失败,请退出重试", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void showError(String e) {
            Toast.makeText(WeiboSetPwdActivity.this, e, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 from the request-333 dialog is handled; `button_id` defaults to 0
        // when absent, so only an explicit `tv_ok1` press leads to `NotLoginActivity`.
        if (resultCode == 200 && requestCode == 333) {
            int buttonId = data.getIntExtra("button_id", 0);
            if (buttonId == R.id.tv_ok1) {
                Intent intent = new Intent(WeiboSetPwdActivity.this, NotLoginActivity.class);
                startActivity(intent);
                finishNoAnimation();
            }
        }
    }
}
