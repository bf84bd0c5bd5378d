/*
 * Lets the user edit a personal signature of up to LIMIT characters. The text is pre-filled from
 * the "sign" extra, and the limit is shown as "/100" next to a counter driven by
 * EditTextCharacterLimitUtilsPach. Saving sends the trimmed text as updateUserInfo's fifth
 * argument. SaveSuccess returns it under "sign" with result code 200.
 */
package com.pelvano.fans.ui.mine.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.ui.base.BaseUserInfoEditActivity;
import com.pelvano.fans.utils.EditTextCharacterLimitUtilsPach;

public class UserSignActivity extends BaseUserInfoEditActivity {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.edt_sign)
    EditText edtSign;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_limit)
    TextView tvLimit;

    /**
     * A single constant feeds both the "/100" label and controlEdit, so the displayed limit and
     * the enforced one cannot drift apart.
     */
    private static final int LIMIT=100;

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_sign);
    }

    @Override
    public void init() {
        layoutTitleRight.setVisibility(View.VISIBLE);
        layoutTitleRight.setText("保存");
        layoutTitle.setText("个性签名");
        tvLimit.setText("/"+LIMIT);
        String sign = getIntent().getStringExtra("sign");
        if (StringUtils.isNotEmpty(sign)) {
            edtSign.setText(sign);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Calls super first so the base class's event setup still runs before the counter helper
        // is attached.
        EditTextCharacterLimitUtilsPach.controlEdit(edtSign,tvNumber,LIMIT,false);
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                // The signature goes in the fifth argument. The first four are passed as empty
                // strings.
                updateUserInfo("", "", "", "",edtSign.getText().toString().trim());
                break;
        }
    }

    /**
     * Result code 200 rather than RESULT_OK, so the caller must check for 200 to read the "sign"
     * extra.
     */
    @Override
    public void SaveSuccess() {
        Intent in = new Intent();
        in.putExtra("sign", edtSign.getText().toString().trim());
        setResult(200, in);
        finishAndAnimation();
    }

}
