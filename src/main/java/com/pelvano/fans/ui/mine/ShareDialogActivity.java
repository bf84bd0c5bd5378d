/*
 * Shows a share sheet where each platform button builds a share from the launching intent's extras
 * and hands it to the UMeng share API. Results come back through shareListener. Only a success
 * reports the share task for the current user and closes the sheet; a failure or a cancel just
 * shows a toast and leaves the sheet open. The report's reply goes to ShareTaskView, which posts a
 * ShareTaskEvent on EventBus.
 */
package com.pelvano.fans.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.eltera.lib_base.base_mvp.presenter.UniversalPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.ShareTaskBean;
import com.pelvano.fans.eventbus.ShareTaskEvent;
import com.pelvano.fans.mvp.model.ShareTaskModel;
import com.pelvano.fans.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享弹框：extras title、content、share_url、imageUrl；分享成功后上报分享任务
 */
public class ShareDialogActivity extends BaseGeneralActivity implements View.OnClickListener {

    @Override
    public void initView() {
        setContentView(R.layout.activity_share_dialog);
    }

    @Override
    public void init() {
        findViewById(R.id.share_wechat).setOnClickListener(this);
        findViewById(R.id.share_circle).setOnClickListener(this);
        findViewById(R.id.share_qq).setOnClickListener(this);
        findViewById(R.id.share_qzone).setOnClickListener(this);
        findViewById(R.id.share_sina).setOnClickListener(this);
        findViewById(R.id.share_cancel).setOnClickListener(this);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing; cancel closes the sheet without
        // sharing.
        switch (v.getId()) {
            case R.id.share_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.share_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.share_qzone:
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.share_sina:
                share(SHARE_MEDIA.SINA);
                break;
            case R.id.share_cancel:
                finishAndAnimationFromTop();
                break;
        }
    }

    /**
     * Missing extras are passed on as null for the title, text and target URL.
     */
    private void share(SHARE_MEDIA platform) {
        Intent in = getIntent();
        ShareAction action = new ShareAction(this)
                .setPlatform(platform)
                .withTitle(in.getStringExtra("title"))
                .withText(in.getStringExtra("content"))
                .withTargetUrl(in.getStringExtra("share_url"))
                .setCallback(shareListener);
        // An image is attached only when "imageUrl" is present and not empty; without it the share
        // carries only text and a link.
        String imageUrl = in.getStringExtra("imageUrl");
        if (!TextUtils.isEmpty(imageUrl)) {
            action.withMedia(new UMImage(this, imageUrl));
        }
        action.share();
    }

    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ShareDialogActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            // ShareTaskView is a static nested class and holds no reference to this activity, so
            // the report can complete after finishAndAnimationFromTop below without touching the
            // closed screen.
            new UniversalPresenter(new ShareTaskView(), ShareTaskModel.class).receiveData(1, UserUtil.getUid());
            finishAndAnimationFromTop();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // After a failure or a cancel the sheet stays open, so the user can pick another
            // platform.
            Toast.makeText(ShareDialogActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShareDialogActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed on to UMShareAPI, so the share SDK sees replies that come back as
        // activity results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享任务上报后刷新首页任务
     */
    static class ShareTaskView implements UniversalView<ShareTaskBean.DataBean> {
        @Override
        public void showData(int type, ShareTaskBean.DataBean data) {
            // The event carries no data; subscribers only learn that a share task was reported
            // successfully.
            EventBus.getDefault().post(new ShareTaskEvent());
        }

        @Override
        public void showError(String error) {
            MyLog.e("ShareDialogActivity", "share task: " + error);
        }
    }
}
