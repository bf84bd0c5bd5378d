/*
 * Shows a screen that links a third-party login, whose connect id comes from the launching intent,
 * to an existing account by username and password. init reads the intent extras, and two text
 * watchers turn the login button on or off from the trimmed input. A login click sends the bind
 * request through ThirdBindPresenter, and BindLoginRequest handles the reply. Result 1 saves the
 * profile through UserUtil and closes this screen and ThirdBindRegisterActivity. Result 2 stores
 * switchId and opens a confirm dialog, and when onActivityResult sees that dialog's OK it opens
 * ThirdBindTihuanActivity.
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
import com.vdolrm.lrmutils.OtherUtils.SoftKeyBoardUtil;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.userbean.ThirdBindBean;
import com.pelvano.fans.mvp.presenter.login_presenter.ThirdBindPresenter;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.utils.UserUtil;

/**
 * 三方登录绑定用户，如果账号有重复可以跳转
 */

public class LoginBindUserActivity extends BaseGeneralActivity {

    /**
     * Set to this screen in init. The success path reads the matching static field of
     * ThirdBindRegisterActivity to close that screen as well.
     */
    public static LoginBindUserActivity instance = null;

    @Bind(R.id.layout_title_left)
    ImageView mTitleLeftIV;
    @Bind(R.id.layout_title)
    TextView mTitleTV;

    @Bind(R.id.login_input_username_et)
    EditText mUsernameET;
    @Bind(R.id.login_input_username_delete_tv)
    ImageView mUsernameDeleteIV;
    @Bind(R.id.login_input_password_et)
    EditText mPasswordET;
    @Bind(R.id.login_input_password_zhengyan_iv)
    ImageView mPasswordZhengyanIV;
    @Bind(R.id.login_input_login_tv)
    TextView mLoginTV;
    @Bind(R.id.login_forget_password_tv)
    TextView mPasswordTV;


    /**
     * mUserId is handed on to the replace screen, mConnectId goes with the bind request, and
     * switchId is filled only by a result-2 reply.
     */
    private String mUserId;
    private String mConnectId;
    private String switchId;

    /**
     * 为true时下次点击显示密码
     */
    private boolean flagBiyanFirst = true;

    /**
     * The text watchers write these trimmed values, and each stays null until its field is first
     * edited. setLoginClikable treats null the same as empty.
     */
    private String mUserName;
    private String mPassWord;


    @Override public void initView() {
        setContentView(R.layout.activity_login);
    }

    @Override public void init() {
        instance = this;
        if (getIntent() != null) {
            mUserId = getIntent().getStringExtra("intent_user_id");
            mConnectId = getIntent().getStringExtra("intent_connect_id");
        }
        // This screen uses the shared login layout, so the forget-password link is hidden here.
        mPasswordTV.setVisibility(View.GONE);
    }

