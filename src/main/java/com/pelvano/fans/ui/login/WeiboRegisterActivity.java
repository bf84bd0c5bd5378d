/*
 * Drives the first step of registering an account: the user types a username and a verification
 * code, the screen checks the username and requests a code, runs a resend countdown, and once the
 * code is accepted opens the password screen. Text watchers on the two inputs keep mUserName,
 * mCode and mSubType current and switch which buttons are clickable. onClick starts presenter
 * calls whose results come back to three inner view classes. Those callbacks read the activity's
 * fields, so mSubType as last set by the username watcher decides how a code is requested and what
 * the countdown shows when it ends.
 */
package com.pelvano.fans.ui.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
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
import com.pelvano.fans.mvp.presenter.login_presenter.RegisterJudgeUsernameOKPresenter;
import com.pelvano.fans.mvp.presenter.login_presenter.UserCodeIsOKPresenter;
import com.pelvano.fans.utils.StringUtils;

public class WeiboRegisterActivity extends BaseGeneralActivity {

    /**
     * Set to this activity in init; nothing in this class reads it.
     */
    public static WeiboRegisterActivity instance = null;
    @Bind(R.id.layout_title)
    TextView mTitleTV;
    @Bind(R.id.layout_title_left)
    ImageView mTitleLeftIV;
    @Bind(R.id.register_input_username_et)
    EditText mUsernameET;
    @Bind(R.id.register_input_code_et)
    EditText mCodeET;
    @Bind(R.id.register_count_down_tv)
    TextView mCountDownTV;
    @Bind(R.id.register_get_verify_code_tv)
    TextView mGetVerifyCodeTv;
    @Bind(R.id.register_next_step_tv)
    TextView mNextStepTV;
    @Bind(R.id.register_voice_code_tv)
    TextView mVoiceCodeTV;
    @Bind(R.id.register_delete_username_iv)
    ImageView mDeleteUsernameIV;

    //输入的用户名
    private String mUserName;
    private String mCode;
    private String mConnectId;
    /**
     * Kind of username, recomputed by the username watcher: "1" is numeric and a mobile number,
     * "11" is other numeric input, "2" is an email and "22" is anything else. It keeps its last
     * value when the field is emptied.
     */
    private String mSubType = "0";

    /**
     * Resend countdown. Only one runs at a time because showData cancels the previous one, and
     * onDestroy cancels it.
     */
    private CountDownTimer mTimer = null;
    /**
     * Seconds shown on the get-code button, reset to 60 for each countdown and decremented before
     * each display.
     */
    private int mTimeLeft = 0;


    @Override
    public void initView() {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void init() {
        // Both buttons start disabled until the watchers see input. Setting an OnClickListener
        // makes a view clickable again, so these flags only hold if this runs after the views are
        // bound.
        mGetVerifyCodeTv.setClickable(false);
        mNextStepTV.setClickable(false);
        instance = this;
        if (getIntent() != null) {
            // Optional; it is passed on to SetPasswordActivity only when non-empty.
            mConnectId = getIntent().getStringExtra("intent_connect_id");
        }
    }

    @Override
    public void initEvent() {
        mTitleTV.setText(getResources().getString(R.string.register));
        mUsernameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a username made only of spaces counts as empty and disables the
                // get-code button.
                mUserName = s.toString().trim();
                if (!TextUtils.isEmpty(mUserName)) {
                    mDeleteUsernameIV.setVisibility(View.VISIBLE);
                    mGetVerifyCodeTv.setClickable(true);
                } else {
                    mDeleteUsernameIV.setVisibility(View.INVISIBLE);
                    mGetVerifyCodeTv.setClickable(false);

                }
                // Next step needs both fields. The code watcher repeats this check so that an edit
                // to either field updates the button.
                if (!TextUtils.isEmpty(mCode) && !TextUtils.isEmpty(mUserName)) {
                    mNextStepTV.setBackgroundResource(R.drawable.style_vote_button);
                    mNextStepTV.setClickable(true);
                } else {
                    mNextStepTV.setBackgroundResource(R.drawable.style_all_backgroud_e6e6e6);
                    mNextStepTV.setClickable(false);

                }

                if (!TextUtils.isEmpty(mUserName)) {
                    if (StringUtils.isNumeric(mUserName)) {
                        if (StringUtils.isMobileNO(mUserName)) {
                            mSubType = "1";
                            mVoiceCodeTV.setClickable(true);
                        } else {
                            mVoiceCodeTV.setClickable(false);
                            mSubType = "11";
                        }
                    } else {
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mCode = s.toString().trim();
                if (!TextUtils.isEmpty(mCode) && !TextUtils.isEmpty(mUserName)) {
                    mNextStepTV.setBackgroundResource(R.drawable.style_vote_button);
                    mNextStepTV.setClickable(true);
                } else {
                    mNextStepTV.setBackgroundResource(R.drawable.style_all_backgroud_e6e6e6);
                    mNextStepTV.setClickable(false);

                }

            }
        });
    }

