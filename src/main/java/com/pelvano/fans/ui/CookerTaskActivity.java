/*
 * Shows one user's cookers in a grid, up to ten of their recent dynamics, and, on the current
 * user's own page only, a paged friend list. The uid extra picks the mode: on the own page the
 * cooker list and the first friend page load together through RxJavaUtil.mergeAsk and pulling up
 * loads more friends; on another user's page only the cooker list loads and an add-energy mode
 * lets the viewer boost one unripe cooker. Presenters report back through showData/showError on
 * the activity and its three inner view classes, and a successful unlock or energy boost reloads
 * the cooker list. The two guide flags and the adapter's add-energy flag gate every click handler.
 */
package com.pelvano.fans.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshScrollView;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.lib_base.base_widght.InnerGridView;
import com.eltera.lib_base.base_widght.InnerListView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.CookerTaskAdapter;
import com.pelvano.fans.adapter.CookerTaskDongtaiAdapter;
import com.pelvano.fans.adapter.FriendlistAdapter;
import com.pelvano.fans.bean.CookerTaskListBean;
import com.pelvano.fans.bean.FriendListBean;
import com.pelvano.fans.clicklistener.OnCookerTaskClickListener;
import com.pelvano.fans.eventbus.UpdateCookerTaskEvent;
import com.pelvano.fans.mvp.presenter.CookerTaskAddEnergyPresenter;
import com.pelvano.fans.mvp.presenter.CookerTaskListPresenter;
import com.pelvano.fans.mvp.presenter.CookerTaskUnLockPresenter;
import com.pelvano.fans.mvp.presenter.FriendListPresenter;
import com.pelvano.fans.ui.mine.FriendListActivity;
import com.pelvano.fans.ui.mine.mall.MallListActivity;
import com.pelvano.fans.ui.mine.mall.ProductDetailActivity;
import com.pelvano.fans.utils.HighLightUtil;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;

public class CookerTaskActivity extends BaseGeneralActivity implements UniversalView<CookerTaskListBean.DataBean> {