    @Override public void initEvent() {
        mTitleTV.setText(getResources().getString(R.string.login_bind_user));
        //监听输入框内容，更新登录按钮状态
        mUsernameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means input made only of spaces counts as empty. Each watcher rechecks
                // both fields because either one can change the button state.
                mUserName = s.toString().trim();
                LoginBindUserActivity.this.setLoginClikable(mLoginTV, mUserName, mPassWord);
            }
        });
        mPasswordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPassWord = s.toString().trim();
                LoginBindUserActivity.this.setLoginClikable(mLoginTV, mUserName, mPassWord);
            }
        });
    }

    @OnClick({
            R.id.layout_title_left, R.id.login_input_username_delete_tv, R.id
            .login_input_password_zhengyan_iv,
            R.id
            .login_input_login_tv, R.id.login_forget_password_tv
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.login_input_username_delete_tv:
                mUsernameET.setText("");
                break;
            case R.id.login_input_password_zhengyan_iv:
                // While the flag is true, a tap shows the password as plain text and marks the eye
                // icon as selected. The next tap masks the password again.
                if (flagBiyanFirst) {
                    mPasswordET.setInputType(InputType.TYPE_CLASS_TEXT);
                    mPasswordZhengyanIV.setSelected(true);
                    flagBiyanFirst = false;
                } else {
                    mPasswordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mPasswordZhengyanIV.setSelected(false);
                    flagBiyanFirst = true;
                }
                break;
            case R.id.login_input_login_tv:
                // Each click builds a new presenter with BindLoginRequest as its view and sends
                // the trimmed values kept by the watchers.
                ThirdBindPresenter thirdBindPresenter = new ThirdBindPresenter(new BindLoginRequest());
                thirdBindPresenter.receiveData(1, mUserName, mPassWord,
                        mConnectId);
                break;
        }
    }


    /**
     * 设置登录按钮是否可点击
     */
    private void setLoginClikable(View text, String user, String pass) {
        // The button is on only when both values are non-empty. For example, user "bob" with a
        // null or "" password gives the grey background and no clicks.
        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(pass)) {
            text.setBackgroundResource(R.drawable.style_vote_button);
            text.setClickable(true);
        } else {
            text.setBackgroundResource(R.drawable.style_all_backgroud_e6e6e6);
            text.setClickable(false);
        }
    }


    /**
     * Receives the presenter's reply. Only result codes 1 and 2 are acted on, and a null bean or
     * any other code does nothing on screen.
     */
    class BindLoginRequest implements UniversalView<ThirdBindBean.DataBean> {

        @Override
        public void showData(int flag, ThirdBindBean.DataBean bean) {
            if (bean != null) {
                if (bean.getResult() == 1) {
                    // The numeric id becomes a string by concatenation before it is saved.
                    UserUtil.getInstance().setUserId(LoginBindUserActivity.this, bean.getId() + "");
                    UserUtil.getInstance().setUserName(LoginBindUserActivity.this, bean.getName());
                    UserUtil.getInstance().setUserGender(LoginBindUserActivity.this, bean.getGender());
                    UserUtil.getInstance().setUserBirthday(LoginBindUserActivity.this, bean.getBirthday());
                    UserUtil.getInstance().setUserAvatar(LoginBindUserActivity.this, bean.getAvatar());
                    UserUtil.getInstance().setHasFollowStar(LoginBindUserActivity.this, bean
                            .isIs_followed_star());
                    UserUtil.getInstance().setMobile(LoginBindUserActivity.this, bean.getMobile());
                    SoftKeyBoardUtil.hideTheKeyBorad(mPasswordET);
                    // After a successful bind the registration screen is closed too, if it still
                    // exists.
                    if (ThirdBindRegisterActivity.instance != null) {
                        ThirdBindRegisterActivity.instance.finishAndAnimation();
                    }
                    finishAndAnimation();
                } else if (bean.getResult() == 2) {
                    // The id is stored because the dialog's answer arrives later in
                    // onActivityResult, which needs it to start the replacement.
                    switchId = "" + bean.getId();
                    Intent in = new Intent(LoginBindUserActivity.this, UniversalDialogActivity.class);
                    in.putExtra("title", "提示");
                    in.putExtra("content", "由于您登录的账号已经包含操作数据，为了您的数据安全，您需要重新注册一个账号，" +
                            "我们会将您现有账号和新注册账号替换，给您造成的不便，敬请谅解。");
                    in.putExtra("okbuttonlist", new String[]{"确认"});

                    // Request code 33278 must match the check in onActivityResult.
                    LoginBindUserActivity.this.startActivityForResult(in, 33278);
                }
            }
        }

        @Override
        public void showError(String msg) {
            // Concatenating with "" turns a null msg into the text "null" before the toast is
            // built.
            Toast.makeText(LoginBindUserActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the dialog's result code 200 and this request code are required before button_id is
        // read.
        if (resultCode == 200 && requestCode == 33278) {
            int buttonId = data.getIntExtra("button_id", 0);
            // Only the first OK button starts the replacement. A missing extra reads as 0 and
            // matches nothing.
            if (buttonId == R.id.tv_ok1) {
                //替换用户信息
                Intent intent = new Intent(LoginBindUserActivity.this, ThirdBindTihuanActivity.class);
                intent.putExtra("intent_switch_user_id", "" + switchId);
                intent.putExtra("intent_user_id", mUserId);
                startActivity(intent);
            }
        }
    }
}
