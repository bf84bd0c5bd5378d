/*
 * Lets a user signed in through a third-party account register a phone number or email address
 * with a password, sending the stored connection id along with the registration. Text watchers
 * copy the four inputs into string fields, classify the name into mSubType and enable the buttons.
 * Tapping get-code asks whether the name is free; JudgeUsernameOKRequest then requests a text or
 * email code, and GetVerifyCodeRequest starts a 60-second resend countdown. Tapping confirm checks
 * the password format, UserCodeIsOKPresenter checks the code, VerifyCodeIsOKRequest calls
 * UserRegisterPresenter, and RegisterRequest saves the returned user through UserUtil and finishes
 * with result code 3110. The reply classes read the shared fields when a reply arrives, so they
 * use whatever the inputs hold at that moment.
 */
package com.pelvano.fans.ui.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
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

import com.eltera.lib_base.base_mvp.presenter.VerivicationCodePresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_mvp.view.VerificationCodeView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.userbean.UserLoginResultBean;
import com.pelvano.fans.bean.userbean.UserRegisterResultBean;
import com.pelvano.fans.mvp.presenter.login_presenter.RegisterJudgeUsernameOKPresenter;
import com.pelvano.fans.mvp.presenter.login_presenter.UserCodeIsOKPresenter;
import com.pelvano.fans.mvp.presenter.login_presenter.UserRegisterPresenter;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.UserUtil;

/**
 * 第三方登录绑定邮箱或者手机,自带注册
 */

public class ThirdBindRegisterActivity extends BaseGeneralActivity {

    /**
     * Title bar views: tapping the left icon closes the screen through onClick, and init sets the
     * title text.
     */
    @Bind(R.id.layout_title_left)
    ImageView mTitleLeftIV;
    @Bind(R.id.layout_title)
    TextView mTitleTV;

    @Bind(R.id.third_bind_register_input_username_et)
    EditText mUsernameET;   //用户名
    @Bind(R.id.third_bind_register_input_code_et)
    EditText mCodeET;   //验证码

    @Bind(R.id.third_bind_register_count_down_tv)
    TextView mCountDownTV;  //倒计时
    @Bind(R.id.third_bind_register_get_verify_code_tv)
    TextView mGetVerifyCodeTv;  //获取验证码

    @Bind(R.id.third_bind_register_confirm_tv)
    TextView mNextStepTV;   //下一步

    @Bind(R.id.third_bind_register_voice_code_tv)
    TextView mVoiceCodeTV; //语音验证码

    /**
     * Both password inputs are typed as TextView here, which is enough for the setInputType and
     * text-watcher calls made on them.
     */
    @Bind(R.id.third_bind_register_input_pwd)
    TextView mInputPwd; //  密码
    @Bind(R.id.third_bind_register_input_pwd_again)
    TextView mInputPwdAgain;  //确认密码

    /**
     * Trimmed copies of the four inputs, kept current by the text watchers; they start null, so
     * every check runs TextUtils.isEmpty before using them.
     */
    private String mUserName;   //输入的用户名
    private String mCode;   //输入的验证码
    private String mPwd;
    private String mPwdAgain;

    @Bind(R.id.third_bind_register_delete_username_iv)
    ImageView mDeleteUsernameIV;    //清除用户名
    @Bind(R.id.third_bind_register_zhengyan_iv)
    ImageView mZhengyanIV;  //密码可见
    @Bind(R.id.third_bind_register_zhengyan_again_iv)
    ImageView mZhengyanAgainIV; //确认密码可见

    /**
     * True means the matching password field is in its masked state, so the next tap on its
     * visibility toggle shows plain text; both start true.
     */
    private boolean flagBiyanFirst = true, flagBiyanSecond = true;

