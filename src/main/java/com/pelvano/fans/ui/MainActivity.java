package com.pelvano.fans.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.lanravio.library.view.viewpager.SViewPager;
import com.vdolrm.lrmutils.Adapter.PageAdapter.BaseFragmentPagerAdapter;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.pelvano.fans.MyApplication;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.RongTokenBean;
import com.pelvano.fans.clicklistener.OnHomePageTaskClickListener;
import com.pelvano.fans.eventbus.JumpToMinePageEvent;
import com.pelvano.fans.eventbus.UserKickOffEvent;
import com.pelvano.fans.fragment.FragmentFactory;
import com.pelvano.fans.mvp.presenter.ContinueLoginPresenter;
import com.pelvano.fans.mvp.presenter.star.RongPresenter;
import com.pelvano.fans.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：底部五个tab（首页、明星、任务、商城、我的）
 */
public class MainActivity extends BaseGeneralActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";
    private static final int TAB_MINE = 4;
    private static final int[] TAB_IDS = {R.id.main_tab_official, R.id.main_tab_organization,
            R.id.main_tab_homepage, R.id.main_tab_shop, R.id.main_tab_mine};

    public static MainActivity instance;

    private SViewPager viewPager;
    private final TextView[] tabs = new TextView[TAB_IDS.length];

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void init() {
        instance = this;
        viewPager = (SViewPager) findViewById(R.id.main_viewpager);
        viewPager.setCanScroll(false);
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = (TextView) findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(this);
        }
    }

    @Override
    public void initEvent() {
        EventBus.getDefault().register(this);
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            list.add(FragmentFactory.createFragment(i, false, tabs[i].getText().toString()));
        }
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), null, list));
        // 五个tab都保留，切换时不重建
        viewPager.setOffscreenPageLimit(tabs.length - 1);
        selectTab(0);

        String uid = UserUtil.getUid();
        new ContinueLoginPresenter(new ContinueLoginView()).receiveData(1, uid);
        new RongPresenter(new RongTokenView()).receiveData(1, uid);
    }

    private void selectTab(int position) {
        viewPager.setCurrentItem(position, false);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                selectTab(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(JumpToMinePageEvent event) {
        selectTab(TAB_MINE);
    }

    /**
     * 任务tab的签到项先关闭所在页面再切到"我的"：主页本身不关闭
     */
    @Override
    public void finishAndAnimation() {
    }

    /**
     * 任务tab收获后的弹窗：点"查看记录"打开这次收获的记录
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200 && requestCode == OnHomePageTaskClickListener.CODE_SHOUHUO
                && data.getIntExtra("button_id", 0) == R.id.tv_ok1) {
            Bundle others = data.getBundleExtra("others");
            Intent in = new Intent(this, CookerTaskDetailActivity.class);
            in.putExtra("list", others.getSerializable("list"));
            in.putExtra("message", others.getString("message", ""));
            startActivity(in);
        }
    }

    /**
     * 账号在别处登录：清除用户，回到未登录页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(UserKickOffEvent event) {
        UserUtil.getInstance().setSharePreNull(this);
        Toast.makeText(this, "账号已在其他设备登录", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, NotLoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 连续登录
     */
    class ContinueLoginView implements UniversalView<Boolean> {
        @Override
        public void showData(int type, Boolean data) {
            MyLog.d(TAG, "continue login " + data);
        }

        @Override
        public void showError(String error) {
            MyLog.e(TAG, "continue login: " + error);
        }
    }

    /**
     * 取得融云token后保存并连接
     */
    class RongTokenView implements UniversalView<RongTokenBean.DataBean> {
        @Override
        public void showData(int type, RongTokenBean.DataBean data) {
            UserUtil.getInstance().setRongToken(MainActivity.this, data.getToken());
            ((MyApplication) MyApplication.getInstance()).connectRong();
        }

        @Override
        public void showError(String error) {
            MyLog.e(TAG, "rong token: " + error);
        }
    }
}
