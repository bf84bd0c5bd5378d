/*
 * Shows a splash screen that asks for an ad and, separately, schedules a jump after a fixed delay.
 * initEvent sends the ad request and posts jumpRunnable at the same moment, so the ad can only
 * change the picture, never the timing. onDestroy removes the pending runnable, so a screen that
 * is closed early does not jump afterwards.
 */
package com.pelvano.fans.ui.base;

import android.os.Handler;
import android.widget.ImageView;

import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.AdBean;
import com.pelvano.fans.mvp.presenter.AdPresenter;
import com.pelvano.fans.utils.CheckJumpUtil;

import java.util.List;

/**
 * @describe :启动页，有广告时显示广告，到时后按登录状态跳转（CheckJumpUtil）
 */
public class ShowActivity extends BaseGeneralActivity implements UniversalView<AdBean.DataBean> {
    private static final long SHOW_TIME = 1500;
    private ImageView imvAd;
    private final Handler handler = new Handler();
    private final Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            // Passes on the "h5_type" and "h5_id" extras of the launching intent; either one is
            // null when that intent did not carry it.
            CheckJumpUtil.jump(ShowActivity.this, getIntent().getStringExtra("h5_type"), getIntent().getStringExtra("h5_id"));
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_show);
    }

    @Override
    public void init() {
        imvAd = (ImageView) findViewById(R.id.show_ad);
    }

    /**
     * 跳转只等固定时间，不等广告请求的结果
     */
    @Override
    public void initEvent() {
        new AdPresenter(this).receiveData(1, "splash", "1", "1");
        handler.postDelayed(jumpRunnable, SHOW_TIME);
    }

    @Override
    public void showData(int type, AdBean.DataBean data) {
        List<AdBean.DataBean.AdsBean> ads = data.getAds();
        // The isFinishing check skips loading into a screen that is already leaving, for example
        // when the ad arrives after the 1500 ms jump; only the first ad in the list is ever shown.
        if (ads != null && !ads.isEmpty() && !isFinishing()) {
            ImageLoaderPresenter.getInstance(this).load(ads.get(0).getPic(), imvAd, null);
        }
    }

    @Override
    public void showError(String error) {
        MyLog.e("ShowActivity", "ad: " + error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(jumpRunnable);
    }
}
