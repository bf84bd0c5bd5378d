/*
 * Screen where the user enters a phone number or email, requests a verification code, types a
 * password twice and submits them together with user ids taken from the launching intent. Four
 * text watchers keep trimmed copies of the inputs and recompute whether the submit button is
 * enabled. The username watcher also classifies the name into mSubType, which later decides which
 * kind of code is sent and which hint is shown. Requesting a code first runs a username
 * availability check, whose callback asks for an SMS or email code. A successful send starts a
 * 60-second countdown on the code button. Submitting checks the password, then calls
 * ReplaceUserPhonePresenter, whose callback saves the returned profile through UserUtil and closes
 * this screen together with two other login screens.
 */
package com.pelvano.fans.ui.login;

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
import com.pelvano.fans.bean.userbean.ThirdBindTihuanBean;
import com.pelvano.fans.mvp.presenter.login_presenter.RegisterJudgeUsernameOKPresenter;
import com.pelvano.fans.mvp.presenter.login_presenter.ReplaceUserPhonePresenter;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.UserUtil;

public class ThirdBindTihuanActivity extends BaseGeneralActivity {
    @Bind(R.id.layout_title)
    TextView mTitleTV;
    @Bind(R.id.layout_title_left)
    ImageView mTitleLeftIV;
    @Bind(R.id.third_bind_register_input_username_et)
    EditText mUsernameET;
    @Bind(R.id.third_bind_register_input_code_et)
    EditText mCodeET;
    @Bind(R.id.third_bind_register_count_down_tv)
    TextView mCountDownTV;
    @Bind(R.id.third_bind_register_get_verify_code_tv)
    TextView mGetVerifyCodeTv;
    @Bind(R.id.third_bind_register_confirm_tv)
    TextView mNextStepTV;
    @Bind(R.id.third_bind_register_voice_code_tv)
    TextView mVoiceCodeTV;
    /**
     * Declared as TextView, which is enough here because setInputType and addTextChangedListener
     * are both defined on TextView.
     */
    @Bind(R.id.third_bind_register_input_pwd)
    TextView mInputPwd;//输入密码
    @Bind(R.id.third_bind_register_input_pwd_again)
    TextView mInputPwdAgain;//再次输入密码
    @Bind(R.id.third_bind_register_delete_username_iv)
    ImageView mDeleteUsernameIV;//删除用户名栏
    @Bind(R.id.third_bind_register_zhengyan_iv)
    ImageView mZhengyanIV;//输入密码可见证眼
    @Bind(R.id.third_bind_register_zhengyan_again_iv)
    ImageView mZhengyanAgainIV;//再次密码可见证眼
    @Bind(R.id.third_bind_register_bind_user_tv)
    TextView mBindUsertv;//用户绑定

    /**
     * true means the first password field currently masks its text. onClick flips this flag
     * together with the field's input type and the eye icon's selected state.
     */
    private boolean flagBiyanFirst = true;
    private boolean flagBiyanSecond = true;
    /**
     * Trimmed copies of the four inputs, written only by the text watchers in initEvent. Each
     * stays null until the user first edits its field, and TextUtils.isEmpty treats that null as
     * empty.
     */
    private String mUserName;
    private String mCode;
    private String mPwd;
    private String mPwdAgain;
    /**
     * Channel derived from the username: "0" before any non-empty name, "1" for a valid mobile
     * number, "11" for all digits but not a mobile number, "2" for an email, and "22" for neither.
     * Only "1" and "2" lead to a code request or a countdown hint.
     */
    private String mSubType = "0";//发送验证码方式
    private String mUserid;//绑定用户id
    private String mSwitchUserID;//切换账号用户id

