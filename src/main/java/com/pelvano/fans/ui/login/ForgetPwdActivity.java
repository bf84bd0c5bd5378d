/*
 * Drives the forgot-password screen: the user enters an account, asks for a verification code,
 * types it, and moves on to SetPasswordActivity. Two text watchers turn the raw input into shared
 * state (mUserName, mCode, mSubType) and decide which buttons are clickable. Clicks create
 * presenters whose results come back through three inner view callbacks. Getting a code first
 * checks the account, then requests a code for the detected account type and runs a 60-second
 * countdown. Checking the code sends the user id or the username, depending on the isEdit extra.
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
import com.pelvano.fans.bean.userbean.JudgeUsernameExistBean;
import com.pelvano.fans.mvp.presenter.login_presenter.EditPwdCodeIsOKPresenter;
import com.pelvano.fans.mvp.presenter.login_presenter.UserCodeIsOKPresenter;
import com.pelvano.fans.mvp.presenter.login_presenter.UserJudgeUsernameOKPresenter;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.UserUtil;

public class ForgetPwdActivity extends BaseGeneralActivity {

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

    private String mUserName;
    private String mCode;
    private String mSubType = "0"; //0为未填写，1为手机账号，11为非法手机号，2为邮箱，22为非法邮箱
    private String mUserId;
    /**
     * Assigned the current activity in init; the shown code never resets it.
     */
    public static ForgetPwdActivity instance=null;

    private CountDownTimer mTimer = null;
    /**
     * Seconds still shown on the get-code button. It is set to 60 when a countdown starts and
     * decremented once per tick.
     */
    private int mTimeLeft = 0;

    /**
     * Both flags come from intent extras in initEvent and default to false when the extra is
     * missing.
     */
    private boolean isEdit = false;
    private boolean isFromEditPwd = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_forget_pwd);
    }

    @Override
    public void init() {
        instance=this;
    }

    @Override
    public void initEvent() {
        // Both actions start disabled; the text watchers below enable them once the matching
        // fields are non-empty.
        mGetVerifyCodeTv.setClickable(false);
        mNextStepTV.setClickable(false);

        if(getIntent() != null){
            isEdit = getIntent().getBooleanExtra("isEdit",false);
            isFromEditPwd = getIntent().getBooleanExtra("isFromEditPwd",false);
        }

        mTitleTV.setText("忘记密码");

        // Runs on every edit, so the button states and mSubType always follow the trimmed
        // username.
        mUsernameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mUserName = s.toString().trim();
                if(!TextUtils.isEmpty(mUserName)){
                    mDeleteUsernameIV.setVisibility(View.VISIBLE);
                    mGetVerifyCodeTv.setClickable(true);
                }else{
                    mDeleteUsernameIV.setVisibility(View.INVISIBLE);
                    mGetVerifyCodeTv.setClickable(false);
                }
                // Next step needs both fields, so an existing code does not enable it once the
                // username is cleared.
                if(!TextUtils.isEmpty(mCode) && !TextUtils.isEmpty(mUserName)){
                    mNextStepTV.setBackgroundResource(R.drawable.style_vote_button);
                    mNextStepTV.setClickable(true);
                }else {
                    mNextStepTV.setBackgroundResource(R.drawable.style_all_backgroud_e6e6e6);
                    mNextStepTV.setClickable(false);
                }
                // An empty name leaves mSubType at its previous value, e.g. still "1" after the
                // field is cleared. Digits-only input gives "1" or "11" depending on
                // StringUtils.isMobileNO. Anything else gives "2" or "22" depending on
                // StringUtils.isEmail. Only "1" makes the voice-code prompt clickable.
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

        // Applies the same both-fields rule for the next-step button as the username watcher,
        // because either field can be the last one filled in.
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
                if(!TextUtils.isEmpty(mCode) && !TextUtils.isEmpty(mUserName)){
                    mNextStepTV.setBackgroundResource(R.drawable.style_vote_button);
                    mNextStepTV.setClickable(true);
                }else {
                    mNextStepTV.setBackgroundResource(R.drawable.style_all_backgroud_e6e6e6);
                    mNextStepTV.setClickable(false);
                }
            }
        });


        // setText fires the username watcher, which fills mUserName and shows the delete icon.
        // Hiding the icon afterwards undoes that, so the pre-filled mobile number cannot be
        // cleared and is not editable by touch.
        if(isEdit){
            mUsernameET.setText(UserUtil.getInstance().getMobile(this));
            mUsernameET.setFocusableInTouchMode(false);
            mDeleteUsernameIV.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.layout_title_left, R.id.register_get_verify_code_tv, R.id.register_next_step_tv,
    R.id.register_voice_code_tv, R.id.register_delete_username_iv})
    public void onClick(View view){

        switch (view.getId()){
            case R.id.layout_title_left:
                finishAndAnimation();
                break;

            // The account is checked before any code is sent. The "reset" argument goes to the
            // presenter, and the result lands in JudgeUsernameOKRequest.showData, which chooses
            // how the code is delivered.
            case R.id.register_get_verify_code_tv:
                UserJudgeUsernameOKPresenter presenterJudge = new UserJudgeUsernameOKPresenter(new JudgeUsernameOKRequest());
                presenterJudge.receiveData(1,mUserName,"reset");
                break;

            case R.id.register_next_step_tv:
                // In edit mode the code is checked against the stored uid. Otherwise it is checked
                // against the typed username. Both paths report back to VerifyCodeIsOKRequest.
                if(isEdit){
                    EditPwdCodeIsOKPresenter presenter = new EditPwdCodeIsOKPresenter(new VerifyCodeIsOKRequest());
                    presenter.receiveData(1,UserUtil.getUid(),mCode);
                }else {
                    UserCodeIsOKPresenter presenter = new UserCodeIsOKPresenter(new VerifyCodeIsOKRequest());
                    presenter.receiveData(1,mUserName,mCode);
                }
                break;
            // The voice request skips the account check, so mUserId is not filled on this path.
            case R.id.register_voice_code_tv:
                VerivicationCodePresenter presenter = new VerivicationCodePresenter(new GetVerifyCodeRequest());
                presenter.receiveData(1,mUserName,"voice");
                break;
            // Clearing the text triggers the username watcher, which hides this icon and disables
            // get-code and next-step.
            case R.id.register_delete_username_iv:
                mUsernameET.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating views after the activity is gone.
        if (mTimer != null)
            mTimer.cancel();
        super.onDestroy();
    }

    class JudgeUsernameOKRequest implements UniversalView<JudgeUsernameExistBean> {

        @Override
        public void showData(int page, JudgeUsernameExistBean data) {
            // A true status stores the returned uid, which is later passed to SetPasswordActivity.
            // A code is requested only for type "1" (the two-argument call) or "2" (with "email").
            // Types "11" and "22" fall through without a request or a message.
            if (data.isStatus()) {
                mUserId = data.getData().getUid()+"";
                if (mSubType.equals("1")) {
                    VerivicationCodePresenter presenter = new VerivicationCodePresenter(new GetVerifyCodeRequest());
                    presenter.receiveData(1, mUserName);
                } else if (mSubType.equals("2")) {
                    VerivicationCodePresenter presenter = new VerivicationCodePresenter(new GetVerifyCodeRequest());
                    presenter.receiveData(1, mUserName,"email");
                }
            } else {
                // Any false status shows this fixed toast, whatever the account type.
                Toast.makeText(ForgetPwdActivity.this,"此账号已经注册",Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void showError(String error) {
            Toast.makeText(ForgetPwdActivity.this,error,Toast.LENGTH_SHORT).show();
        }
    }

    class GetVerifyCodeRequest implements VerificationCodeView<Boolean> {

        @Override
        public void showData(int page, Boolean data) {
            // A false result does nothing visible; only a true result starts the countdown.
            if (data) {
                // An earlier timer is cancelled first so that two timers never decrement mTimeLeft
                // together.
                if (mTimer != null)
                    mTimer.cancel();
                mTimeLeft = 60;
                // The timer runs 60 000 ms with 1 000 ms ticks. The pre-decrement means the first
                // tick changes mTimeLeft from 60 to 59, so the button reads "59s", then "58s", and
                // so on.
                mTimer = new CountDownTimer(60 * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Every tick disables the get-code button and hides the voice prompt
                        // again, so neither can be used until onFinish.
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
                        // Type "1" gets a clickable prompt with an underlined voice-code link, and
                        // type "2" gets a hint about checking the mail spam folder. For any other
                        // type the voice view is made visible with whatever text it already had.
                        if (mSubType.equals("1")) {
                            mVoiceCodeTV.setClickable(true);
                            mVoiceCodeTV.setTextColor(getResources().getColor(R.color.start_progress_fd636b));
                            mVoiceCodeTV.setText(Html.fromHtml("没收到验证码?请重试或使用<u>语音验证码</u>"));
                            mVoiceCodeTV.getPaint().setAntiAlias(true);// 抗锯齿
                        } else if (mSubType.equals("2")) {
                            mVoiceCodeTV.setTextColor(getResources().getColor(R.color.start_progress_fd636b));
                            mVoiceCodeTV.setText("没有收到验证码邮件？请查看验证码是否在您邮箱中的垃圾箱里");
                        }
                        mVoiceCodeTV.setVisibility(View.VISIBLE);
                        // The get-code button is restored to its clickable style and default
                        // label, so the user can request a code again.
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
            Toast.makeText(ForgetPwdActivity.this,error,Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Handles the code-check result from either presenter started by the next-step click.
     */
    class VerifyCodeIsOKRequest implements UniversalView<Boolean>{

        @Override
        public void showData(int page, Boolean data) {
            // mUserId is set only by JudgeUsernameOKRequest, so it is null here if no account
            // check has completed, e.g. when the code came only through the voice request.
            if(data){
                Intent intent = new Intent(ForgetPwdActivity.this,SetPasswordActivity.class);
                intent.putExtra("intent_username",mUserName);
                intent.putExtra("intent_jump_from",true);
                intent.putExtra("intent_user_id",mUserId);
                intent.putExtra("isFromEditPwd",isFromEditPwd);
                startActivity(intent);
            }else {
                // A false result keeps the user on this screen with an error toast and does not
                // clear the typed code.
                Toast.makeText(ForgetPwdActivity.this,"您输入的验证码错误",Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void showError(String error) {
            // Presenter errors are shown to the user as-is, without changing any button state.
            Toast.makeText(ForgetPwdActivity.this,error,Toast.LENGTH_SHORT).show();
        }
    }


}
