/*
 * Lets the user edit a nickname. The field is pre-filled from the "name" intent extra, and a clear
 * icon shows only while the trimmed text is non-empty. Later input passes through an
 * EdittextInputFilter built with 24. On save, text that EmojiUtil flags is rejected with a toast.
 * Otherwise the trimmed text goes to updateUserInfo as its second argument. When SaveSuccess runs,
 * it posts an UpdateAvatarEvent, returns the trimmed name under "name" with result code 200, and
 * closes. init dereferences the bound fields, so it can only run after the layout from initView
 * has been bound.
 */
package com.pelvano.fans.ui.mine.user;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.eventbus.UpdateAvatarEvent;
import com.pelvano.fans.ui.base.BaseUserInfoEditActivity;
import com.pelvano.fans.utils.EdittextInputFilter;
import com.pelvano.fans.utils.EmojiUtil;

import org.greenrobot.eventbus.EventBus;

public class UserNicknameActivity extends BaseUserInfoEditActivity {

    /**
     * These fields are package-private so the generated ViewBinder can assign them in bind and
     * null them in unbind.
     */
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.edt_sign)
    EditText edtSign;
    @Bind(R.id.imv_del)
    ImageView imvDel;

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_nickname);
    }

    @Override
    public void init() {
        // The right title view is made visible here so it can act as the save button that onClick
        // handles.
        layoutTitleRight.setVisibility(View.VISIBLE);
        layoutTitleRight.setText("保存");
        layoutTitle.setText("昵称");
        edtSign.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check uses trimmed text, so input of only spaces, such as "  ", trims to ""
                // and hides the icon. INVISIBLE keeps the icon's layout space, so the field does
                // not shift.
                if (StringUtils.isNotEmpty(edtSign.getText().toString().trim())) {
                    imvDel.setVisibility(View.VISIBLE);
                } else {
                    imvDel.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The watcher is registered before this setText, so a pre-filled name fires
        // afterTextChanged and shows the delete icon immediately.
        String name = getIntent().getStringExtra("name");
        if (StringUtils.isNotEmpty(name)) {
            edtSign.setText(name);
        }
        // The filter is installed after the pre-filled setText, so a name arriving in the intent
        // is not passed through it; only later edits are.
        edtSign.setFilters(new InputFilter[]{new EdittextInputFilter(24)});
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right, R.id.imv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                // The break inside the if skips updateUserInfo, so nothing is sent while the text
                // is flagged.
                if (EmojiUtil.isEmoji(edtSign.getText().toString().trim())) {
                    UIUtils.showToastSafe("昵称中包含特殊字符");
                    break;
                }
                // The nickname travels in the second argument. The other four are passed as empty
                // strings.
                updateUserInfo("", edtSign.getText().toString().trim(), "", "","");
                break;
            case R.id.imv_del:
                // Clearing the text fires the watcher, which hides the delete icon.
                edtSign.setText("");
                break;
        }
    }

    /**
     * The field is read again here, so the result holds whatever the edit text contains when this
     * runs. Result code 200 is not RESULT_OK (-1), so the caller must compare against 200.
     */
    @Override
    public void SaveSuccess() {
        EventBus.getDefault().post(new UpdateAvatarEvent());
        Intent in = new Intent();
        in.putExtra("name", edtSign.getText().toString().trim());
        setResult(200, in);
        finishAndAnimation();
    }
}
