/*
 * Shows a join-application form for a sociaty whose id, picture and name arrive as intent extras,
 * with the reason box capped at LIMIT characters and a live counter. Confirming with a non-blank
 * reason sends the uid, group id and trimmed reason through SociatyAppPresenter and closes the
 * screen at once. SociatyAppRequest then toasts the outcome, using the context stored in init.
 */
package com.pelvano.fans.ui.star;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.EditTextCharacterLimitUtils;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.star.SociatyAppBean;
import com.pelvano.fans.mvp.presenter.star.SociatyAppPresenter;
import com.pelvano.fans.utils.UserUtil;

public class SociatyAppActivity extends BaseGeneralActivity {

    @Bind(R.id.rong_singlechat_back)
    TextView rong_singlechat_back;
    @Bind(R.id.rong_singlechat_name)
    TextView rong_singlechat_name;
    @Bind(R.id.sociaty_app_reason)
    EditText sociaty_app_reason;
    @Bind(R.id.sociaty_app_number)
    TextView sociaty_app_number;
    @Bind(R.id.sociaty_app_limit)
    TextView sociaty_app_limit;
    @Bind(R.id.sociaty_app_sure)
    TextView sociaty_app_sure;
    @Bind(R.id.sociaty_app_head)
    ImageView sociaty_app_head;
    @Bind(R.id.sociaty_app_name)
    TextView sociaty_app_name;

    /**
     * Set to this activity in init; imageSoso and the request callbacks use it for image loading
     * and toasts.
     */
    Context  context;

    SociatyAppPresenter sociatyAppPresenter;


    /**
     * Maximum reason length, passed to EditTextCharacterLimitUtils together with the counter view.
     */
    private static final int LIMIT = 100;


    String groupid = "";
    String grouppic = "";
    String groupname = "";

    String TAG = "SociatyAppActivity";

    @Override
    public void init() {
        context = this;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_sociaty_app);
        rong_singlechat_name.setText("入会申请");
    }

    @Override
    public void initEvent() {
        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults; imageSoso tolerates a null picture.
        groupid = getIntent().getStringExtra("groupid");
        grouppic = getIntent().getStringExtra("grouppic");
        groupname = getIntent().getStringExtra("groupname");

        sociaty_app_name.setText(groupname);
        imageSoso(grouppic);

        EditTextCharacterLimitUtils.controlEdit(sociaty_app_reason,sociaty_app_number,LIMIT);
    }

    @OnClick({R.id.rong_singlechat_back, R.id.sociaty_app_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rong_singlechat_back:  //返回
                finishAndAnimation();
                break;
            case R.id.sociaty_app_sure:   //入会申请
                // Whitespace-only reasons count as empty, so a reason of "  " only shows the
                // prompt toast.
                if (TextUtils.isEmpty(sociaty_app_reason.getText().toString().trim())) {
                    Toast.makeText(context,"请输入申请理由",Toast.LENGTH_LONG).show();
                }else
                {
                    // A new presenter is built for each confirm, and the trimmed reason is what
                    // gets sent.
                    sociatyAppPresenter = new SociatyAppPresenter(new SociatyAppRequest());
                    MyLog.e(TAG,"uid="+UserUtil.getUid()+",groupid="+groupid+",reason="+sociaty_app_reason.getText().toString().trim());
                    sociatyAppPresenter.receiveData(1, UserUtil.getUid(),groupid,sociaty_app_reason.getText().toString().trim());
                    // The screen closes right after the request is sent, without waiting for
                    // showData or showError.
                    finishAndAnimation();
                }
                break;
            default:
                break;
        }
    }


    private void imageSoso(String groupu)
    {
        // Skips loading when StringUtils reports the URL empty or it is the text "null", leaving
        // the head view as the layout set it.
        if (!StringUtils.isEmpty(groupu) && !groupu.equals("null"))
        {
            if (sociaty_app_head != null)
            {
                ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().isCircle(false).build();
                ImageLoaderPresenter
                        .getInstance(context)
                        .load(groupu, sociaty_app_head, imageLoaderBean);
            }
        }
    }

    class SociatyAppRequest implements UniversalView<SociatyAppBean> {

        @Override
        public void showData(int page, SociatyAppBean data) {
            try
            {
                // is_check decides the message: true means the application waits for an
                // administrator, false means the user joined directly.
                MyLog.e(TAG, "sociatycreaterequest data====" + data.getData().is_check());
                if (data.getData().is_check())
                {
                    Toast.makeText(context, "申请已发送成功，请等待管理员处理。", Toast.LENGTH_LONG).show();
                }else if(!data.getData().is_check())
                {
                    Toast.makeText(context, "加入成功", Toast.LENGTH_LONG).show();
                }
                finishAndAnimation();
            } catch (Exception e)
            {
                // Any exception, such as data or data.getData() being null, skips the toast but
                // still finishes the screen.
                finishAndAnimation();
            }
        }

        @Override
        public void showError(String error) {
            MyLog.e(TAG, "sociatycreaterequest error====" + error);
            Toast.makeText(SociatyAppActivity.this, error, Toast.LENGTH_SHORT).show();
        }
    }

}