    /**
     * Passed to setResult after a successful registration so the calling screen can tell this
     * outcome apart.
     */
    public static final int BIND_MAINACCOUNT_RESULTCODE = 3110; //绑定主账号 返回码
    /**
     * Set by the username watcher: a numeric name accepted by StringUtils.isMobileNO becomes "1",
     * other numeric names "11", names accepted by isEmail "2", and anything else "22". "0" holds
     * until a non-empty name is typed, and only "1" and "2" lead to a code being sent.
     */
    private String mSubType = "0";  //手机号:1 其他数字:11 邮箱:2 其他:22

    public static ThirdBindRegisterActivity instance = null;

    /**
     * At most one countdown runs at a time: a new one cancels the previous one, and onDestroy
     * cancels the current one.
     */
    private CountDownTimer mTimer = null;
    /**
     * Seconds shown on the code button; reset to 60 when a countdown starts and decremented before
     * each display.
     */
    private int mTimeLeft = 0;

    private String mUserid, mConnectId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_third_bind_register);
    }

    @Override
    public void init() {
        instance = this;
        mTitleTV.setText(getResources().getString(R.string.register_and_bind));
        // The user id and connection id are read once here. The user id is only forwarded to
        // LoginBindUserActivity, while the connection id also goes into the registration request.
        mUserid = UserUtil.getInstance().getUserId(ThirdBindRegisterActivity.this);
        mConnectId = UserUtil.getInstance().getUserConnection_id(ThirdBindRegisterActivity.this);
        // Both buttons start disabled; the text watchers enable them once the inputs allow it.
        mNextStepTV.setClickable(false);
        mGetVerifyCodeTv.setClickable(false);
    }

    @Override
    public void initEvent() {
        mUsernameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit of the username, so the delete icon, the code button, the
                // confirm button and mSubType follow the current text.
                mUserName = editable.toString().trim();
                if(!TextUtils.isEmpty(mUserName)){
                    mDeleteUsernameIV.setVisibility(View.VISIBLE);
                    mGetVerifyCodeTv.setClickable(true);
                } else {
                    mDeleteUsernameIV.setVisibility(View.INVISIBLE);
                    mGetVerifyCodeTv.setClickable(false);
                }
                // The confirm button is enabled only when all four inputs are non-empty and both
                // passwords match. The same test is repeated in every watcher because a change to
                // any one field can flip it. The emptiness checks come first, so mPwd is never
                // null when equals runs. Example: with name and code typed, "abc123" against
                // "abc12" keeps the button grey, and typing the final "3" enables it.
                if ((!TextUtils.isEmpty(mCode) && !TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mPwd) && !TextUtils.isEmpty(mPwdAgain)) && mPwd.equals(mPwdAgain)) {
                    mNextStepTV.setBackgroundResource(R.drawable.style_vote_button);
                    mNextStepTV.setClickable(true);
                } else {
                    mNextStepTV.setBackgroundResource(R.drawable.style_all_backgroud_e6e6e6);
                    mNextStepTV.setClickable(false);
                }

                // Only a non-empty name updates mSubType, so clearing the field keeps the type of
                // the last name entered.
                if (!TextUtils.isEmpty(mUserName)) {
                    if (StringUtils.isNumeric(mUserName)) {   //数字类型
                        // Voice codes are offered only for names that pass the mobile-number
                        // check.
                        if (StringUtils.isMobileNO(mUserName)) {    //手机,可以使用语音验证
                            mSubType = "1";
                            mVoiceCodeTV.setClickable(true);
                        } else {
                            mVoiceCodeTV.setClickable(false);
                            mSubType = "11";
                        }
                    } else {    //不是数字类型
                        mVoiceCodeTV.setClickable(false);
                        if (StringUtils.isEmail(mUserName)) {
                            mSubType = "2";
                        } else {
                            mSubType = "22";
                        }
                    }
                }
            }
        });
        mCodeET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mCode = editable.toString().trim();
                if ((!TextUtils.isEmpty(mCode) && !TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mPwd) && !TextUtils.isEmpty(mPwdAgain)) && mPwd.equals(mPwdAgain)) {
                    mNextStepTV.setBackgroundResource(R.drawable.style_vote_button);
                    mNextStepTV.setClickable(true);
                } else {
                    mNextStepTV.setBackgroundResource(R.drawable.style_all_backgroud_e6e6e6);
                    mNextStepTV.setClickable(false);
                }
            }
        });
        mInputPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mPwd = editable.toString().trim();
                if ((!TextUtils.isEmpty(mCode) && !TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mPwd) && !TextUtils.isEmpty(mPwdAgain)) && mPwd.equals(mPwdAgain)) {
                    mNextStepTV.setBackgroundResource(R.drawable.style_vote_button);
                    mNextStepTV.setClickable(true);
                } else {
                    mNextStepTV.setBackgroundResource(R.drawable.style_all_backgroud_e6e6e6);
                    mNextStepTV.setClickable(false);
                }
            }
        });
        mInputPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mPwdAgain = editable.toString().trim();
                if ((!TextUtils.isEmpty(mCode) && !TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mPwd) && !TextUtils.isEmpty(mPwdAgain)) && mPwd.equals(mPwdAgain)) {
                    mNextStepTV.setBackgroundResource(R.drawable.style_vote_button);
                    mNextStepTV.setClickable(true);
                } else {
                    mNextStepTV.setBackgroundResource(R.drawable.style_all_backgroud_e6e6e6);
                    mNextStepTV.setClickable(false);
                }
            }
        });
    }

    /**
     * The annotation and the generated binder route taps on all eight ids here; the switch tells
     * them apart by view id.
     */
    @OnClick({R.id.layout_title_left, R.id.third_bind_register_delete_username_iv, R.id.third_bind_register_get_verify_code_tv, R.id.third_bind_register_confirm_tv
            , R.id.third_bind_register_voice_code_tv, R.id.third_bind_register_zhengyan_iv, R.id.third_bind_register_zhengyan_again_iv,R.id.third_bind_register_bind_user_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.third_bind_register_bind_user_tv: //绑定主账号
                // Hands the stored user and connection ids to the account-binding screen; this
                // screen stays open underneath it.
                Intent intentBind = new Intent(this, LoginBindUserActivity.class);
                intentBind.putExtra("intent_user_id", mUserid);
                intentBind.putExtra("intent_connect_id", mConnectId);
                startActivity(intentBind);
                break;
            case R.id.third_bind_register_delete_username_iv:   //删除手机或者邮箱输入内容
                // Setting empty text triggers the username watcher, which hides this icon and
                // disables the code button.
                mUsernameET.setText("");
                break;
            case R.id.third_bind_register_zhengyan_iv:  //密码是否可见
                // Switching the input type to plain text reveals the password, and selecting the
                // icon changes its drawable state. The else branch restores the masked password
                // type, and because the flag flips each time, taps alternate between the two.
                if (flagBiyanFirst) {
                    mInputPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                    mZhengyanIV.setSelected(true);
                    flagBiyanFirst = false;
                } else {
                    mInputPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mZhengyanIV.setSelected(false);
                    flagBiyanFirst = true;
                }
                break;
            case R.id.third_bind_register_zhengyan_again_iv:    //确认密码是否可见
                if (flagBiyanSecond) {
                    mInputPwdAgain.setInputType(InputType.TYPE_CLASS_TEXT);
                    mZhengyanAgainIV.setSelected(true);
                    flagBiyanSecond = false;
                } else {
                    mInputPwdAgain.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    mZhengyanAgainIV.setSelected(false);
                    flagBiyanSecond = true;
                }
                break;
            case R.id.third_bind_register_get_verify_code_tv:   //发送验证码
                // The code is not sent directly: the presenter first checks whether the name may
                // still be registered, and JudgeUsernameOKRequest sends the code only if it may.
                RegisterJudgeUsernameOKPresenter presenterJudge = new RegisterJudgeUsernameOKPresenter(new JudgeUsernameOKRequest());
                presenterJudge.receiveData(1, mUserName, "");
                break;
            case R.id.third_bind_register_voice_code_tv:    //语音验证码
                // The voice request skips the availability check and asks for a voice code for the
                // current name; its reply goes to the same countdown handler as the text code.
                VerivicationCodePresenter presenter = new VerivicationCodePresenter(new GetVerifyCodeRequest());
                presenter.receiveData(1, mUserName, "voice");
                break;
            case R.id.third_bind_register_confirm_tv:   //注册并绑定
                // The password format is checked locally before any request; a rejected password
                // only shows a toast stating the rule of 6 to 18 letters and digits.
                if (StringUtils.isPassword(mPwd)) {
                    // Registration does not start here; it follows only if VerifyCodeIsOKRequest
                    // is told the code is correct.
                    UserCodeIsOKPresenter presenterIsOK = new UserCodeIsOKPresenter(new VerifyCodeIsOKRequest());
                    presenterIsOK.receiveData(1, mUserName, mCode);
                } else {
                    Toast.makeText(this, "密码只能是字母和数字的组合,且6-18位", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick or finish callback updates the views of a destroyed
        // screen.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Handles the registration reply; a reply that carries a user counts as signed in.
     */
    class RegisterRequest implements UniversalView<UserRegisterResultBean.DataBean> {

        @Override
        public void showData(int page, UserRegisterResultBean.DataBean dataBean) {
            // A missing data bean or user is treated as failure and leaves the screen open with a
            // toast asking the user to exit and retry.
            if (dataBean != null && dataBean.getUser() != null) {   //注册完成,相当于登录了
                // Concatenating an empty string turns the id into the String that setUserId takes.
                UserUtil.getInstance().setUserId(ThirdBindRegisterActivity.this, dataBean.getUser().getId() + "");
                UserUtil.getInstance().setUserName(ThirdBindRegisterActivity.this, dataBean.getUser().getName());
                UserUtil.getInstance().setUserGender(ThirdBindRegisterActivity.this, dataBean.getUser().getGender());
                UserUtil.getInstance().setUserBirthday(ThirdBindRegisterActivity.this, dataBean.getUser().getBirthday());
                UserUtil.getInstance().setUserAvatar(ThirdBindRegisterActivity.this, dataBean.getUser().getAvatar());
                UserUtil.getInstance().setMobile(ThirdBindRegisterActivity.this, dataBean.getUser().getMobile());

                UserUtil.getInstance().setHasFollowStar(ThirdBindRegisterActivity.this, true);
                // The result code is set before finishing so that the calling screen receives it.
                setResult(BIND_MAINACCOUNT_RESULTCODE);
                finishAndAnimation();
            } else {
                Toast.makeText(ThirdBindRegisterActivity.this, "注册失败,请退出重试", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void showError(String s) {
            Toast.makeText(ThirdBindRegisterActivity.this, s + "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Acts only on failure: a null user or an error shows a toast, and a non-null user does
     * nothing.
     */
    class BindUserRequest implements UniversalView<UserLoginResultBean.DataBean.UserBean>{

        @Override
        public void showData(int page, UserLoginResultBean.DataBean.UserBean userBean) {
            if(userBean == null){
                Toast.makeText(ThirdBindRegisterActivity.this, "注册失败,请退出重试", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void showError(String s) {
            Toast.makeText(ThirdBindRegisterActivity.this, "" + s, Toast.LENGTH_SHORT).show();
        }
    }

    class VerifyCodeIsOKRequest implements UniversalView<Boolean> {

        @Override
        public void showData(int page, Boolean aBoolean) {
            // A true reply means the code matched. The registration then uses the name and
            // password as they are now, not as they were when confirm was tapped, together with
            // the connection id read in init.
            if (aBoolean) {
                UserRegisterPresenter presenterConfirm = new UserRegisterPresenter(new RegisterRequest());
                presenterConfirm.receiveData(1, mUserName, mPwd,mConnectId);
            } else {
                Toast.makeText(ThirdBindRegisterActivity.this, "您输入的验证码错误", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void showError(String s) {
            Toast.makeText(ThirdBindRegisterActivity.this, s + "", Toast.LENGTH_SHORT).show();
        }
    }

    class JudgeUsernameOKRequest implements UniversalView<Boolean> {

        @Override
        public void showData(int page, Boolean aBoolean) {
            // True means the name is free to register; false shows that the account already
            // exists.
            if (aBoolean) { //可以注册
                // Phone numbers get a text code and email addresses an email code; for subtypes
                // "11" and "22" nothing is requested and no message is shown.
                if (mSubType.equals("1")) { //手机验证, 先请求接口给手机号码发送短信, 然后显示倒计时
                    VerivicationCodePresenter presenter = new VerivicationCodePresenter(new GetVerifyCodeRequest());
                    presenter.receiveData(1, mUserName);
                } else if (mSubType.equals("2")) {  //邮箱验证
                    VerivicationCodePresenter presenter = new VerivicationCodePresenter(new GetVerifyCodeRequest());
                    presenter.receiveData(1, mUserName, "email");
                }
            } else {
                Toast.makeText(ThirdBindRegisterActivity.this, "此账号已经注册", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void showError(String s) {
            Toast.makeText(ThirdBindRegisterActivity.this, s, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Starts the resend countdown when a code request succeeds; it handles text, email and voice
     * requests alike.
     */
    class GetVerifyCodeRequest implements VerificationCodeView<Boolean> {

        @Override
        public void showData(int page, Boolean aBoolean) {
            if (aBoolean) {
                // Cancelling first keeps two timers from writing to the button at once when a code
                // is requested again.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mTimeLeft = 60;
                // Sixty seconds with one-second ticks; each tick keeps the code button disabled
                // and grey and hides the voice link.
                mTimer = new CountDownTimer(60000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mGetVerifyCodeTv.setClickable(false);
                        mGetVerifyCodeTv.setTextColor(getResources().getColor(R.color.text_color_cccccc));
                        mGetVerifyCodeTv.setBackgroundResource(R.drawable.style_line_circle_cccccc);
                        mGetVerifyCodeTv.setVisibility(View.VISIBLE);
                        // The pre-decrement means the first tick shows "59s", then "58s", and so
                        // on.
                        mGetVerifyCodeTv.setText((--mTimeLeft) + "s");
                        mGetVerifyCodeTv.setTextColor(getResources().getColor(R.color.text_color_cccccc));
                        mGetVerifyCodeTv.setBackgroundResource(R.drawable.style_line_circle_cccccc);
                        mVoiceCodeTV.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, a phone number gets a clickable link offering a
                        // voice code, an email address gets a hint to check the spam folder, and
                        // other types keep the old text. The link is made visible in every case.
                        if (mSubType.equals("1")) {
                            mVoiceCodeTV.setClickable(true);
                            mVoiceCodeTV.setTextColor(getResources().getColor(R.color.start_progress_fd636b));
                            mVoiceCodeTV.setText(Html.fromHtml("没收到验证码?请重试或使用<u>语音验证码</u>"));
                            mVoiceCodeTV.getPaint().setAntiAlias(true);
                        } else if (mSubType.equals("2")) {
                            mVoiceCodeTV.setTextColor(getResources().getColor(R.color.start_progress_fd636b));
                            mVoiceCodeTV.setText("没有收到验证码邮件？请查看验证码是否在您邮箱中的垃圾箱里");
                        }
                        mVoiceCodeTV.setVisibility(View.VISIBLE);
                        // The code button gets back its original label and colours and is
                        // re-enabled, so the user can request again.
                        mGetVerifyCodeTv.setClickable(true);
                        mGetVerifyCodeTv.setTextColor(getResources().getColor(R.color.start_progress_fd636b));
                        mGetVerifyCodeTv.setBackgroundResource(R.drawable.style_vote_button_whiteunselect);
                        mGetVerifyCodeTv.setText(getResources().getString(R.string.get_verify_code));
                        mCountDownTV.setVisibility(View.INVISIBLE);
                    }
                };
                mTimer.start();
            }
        }

        /**
         * A failed code request shows nothing and starts no countdown.
         */
        @Override
        public void showError(String s) {

        }
    }

}