    /**
     * Filled by the view binder and nulled in its unbind; these fields cannot be private because
     * the binder in the same package assigns them directly.
     */
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.gridview)
    InnerGridView gridview;
    @Bind(R.id.tv_more_dongtai)
    TextView tvMoreDongtai;
    @Bind(R.id.lv_dongtai)
    InnerListView lvDongtai;
    @Bind(R.id.tv_more_friend)
    TextView tvMoreFriend;
    @Bind(R.id.lv_friend)
    InnerListView lvFriend;
    @Bind(R.id.tv_add_energy)
    TextView tv_add_energy;
    @Bind(R.id.view_root)
    LinearLayout view_root;
    @Bind(R.id.view_gridview_parent)
    View view_gridview_parent;
    /**
     * A pull-to-refresh wrapper; getRefreshableView returns the inner ScrollView that the code
     * scrolls.
     */
    @Bind(R.id.scrollview1)
    PullToRefreshScrollView scrollview;
    @Bind(R.id.view_friend)
    View view_friend;
    @Bind(R.id.frame_cooker)
    View frame_cooker;
    @Bind(R.id.lin_dongtai_title)
    View lin_dongtai_title;
    @Bind(R.id.view_root_father)
    View view_root_father;
    /**
     * Backs the cooker grid, so a grid position is an index into this list; each load replaces the
     * whole list.
     */
    private List<CookerTaskListBean.DataBean.CookersBean> listCooker = new ArrayList<>();
    /**
     * Backs the dynamics list and never holds more than MAXNUMBER_DONGTAI entries.
     */
    private List<CookerTaskListBean.DataBean.DynamicBean> listDongtai = new ArrayList<>();
    /**
     * Backs the friend list; page 1 replaces it and later pages append to it.
     */
    private List<FriendListBean.DataBean.FriendBean> listFriend = new ArrayList<>();
    private CookerTaskAdapter cookerTaskAdapter;
    private CookerTaskDongtaiAdapter dongtaiAdapter;
    private FriendlistAdapter friendAdapter;
    private static final int MAXNUMBER_DONGTAI = 10;//云吞铺我的电饭煲下动态列表的数量
    /**
     * Set to an empty string when the intent has no uid. Comparing it to UserUtil.getUid() decides
     * own-page or other-page behaviour throughout.
     */
    private String uid = "";//页面主角的uid，不需要每次都拿自己的uid
    private FriendListPresenter friendListPresenter;
    /**
     * Incremented before each pull-up request, decremented when that request fails and reset to 1
     * for the first load.
     */
    private int pageFriendList = 1;
    private boolean isShowingGuide1 = false;//标记：是否正在显示引导1，打开气泡引导
    private boolean isShowingGuide2 = false;//标记：是否正在显示引导2，道具引导
    /**
     * Stays null until initEvent creates it; on the own page that happens only inside the first
     * observable's callback, which is why later callers check it for null.
     */
    private CookerTaskListPresenter cookerTaskListPresenter;
    private boolean isZhuliFriend = false;// 标记是否是助力好友进入,如果，就滑动到列表位置
    private CookerTaskUnLockPresenter cookerTaskUnLockPresenter;
    private CookerTaskAddEnergyPresenter cookerTaskAddEnergyPresenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_cooker_task);
    }

    @Override
    public void init() {
        // Default title; initEvent replaces it when a nickname extra is present.
        layoutTitle.setText("任务");
        layoutTitleRight.setVisibility(View.INVISIBLE);
        layoutTitleLeft.setVisibility(View.VISIBLE);
    }

    @Override
    public void initEvent() {
        // Registration lets onMainThread receive UpdateCookerTaskEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);

        Intent in = getIntent();
        uid = in.getStringExtra("uid");
        // Turns a missing extra into an empty string so the adapter and presenters never get null.
        if (StringUtils.isEmpty(uid)) {
            uid = "";
        }
        isZhuliFriend = in.getBooleanExtra("zhuliFriend", false);
        String nickname = in.getStringExtra("nickname");
        if (StringUtils.isNotEmpty(nickname)) {
            layoutTitle.setText(nickname + "的电饭煲");
        }
        if (UserUtil.getUid().equals(uid)) {//自己的页面不能看加能量
            tv_add_energy.setVisibility(View.INVISIBLE);
        } else {
            tv_add_energy.setVisibility(View.VISIBLE);
        }
        // The adapter also receives uid and decides per cell what to draw for own and other pages.
        cookerTaskAdapter = new CookerTaskAdapter(this, listCooker, uid);
        gridview.setAdapter(cookerTaskAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guide 2 highlights a cooker cell, so a tap anywhere on the grid during it opens
                // the props mall instead of acting on the cooker.
                if (isShowingGuide2) {//正在显示道具引导，点击就跳转到 道具界面
                    Intent in = new Intent();
                    in.setClass(CookerTaskActivity.this, MallListActivity.class);
                    in.putExtra("type", "道具");
                    startActivity(in);
                } else if (!isShowingGuide1) {//正在显示气泡引导时点击不生效
                    //点击电饭煲事件，根据条件，可以解锁或者加能量
                    CookerTaskListBean.DataBean.CookersBean bean = listCooker.get(position);
                    if (UserUtil.getUid().equals(uid)) {//自己的电饭煲列表
                        if (bean.isIs_locked()) {//未解锁，点击解锁，并刷新电饭煲列表
                            // Only locked cookers send an unlock request; UnLockView reloads the
                            // list on success or opens a failure dialog on error.
                            cookerTaskUnLockPresenter.receiveData(1, UserUtil.getUid(), "" + bean.getCooker_id());
                        } else if (!bean.isIs_cooked()) {//未成熟，正在计时
                            UIUtils.showToastSafe("电饭煲还没有成熟哦，请倒计时完成后再尝试收取~");
                        }
                    } else {//助力好友的电饭煲列表
                        // Outside add-energy mode a tap on another user's cooker does nothing.
                        if (cookerTaskAdapter.isAddEnergying()) {//助力中
                            if (bean.isIs_cooked() || bean.isIs_locked()) {
                                UIUtils.showToastSafe("只有未熟的才能增加能量哦");
                            } else {
                                // Leaves add-energy mode before sending, so each entry into the
                                // mode sends at most one boost request.
                                addEnergyIng(false);
                                cookerTaskAddEnergyPresenter.receiveData(1, UserUtil.getUid(), uid, bean.getCooker_id() + "");
                            }
                        }
                    }
                }
            }
        });
        dongtaiAdapter = new CookerTaskDongtaiAdapter(this, listDongtai);
        lvDongtai.setAdapter(dongtaiAdapter);
        lvDongtai.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击动态条目跳转到对应用户的页面
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Navigation is blocked while either guide is showing or add-energy mode is on, so
                // these taps cannot leave the page mid-action.
                if (!isShowingGuide1 && !isShowingGuide2 && !cookerTaskAdapter.isAddEnergying()) {
                    String user_id = listDongtai.get(position).getFrom_user_id();
                    String nickanme = listDongtai.get(position).getUser_name();
                    // On the own page a dynamic opens that user's cooker page; on someone else's
                    // page it opens your dynamics if the entry is yours, or otherwise that user's
                    // zone.
                    if (UserUtil.getUid().equals(uid)) {//从自己的页面点击，再跳到别的云吞铺页面
                        Intent in = new Intent(CookerTaskActivity.this, CookerTaskActivity.class);
                        in.putExtra("uid", user_id);
                        in.putExtra("nickname", nickanme);
                        startActivity(in);
                    } else {//从别人的页面点击，自己的跳转到动态页，别人的就跳转到空间页
                        if (UserUtil.getUid().equals(user_id)) {
                            Intent in = new Intent(CookerTaskActivity.this, UserDongtaiActivity.class);
                            in.putExtra("intent_user_id", user_id);
                            startActivity(in);
                        } else {
                            Intent in = new Intent(CookerTaskActivity.this, UserZoneActivity.class);
                            in.putExtra("intent_user_id", user_id);
                            startActivity(in);
                        }
                    }
                }
            }
        });
        friendAdapter = new FriendlistAdapter(this, listFriend);
        friendAdapter.setShowBackGround(false);
        lvFriend.setAdapter(friendAdapter);
        lvFriend.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击好友条目切换到对应好友的云吞铺
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isShowingGuide1 && !isShowingGuide2 && !cookerTaskAdapter.isAddEnergying()) {
                    // The uid is joined with an empty string to make the String extra that
                    // initEvent reads back with getStringExtra.
                    String user_id = listFriend.get(position).getUid() + "";
                    String nickname = listFriend.get(position).getName();
                    Intent in = new Intent(CookerTaskActivity.this, CookerTaskActivity.class);
                    in.putExtra("uid", user_id);
                    in.putExtra("nickname", nickname);
                    startActivity(in);
                }
            }
        });
        // Both presenters are created before initEvent returns, so they exist before any grid tap
        // can reach the click listener.
        cookerTaskUnLockPresenter = new CookerTaskUnLockPresenter(new UnLockView());
        cookerTaskAddEnergyPresenter = new CookerTaskAddEnergyPresenter(new AddEnergyView());
        if (UserUtil.getUid().equals(uid)) {
            view_friend.setVisibility(View.VISIBLE);
            // Only pull-up is enabled, so onPullDownToRefresh stays empty and onPullUpToRefresh
            // loads the next friend page.
            scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);//我的云吞铺需要好友列表上啦加载更多
            scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    pageFriendList++;
                    // The friend list always belongs to the logged-in user, whoever's page this
                    // is.
                    friendListPresenter.receiveData(pageFriendList, UserUtil.getUid());
                }
            });
            // Runs the two observables below together; the log lines mark mergeCallBack as the
            // completion path and mergeError as the failure path, which shows a single load-failed
            // message.
            RxJavaUtil.mergeAsk(new RxJavaUtil.MergeCallBack() {
                @Override
                public void mergeCallBack() {
                    MyLog.d("请求完成-------mergeSuccess");
                    if (isZhuliFriend) {//如果是助力好友进入页面，就滑动到列表位置
                        // Both callbacks can run after the views are unbound, so each null view
                        // ends the callback early.
                        if (scrollview == null || lvFriend == null) {
                            return;
                        }
                        if (scrollview.getRefreshableView() == null) {
                            return;
                        }
                        // The 500 ms delay lets the lists lay out so their tops are measured
                        // before scrolling.
                        scrollview.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    MyLog.d("top=" + lvFriend.getTop() + ",dimen=" + UIUtils.dip2px(UIUtils.getDimens(R.dimen.titleHeight)) + ",1000=" + UIUtils.dip2px(1000));
                                    // The target y adds the friend block's top, the list's top
                                    // inside it and the title height; for example 900 + 60 + 150
                                    // scrolls to 1110 px.
                                    scrollview.getRefreshableView().smoothScrollTo(0, view_friend.getTop() + lvFriend.getTop() + UIUtils.dip2px(UIUtils.getDimens(R.dimen.titleHeight)));
                                } catch (RuntimeException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 500);
                    }
                    // With i from 1 to 5, the delays are 1000, 2000, 3000, 4000 and 5000 ms,
                    // giving five refreshes spread over five seconds.
                    for (int i = 1; i <= 5; i++) {//强制刷新列表，避免读秒 没跳转
                        try {
                            RxJavaUtil.delayLoad(i * 1000, new RxJavaUtil.RxCallBack() {
                                @Override
                                public void loadOver() {
                                    MyLog.d("SHUAXIN.tag");
                                    // Skips the refresh once the activity is finishing, since the
                                    // delayed callbacks can outlive it.
                                    if (null != cookerTaskAdapter && !isFinishing()) {
                                        cookerTaskAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                            // If scheduling throws, the remaining refreshes are not scheduled.
                            break;
                        }

                    }
                }

                @Override
                public void mergeError() {
                    MyLog.d("请求完成-------mergeError");
                    netRequestError("加载失败", false);
                }
            }, RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {//获取第一个被观察者
                @Override
                public void callBack(Subscriber<? super Object> subscriber) {
                    // The subscriber is passed so the presenter can signal this half of the merged
                    // request as done.
                    cookerTaskListPresenter = new CookerTaskListPresenter(CookerTaskActivity.this);
                    cookerTaskListPresenter.receiveData(1, subscriber, uid);
                }
            }, false), RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {//获取第二个被观察者
                @Override
                public void callBack(final Subscriber<? super Object> subscriber) {
                    friendListPresenter = new FriendListPresenter(new MyFriendView());
                    // The first friend page is always page 1, even if an earlier pull-up had
                    // advanced the counter.
                    pageFriendList = 1;
                    friendListPresenter.receiveData(pageFriendList, subscriber, UserUtil.getUid());
                }
            }, false));
        } else {
            view_friend.setVisibility(View.GONE);
            // Other users' pages have no friend list, so pulling is switched off.
            scrollview.setMode(PullToRefreshBase.Mode.DISABLED);
            cookerTaskListPresenter = new CookerTaskListPresenter(this);
            // Uses the overload without a subscriber because nothing waits on this load.
            cookerTaskListPresenter.receiveData(1, uid);
        }

    }

    @OnClick({R.id.layout_title_left, R.id.view_root, R.id.tv_more_dongtai, R.id.tv_more_friend, R.id.tv_add_energy})
    public void onClick(View view) {
        // Every click is ignored while either guide is showing.
        if (!isShowingGuide1 && !isShowingGuide2) {
            // In add-energy mode any of these five clicks only leaves the mode; for example, the
            // back arrow must be tapped twice to finish the page.
            if (cookerTaskAdapter.isAddEnergying()) {
                addEnergyIng(false);
            } else {
                switch (view.getId()) {
                    case R.id.layout_title_left:
                        finishAndAnimation();
                        break;
                    case R.id.view_root:
                        addEnergyIng(false);
                        break;
                    case R.id.tv_more_dongtai:
                        Intent in_dongtai = new Intent(this, CookerTaskDongtaiActivity.class);
                        in_dongtai.putExtra("uid", uid);
                        startActivity(in_dongtai);
                        break;
                    case R.id.tv_add_energy:
                        // Scrolls to the top so the cooker grid is in view when the overlay
                        // appears.
                        scrollview.getRefreshableView().smoothScrollTo(0, 0);
                        addEnergyIng(true);
                        break;
                    case R.id.tv_more_friend:
                        Intent in_friend = new Intent(this, FriendListActivity.class);
                        startActivity(in_friend);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 进入或退出帮助好友加能量的状态
     */
    private void addEnergyIng(boolean isAdding) {
        // Entering dims the background, shows the grid's parent and tells the adapter to redraw
        // the cells in add-energy style; leaving reverses all three.
        if (isAdding) {
            view_root.setBackgroundColor(getResources().getColor(R.color.halftransparent_black));
            view_gridview_parent.setVisibility(View.VISIBLE);
            cookerTaskAdapter.setAddEnergying(true);
            cookerTaskAdapter.notifyDataSetChanged();
        } else {
            view_root.setBackgroundColor(getResources().getColor(R.color.bg_color));
            view_gridview_parent.setVisibility(View.GONE);
            cookerTaskAdapter.setAddEnergying(false);
            cookerTaskAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void showData(int page, CookerTaskListBean.DataBean data) {
        // Ignores empty results and results that arrive after the activity has started finishing.
        if (null != data && !isFinishing()) {
            List<CookerTaskListBean.DataBean.CookersBean> cookersList = data.getCookers();
            // A null cooker list keeps the previous cells, and a non-null one replaces them.
            if (null != cookersList) {
                listCooker.clear();
                listCooker.addAll(cookersList);
                cookerTaskAdapter.notifyDataSetChanged();
            }
            List<CookerTaskListBean.DataBean.DynamicBean> dynamicList = data.getDynamic();
            if (null != dynamicList) {
                listDongtai.clear();
                // Caps the list; for example, 25 dynamics become the first 10.
                if (dynamicList.size() > MAXNUMBER_DONGTAI) {
                    listDongtai.addAll(dynamicList.subList(0, MAXNUMBER_DONGTAI));
                } else {
                    listDongtai.addAll(dynamicList);
                }
                dongtaiAdapter.notifyDataSetChanged();
            }
            if (!UserUtil.getUid().equals(uid) && view_root != null) {//别人的空间，需要补充空白view撑起高度，使动态列表位于屏幕的底部
                MyLog.d("view_root.h=" + view_root.getHeight());
                // The 200 ms delay lets the cooker frame and lists measure before their heights
                // are read.
                view_root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            View v = new View(CookerTaskActivity.this);
                            MyLog.d("otherCooker s.h=" + ScreenUtil.getScreenHeight(CookerTaskActivity.this));
                            MyLog.d("otherCooker cooker.h=" + frame_cooker.getHeight());
                            MyLog.d("otherCooker titledongtai.h=" + lin_dongtai_title.getHeight());
                            MyLog.d("otherCooker titledongtai.top=" + ((LinearLayout.LayoutParams) lin_dongtai_title.getLayoutParams()).topMargin);
                            MyLog.d("otherCooker t.h=" + UIUtils.getDimens(R.dimen.titleHeight));
                            MyLog.d("otherCooker lvdongtai.h=" + lvDongtai.getHeight());
                            // The spacer height is screen height minus the cooker frame, the
                            // dynamics title's top margin and height, the title bar and the list;
                            // for example 1920 - 900 - 20 - 100 - 150 - 400 = 350 px.
                            int i = ScreenUtil.getScreenHeight(CookerTaskActivity.this) - frame_cooker.getHeight() - ((LinearLayout.LayoutParams) lin_dongtai_title.getLayoutParams()).topMargin - lin_dongtai_title.getHeight() - UIUtils.getDimens(R.dimen.titleHeight) - lvDongtai.getHeight();
                            MyLog.d("otherCooker i=" + i);
                            // No spacer is added when the content already fills the screen (i <=
                            // 0).
                            if (i > 0) {
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, i);
                                v.setLayoutParams(lp);
                                view_root.addView(v);
                            }
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }, 200);
                // Same five refreshes as on the own page, at 1 to 5 seconds.
                for (int i = 1; i <= 5; i++) {//强制刷新列表，避免读秒 没跳转
                    try {
                        RxJavaUtil.delayLoad(i * 1000, new RxJavaUtil.RxCallBack() {
                            @Override
                            public void loadOver() {
                                MyLog.d("SHUAXIN.tag2");
                                if (null != cookerTaskAdapter && !isFinishing()) {
                                    cookerTaskAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        break;
                    }

                }
            }
            // The first-cell guide appears only while HighLightUtil reports the guide as not yet
            // shown, after a short delay so the grid has drawn its children.
            if (!HighLightUtil.isShowedGuide()) {
                RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                    @Override
                    public void loadOver() {
                        // Needs at least one cooker cell; getChildAt(0) is still null-checked
                        // because the grid may not have laid out yet.
                        if (null != gridview && gridview.getCount() > 0) {
                            View view_first = gridview.getChildAt(0);
                            if (view_first != null) {
                                HighLightUtil.hightLightCookerTask_get_first(CookerTaskActivity.this, view_first);
                                isShowingGuide1 = true;
                                cookerTaskAdapter.setShowingGuide(isShowingGuide1);
                                // Scrolling is locked so the highlighted cell stays where the
                                // guide draws it.
                                scrollview.setScrollable(false);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the adapter's countdowns before unregistering from the event bus.
        cookerTaskAdapter.destroyCountDown();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Marks results from the unlock-failure dialog so onActivityResult can tell them apart from
     * the harvest dialog's results.
     */
    private static final int REQUESTCODE_UNLOCK = 1420;//解锁失败对话框的请求码

    @Subscribe
    public void onMainThread(UpdateCookerTaskEvent event) {//电饭煲状态改变了
        // On the own page this event can arrive before the merged load creates the presenter, so
        // it is null-checked.
        if (null != cookerTaskListPresenter) {
            cookerTaskListPresenter.receiveData(1, uid);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of 200 marks a button press in the dialog; data is read with no null check,
        // so the dialog must return an intent carrying button_id and, for tv_ok1, an others
        // bundle.
        if (resultCode == 200 && requestCode == OnCookerTaskClickListener.CODE_SHOUHUO) {
            if (data.getIntExtra("button_id", 0) == R.id.tv_ok1) {
                Bundle bundleExtra = data.getBundleExtra("others");
                Intent in = new Intent(this, CookerTaskDetailActivity.class);
                // The list and message from the dialog's others bundle are passed on to the detail
                // page.
                in.putExtra("list", bundleExtra.getSerializable("list"));
                String message = bundleExtra.getString("message", "");
                in.putExtra("message", message);
                startActivity(in);
            } else if (data.getIntExtra("button_id", 0) == R.id.tv_ok2) {
                // Button tv_ok2 moves on to the second guide, which only starts while the guide is
                // not yet marked as shown.
                if (!HighLightUtil.isShowedGuide()) {
                    RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                        @Override
                        public void loadOver() {
                            // The second guide needs at least two cells, and it highlights the
                            // second one.
                            if (null != gridview && gridview.getCount() > 1) {
                                View view_second = gridview.getChildAt(1);
                                if (view_second != null) {
                                    HighLightUtil.hightLightCookerTask_open_second(CookerTaskActivity.this, view_second);
                                    isShowingGuide2 = true;
                                    scrollview.setScrollable(false);
                                }
                            }
                        }
                    });
                }
            }
        } else if (resultCode == 200 && requestCode == REQUESTCODE_UNLOCK) {
            if (data.getIntExtra("button_id", 0) == R.id.tv_ok2) {
                // The product id travels in the others bundle that UnLockView.showError attached.
                String product_id = data.getBundleExtra("others").getString("product_id", "");
                if (StringUtils.isNotEmpty(product_id)) {
                    try {
                        // A non-numeric id throws NumberFormatException, which is caught, so
                        // nothing opens.
                        int id = Integer.parseInt(product_id);
                        MyLog.d("base_net", "解锁卡id=" + id);
                        Intent intent = new Intent();
                        intent.setClass(this, ProductDetailActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("type", "product");
                        startActivity(intent);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves add-energy mode, and only a second press leaves the page.
        if (cookerTaskAdapter.isAddEnergying()) {
            addEnergyIng(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Receives friend pages on the own page, for both the merged first load and pull-up loads.
     */
    class MyFriendView implements UniversalView<List<FriendListBean.DataBean.FriendBean>> {

        @Override
        public void showData(int page, List<FriendListBean.DataBean.FriendBean> data) {
            if (!isFinishing()) {
                if (null != scrollview) {
                    scrollview.onRefreshComplete();
                }
                // For example, page 1 with 20 friends replaces the list and page 2 with 20 more
                // appends to make 40.
                if (page == 1) {
                    listFriend.clear();
                }
                // data must be non-null, because addAll on null throws.
                listFriend.addAll(data);
                friendAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void showError(String error) {
            // Undoes the increment from onPullUpToRefresh; if page 3 fails the counter returns to
            // 2, so the next pull asks for page 3 again, and it never drops below 1.
            if (pageFriendList > 1) {
                pageFriendList--;
            }
            if (null != scrollview) {
                scrollview.onRefreshComplete();
            }
            netRequestError(error, false);
        }
    }

    /**
     * 解锁电饭煲
     */
    class UnLockView implements UniversalView<String> {

        @Override
        public void showData(int page, String data) {
            // Shows the server's message, then reloads the current user's cookers, since unlocking
            // is only offered on the own page.
            UIUtils.showToastSafe(data);
            if (cookerTaskListPresenter != null) {
                cookerTaskListPresenter.receiveData(1, UserUtil.getUid());
            }
        }

        @Override
        public void showError(String error) {
            if (StringUtils.isNotEmpty(error)) {
                // An error such as "Need a card product_id=42" splits into the message "Need a
                // card " and the id "42". If nothing follows the marker, split gives one element
                // and splitArray[1] throws, which the catch absorbs, so no dialog appears.
                if (error.contains("product_id=")) {
                    try {
                        String[] splitArray = error.split("product_id=");
                        Intent in_error = new Intent(CookerTaskActivity.this, UniversalDialogActivity.class);
                        in_error.putExtra("title", "解锁失败");
                        in_error.putExtra("content", splitArray[0]);
                        Bundle bundle = new Bundle();
                        bundle.putString("product_id", splitArray[1]);
                        in_error.putExtra("others", bundle);
                        in_error.putExtra("okbuttonlist", new String[]{"确认", "去购买"});
                        // Started for a result with REQUESTCODE_UNLOCK so the second button can
                        // open the product in onActivityResult.
                        startActivityForResultNoAnim(in_error, REQUESTCODE_UNLOCK);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent in_error = new Intent(CookerTaskActivity.this, UniversalDialogActivity.class);
                    in_error.putExtra("title", "解锁失败");
                    in_error.putExtra("content", error);
                    in_error.putExtra("okbuttonlist", new String[]{"确认"});
                    // A plain failure has only a confirm button, so no result is needed.
                    startActivityNoAnim(in_error);
                }

            }
        }
    }

    /**
     * 帮助好友加能量
     */
    class AddEnergyView implements UniversalView<String> {

        @Override
        public void showData(int page, String data) {
            UIUtils.showToastSafe(data);
            if (cookerTaskListPresenter != null) {
                // Reloads the page owner's cookers, not the current user's, so the boosted cooker
                // shows its new state.
                cookerTaskListPresenter.receiveData(1, uid);
            }
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }
}
