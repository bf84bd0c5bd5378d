/*
 * Sets up a two-star match: a title, content and two different stars, one for each side. Tapping
 * either avatar opens StarLibraryActivity with that side's current id and avatar. The request code
 * (left or right) then routes the first returned id and avatar into slot 0 or 1 of mStarIds and
 * into the matching image view. The publish button checks that the title is set, that both slots
 * are filled and that the two ids differ. It disables itself while NetworkRequest.postVS runs.
 */
package com.pelvano.fans.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.logger.Logger;
import com.lanravio.library.view.widget.CircleNetworkImageView;
import com.pelvano.fans.R;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.SimpleResult;
import com.pelvano.fans.utils.Utils;

import java.util.ArrayList;

public class ReleaseVSActivity extends Activity implements View.OnClickListener {
    private static final String TAG = ReleaseVSActivity.class.getSimpleName();
    private static final String SELECTED = "selected";
    private static final String AVATAR = "avatar";
    /**
     * The request code records which side was tapped, so onActivityResult knows which slot the
     * returned star belongs to.
     */
    private static final int LEFT_REQUEST_CODE = 1;
    private static final int RIGHT_REQUEST_CODE = 2;

    private TextView mTitle;
    private Button mRightButton;
    private EditText mMessageTitle, mMessageContent;
    private Button mClearButton;
    private CircleNetworkImageView mStarLeft, mStarRight;

    /**
     * Index 0 is the left star and index 1 the right; each stays null until a pick for that side
     * returns.
     */
    private String[] mStarIds = new String[2];
    private String[] mStarAvatars = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.release_vs);
        Logger.d(TAG, "onCreate");

        mTitle = (TextView) findViewById(R.id.title);
        mRightButton = (Button) findViewById(R.id.right_button);
        mRightButton.setText("开撕");
        mRightButton.setVisibility(View.VISIBLE);
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMessageTitle.getText().toString().length() == 0) {
                    Toast.makeText(ReleaseVSActivity.this, "标题不能为空", Toast.LENGTH_SHORT).show();
                } else if (mStarIds[0] == null || mStarIds[1] == null) {
                    Toast.makeText(ReleaseVSActivity.this, "为选择对战明星", Toast.LENGTH_SHORT).show();
                } else {
                    if (mStarIds[0].contentEquals(mStarIds[1])) {
                        Toast.makeText(ReleaseVSActivity.this, "不能选择同一个明星", Toast.LENGTH_SHORT).show();
                    } else {
                        // Disabling before the request stops repeated taps from sending the same
                        // match more than once while it is in flight.
                        mRightButton.setEnabled(false);
                        NetworkRequest.postVS(mMessageTitle.getText().toString(), mMessageContent.getText().toString(),
                                mStarIds, new IHttpRequest.IHttpRequestCallBack<SimpleResult>() {

                                    @Override
                                    public void onSuccess(HttpRequestManager<SimpleResult> arg0) {
                                        Logger.d(TAG, "post vs success");
                                        ReleaseVSActivity.this.finish();
                                    }

                                    @Override
                                    public void onFailed(String arg0) {
                                        Logger.d(TAG, "post vs failed");
                                        // Turned back on so the user can retry with the same
                                        // input.
                                        mRightButton.setEnabled(true);
                                        Toast.makeText(ReleaseVSActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                                    }

                        });
                        // Finishes only once the post succeeds; on failure the user is told and
                        // the input stays.

                    }
                }
            }
        });
        mTitle.setText("撕");

        View sBackBtn = findViewById(R.id.back_button);
        sBackBtn.setVisibility(View.VISIBLE);
        sBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.clickBack(TAG);
            }
        });

        mMessageTitle = (EditText) findViewById(R.id.message_title);
        mClearButton = (Button) findViewById(R.id.clear_title_button);
        mClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMessageTitle.setText("");
            }
        });
        mMessageContent = (EditText) findViewById(R.id.message_content);
        mStarLeft = (CircleNetworkImageView) findViewById(R.id.star_left);
        mStarRight = (CircleNetworkImageView) findViewById(R.id.star_right);
        mStarLeft.setOnClickListener(this);
        mStarRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each list holds a single element, the tapped side's current id or avatar, which is null
        // on that side's first pick.
        ArrayList<String> selected = new ArrayList<String>();
        ArrayList<String> avatars = new ArrayList<String>();
        int requestCode = 0;
        // Any view other than star_left counts as the right side; only the two avatars register
        // this listener.
        if (view.getId() == R.id.star_left) {
            requestCode = LEFT_REQUEST_CODE;
            selected.add(mStarIds[0]);
            avatars.add(mStarAvatars[0]);
        } else {
            requestCode = RIGHT_REQUEST_CODE;
            selected.add(mStarIds[1]);
            avatars.add(mStarAvatars[1]);
        }
        Intent i = StarLibraryActivity.getVSIntent(this, selected, avatars);
        startActivityForResult(i, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "requestCode = " + requestCode + " resultCode = " + resultCode);
        // A cancelled pick leaves both the slot and the avatar image unchanged.
        if (resultCode != RESULT_OK) {
            Logger.d(TAG, "Canceled");
        } else {
            ArrayList<String> ids = data.getStringArrayListExtra(SELECTED);
            ArrayList<String> avatars = data.getStringArrayListExtra(AVATAR);
            // Only the first element of each returned list is used, one star per side.
            if (requestCode == LEFT_REQUEST_CODE) {
                mStarLeft.setImageUrl(avatars.get(0));
                mStarIds[0] = ids.get(0);
            } else {
                mStarRight.setImageUrl(avatars.get(0));
                mStarIds[1] = ids.get(0);
            }
        }
    }
}
