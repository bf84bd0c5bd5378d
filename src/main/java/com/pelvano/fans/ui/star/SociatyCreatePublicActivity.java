/*
 * Lets the user post a notice for the current sociaty. The user id and group id are read in
 * initEvent, and the edit box is tied to a counter with a limit of 200 characters. The confirm tap
 * sends the text through SociatyCreatePublicPresenter. The screen closes on any successful reply
 * and stays open on an error.
 */
package com.pelvano.fans.ui.star;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.EditTextCharacterLimitUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.mvp.presenter.star.SociatyCreatePublicPresenter;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;

public class SociatyCreatePublicActivity extends BaseGeneralActivity {
    String TAG="SociatyCreatePublicActivity";
    @Bind(R.id.socrepub_back)
    TextView socrepub_back;
    @Bind(R.id.socrepub_name)
    TextView socrepub_name;
    @Bind(R.id.socrepub_right)
    TextView socrepub_right;
    @Bind(R.id.socrepub_tv_limit)
            TextView tvLimit;
    @Bind(R.id.socrepub_tv_number)
            TextView tvNumber;
    @Bind(R.id.socrepub_edt_sign)
            EditText edtSign;
    Context context;
    SociatyCreatePublicPresenter sociatyCreatePresenter;

    /**
     * All three start empty; uid and group_id are filled in initEvent before any click can send
     * them.
     */
    String uid="";
    String group_id="";
    String content="";
    private static final int LIMIT = 200;//公告字数限制

    @Override
    public void initView() {
        setContentView(R.layout.activity_sociaty_create_public);
    }

    @Override
    public void initEvent() {
        context=this;
        uid = UserUtil.getInstance().getUserId(context);
        group_id = SociatyUtil.getInstance().getCsociatyid(context);
        socrepub_name.setText("发布公告");
        socrepub_right.setText("确定");

        // The edit box, the tvNumber counter and the limit are passed together to the helper;
        // tvLimit is not passed.
        EditTextCharacterLimitUtils.controlEdit(edtSign, tvNumber, LIMIT);
    }

    @Override
    public void init() {
    }


    @OnClick({R.id.socrepub_back, R.id.socrepub_right})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.socrepub_back:
                finishAndAnimation();
                break;
            case R.id.socrepub_right:
                // The text is not trimmed, so a notice made only of spaces passes the empty check
                // and is sent.
                content = edtSign.getText().toString();
                    if(TextUtils.isEmpty(content)){
                        Toast.makeText(this, "请输入公告内容", Toast.LENGTH_LONG).show();
                    }else{
                    // A new presenter is created for each confirm tap.
                    sociatyCreatePresenter = new SociatyCreatePublicPresenter(new SociatyCreatePublicRequest());
                    sociatyCreatePresenter.receiveData(1, uid, group_id, content);
                }
                break;
        }
    }
    class SociatyCreatePublicRequest implements UniversalView<String>{
        @Override
        public void showData(int page, String data) {
            // The success toast appears only when the reply is exactly "true".
            if(data.equals("true")){
                Toast.makeText(SociatyCreatePublicActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                MyLog.e(TAG, "sociatycreaterequest data====" + data);
            }
            // The screen closes after any reply that reaches showData, whether or not it was
            // "true".
            finishAndAnimation();
        }

        @Override
        public void showError(String error) {
            // The screen stays open after an error so the user can try again.
            MyLog.e(TAG, "sociatycreaterequest error====" + error);
            Toast.makeText(SociatyCreatePublicActivity.this, error, Toast.LENGTH_SHORT).show();
        }
    }
}
