/*
 * Final step of password recovery. It reads the mobile number and verified SMS code that
 * ResetActivity passes under "Mobile" and "Code", asks for a new password twice, and sends all
 * three through NetworkRequest.resetPassword. The screen closes only when the server's result is
 * null or has status "success".
 */
package com.pelvano.fans.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.logger.Logger;
import com.pelvano.fans.R;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.CommonResult;

public class ResetPasswdActivity extends Activity {
    private static final String TAG = ResetPasswdActivity.class.getSimpleName();
    private EditText passwdEdit;
    private EditText passwdConfirmEdit;

    private String mobile;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        passwdEdit = (EditText)this.findViewById(R.id.password);
        passwdConfirmEdit = (EditText)this.findViewById(R.id.password_confirm);

        // Both are null if the activity is started without these extras; they are sent as they
        // are.
        mobile = getIntent().getStringExtra("Mobile");
        code = getIntent().getStringExtra("Code");
    }

    public void changePassword(View v) {
        String error_message = null;

        String passwd = passwdEdit.getText().toString();
        String passwdConfirm = passwdConfirmEdit.getText().toString();
        // Emptiness of either field is checked first, so a mismatch is reported only when both
        // fields have text.
        if (passwd == null || passwd.length() == 0
                || passwdConfirm == null || passwdConfirm.length() == 0) {
            error_message = "密码不能为空";
        } else if (!passwd.equals(passwdConfirm)){
            error_message = "两次密码不相同";
        }

        // A null message means both checks passed and the request can go out.
        if (error_message != null) {
            Toast.makeText(this, error_message, Toast.LENGTH_SHORT).show();
        } else {
            // 发送请求
            NetworkRequest.resetPassword(mobile, passwd, code, new IHttpRequest.IHttpRequestCallBack<CommonResult>() {

                @Override
                public void onSuccess(HttpRequestManager<CommonResult> arg0) {
                    // A null result is treated like success and closes the screen.
                    CommonResult result = arg0.getDataObject();
                    // A failure status (e.g. a wrong SMS code) shows the server's message, and the
                    // screen stays open.
                    if (result != null && !"success".equals(result.status)) {
                        Toast.makeText(ResetPasswdActivity.this, result.message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Logger.d(TAG, "change password success");
                    ResetPasswdActivity.this.finish();
                }

                @Override
                public void onFailed(String arg0) {
                    // A request failure is only logged; no message is shown and the screen stays
                    // open, so the user may tap again.
                    Logger.d(TAG, "change password failed");
                }

            });
        }
    }

    public void close(View v) {
        finish();
    }
}
