/*
 * Shows a society's settings screen: the name, heat and member count labels and the head image are
 * filled from SociatyUtil, and the header image toggles group notifications. The fields are bound
 * from the layout that initView sets, and initEvent writes to them, so that layout must be in
 * place before initEvent runs. Leaving the society takes two steps. The exit button opens a
 * confirmation dialog activity for a result. On the confirm button, onActivityResult sends the
 * exit request through SociatyExitPresenter, whose RemoveRequest callback returns the user to
 * MainActivity or shows the error.
 */
package com.pelvano.fans.ui.star;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.mvp.presenter.star.SociatyExitPresenter;
import com.pelvano.fans.ui.MainActivity;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.ui.base.BaseRongCloudNotificationActivity;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;

public class SociatyManagerNormalActivity extends BaseRongCloudNotificationActivity {

    @Bind(R.id.rong_singlechat_back)
    TextView rong_singlechat_back;
    @Bind(R.id.rong_singlechat_name)
    TextView rong_singlechat_name;
    @Bind(R.id.sociaty_managernormal_head)
    ImageView sociaty_managernormal_head;
    @Bind(R.id.sociaty_managernormal_name)
    TextView sociaty_managernormal_name;
    @Bind(R.id.sociaty_managernormal_hot)
    TextView sociaty_managernormal_hot;
    @Bind(R.id.sociaty_managernormal_lev)
    TextView sociaty_managernormal_lev;
    @Bind(R.id.sociaty_managernormal_membernum)
    TextView sociaty_managernormal_membernum;
    @Bind(R.id.sociaty_managernormal_exit)
    TextView sociaty_managernormal_exit;
    @Bind(R.id.imv_notification)
    ImageView imv_notification;

    /**
     * Set to this in init and used for SociatyUtil lookups, image loading and toasts, including
     * the toasts in RemoveRequest.
     */
    Context context;
    //群ID
    String groupid = "1";
    String TAG = "SociatyManagerNormalActivity";
    SociatyExitPresenter sociatyExitPresenter;

    @Override
    public void init() {
        context = this;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_sociaty_manager_normal);
    }

    @Override
    public void initEvent() {
        // getStringExtra returns null when the intent has no "group_id", so the "1" default is
        // always replaced here.
        groupid = getIntent().getStringExtra("group_id");
        rong_singlechat_name.setText("设置");
        sociaty_managernormal_name.setText(SociatyUtil.getInstance().getCstarname(context));
        sociaty_managernormal_hot.setText(SociatyUtil.getInstance().getCstarhot(context));
        // The level label is hidden on this screen; the other labels take SociatyUtil's values as
        // they are.
        sociaty_managernormal_lev.setVisibility(View.GONE);
        sociaty_managernormal_membernum.setText(SociatyUtil.getInstance().getCstarmember(context));
        imageSoso(SociatyUtil.getInstance().getCstarhead(context));
        // Notification status uses groupid from the intent, while the exit request later uses the
        // society id from SociatyUtil.
        getNotifitionStatusIsOpen(groupid);
    }

    private void imageSoso(String imgurl) {
        // Skips loading for an empty URL or the literal text "null", leaving the head image as the
        // layout set it.
        if (StringUtils.isEmpty(imgurl) || imgurl.equals("null")) {
        } else {
            if (sociaty_managernormal_head != null) {
                ImageLoaderBean builder
                        = new ImageLoaderBean.Builder().isCircle(false).build();
                ImageLoaderPresenter.getInstance(context).load(
                        imgurl
                        , sociaty_managernormal_head
                        , builder);
            }
        }
    }

    @Override
    protected ImageView getSwitchImageView() {
        // Supplies imv_notification to the base class; it is the same view whose click calls
        // changeNotifitionStatus.
        return imv_notification;
    }

    @OnClick({R.id.rong_singlechat_back, R.id.sociaty_managernormal_exit, R.id.imv_notification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rong_singlechat_back:
                finishAndAnimation();
                break;
            case R.id.sociaty_managernormal_exit:
                Intent in = new Intent(this, UniversalDialogActivity.class);
                in.putExtra("title", "是否要退出后援会?");
                in.putExtra("okbuttonlist", new String[]{"确认", "取消"});
                // Request code 2 is the one matched in onActivityResult; the dialog gets the title
                // and the two button labels in this order.
                startActivityForResult(in, 2);
                break;
            case R.id.imv_notification:
                changeNotifitionStatus(groupid);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 2 with result code 200 is handled; any other result leaves the member in
        // the society.
        if (requestCode == 2 && resultCode == 200) {
            // button_id defaults to 0 when absent, and only the tv_ok1 id leads to the exit
            // request; any other id does nothing here.
            switch (data.getIntExtra("button_id", 0)) {
                case R.id.tv_ok1:
                    // A new presenter is built for each confirmation, with a fresh RemoveRequest
                    // as the view that receives the result.
                    sociatyExitPresenter = new SociatyExitPresenter(new RemoveRequest());
                    sociatyExitPresenter.receiveData(1, UserUtil.getUid(), SociatyUtil.getInstance().getCsociatyid(this));
                    break;
            }
        }
    }

    class RemoveRequest implements UniversalView<Boolean> {

        @Override
        public void showData(int page, Boolean data) {
            MyLog.e(TAG, "sociatycreaterequest data====" + data);
            Toast.makeText(context, "退出后援会", Toast.LENGTH_SHORT).show();
            Intent exIntent = new Intent(SociatyManagerNormalActivity.this, MainActivity.class);
            startActivity(exIntent);
            finishAndAnimation();
        }

        @Override
        public void showError(String error) {
            MyLog.e(TAG, "sociatycreaterequest error====" + error);
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
    }
}