    /**
     * The running countdown, replaced on every successful send and cancelled in onDestroy.
     * mTimeLeft is the number of seconds shown on the code button.
     */
    private CountDownTimer mTimer = null; //倒计时
    private int mTimeLeft = 0; //记录倒计时剩余
    private String mConnectId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_third_bind_register);
    }

    @Override
    public void init() {
        // Both action buttons start unclickable. The text watchers enable them later, and for the
        // code button so does the countdown's onFinish.
        mTitleTV.setText(getResources().getString(R.string.register_and_bind));
        mNextStepTV.setClickable(false);
        mGetVerifyCodeTv.setClickable(false);
        // Ids passed by the launching screen. mUserid and mSwitchUserID go into the submit
        // request, and a missing extra leaves its field null.
        mUserid = getIntent().getStringExtra("intent_user_id");
        mConnectId = getIntent().getStringExtra("intent_connect_id");
        mSwitchUserID = getIntent().getStringExtra("intent_switch_user_id");
        mBindUsertv.setVisibility(View.GONE);//隐藏用户绑定
    }

    @Override
    public void initEvent() {
        // All four watchers recompute the same enable rule for the submit button after every edit,
        // because any field can be the last one filled in. Keep the rule identical in all four.
        mUsernameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mUserName = editable.toString().trim();
                // The code button becomes clickable for any non-empty name, whatever its format.
                // Names in an unusable format are filtered out later, in JudgeUsernameOKRequest.
                if (!TextUtils.isEmpty(mUserName)) {
                    mDeleteUsernameIV.setVisibility(View.VISIBLE);
                    mGetVerifyCodeTv.setClickable(true);
                } else {
                    mDeleteUsernameIV.setVisibility(View.INVISIBLE);
                    mGetVerifyCodeTv.setClickable(false);
                }
                // Submit is enabled only when the code, the name and both passwords are non-empty
                // and the passwords match after trimming. For example, "abc123" and "abc123 "
                // count as a match because of the trim.
                if (!TextUtils.isEmpty(mCode) && !TextUtils.isEmpty(mUserName) &&
                        !TextUtils.isEmpty(mPwd) && !TextUtils.isEmpty(mPwdAgain) && mPwd.equals(mPwdAgain)) {
                    mNextStepTV.setBackgroundResource(R.drawable.style_vote_button);
                    mNextStepTV.setClickable(true);
                } else {
                    mNextStepTV.setBackgroundResource(R.drawable.style_all_backgroud_e6e6e6);
                    mNextStepTV.setClickable(false);
                }
                //判断发送验证码的类型
                if (!TextUtils.isEmpty(mUserName)) {
                    // A digit-only name that StringUtils.isMobileNO rejects gives "11" and makes
                    // the voice link unclickable. The voice option is enabled only for a name that
                    // passes as a mobile number.
                    if (StringUtils.isNumeric(mUserName)) {
                        if (StringUtils.isMobileNO(mUserName)) {
                            mSubType = "1";
                            mVoiceCodeTV.setClickable(true);
                        } else {
                            mVoiceCodeTV.setClickable(false);
                            mSubType = "11";//手机格式错误
                        }
                    } else {
                        mVoiceCodeTV.setClickable(false);
                        if (StringUtils.isEmail(mUserName)) {
                            mSubType = "2";
                        } else {
                            mSubType = "22";//邮箱格式错误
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
                // Same enable rule as the username watcher, evaluated after the code changes.
                mCode = editable.toString().trim();
                if (!TextUtils.isEmpty(mCode) && !TextUtils.isEmpty(mUserName) &&
                        !TextUtils.isEmpty(mPwd) && !TextUtils.isEmpty(mPwdAgain) && mPwd.equals(mPwdAgain)) {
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
                // Same enable rule, evaluated after the first password changes.
                mPwd = editable.toString().trim();
                if (!TextUtils.isEmpty(mCode) && !TextUtils.isEmpty(mUserName) &&
                        !TextUtils.isEmpty(mPwd) && !TextUtils.isEmpty(mPwdAgain) && mPwd.equals(mPwdAgain)) {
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
                // Same enable rule, evaluated after the repeated password changes.
                mPwdAgain = editable.toString().trim();
                if (!TextUtils.isEmpty(mCode) && !TextUtils.isEmpty(mUserName) &&
                        !TextUtils.isEmpty(mPwd) && !TextUtils.isEmpty(mPwdAgain) && mPwd.equals(mPwdAgain)) {
                    mNextStepTV.setBackgroundResource(R.drawable.style_vote_button);
                    mNextStepTV.setClickable(true);
                } else {
                    mNextStepTV.setBackgroundResource(R.drawable.style_all_backgroud_e6e6e6);
                    mNextStepTV.setClickable(false);
                }
            }
        });
        }

        @OnClick({R.id.layout_title_left, R.id.third_bind_register_get_verify_code_tv,
            R.id.third_bind_register_confirm_tv, R.id.third_bind_register_delete_username_iv,
        R.id.third_bind_register_voice_code_tv,R.id.third_bind_register_zhengyan_iv,R.id.third_bind_register_zhengyan_again_iv})
        public void onClick(View view) {
            // All seven clickable views share this handler and are told apart by view id.
            switch (view.getId()) {
            case R.id.layout_title_left://返回
                finishAndAnimation();
                break;
            case R.id.third_bind_register_get_verify_code_tv://获取验证码判断用户名是否可用
                // Getting a code takes two steps. This presenter checks the name first, and
                // JudgeUsernameOKRequest.showData sends the actual code only when that check
                // returns true.
                RegisterJudgeUsernameOKPresenter presenterJudge = new RegisterJudgeUsernameOKPresenter(new JudgeUsernameOKRequest());
                presenterJudge.receiveData(1,mUserName,"");
                break;
            case R.id.third_bind_register_confirm_tv://下一步
                // The password is validated only at submit time. The toast gives the rule as
                // letters and digits only, 6 to 18 characters. The code itself is checked locally
                // only for being non-empty.
                if (StringUtils.isPassword(mPwd)) {
                    ReplaceUserPhonePresenter mRegisterBindPresenter = new ReplaceUserPhonePresenter(new RegisterBindRequest());
                    // Arguments are passed as user id, name, password, code and switch user id.
                    // The result comes back through RegisterBindRequest.
                    mRegisterBindPresenter.receiveData(1, mUserid, mUserName, mPwd, mCode, mSwitchUserID);
                } else {
                    Toast.makeText(ThirdBindTihuanActivity.this, "密码只能是字母和数字的组合,且6-18位", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.third_bind_register_delete_username_iv://删除用户名
                // Setting empty text fires the username watcher, which hides this icon and
                // disables both the code and submit buttons.
                mUsernameET.setText("");
                break;
            case R.id.third_bind_register_voice_code_tv://语音验证码
                // Voice requests skip the availability check used by the normal code button and go
                // straight to the presenter in "voice" mode. A successful send starts the same
                // countdown.
                VerivicationCodePresenter presenter = new VerivicationCodePresenter(new GetVerifyCodeRequest());
                presenter.receiveData(1,mUserName,"voice");
                break;
            case R.id.third_bind_register_zhengyan_iv://输入密码可见
                // The input type alone controls masking. TYPE_CLASS_TEXT shows plain text, and
                // adding TYPE_TEXT_VARIATION_PASSWORD masks it again. The selected state keeps the
                // icon in step with the mode.
                if (flagBiyanFirst) {
                    mInputPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                    mZhengyanIV.setSelected(true);
                    flagBiyanFirst = false;
                } else {
                    mInputPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mZhengyanIV.setSelected(false);
                    flagBiyanFirst = true;
                }
                break;
            case R.id.third_bind_register_zhengyan_again_iv://再次输入密码可见
                if (flagBiyanSecond) {
                    mInputPwdAgain.setInputType(InputType.TYPE_CLASS_TEXT);
                    mZhengyanAgainIV.setSelected(true);
                    flagBiyanSecond = false;
                } else {
                    mInputPwdAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mZhengyanAgainIV.setSelected(false);
                    flagBiyanSecond = true;
                }
                break;
            }
        }

        @Override
        protected void onDestroy() {
            // Cancelling first keeps any later tick or onFinish from touching the views of a
            // destroyed activity.
            if (mTimer != null) {
                mTimer.cancel();
            }
            super.onDestroy();
        }

    /**
     * Receives the result of every code send, whether SMS, email or voice. A false result or an
     * error leaves the screen unchanged.
     */
    class GetVerifyCodeRequest implements VerificationCodeView<Boolean> {

        @Override
        public void showData(int page, Boolean responseData) {

            if (responseData) {
                //验证码已发送，开始倒计时
                if (mTimer != null) {
                    // Cancelling the running countdown keeps two timers from decrementing
                    // mTimeLeft at the same time.
                    mTimer.cancel();
                }
                mTimeLeft = 60;
                // The timer runs 60000 ms with 1000 ms ticks. Because of the pre-decrement, the
                // first tick shows 59s, then 58s, and so on.
                mTimer = new CountDownTimer(60000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick reapplies the disabled state, because the username watcher
                        // makes the button clickable again on any edit of a non-empty name.
                        // Without this, the button would accept clicks mid-countdown.
                        mGetVerifyCodeTv.setClickable(false);
                        mGetVerifyCodeTv.setTextColor(getResources().getColor(R.color.text_color_cccccc));
                        mGetVerifyCodeTv.setBackgroundResource(R.drawable.style_line_circle_cccccc);
                        mGetVerifyCodeTv.setVisibility(View.VISIBLE);
                        mGetVerifyCodeTv.setText((--mTimeLeft) + "s");
                        mGetVerifyCodeTv.setTextColor(getResources().getColor(R.color.text_color_cccccc));
                        mGetVerifyCodeTv.setBackgroundResource(R.drawable.style_line_circle_cccccc);
                        mVoiceCodeTV.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        //判断是语音验证码还是邮箱验证码
                        if (mSubType.equals("1")) {
                            mVoiceCodeTV.setClickable(true);
                            mVoiceCodeTV.setTextColor(getResources().getColor(R.color.start_progress_fd636b));
                            mVoiceCodeTV.setText(Html.fromHtml("没收到验证码?请重试或使用" + "<u>" + "语音验证码" + "</u>"));
                            mVoiceCodeTV.getPaint().setAntiAlias(true);
                        } else if (mSubType.equals("2")) {
                            mVoiceCodeTV.setTextColor(getResources().getColor(R.color.start_progress_fd636b));
                            mVoiceCodeTV.setText("没有收到验证码邮件？请查看验证码是否在您邮箱中的垃圾箱里");
                        }
                        // Restores the code button and reveals the hint view. For sub types other
                        // than "1" and "2", the view keeps whatever text it already had.
                        mVoiceCodeTV.setVisibility(View.VISIBLE);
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

        @Override
        public void showError(String error) {

        }
    }
    /**
     * Callback for the username availability check started by the code button.
     */
    class JudgeUsernameOKRequest implements UniversalView<Boolean> {

        @Override
        public void showData(int page, Boolean judgeResultData) {
            //用户名可用时发送验证码
            if (judgeResultData) {
                // Only "1" and "2" send anything; for "0", "11" or "22" a true result is dropped
                // silently. A phone code uses the two-argument call, and an email code passes the
                // "email" mode.
                if (mSubType.equals("1")) {
                    //手机验证码
                    VerivicationCodePresenter presenter = new VerivicationCodePresenter(new GetVerifyCodeRequest());
                    presenter.receiveData(1, mUserName);
                } else if (mSubType.equals("2")) {
                    //邮箱验证码
                    VerivicationCodePresenter presenter = new VerivicationCodePresenter(new GetVerifyCodeRequest());
                    presenter.receiveData(1, mUserName, "email");
                }
            }
        }

        @Override
        public void showError(String error) {
            // Prefixing "" turns a null message into the text "null" instead of passing null to
            // makeText.
            Toast.makeText(ThirdBindTihuanActivity.this, "" + error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the response to the submit request.
     */
    class RegisterBindRequest implements UniversalView<ThirdBindTihuanBean.DataBean> {

        @Override
        public void showData(int page, ThirdBindTihuanBean.DataBean bindinfo) {

            // A null result saves nothing and leaves every screen open.
            if (bindinfo != null) {
                //获取到数据后关闭相关的三个界面
                UserUtil.getInstance().setUserId(ThirdBindTihuanActivity.this, bindinfo.getUser().getId() + "");
                UserUtil.getInstance().setUserName(ThirdBindTihuanActivity.this, bindinfo.getUser().getName());
                UserUtil.getInstance().setUserGender(ThirdBindTihuanActivity.this, bindinfo.getUser().getGender());
                UserUtil.getInstance().setUserBirthday(ThirdBindTihuanActivity.this, bindinfo.getUser().getBirthday());
                UserUtil.getInstance().setUserAvatar(ThirdBindTihuanActivity.this, bindinfo.getUser().getAvatar());
                UserUtil.getInstance().setMobile(ThirdBindTihuanActivity.this, bindinfo.getUser().getMobile());//电话号
                UserUtil.getInstance().setHasFollowStar(ThirdBindTihuanActivity.this, bindinfo.getUser().isIs_followed_star());
                //关闭第三方绑定页面
                if (ThirdBindRegisterActivity.instance != null) {
                    ThirdBindRegisterActivity.instance.finishAndAnimation();
                }
                if (LoginBindUserActivity.instance != null) {
                    LoginBindUserActivity.instance.finishAndAnimation();
                }
                ThirdBindTihuanActivity.this.finishAndAnimation();
            }
        }

        @Override
        public void showError(String error) {
            // Same null-to-"null" handling as the availability check, so a failed submit shows its
            // message and keeps the form as entered.
            Toast.makeText(ThirdBindTihuanActivity.this, "" + error, Toast.LENGTH_SHORT).show();
        }
    }
}
