/*
 * Shows a two-page ViewPager whose fragments come from FragmentFactory, under a left and a right
 * tab. The tab labels and underlines are restyled by clearing both tabs and then highlighting one,
 * both at start and on every page change. A badge on the right tab shows SociatyUtil's pending
 * request count. The badge is refreshed on every resume and on every SociatyRequestEvent, which
 * the activity receives while it is registered with EventBus, from initEvent until onDestroy.
 */
package com.pelvano.fans.ui.star;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.Adapter.PageAdapter.BaseFragmentPagerAdapter;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.pelvano.fans.R;
import com.pelvano.fans.eventbus.SociatyRequestEvent;
import com.pelvano.fans.eventbus.UpdateWalletEvent;
import com.pelvano.fans.fragment.FragmentFactory;
import com.pelvano.fans.utils.message.SociatyUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SociatyMemberManagerActivity extends BaseGeneralActivity {

    @Bind(R.id.socmember_tab_left)
    TextView socmember_tab_left;
    @Bind(R.id.socmember_tab_right)
    TextView socmember_tab_right;
    @Bind(R.id.socmember_tab_lineleft)
    View leftview;
    @Bind(R.id.socmember_tab_lineright)
    View rightview;
    @Bind(R.id.rong_singlechat_line)
    View rong_singlechat_line;
    @Bind(R.id.rong_singlechat_name)
    TextView rong_singlechat_name;
    @Bind(R.id.rong_singlechat_back)
    TextView rong_singlechat_back;
    @Bind(R.id.socmember_tab_rightnum)
    TextView socmember_tab_rightnum;
    Context context;
    String TAG = "SociatyMemberManagerActivity";
    @Bind(R.id.socmember_manager_viewpager)
    ViewPager viewPager;
    private FragmentPagerAdapter fragmentPagerAdapter;
    private List<String> list_title = Arrays.asList("成员管理", "入会申请");
    /**
     * Used as the pager's offscreen limit, which with two pages keeps both fragments alive while
     * switching.
     */
    private final int NUM_MAINFRAGMENT = 2;

    private List<Fragment> list_fragment = new ArrayList<Fragment>();
    int unquery = 0;
    int unmsg = 0;

    //初始选中的tab:0成员管理,1入会申请
    int request = 0;

    @Override
    public void init() {
        context = this;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_sociaty_member_manager);
    }

    @Override
    public void initEvent() {
        // Registering here pairs with the unregister in onDestroy; the @Subscribe methods below
        // receive events only while registered.
        EventBus.getDefault().register(this);
        // The "pos" extra picks the starting page and tab, and defaults to 0 when absent.
        request = getIntent().getIntExtra("pos", 0);

        rong_singlechat_line.setVisibility(View.GONE);
        rong_singlechat_name.setText("成员名单");
        list_fragment.clear();
        // Adding order sets the pages: position 0 pairs with the left tab and position 1 with the
        // right tab, in both selectedTabState and onClick.
        list_fragment.add(FragmentFactory.createFragment(7, true));
        list_fragment.add(FragmentFactory.createFragment(8, true));
        // The titles are passed as null, so the adapter gets only the fragment list.
        fragmentPagerAdapter = new BaseFragmentPagerAdapter(
                getSupportFragmentManager()
                , null
                , list_fragment);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setOffscreenPageLimit(
                NUM_MAINFRAGMENT
        );

        // The page listener is attached only after setCurrentItem, so the initial tab styling has
        // to be applied here by hand rather than through onPageSelected.
        clearTabState();
        selectedTabState(request);
        // Passing false switches straight to the page without the scroll animation.
        viewPager.setCurrentItem(request, false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                clearTabState();
                selectedTabState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showMsg() {
        unquery = SociatyUtil.getInstance().getCsociatyUnQuery(this);
        unmsg = SociatyUtil.getInstance().getCsociatyUnReadMsg(this);
        // For example, 3 pending requests show "3" on the right tab, while 0 hides the badge with
        // INVISIBLE, which keeps its layout space.
        if (unquery == 0) {
            socmember_tab_rightnum.setVisibility(View.INVISIBLE);
        } else {
            socmember_tab_rightnum.setVisibility(View.VISIBLE);
            socmember_tab_rightnum.setText(unquery + "");
        }
    }

    private void clearTabState() {
        // Both tabs go back to the normal color and both underlines are hidden, so only one tab is
        // highlighted after selectedTabState.
        socmember_tab_left.setTextColor(getResources().getColor(R.color.mywallet_tabcolor_normal));
        socmember_tab_right.setTextColor(getResources().getColor(R.color.mywallet_tabcolor_normal));
        leftview.setVisibility(View.INVISIBLE);
        rightview.setVisibility(View.INVISIBLE);
    }

    private void selectedTabState(int pos) {
        // Any pos other than 1, such as 0 or 5, highlights the left tab.
        if (pos == 1) {
            socmember_tab_right.setTextColor(getResources().getColor(R.color.start_progress_fd636b));
            rightview.setVisibility(View.VISIBLE);
        } else {
            socmember_tab_left.setTextColor(getResources().getColor(R.color.start_progress_fd636b));
            leftview.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onMainThread(UpdateWalletEvent event) {
    }

    @Subscribe
    public void onMainThread(SociatyRequestEvent event) {
        MyLog.e(TAG, "event=更新贡献值 ");
        showMsg();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyLog.e(TAG, "onResume");
        // Re-reads the count each time the screen comes back to the front.
        showMsg();
    }

    @OnClick({R.id.socmember_tab_left, R.id.socmember_tab_right, R.id.rong_singlechat_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rong_singlechat_back:
                finishAndAnimation();
                break;
            case R.id.socmember_tab_left:
                // The tab styling follows through the listener's onPageSelected rather than being
                // set here.
                viewPager.setCurrentItem(0);
                break;
            case R.id.socmember_tab_right:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in initEvent, so the bus stops delivering events
        // to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