    @OnClick({R.id.layout_title_left,
            R.id.register_get_verify_code_tv,
            R.id.register_next_step_tv,
            R.id.register_voice_code_tv,
            R.id.register_delete_username_iv,
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_delete_username_iv:
                // Clearing the text fires the username watcher, which empties mUserName, hides
                // this icon and disables the get-code and next-step buttons.
                mUsernameET.setText("");
                break;
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.register_get_verify_code_tv:
                // Getting a code first asks whether the username is free. JudgeUsernameOKRequest
                // sends the actual code request only if it is.
                RegisterJudgeUsernameOKPresenter presenterJudge = new RegisterJudgeUsernameOKPresenter(new JudgeUsernameOKRequest());
                presenterJudge.receiveData(1, mUserName, "");
                break;
            case R.id.register_next_step_tv:
                // Sends the username and code for checking; on success VerifyCodeIsOKRequest opens
                // the password screen.
                UserCodeIsOKPresenter userCodeIsOKPresenter = new UserCodeIsOKPresenter(new VerifyCodeIsOKRequest());
                userCodeIsOKPresenter.receiveData(1, mUserName, mCode);
                break;
            case R.id.register_voice_code_tv:
                // Voice codes skip the username check and go straight to the code request, with
                // "voice" as the third argument.
                VerivicationCodePresenter presenter = new VerivicationCodePresenter(new GetVerifyCodeRequest());
                presenter.receiveData(1, mUserName,"voice");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks from touching the views after the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Receives the result of every code request, whichever way the code was asked for. True starts
     * the 60-second countdown; false does nothing.
     */
    class GetVerifyCodeRequest implements VerificationCodeView<Boolean> {
        @Override
        public void showData(int i, Boolean verificationCodeBean) {
            if (verificationCodeBean) {
                // Cancelling first keeps a second request from leaving two timers both
                // decrementing mTimeLeft.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mTimeLeft = 60;
                // 60 000 ms in total with a 1 000 ms interval, so the button counts down one
                // second per tick.
                mTimer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mGetVerifyCodeTv.setClickable(false);
                        mGetVerifyCodeTv.setTextColor(getResources().getColor(R.color.text_color_cccccc));
                        mGetVerifyCodeTv.setBackgroundResource(R.drawable.style_line_circle_cccccc);
                        mGetVerifyCodeTv.setVisibility(View.VISIBLE);
                        // Pre-decrement: with mTimeLeft reset to 60, the first tick shows "59s".
                        mGetVerifyCodeTv.setText(--mTimeLeft + "s");
                        mGetVerifyCodeTv.setTextColor(getResources().getColor(R.color.text_color_cccccc));
                        mGetVerifyCodeTv.setBackgroundResource(R.drawable.style_line_circle_cccccc);
                        mVoiceCodeTV.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        // Only type "1" gets a clickable voice-code offer, and only type "2" gets
                        // a hint to check the spam folder. Other types just show the view with its
                        // current text.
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
                        // Restores the get-code button's label and style and re-enables it without
                        // checking the username field.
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
        public void showError(String s) {
            // Errors are shown as given, even when empty; the other two callbacks fall back to a
            // fixed message instead.
            Toast.makeText(WeiboRegisterActivity.this, s, Toast.LENGTH_SHORT).show();
        }
    }

    //判断验证码的接口
    class VerifyCodeIsOKRequest implements UniversalView<Boolean> {

        @Override
        public void showData(int i, Boolean verificationCodeIsOK) {
            // Only the username is passed to the password screen; the code is not passed on.
            if (verificationCodeIsOK) {
                Intent intent = new Intent(WeiboRegisterActivity.this, SetPasswordActivity.class);
                intent.putExtra("intent_username", mUserName);
                if (!TextUtils.isEmpty(mConnectId)) {
                    intent.putExtra("intent_connect_id", mConnectId);
                }
                startActivity(intent);
            } else {
                Toast.makeText(WeiboRegisterActivity.this, "您输入的验证码错误", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void showError(String s) {
            // An empty error message falls back to the wrong-code text.
            Toast.makeText(WeiboRegisterActivity.this, TextUtils.isEmpty(s) ? "您输入的验证码错误" : s, Toast.LENGTH_SHORT).show();
        }
    }

    //判断用户名是否已注册的接口
    class JudgeUsernameOKRequest implements UniversalView<Boolean> {

        @Override
        public void showData(int i, Boolean judgeUsernameOK) {
            if (judgeUsernameOK) {
                // Types "11" and "22" pass the check but request nothing, so the button gives no
                // feedback for them.
                if (mSubType.equals("1")) {
                    VerivicationCodePresenter presenter = new VerivicationCodePresenter(new GetVerifyCodeRequest());
                    // Two-argument call, unlike the "email" and "voice" requests, which add a
                    // channel string.
                    presenter.receiveData(1, mUserName);
                } else if (mSubType.equals("2")) {
                    VerivicationCodePresenter presenter = new VerivicationCodePresenter(new GetVerifyCodeRequest());
                    presenter.receiveData(1, mUserName,"email");
                }
            } else {
                Toast.makeText(WeiboRegisterActivity.this, "此账号已经注册", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void showError(String s) {
            // An empty error falls back to the already-registered text, so any failure without a
            // message reads as a taken username.
            Toast.makeText(WeiboRegisterActivity.this, TextUtils.isEmpty(s) ? "此账号已经注册" : s, Toast.LENGTH_SHORT).show();
        }
    }
}
