/*
 * Shows a wallet with two pages in a ViewPager. The pages come from FragmentFactory types 5 and 6,
 * using the ticket count, money string and withdrawable amount from the launching intent. Tab taps
 * call setCurrentItem, and onPageSelected restyles the tabs, so the styling also follows swipes.
 * Each onResume, and each UpdateWalletEvent, asks UserInfoPresenter for the user's data. showData
 * then posts an UpdateWalletSubEvent carrying the fresh values. EventBus registration happens in
 * initEvent and ends in onDestroy, so events only arrive between those two calls.
 */
package com.pelvano.fans.ui.mine.wallet;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.Adapter.PageAdapter.BaseFragmentPagerAdapter;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.UserInfoBean;
import com.pelvano.fans.eventbus.UpdateWalletEvent;
import com.pelvano.fans.eventbus.UpdateWalletSubEvent;
import com.pelvano.fans.fragment.FragmentFactory;
import com.pelvano.fans.mvp.presenter.UserInfoPresenter;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @描述:我的钱包
 */
public class MyWalletActivity extends BaseGeneralActivity implements UniversalView<UserInfoBean.DataBean> {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.tv_tab_money)
    TextView tv_tab_money;
    @Bind(R.id.tv_tab_ticket)
    TextView tv_tab_ticket;
    @Bind(R.id.line_tab)
    View lineTab;

    private List<String> list_title = Arrays.asList("米粒", "余额");
    /**
     * Used as the offscreen page limit. With only two pages, a limit of 2 keeps both fragments
     * created while the other is shown.
     */
    private final int NUM_MAINFRAGMENT = 2;//页面数量

    private List<Fragment> list_fragment = new ArrayList<Fragment>();
    private BaseFragmentPagerAdapter fragmentPagerAdapter;
    private UserInfoPresenter userInfoPresenter;

    /**
     * These defaults are replaced in initEvent from the intent extras.
     */
    private int myticket = 0;
    private String rmb = "";
    private double tixian = 0;//可提现的数值

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_wallet);
    }

    @Override
    public void init() {
        layoutTitle.setText("我的钱包");
        layoutTitleRight.setVisibility(View.VISIBLE);
        layoutTitleRight.setText("交易记录");
        // onPageSelected fires on swipes and on setCurrentItem, but only when the position
        // actually changes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tabs are cleared first because selectedTabState styles only one tab and
                // never resets the other.
                clearTabState();
                selectedTabState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initEvent() {
        EventBus.getDefault().register(this);
        Intent in = getIntent();
        // A missing "ticket" gives 0 and a missing "tixian" gives 0.0. A missing "money" gives
        // null, which replaces the "" default.
        myticket = in.getIntExtra("ticket", 0);
        rmb = in.getStringExtra("money");
        tixian = in.getDoubleExtra("tixian", 0.00);

        // The pager starts at item 0 without calling onPageSelected, so the first tab is styled by
        // hand here.
        clearTabState();
        selectedTabState(0);
        // Clearing first keeps a repeated initEvent from adding duplicate fragments.
        list_fragment.clear();
        // Page order must match the tab mapping in onClick and selectedTabState: item 0 is type 5
        // for the ticket tab, and item 1 is type 6, which also receives tixian.
        list_fragment.add(FragmentFactory.createFragment(5, false, "", myticket, rmb));
        list_fragment.add(FragmentFactory.createFragment(6, false, "", myticket, rmb,tixian));

        // null is passed in place of page titles. The tab text views above serve as the titles.
        fragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), null, list_fragment);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setOffscreenPageLimit(NUM_MAINFRAGMENT);
    }

    @OnClick({R.id.layout_title_left, R.id.tv_tab_ticket, R.id.tv_tab_money, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.tv_tab_ticket:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_tab_money:
                viewPager.setCurrentItem(1);
                break;
            case R.id.layout_title_right:
                Intent in_record = new Intent(MyWalletActivity.this, WalletRecordInfoActivity.class);
                // Item 0 sends type "juan" and item 1 sends "rmb". Any other position would start
                // the activity with no type, but only two pages exist.
                int current = viewPager.getCurrentItem();
                if (current == 0) {
                    in_record.putExtra("type", "juan");
                } else if (current == 1) {
                    in_record.putExtra("type", "rmb");
                }
                startActivity(in_record);
                break;
        }
    }

    /**
     * Resets both tabs to the normal color and a non-bold typeface.
     */
    private void clearTabState() {
        tv_tab_money.setTextColor(getResources().getColor(R.color.mywallet_tabcolor_normal));
        tv_tab_ticket.setTextColor(getResources().getColor(R.color.mywallet_tabcolor_normal));
        tv_tab_money.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_tab_ticket.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /**
     * Any position other than 1 styles the ticket tab, so 0 and unexpected values highlight the
     * same tab.
     */
    private void selectedTabState(int pos) {
        if (pos == 1) {
            tv_tab_money.setTextColor(getResources().getColor(R.color.mywallet_tabcolor_selected));
            tv_tab_money.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        } else {
            tv_tab_ticket.setTextColor(getResources().getColor(R.color.mywallet_tabcolor_selected));
            tv_tab_ticket.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * 当前界面展示的时候，重新拉取数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first display, so the pages get data
        // without waiting for an event.
        netData();
    }

    /**
     * The presenter is created on first use and reused, so repeated resumes and events share one
     * instance.
     */
    private void netData() {
        if (userInfoPresenter == null) {
            userInfoPresenter = new UserInfoPresenter(this);
        }
        userInfoPresenter.receiveData(1, UserUtil.getUid());
    }


    /**
     * No threadMode is given, so EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onMainThread(UpdateWalletEvent event) {
        netData();
    }

    /**
     * Unregistering pairs with the register call in initEvent, so the bus stops delivering events
     * to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void showData(int page, UserInfoBean.DataBean o) {
        // Skips null data and results that arrive after the activity has started finishing.
        if (o != null && !isFinishing()) {
            String money = o.getRmb();
            int ticket = o.getGold_family();
            double freeze_rmb = o.getFreeze_rmb();
            // The gold_family value is passed as both the first and the fourth argument.
            // freeze_rmb goes in the third.
            UpdateWalletSubEvent updateWalletSubEvent = new UpdateWalletSubEvent(ticket, money,freeze_rmb, ticket);
            EventBus.getDefault().post(updateWalletSubEvent);
        }
    }

    @Override
    public void showError(String code) {
        // Error codes are forwarded to the base class's netRequestError with false as its second
        // argument.
        netRequestError(code, false);

    }
}
