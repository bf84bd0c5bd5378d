/*
 * Lets the user edit the club name cached in SociatyUtil, with a live length counter, and submits
 * the new name through SociatyUpdatNamePresenter. initEvent fills the field and the counter from
 * the cached name and installs a text watcher. The confirm button sends the user id, the trimmed
 * name and the cached club id. On success ToManagerRequest writes the trimmed field text back into
 * SociatyUtil, shows a toast and closes the screen; on failure it shows the error and the screen
 * stays open.
 */
package com.pelvano.fans.ui.star;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.pelvano.fans.R;
import com.pelvano.fans.mvp.presenter.star.SociatyUpdatNamePresenter;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;

/**
 * 修改名称
 */
public class SociatyUpdateNameActivity extends BaseGeneralActivity {
    /**
     * Denominator of the counter; the watcher stops updating the counter above it, but nothing
     * here limits the input itself or the submitted name.
     */
    private final static int LIMIT = 16;
    @Bind(R.id.sociaty_updatename_edit)
    EditText sociaty_updatename_edit;
    @Bind(R.id.sociaty_updatename_tips)
    TextView sociaty_updatename_tips;
    @Bind(R.id.sociaty_updatename_back)
    TextView sociaty_updatename_back;
    @Bind(R.id.sociaty_updatename_sure)
    TextView sociaty_updatename_sure;
    /**
     * Set to this activity in initEvent; the presenter callback uses it for its toasts.
     */
    Context context;

    SociatyUpdatNamePresenter sociatyUpdatNamePresenter;
    String TAG = "SociatyUpdateNameActivity";
    @Override
    public void initView() {
        setContentView(R.layout.activity_sociaty_update_name);
    }

    @Override
    public void init() {

    }

    @Override
    public void initEvent() {
        context = this;
        // The presenter reports back through the inner ToManagerRequest, so success and error
        // handling live there rather than on the activity.
        sociatyUpdatNamePresenter = new SociatyUpdatNamePresenter(new ToManagerRequest());
        sociaty_updatename_edit.setText(SociatyUtil.getInstance().getCstarname(this));
        // The initial count uses the untrimmed cached name, while the watcher counts trimmed text:
        // a cached "ab " shows 3/16 until the first edit makes it 2/16. The listener is added
        // after setText, so this first fill does not trigger it.
        sociaty_updatename_tips.setText(SociatyUtil.getInstance().getCstarname(this).length() + "/" + LIMIT);
        sociaty_updatename_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Trimming means whitespace-only input counts as empty and shows 0/16.
                String curcontent = sociaty_updatename_edit.getText().toString().trim();
                if (TextUtils.isEmpty(curcontent)) {
                    sociaty_updatename_tips.setText("0/" + LIMIT);
                } else {
                    int nowLength = curcontent.length();
                    // With no else branch, a trimmed length of 17 or more leaves the counter at
                    // its last value, for example 16/16.
                    if (nowLength <= LIMIT) { //不能超过16字
                        sociaty_updatename_tips.setText(nowLength + "/" + LIMIT);
                    }
                }

            }
        });
    }
    @OnClick({R.id.sociaty_updatename_sure, R.id.sociaty_updatename_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sociaty_updatename_back:
                finishAndAnimation();
                break;
            case R.id.sociaty_updatename_sure:
                // Whitespace-only names are stopped here with a toast; otherwise the trimmed name
                // goes out with page 1, the user id and the cached club id.
                if (TextUtils.isEmpty(sociaty_updatename_edit.getText().toString().trim())) {
                    Toast.makeText(this, "请输入后援会名称", Toast.LENGTH_LONG).show();
                } else {
                    sociatyUpdatNamePresenter.receiveData(1, UserUtil.getUid(),sociaty_updatename_edit.getText().toString().trim(), SociatyUtil.getInstance().getCsociatyid(this));
                }
                break;
        }
    }
    class ToManagerRequest implements UniversalView<String> {

        @Override
        public void showData(int page, String data) {
            MyLog.e(TAG, "sociatycreaterequest data====" + data);
            // Reads the field again when the response arrives, so getCstarname afterwards returns
            // the trimmed name currently in the field.
            SociatyUtil.getInstance().setCstarname(SociatyUpdateNameActivity.this,""+sociaty_updatename_edit.getText().toString().trim());
            Toast.makeText(context, "修改成功", Toast.LENGTH_LONG).show();
            finishAndAnimation();
        }

        @Override
        public void showError(String error) {
            MyLog.e(TAG, "sociatycreaterequest error====" + error);
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();

        }
    }
}
