/*
 * Collects a written reason from the user and submits it as an application for the tribe whose id
 * arrives in the launching intent. The Apply button checks the text length locally, then calls
 * NetworkRequest.applyChatRoomManager. The screen closes only when the server's BooleanResult
 * reports true.
 */
package com.pelvano.fans.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.logger.Logger;
import com.pelvano.fans.R;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.BooleanResult;

public class ApplicationActivity extends Activity {

    private static final String TAG = ApplicationActivity.class.getSimpleName();

    private EditText mApplyReason;
    private Button mApplyButton;

    private long mTribeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.application_activity);
        // A missing "tribe_id" extra gives 0, and a request would still be sent with that id.
        mTribeId = getIntent().getLongExtra("tribe_id", 0);
        Logger.d(TAG, "tribe_id = " + mTribeId);
        initUI();
    }

    private void initUI() {
        ((TextView) findViewById(R.id.title)).setText("申请成为团长");
        View backBtn = findViewById(R.id.back_button);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mApplyReason = (EditText) findViewById(R.id.apply_reason);
        mApplyButton = (Button) findViewById(R.id.apply_button);
        mApplyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mApplyReason.getText().toString();
                // The length counts UTF-16 chars, so a 9-character reason shows the toast and
                // exactly 10 characters passes through to the request.
                if (content.length() < 10) {
                    Toast.makeText(ApplicationActivity.this, "申请理由必须大于10个字", Toast.LENGTH_SHORT).show();
                } else {
                    NetworkRequest.applyChatRoomManager(mTribeId, content, new IHttpRequest.IHttpRequestCallBack<BooleanResult>() {
                        @Override
                        public void onSuccess(HttpRequestManager<BooleanResult> httpRequestManager) {
                            Logger.d(TAG, "apply success.");
                            // On failure or rejection the screen stays open with the text kept, so
                            // the user can tap again.
                            BooleanResult result = httpRequestManager.getDataObject();
                            // A null body or a false data flag is treated the same as a rejection.
                            if (result != null && result.data) {
                                finish();
                            }
                        }

                        @Override
                        public void onFailed(String errorMEssage) {
                            Logger.d(TAG, "apply failed.");
                        }
                    });
                }
            }
        });
    }
}
