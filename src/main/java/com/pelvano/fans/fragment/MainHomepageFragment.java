/*
 * Runs the home tab, which shows the user's profile summary, a fixed list of tasks and a paged
 * list of the user's groups. initEvent registers with EventBus, builds both list adapters and
 * starts three presenter requests. Task and profile data come back to this fragment's showData,
 * group pages go to SociatyRequest, and wallet data goes to MyUserInfoView, which keeps it for the
 * click handlers. showData rebuilds the task list from resource string arrays and server fields
 * and restarts a countdown that keeps updating the cooker task item. Pull-down refresh, visibility
 * changes, resume and four EventBus event types all reload the task data, and onDestroy stops the
 * timer and unregisters from EventBus.
 */
package com.pelvano.fans.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshScrollView;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseActivity;
import com.eltera.lib_base.base_ui.BaseMainFragment;
import com.eltera.lib_base.base_utils.CountDownTimer;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.lib_base.base_widght.InnerListView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.HomePageTaskAdapter;
import com.pelvano.fans.adapter.star.SociaMainAdapter;
import com.pelvano.fans.bean.HomePageTaskBean;
import com.pelvano.fans.bean.HomePageTaskNetBean;
import com.pelvano.fans.bean.UserInfoBean;
import com.pelvano.fans.bean.star.SociatyMineBean;
import com.pelvano.fans.eventbus.QiandaoEvent;
import com.pelvano.fans.eventbus.ShareTaskEvent;
import com.pelvano.fans.eventbus.UpdateAvatarEvent;
import com.pelvano.fans.eventbus.UpdateCookerTaskEvent;
import com.pelvano.fans.mvp.presenter.HomePageTaskPresenter;
import com.pelvano.fans.mvp.presenter.UserInfoPresenter;
import com.pelvano.fans.mvp.presenter.star.SociatyMainHomePresenter;
import com.pelvano.fans.ui.CookerTaskActivity;
import com.pelvano.fans.ui.mine.auction.AuctionListActivity;
import com.pelvano.fans.ui.mine.wallet.MyWalletActivity;
import com.pelvano.fans.utils.HighLightUtil;
import com.pelvano.fans.utils.Layout2Drawable;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainHomepageFragment extends BaseMainFragment implements UniversalView<HomePageTaskNetBean.DataBean>,
        CountDownTimer.OnCountDownListenerSupplement {

    @Bind(R.id.pulltorefreshscrollview)
    PullToRefreshScrollView pullToRefreshScrollView;

    @Bind(R.id.imv_avatar)
    ImageView imvAvatar;
    @Bind(R.id.seekbar)
    SeekBar seekBar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.imv_sex)
    ImageView imvSex;
    @Bind(R.id.tv_mili)
    TextView tvMili;
    @Bind(R.id.lin_recharge)
    LinearLayout linRecharge;
    @Bind(R.id.lin_bag)
    LinearLayout linBag;
    @Bind(R.id.lv_task)
    InnerListView lvTask;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.tv_jingyan)
    TextView tvJingyan;
    @Bind(R.id.lv_organization)
    InnerListView lvOrganization;
    @Bind(R.id.tv_myorganization)
    TextView tv_myorganization;

    @Bind(R.id.imv_vip)
    ImageView imvVip;

    /**
     * The task adapter is built with this same list object, so showData clears and refills it in
     * place and then calls notifyDataSetChanged.
     */
    private List<HomePageTaskBean> list_task = new ArrayList<>();
    private HomePageTaskAdapter homePageTaskAdapter;
    private HomePageTaskPresenter homePageTaskPresenter;
    /**
     * At most one timer is kept; showData stops and drops the old one before creating a
     * replacement, and onDestroy stops the last one.
     */
    private CountDownTimer countDownTimer;
    private SociaMainAdapter mAapter; // 社团适配器
    private List<SociatyMineBean.DataBean.GroupBean> mData; //社团 数据
    /**
     * Starts at 1, is reset to 1 on pull-down and is incremented on pull-up; SociatyRequest
     * replaces the list only when the page it gets back is 1.
     */
    int sociatyPage = 1; //社团 页数
    SociatyMainHomePresenter sociatyMainHomePresenter; //社团 请求

    /**
     * Stays null until the first successful user-info response, and both clickable rows refuse to
     * navigate while it is null.
     */
    private UserInfoBean.DataBean userInfoBean;
    private UserInfoPresenter userInfoPresenter;

    /**
     * Saves the scroll offset when the tab is hidden so initScrollViewToTop can return to it when
     * the tab is shown again.
     */
    private int scrollY = 0;

    /**
     * The content string is stored both in mContent and in the arguments bundle under the key
     * "BaseFragment".
     */
    public static BaseMainFragment newInstance(String content) {
        MainHomepageFragment fragment = new MainHomepageFragment();
        fragment.mContent = content;
        final Bundle b = new Bundle();
        b.putString("BaseFragment", content);
        fragment.setArguments(b);
        MyLog.d("创建fragment " + content);
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        return UIUtils.inflate(R.layout.fragment_main_homepage);
    }

    /**
     * The isRegistered check keeps a repeated initEvent from registering this subscriber twice,
     * which EventBus rejects.
     */
    @Override
    public void initEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // mData is created before the adapter because the adapter is given this exact list, which
        // SociatyRequest later clears and extends.
        mData = new ArrayList<>();
        mAapter = new SociaMainAdapter(getActivity(), mData, true);
        lvOrganization.setAdapter(mAapter);
        lvOrganization.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Copies the tapped group's fields into SociatyUtil and then opens a group chat
                // keyed by the group id; any exception, such as a stale index, is only logged.
                try {
                    SociatyMineBean.DataBean.GroupBean tdata = mData.get(i);
                    SociatyUtil.getInstance().setCstarhead(getActivity(), tdata.getPic());
                    SociatyUtil.getInstance().setCstarhot(getActivity(), "" + tdata.getHot_count());
                    SociatyUtil.getInstance().setCstarmember(getActivity(), "" + tdata.getUser_count());
                    SociatyUtil.getInstance().setCstarnlev(getActivity(), tdata.getLevel());
                    SociatyUtil.getInstance().setCstarname(getActivity(), tdata.getName());
                    SociatyUtil.getInstance().setCsociatyid(getActivity(), "" + tdata.getId());
                    SociatyUtil.getInstance().setCsociatyIsCheck(getActivity(), tdata.is_check());
                    SociatyUtil.getInstance().setCsociatyUnQuery(getActivity(), tdata.getRequest_count());
                    SociatyUtil.getInstance().setCstarid(getActivity(), tdata.getStar_id());

                    RongIM.getInstance().startGroupChat(getActivity(), "" + tdata.getId(), tdata.getName());

                } catch (Exception ex) {

                    MyLog.e("ContentValues", "ex=" + ex.toString());
                }

            }
        });

        // After the helper's delay, the base fragment's show(6) is called, the same call showData
        // makes when data arrives.
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });
        // This runs before any hide has been recorded, so it scrolls to the initial offset of 0.
        initScrollViewToTop();
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//下拉刷新
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // The presenters are only created at the end of initEvent, so these null checks
                // keep a refresh that fires earlier from crashing.
                if (homePageTaskPresenter != null) {
                    homePageTaskPresenter.receiveData(1, UserUtil.getUid());
                }
                // 社团的刷新
                if (null != sociatyMainHomePresenter) {
                    // Resetting the page before the request makes SociatyRequest.showData treat
                    // the reply as page 1 and clear mData instead of appending to it.
                    sociatyPage = 1;
                    sociatyMainHomePresenter.receiveData(sociatyPage, UserUtil.getUid(), "30");
                }

                if (userInfoPresenter != null) {
                    userInfoPresenter.receiveData(1, UserUtil.getUid());
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page is advanced before the request is sent, so a pull-up asks for the next
                // page after the one last requested.
                sociatyPage++;
                sociatyMainHomePresenter.receiveData(sociatyPage, UserUtil.getUid(), "30");
            }
        });
        //任务列表
        homePageTaskAdapter = new HomePageTaskAdapter((BaseActivity) getActivity(), list_task, lvTask);
        lvTask.setAdapter(homePageTaskAdapter);
        lvTask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the row whose id equals the cooker task id string opens CookerTaskActivity;
                // taps on the other rows do nothing.
                if (list_task.get(i).getId().equals(UIUtils.getString(R.string.homepage_task_id_dianfanbao))) {
                    Intent in = new Intent(getActivity(), CookerTaskActivity.class);
                    in.putExtra("uid", UserUtil.getUid());
                    startActivity(in);
                }
            }
        });

        //初始化请求
        homePageTaskPresenter = new HomePageTaskPresenter(this);
        homePageTaskPresenter.receiveData(1, UserUtil.getUid());
        userInfoPresenter = new UserInfoPresenter(new MyUserInfoView());
        userInfoPresenter.receiveData(1, UserUtil.getUid());

        // 社团列表请求
        sociatyMainHomePresenter = new SociatyMainHomePresenter(new SociatyRequest());
        sociatyMainHomePresenter.receiveData(sociatyPage, UserUtil.getUid(), "30");


    }


    /**
     * Scrolls the inner ScrollView to the saved offset; the guards make it a no-op before the view
     * exists.
     */
    private void initScrollViewToTop() {
        if (pullToRefreshScrollView != null && pullToRefreshScrollView.getRefreshableView() != null) {
            pullToRefreshScrollView.getRefreshableView().smoothScrollTo(0, scrollY);
        }
    }


    /**
     * The visibility hint can arrive before the view is bound, and in that case the whole block is
     * skipped, including the reload. Hiding the tab stores the current offset and showing it
     * restores that offset; in both cases the task data is fetched again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (pullToRefreshScrollView != null) {
            if (isVisibleToUser) {
                initScrollViewToTop();
            } else {
                scrollY = pullToRefreshScrollView.getRefreshableView().getScrollY();
            }

            if (homePageTaskPresenter != null) {
                homePageTaskPresenter.receiveData(1, UserUtil.getUid());
            }
        }
    }

    /**
     * Renders "Lv." plus the given level into a drawable for the seek bar thumb and keeps the
     * current thumb when no drawable is produced.
     */
    private void updateSeekbarThumb(String s) {
        MyLog.d("lrm", "更新thumb:" + s);
        Drawable d = Layout2Drawable.LayoutToDrawable(getActivity(), "Lv." + s);
        if (d != null) {
            seekBar.setThumb(d);
        }
    }

    @OnClick({R.id.lin_recharge, R.id.lin_bag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_recharge:
                if (userInfoBean != null) {
                    Intent in_wallet = new Intent(getActivity(), MyWalletActivity.class);
                    // The wallet screen receives three values from the stored user info under the
                    // keys "ticket", "money" and "tixian".
                    in_wallet.putExtra("ticket", userInfoBean.getFamily_rice());
                    in_wallet.putExtra("money", userInfoBean.getRmb());
                    in_wallet.putExtra("tixian", userInfoBean.getFreeze_rmb());

                    startActivity(in_wallet);
                } else {
                    UIUtils.showToastSafe("暂未获取到数据，请刷新后重试");
                }
                break;
            case R.id.lin_bag:
                if (userInfoBean != null) {
                    //我的拍场
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), AuctionListActivity.class);
                    // The auction list gets the whole user-info bean, plus the sale type and the
                    // isBag flag.
                    intent.putExtra("userData", userInfoBean);
                    intent.putExtra("type", AuctionListActivity.TYPE_SALE);
                    intent.putExtra("isBag", true);
                    startActivity(intent);
                } else {
                    UIUtils.showToastSafe("暂未获取到数据，请刷新后重试");
                }
                break;
        }
    }

    @Override
    public void showData(int page, HomePageTaskNetBean.DataBean data) {
        // The state change and the end of the refresh spinner come before the null check, so the
        // spinner stops even when the reply is empty or the activity is finishing.
        show(6);
        if (pullToRefreshScrollView != null) {
            pullToRefreshScrollView.onRefreshComplete();
        }
        if (data == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // The avatar is loaded as a circular image through the shared image loader.
        ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().isCircle(true).build();
        ImageLoaderPresenter.getInstance(getContext()).load(data.getPic(), imvAvatar, imageLoaderBean);

        tvName.setText("" + data.getName());//名称
        tvLevel.setText("Lv." + data.getFamily_level());//等级
        tvMili.setText("米粒：" + data.getGold_family());//米粒

        Integer level_values = data.getLevel_values();
        tvJingyan.setText(data.getFamily_rice() + "/" + level_values);//经验

        // Progress is the percentage of experience toward the next level. For example, family_rice
        // 30 and level_values 120 give 30 / 120 * 100 = 25. A level_values of 0 or less gives 0
        // instead of dividing by zero.
        float progress = level_values <= 0 ? 0 : ((float) data.getFamily_rice() / level_values) * 100;
        // The animated setProgress overload exists only from API 24 (N), so older devices set
        // progress without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            seekBar.setProgress((int) progress, true);
        } else {
            seekBar.setProgress((int) progress);
        }

        // Only the exact value "female" selects the girl icon; an empty, missing or any other
        // value shows the boy icon.
        if (StringUtils.isNotEmpty(data.getGender()) && data.getGender().equals("female")) {
            imvSex.setImageResource(R.drawable.gener_girl);
        } else {
            imvSex.setImageResource(R.drawable.gener_boy);
        }

        if (imvVip != null) {
            if (data.is_vip()) {
                imvVip.setVisibility(View.VISIBLE);
            } else {
                imvVip.setVisibility(View.GONE);
            }
        }

        // The task list is rebuilt from scratch on every reply, so any countdown state set on the
        // old beans is discarded and set again below.
        list_task.clear();

        // Index i of this list and of list_content pairs with entry i of the resource arrays. The
        // first entry has no server flag and starts as false.
        List<Boolean> list_finishStatus = new ArrayList<>();
        list_finishStatus.add(false);
        list_finishStatus.add(data.isIs_chock_in());
        list_finishStatus.add(data.isIs_completed_friend());
        list_finishStatus.add(data.isIs_shared());
        list_finishStatus.add(data.isIs_signed());

        List<String> list_content = new ArrayList<>();
        list_content.add(data.getCooker_message());
        list_content.add(data.getChock_message());
        list_content.add(data.getFriend_message());
        list_content.add(data.getShare_message());
        list_content.add(data.getLogin_message());

        String[] stringArray_id = getResources().getStringArray(R.array.homepage_task_id);
        String[] stringArray_title = getResources().getStringArray(R.array.homepage_task_name);

        String[] stringArray_number1 = getResources().getStringArray(R.array.homepage_task_number_1);
        String[] stringArray_number2 = getResources().getStringArray(R.array.homepage_task_number_2);
        // The title array sets the row count, and the id and number arrays are indexed by the same
        // i, so they must be at least as long. Rows beyond the five server values get empty
        // content and an unfinished status; for example, a sixth title would get "" and false.
        for (int i = 0; i < stringArray_title.length; i++) {
            HomePageTaskBean bean = new HomePageTaskBean();

            bean.setId(stringArray_id[i]);
            bean.setTitle(stringArray_title[i]);
            bean.setContent(i < list_content.size() ? list_content.get(i) : "");
            bean.setFinishStatus(i < list_finishStatus.size() ? list_finishStatus.get(i) : false);
            bean.setNumber2(stringArray_number2[i]);
            // The friend task takes both counts from the server. Every other task shows its
            // resource target as number2 and, once finished, copies it into number1 so the two
            // numbers match.
            if (bean.getId().equals(UIUtils.getString(R.string.homepage_task_id_friend))) {
                bean.setNumber1(data.getFriend_completed_times() + "");
                bean.setNumber2(data.getFriend_times() + "");
            } else {
                if (bean.isFinishStatus()) {
                    bean.setNumber1(bean.getNumber2());
                } else {
                    bean.setNumber1(stringArray_number1[i]);
                }
            }

            // Every bean carries the cooker id, although only the cooker row is special elsewhere
            // in this class.
            bean.setCooker_id(data.getCooker_id());
            list_task.add(bean);
        }

        homePageTaskAdapter.notifyDataSetChanged();

        //倒计时
        try {
            // A positive cooker_time replaces any running timer and pushes the full value into the
            // cooker row right away, so the row shows a time before the first tick. A value of 0
            // or less stops the timer and marks the row finished. A non-numeric value throws
            // NumberFormatException, which is caught, and an empty value changes nothing.
            if (StringUtils.isNotEmpty(data.getCooker_time())) {
                int countDownNumber = Integer.parseInt(data.getCooker_time());
                if (countDownNumber > 0) {
                    if (countDownTimer != null) {
                        countDownTimer.stop();
                        countDownTimer = null;
                    }
                    countDownTimer = new CountDownTimer(countDownNumber, 1, this);
                    countDownTimer.start();

                    updateCountDownTime(countDownNumber, false);
                } else {
                    if (countDownTimer != null) {
                        countDownTimer.stop();
                        countDownTimer = null;
                    }

                    updateCountDownTime(0, true);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        //高亮提示
        if (!HighLightUtil.isShowedGuide()) {
            RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                @Override
                public void loadOver() {
                    if (lvTask != null && lvTask.getCount() > 0) {
                        int index = getCookerItem();
                        if (index > -1) {
                            View firstView = lvTask.getChildAt(index);
                            if (firstView != null) {
                                HighLightUtil.hightLightCookerTask_homepage(getActivity(), firstView, new HighLightUtil.OnHighLightClickListener() {
                                    @Override
                                    public void onClick() {
                                        Intent in = new Intent(getActivity(), CookerTaskActivity.class);
                                        in.putExtra("uid", UserUtil.getUid());
                                        startActivity(in);
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns the position of the first task whose id matches the cooker id string, or -1 when no
     * such task is in the list.
     */
    private int getCookerItem() {
        for (HomePageTaskBean bean : list_task) {
            if (bean.getId().equals(UIUtils.getString(R.string.homepage_task_id_dianfanbao))) {
                return list_task.indexOf(bean);
            }
        }
        return -1;
    }

    @Override
    public void showError(String error) {
        netRequestError(error, true);
        if (pullToRefreshScrollView != null) {
            pullToRefreshScrollView.onRefreshComplete();
        }
    }

    @Override
    public void onCountDownTick(long secondUntilFinished) {
        MyLog.d("正在倒计时，剩余时间:" + secondUntilFinished);
        updateCountDownTime(secondUntilFinished, false);
    }

    @Override
    public void onCountDownFinish() {
        MyLog.d("倒计时结束");
        updateCountDownTime(0, true);
    }

    @Override
    public void onCountDownCancel() {
        MyLog.d("倒计时取消");
        updateCountDownTime(0, false);
    }

    @Override
    public void onCountDownStart() {
        MyLog.d("倒计时开始");
    }

    /**
     * Called from showData and from all three timer callbacks; synchronized so those updates to
     * the cooker bean do not interleave. Only the first bean whose id matches is changed, then the
     * adapter is refreshed.
     */
    private synchronized void updateCountDownTime(long secondUntilFinished, boolean isFinished) {
        if (list_task == null || homePageTaskAdapter == null) {
            return;
        }

        for (HomePageTaskBean bean : list_task) {
            if (bean.getId().equals(UIUtils.getString(R.string.homepage_task_id_dianfanbao))) {
                bean.setCountDownTime(secondUntilFinished);
                bean.setFinishStatus(isFinished);
                list_task.indexOf(bean);
                break;
            }
        }

        homePageTaskAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onMainThread(QiandaoEvent event) {
        if (homePageTaskPresenter != null) {
            homePageTaskPresenter.receiveData(1, UserUtil.getUid());
        }
    }

    @Subscribe
    public void onMainThread(UpdateCookerTaskEvent event) {
        if (homePageTaskPresenter != null) {
            homePageTaskPresenter.receiveData(1, UserUtil.getUid());
        }
    }

    @Subscribe
    public void onMainThread(UpdateAvatarEvent event) {
        if (homePageTaskPresenter != null) {
            homePageTaskPresenter.receiveData(1, UserUtil.getUid());
        }
    }

    @Subscribe
    public void onMainThread(ShareTaskEvent event) {
        if (homePageTaskPresenter != null) {
            homePageTaskPresenter.receiveData(1, UserUtil.getUid());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (homePageTaskPresenter != null) {
            homePageTaskPresenter.receiveData(1, UserUtil.getUid());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    // 社团的接口
    class SociatyRequest implements UniversalView<SociatyMineBean.DataBean> {
        @Override
        public void showData(int page, SociatyMineBean.DataBean data) {
            MyLog.e("ContentValues", "sociatycreaterequest data====" + data);
            if (lvOrganization == null || tv_myorganization == null) {
                return;
            }
            if (data != null && data.getGroups() != null) {
                if (data.getGroups() == null || data.getGroups().size() == 0) {
                    if (page == 1) {
                        lvOrganization.setVisibility(View.GONE);
                        tv_myorganization.setVisibility(View.GONE);
                    }
                } else {
                    tv_myorganization.setVisibility(View.VISIBLE);
                    lvOrganization.setVisibility(View.VISIBLE);
                    if (page == 1) {
                        mData.clear();
                    }
                    mData.addAll(data.getGroups());
                    mAapter.notifyDataSetChanged();
                }
            } else {
                tv_myorganization.setVisibility(View.GONE);
                lvOrganization.setVisibility(View.GONE);
            }
        }

        @Override
        public void showError(String error) {
            MyLog.e("ContentValues", "sociatycreaterequest error====" + error);
            if (getActivity() != null)
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
        }
    }

    class MyUserInfoView implements UniversalView<UserInfoBean.DataBean> {
        @Override
        public void showData(int page, UserInfoBean.DataBean bean) {
            MyLog.e("click");
            if (bean == null || getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            userInfoBean = bean;
            try {
                UserUtil.getInstance().setShareCount(getActivity(), userInfoBean.getShare_count());
                UserUtil.getInstance().setShare_jiangli_gold(getActivity(), userInfoBean.getShare_gold_family());
                UserUtil.getInstance().setShare_jiangli_rice(getActivity(), userInfoBean.getShare_family_rice());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }
}
