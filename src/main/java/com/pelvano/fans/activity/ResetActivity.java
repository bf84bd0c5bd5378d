/*
 * First step of password recovery: it requests an SMS code for an 11-digit mobile number, then
 * checks a 6-digit code with the server before passing both to ResetPasswdActivity. The public
 * methods that take a View are click handlers. After a successful code request, a CountDownTimer
 * relabels the button once a second. That label also works as a lock: getSMSCode acts only while
 * the button shows its idle text. onDestroy cancels the timer, and the resume and pause hooks
 * report to MobclickAgent.
 */
package com.pelvano.fans.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.pelvano.fans.AppContext;
import com.pelvano.fans.R;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.CommonResult;

public class ResetActivity extends Activity{

    private EditText mobileEdit;
    private EditText smsCodeEdit;

    /**
     * Set in getSMSCode's success callback; timeLeft is counted down by the ticks, and onDestroy
     * uses timer.
     */
    private CountDownTimer timer;
    private int timeLeft;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_reset);

        mobileEdit = (EditText)this.findViewById(R.id.login_mobile);
        smsCodeEdit = (EditText)this.findViewById(R.id.sms_code);
    }

    public void close(View v) {
        finish();
    }

    public void changePassword(View v) {
        final String mobile = mobileEdit.getText().toString();
        final String code = smsCodeEdit.getText().toString();
        // Only the length is checked, so any 11 characters pass and reach the server.
        if (mobile == null || mobile.length() != 11) {
            Toast.makeText(this, "手机号必须为11位", Toast.LENGTH_SHORT).show();
        } else if (code == null || code.length() != 6) {
            Toast.makeText(this, "验证码必须为6位", Toast.LENGTH_SHORT).show();
        } else {
            NetworkRequest.verifySMSCode(mobile, code, new IHttpRequest.IHttpRequestCallBack<CommonResult>() {

                @Override
                public void onSuccess(HttpRequestManager<CommonResult> arg0) {
                    CommonResult result = arg0.getDataObject();
                    // A null result counts as success; only a non-null result whose status is not
                    // "success" is sent to onFailed.
                    if (result != null && !"success".equals(result.status)) {
                        onFailed(result.message);
                        return;
                    }
                    // 跳转到设置新密码界面
                    Intent intent = new Intent();
                    // The mobile and the verified code go under "Mobile" and "Code", the keys
                    // ResetPasswdActivity reads.
                    intent.setClass(AppContext.getInstance(), ResetPasswdActivity.class);
                    intent.putExtra("Mobile", mobile);
                    intent.putExtra("Code", code);
                    startActivity(intent);
                    // Finishing here means going back from the next screen skips this one.
                    ResetActivity.this.finish();
                }

                @Override

                public void onFailed(String s) {
                    Toast.makeText(ResetActivity.this, "您输入的验证码不正确", Toast.LENGTH_SHORT).show();
                }

            });
        }
    }

    public void getSMSCode(View v) {
        final String mobile = mobileEdit.getText().toString();
        final Button btn = (Button)v;

        // While the countdown runs, the label is the seconds text, so taps fall through and do
        // nothing until onFinish restores the idle label.
        if (btn.getText().toString().equals("获取")) {
            if (mobile == null || mobile.length() != 11) {
                String error_message = "";
                // Empty input and input of the wrong length get separate messages.
                if (mobile == null || mobile.length() == 0) {
                    error_message = "手机号码不能为空";
                } else {
                    error_message = "请输入正确的手机号";
                }
                Toast.makeText(this, error_message, Toast.LENGTH_SHORT).show();
            } else {
                NetworkRequest.getSMSCode(mobile, new IHttpRequest.IHttpRequestCallBack<CommonResult>() {

                    @Override
                    public void onSuccess(HttpRequestManager<CommonResult> arg0) {
                        CommonResult result = arg0.getDataObject();
                        if (result != null && !"success".equals(result.status)) {
                            onFailed(result.message);
                            return;
                        }
                        // A 60-second window ticked once a second; because the value is
                        // decremented before display, the first tick shows 59, and onFinish
                        // restores the idle label.
                        timeLeft = 60;
                        timer = new CountDownTimer(1000 * timeLeft, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                btn.setText((--timeLeft) + "秒");
                            }

                            @Override
                            public void onFinish() {
                                btn.setText("获取");
                            }
                        };
                        timer.start();
                    }

                    @Override
                    public void onFailed(String arg0) {
                        // Every failure, including a non-success status routed here from
                        // onSuccess, shows this same fixed message whatever text is passed in.
                        Toast.makeText(ResetActivity.this, "两次获取验证码时间间隔必须大于60秒", Toast.LENGTH_SHORT).show();
                    }

                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the button after the activity is gone.
        if (timer != null)
            timer.cancel();
    }
}
