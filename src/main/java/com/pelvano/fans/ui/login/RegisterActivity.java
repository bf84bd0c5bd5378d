/*
 * Runs the first step of registration: the user types an account, asks for a verification code,
 * enters it and moves on to SetPasswordActivity. Two text watchers keep mUserName, mCode and
 * mSubType current and switch the buttons' clickability. Each tap in onClick builds a fresh
 * presenter with an inner callback class. The get-code path first checks the account with
 * RegisterJudgeUsernameOKPresenter, and JudgeUsernameOKRequest then asks VerivicationCodePresenter
 * for a code only for mobile or e-mail accounts. On success GetVerifyCodeRequest runs a 60-second
 * CountDownTimer that locks the get-code button, and onDestroy cancels that timer.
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

public class RegisterActivity extends BaseGeneralActivity {
    @Bind(R.id.register_get_verify_code_tv) TextView mGetVerifyCodeTv;
    @Bind(R.id.register_next_step_tv) TextView mNextStepTV;
    @Bind(R.id.register_voice_code_tv) TextView mVoiceCodeTV;
    @Bind(R.id.register_delete_username_iv) ImageView mDeleteUsernameIV;
    @Bind(R.id.layout_title_left) ImageView mTitleLeftIV;
    @Bind(R.id.layout_title) TextView mTitleTV;
    @Bind(R.id.register_input_username_et) EditText mUsernameET;
    @Bind(R.id.register_input_code_et) EditText mCodeET;
    @Bind(R.id.register_count_down_tv) TextView mCountDownTV;

    private String mUserName;
    private String mCode;
    /**
     * Starts as "0" and changes only once the username watcher sees non-empty text. With "0", "11"
     * or "22", JudgeUsernameOKRequest requests no code.
     */
    private String mSubType = "0";

    private String mConnectId;
    /**
     * Holds at most one timer. It is cancelled before a new one replaces it and again in
     * onDestroy.
     */
    private CountDownTimer mTimer = null;
    /**
     * Reset to 60 for each countdown and decremented before display on every tick.
     */
    private int mTimeLeft = 0;

    public static RegisterActivity instance = null;

    @Override
    public void initView() {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void init() {
        // This must run after the click listeners are attached, because setting a listener makes a
        // view clickable again and would undo these calls.
        mGetVerifyCodeTv.setClickable(false);
        mNextStepTV.setClickable(false);
        instance = this;

        if (getIntent() != null) {
            // May stay null. It is forwarded to SetPasswordActivity only when non-empty.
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
                // Trimming makes whitespace-only input count as empty, which hides the delete icon
                // and disables the get-code button.
                mUserName = s.toString().trim();
                if (!TextUtils.isEmpty(mUserName)) {
                    mDeleteUsernameIV.setVisibility(View.VISIBLE);
                    mGetVerifyCodeTv.setClickable(true);
                } else {
                    mDeleteUsernameIV.setVisibility(View.INVISIBLE);
                    mGetVerifyCodeTv.setClickable(false);
                }
                // The code watcher repeats this check because either field may be the last one
                // edited; next step needs both to be non-empty.
                if (!TextUtils.isEmpty(mCode) && !TextUtils.isEmpty(mUserName)) {
                    mNextStepTV.setBackgroundResource(R.drawable.style_vote_button);
                    mNextStepTV.setClickable(true);
                } else {
                    mNextStepTV.setBackgroundResource(R.drawable.style_all_backgroud_e6e6e6);
                    mNextStepTV.setClickable(false);
                }
                // "1": mobile number, "11": other digits, "2": e-mail, "22": anything else
                if (!TextUtils.isEmpty(mUserName))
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

    @OnClick({R.id.layout_title_left, R.id.register_delete_username_iv, R.id.register_get_verify_code_tv, R.id.register_voice_code_tv, R.id.register_next_step_tv})
    public void onClick(View view) {
        // Every request passes request code 1. The get-code tap only checks availability here, and
        // the code itself is requested later in JudgeUsernameOKRequest. The voice tap asks for the
        // code with "voice" as its third argument.
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.register_delete_username_iv:
                mUsernameET.setText("");
                break;
            case R.id.register_get_verify_code_tv:
                RegisterJudgeUsernameOKPresenter presenterJudge = new RegisterJudgeUsernameOKPresenter(new JudgeUsernameOKRequest());
                presenterJudge.receiveData(1, mUserName, "");
                break;
            case R.id.register_next_step_tv:
                UserCodeIsOKPresenter presenter = new UserCodeIsOKPresenter(new VerifyCodeIsOKRequest());
                presenter.receiveData(1, mUserName, mCode);
                break;
            case R.id.register_voice_code_tv:
                VerivicationCodePresenter verivicationCodePresenter = new VerivicationCodePresenter(new GetVerifyCodeRequest());
                verivicationCodePresenter.receiveData(1, mUserName, "voice");
                break;
        }
    }

    class VerifyCodeIsOKRequest implements UniversalView<Boolean> {

        @Override
        public void showData(int requestCode, Boolean bData) {
            // True means the server accepted mUserName together with mCode, so the username and
            // any connect id are carried into the password step.
            if (bData) {
                Intent intent = new Intent(RegisterActivity.this, SetPasswordActivity.class);
                intent.putExtra("intent_username", mUserName);
                if (!TextUtils.isEmpty(mConnectId))
                    intent.putExtra("intent_connect_id", mConnectId);
                startActivity(intent);
            } else {
                Toast.makeText(RegisterActivity.this, "您输入的验证码错误", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void showError(String msg) {
            // Falls back to the wrong-code message when the error text is empty.
            Toast.makeText(RegisterActivity.this, TextUtils.isEmpty(msg) ? "您输入的验证码错误" : msg, Toast.LENGTH_SHORT).show();
        }
    }

    class JudgeUsernameOKRequest implements UniversalView<Boolean> {

        @Override
        public void showData(int requestCode, Boolean bData) {
            // True means the account is still free. A mobile account gets a code through the
            // two-argument call, and an e-mail account passes "email". Any other subtype gets
            // neither a request nor a message.
            if (bData) {
                if (mSubType.equals("1")) {
                    VerivicationCodePresenter presenter = new VerivicationCodePresenter(new GetVerifyCodeRequest());
                    presenter.receiveData(1, mUserName);
                } else if(mSubType.equals("2")) {
                    VerivicationCodePresenter presenter = new VerivicationCodePresenter(new GetVerifyCodeRequest());
                    presenter.receiveData(1, mUserName,"email");
                }
            } else {
                // False means the account already exists.
                Toast.makeText(RegisterActivity.this, "此账号已经注册", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void showError(String msg) {
            Toast.makeText(RegisterActivity.this, TextUtils.isEmpty(msg) ? "此账号已经注册" : msg, Toast.LENGTH_SHORT).show();
        }
    }

    class GetVerifyCodeRequest implements VerificationCodeView<Boolean> {

        @Override
        public void showData(int requestCode, Boolean result) {
            // Only success starts a countdown. A false result leaves the buttons as they were.
            if (result) {
                if (mTimer != null) {
                    mTimer.cancel();
                }
                mTimeLeft = 60;
                // Runs for 60000 ms with a 1000 ms tick. CountDownTimer delivers a first tick at
                // start, so the label reads "59s" at once, then "58s", and so on.
                mTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Reapplied on every tick so the get-code button stays locked and greyed,
                        // and the voice link stays hidden for the whole countdown.
                        mGetVerifyCodeTv.setClickable(false);
                        mGetVerifyCodeTv.setTextColor(getResources().getColor(R.color.text_color_cccccc));
                        mGetVerifyCodeTv.setBackgroundResource(R.drawable.style_line_circle_cccccc);
                        mGetVerifyCodeTv.setVisibility(View.VISIBLE);
                        mGetVerifyCodeTv.setText(--mTimeLeft + "s");
                        mGetVerifyCodeTv.setTextColor(getResources().getColor(R.color.text_color_cccccc));
                        mGetVerifyCodeTv.setBackgroundResource(R.drawable.style_line_circle_cccccc);
                        mVoiceCodeTV.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinish() {
                        // A mobile account is offered the voice-code link, and an e-mail account
                        // gets a hint to check its spam folder. Either way, the get-code button is
                        // then unlocked and its original label restored.
                        if (mSubType.equals("1")) {
                            mVoiceCodeTV.setClickable(true);
                            mVoiceCodeTV.setTextColor(getResources().getColor(R.color.start_progress_fd636b));
                            mVoiceCodeTV.setText(Html.fromHtml("没收到验证码?请重试或使用<u>语音验证码</u>"));
                            mVoiceCodeTV.getPaint().setAntiAlias(true);
                        } else if (mSubType.equals("2")){
                            mVoiceCodeTV.setTextColor(getResources().getColor(R.color.start_progress_fd636b));
                            mVoiceCodeTV.setText("没有收到验证码邮件？请查看验证码是否在您邮箱中的垃圾箱里");
                        }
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
        public void showError(String msg) {
            // Shows the presenter's message as given, with no fallback text.
            Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops further ticks from touching views of a destroyed
        // screen.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
