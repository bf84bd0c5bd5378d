/*
 * Shows one user's personal space: a header with avatar, name, VIP and gender icons, signature, a
 * friend or message button and that user's rice-cooker status, above a paged list of their topics.
 * initEvent reads the owner's uid from the intent and asks UserZonePresenter for page 1. showData
 * fills the header, restarts the cooker countdown and replaces or appends topics, while showError
 * undoes a failed page step. Pull-up loads the next page, and any UpdateCookerTaskEvent on the
 * EventBus reloads page 1. Three inner views receive the results of add-friend, steal and harvest
 * requests, and a harvest dialog's answer comes back through onActivityResult to open a detail
 * screen.
 */
package com.pelvano.fans.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.CountDownTimer;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.lib_base.base_widght.BounderImageView;
import com.umeng.socialize.utils.DeviceConfig;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.UserZoneAdapter;
import com.pelvano.fans.bean.HomePageTaskShouhuoBean;
import com.pelvano.fans.bean.UserZoneBean;
import com.pelvano.fans.eventbus.FriendAskEvent;
import com.pelvano.fans.eventbus.UpdateCookerTaskEvent;
import com.pelvano.fans.mvp.presenter.CookerTaskStealPresenter;
import com.pelvano.fans.mvp.presenter.FriendAddPresenter;
import com.pelvano.fans.mvp.presenter.HomePageTaskShouhuoPresenter;
import com.pelvano.fans.mvp.presenter.UserZonePresenter;
import com.pelvano.fans.ui.star.StarTopicDetailActivity;
import com.pelvano.fans.utils.MillisecondToLengthUtilsPatch;
import com.pelvano.fans.utils.SexUtil;
import com.pelvano.fans.utils.UserUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as its own UniversalView for UserZonePresenter, as the click listener for the header's
 * message and cooker views, and as the listener for the cooker CountDownTimer.
 */
public class UserZoneActivity extends BaseGeneralActivity implements UniversalView<UserZoneBean.DataBean>, View.OnClickListener, CountDownTimer.OnCountDownListenerSupplement {


    @Bind(R.id.lv_dongtai)
    PullToRefreshListView lvDongtai;

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    private ListView listview;
    private UserZoneAdapter adapter;
    /**
     * Shared with UserZoneAdapter: showData changes it in place and notifies the adapter, and item
     * clicks index into it.
     */
    private List<UserZoneBean.DataBean.TopicsBean> list = new ArrayList<>();
    /**
     * Pull-up increments it before loading, pull-down and cooker events reset it to 1, and
     * showError steps it back after a failed load.
     */
    private int page = 1;
    private String uid = "";//用户id（主人的id）
    private String name = "";//用户名（主人的名字，非自己）
    private String urlAvatar = "";//用户头像（主人的头像，非自己）
    /**
     * Set only when viewing another user in showData; it gates private chat and cooker access in
     * onClick and stays false on one's own zone.
     */
    private boolean is_friend = false;//是否是自己的好友（针对于主人，非自己）
    /**
     * Time left from the server, handled as seconds; showData starts a countdown only when it is
     * above zero.
     */
    private int cooker_time = 0;//主人的电饭煲成熟还剩多长时间。
    private String cooker_id = "";//主人的电饭煲id（自己的电饭煲id）

    private UserZonePresenter presenter;
    private CookerTaskStealPresenter stealPresenter;
    private HomePageTaskShouhuoPresenter taskShouhuoPresenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_zone);
    }

    //头部选择View
    View view_header;

    BounderImageView imvAvatar;
    TextView tvNickname;
    ImageView imvVip;
    ImageView imvSex;

    TextView tvMessage;

    TextView tvUserinfoSign;

    View view_cooker;
    ImageView imvCooker;
    TextView tvCookerInfo;
    TextView tvCookerSteal;

    View view_status_countdown;
    //显示倒计时时间
    TextView tv_countdown_time;

    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_left_gray_bg)
    ImageView layoutTitleLeftGrayBg;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.view_root_title)
    View view_title;
    @Bind(R.id.view_line)
    View view_line;


    @Override
    public void init() {
        layoutTitle.setText("个人空间");

        // The back icon and its gray background both start visible; the scroll listener then
        // cross-fades them.
        layoutTitleLeft.setVisibility(View.VISIBLE);
        layoutTitleLeftGrayBg.setVisibility(View.VISIBLE);

        layoutTitleRight.setVisibility(View.INVISIBLE);

        listview = lvDongtai.getRefreshableView();

        // Fades the title bar in as the header scrolls away; view_header and view_header_bg are
        // assigned in initListView, which runs at the end of this method.
        lvDongtai.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                Log.d("lrm", "$$$$$$onScroll() called with:  i = [" + i + "], i1 = [" + i1 + "], i2 = [" + i2 + "]");
                int top = Math.abs(view_header.getTop());
                Log.d("lrm", "top=" + top);
                if (top <= view_header_bg.getHeight()) {
                    // top is how far the header has moved up, relative to its background height:
                    // with a 400-pixel background and top 100, alpha is 0.25, so title, line and
                    // back icon sit at 0.25 and the gray back background at 0.75.
                    float alpha2 = (float) top / view_header_bg.getHeight();
                    view_title.setAlpha(alpha2);
                    view_line.setAlpha(alpha2);
                    layoutTitleLeft.setAlpha(alpha2);
                    layoutTitleLeftGrayBg.setAlpha(1 - alpha2);
                } else {
                    // Past the background height the bar is pinned fully opaque; the checks skip
                    // repeated setAlpha calls on every scroll event.
                    if (view_title.getAlpha() != 1) {
                        view_title.setAlpha(1.0f);
                    }
                    if (view_line.getAlpha() != 1) {
                        view_line.setAlpha(1.0f);
                    }
                    if (layoutTitleLeft.getAlpha() != 1) {
                        layoutTitleLeft.setAlpha(1.0f);
                    }
                    if (layoutTitleLeftGrayBg.getAlpha() != 0) {
                        layoutTitleLeftGrayBg.setAlpha(0.0f);
                    }
                }
            }
        });

        initListView();
    }

    @Override
    public void initEvent() {
        // Paired with unregister in onDestroy; it lets onMainThread receive cooker update events,
        // including those this screen posts after a steal or harvest.
        EventBus.getDefault().register(this);

        // uid is the owner of the zone shown; every own-versus-visitor check compares it with
        // UserUtil.getUid().
        uid = getIntent().getStringExtra("intent_user_id");

        taskShouhuoPresenter = new HomePageTaskShouhuoPresenter(new MyShouhuoView());

        stealPresenter = new CookerTaskStealPresenter(new MyStealView());

        friendAddPresenter = new FriendAddPresenter(new MyAddFriendView());

        page = 1;

        netDataReceive(page);
    }

    /**
     * Only the back button is bound through the annotation; tv_message, tv_cooker_steal and
     * view_cooker reach this method because initListView sets the activity as their listener.
     */
    @OnClick(R.id.layout_title_left)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.tv_message:
                // On one's own zone showData hides the message button and a click here does
                // nothing.
                if (!UserUtil.getUid().equals(uid)) {
                    //不是主人自己
                    if (is_friend) {
                        // The chat cache is refreshed with the name and avatar from the last
                        // showData; an empty avatar URL gives a null Uri, and a failure is logged
                        // while the chat still opens.
                        try {
                            UserInfo userInfo = new UserInfo(uid, name, StringUtils.isNotEmpty(urlAvatar) ? Uri.parse(urlAvatar) : null);
                            RongIM.getInstance().refreshUserInfoCache(userInfo);
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        RongIM.getInstance().startPrivateChat(UserZoneActivity.this, uid, name);
                    } else {
                        //不是好友
                        if (StringUtils.isNotEmpty(theUserUid)) {
                            //向此用户申请好友
                            friendAddPresenter.receiveData(1, UserUtil.getUid(), theUserUid);
                        } else {
                            // The friend request uses theUserUid, the id from the loaded profile,
                            // rather than uid; until showData sets it, a tap only shows this
                            // toast.
                            UIUtils.showToastSafe("暂未获取到用户信息，请稍后再试");
                        }
                    }
                }
                break;
            case R.id.view_cooker:
            case R.id.tv_cooker_steal:
                // The owner goes straight to the cooker task screen, a friend also passes the
                // nickname shown in the header, and anyone else gets a one-button dialog asking
                // them to add the friend first.
                if (UserUtil.getUid().equals(uid)) {
                    Intent in_cooker = new Intent(UserZoneActivity.this, CookerTaskActivity.class);
                    in_cooker.putExtra("uid", uid);
                    startActivity(in_cooker);
                } else {
                    if (is_friend) {
                        Intent in_cooker = new Intent(UserZoneActivity.this, CookerTaskActivity.class);
                        in_cooker.putExtra("uid", uid);
                        in_cooker.putExtra("nickname", tvNickname.getText().toString().trim());
                        startActivity(in_cooker);
                    } else {
                        Intent in = new Intent(UserZoneActivity.this, UniversalDialogActivity.class);
                        in.putExtra("title", "您和" + name + "还不是好友，请添加后再试");
                        in.putExtra("okbuttonlist", new String[]{"确认"});
                        startActivityNoAnim(in);
                    }
                }

                break;
        }
    }

    /**
     * Creates the presenter on first load and reuses it; results come back through showData or
     * showError on this activity.
     */
    private void netDataReceive(int page2) {
        if (presenter == null) {
            presenter = new UserZonePresenter(this);
        }
        presenter.receiveData(page2, UserUtil.getUid(), uid);
    }


    private void initListView() {

        // With PULL_FROM_END set, the pull-up gesture drives paging through onPullUpToRefresh.
        lvDongtai.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvDongtai.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                netDataReceive(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request; showError undoes it if the load fails, so the
                // next pull retries the same page.
                page++;
                netDataReceive(page);
            }
        });

        //添加头部
        view_header = LayoutInflater.from(this).inflate(R.layout.header_user_zone, null);

        // The height of this background is the scroll distance over which the title bar fades in.
        view_header_bg = view_header.findViewById(R.id.view_bg);

        imvAvatar = (BounderImageView) view_header.findViewById(R.id.imv_avatar);
        tvNickname = (TextView) view_header.findViewById(R.id.tv_nickname);
        imvVip = (ImageView) view_header.findViewById(R.id.imv_vip);
        imvSex = (ImageView) view_header.findViewById(R.id.imv_sex);

        tvMessage = (TextView) view_header.findViewById(R.id.tv_message);

        tvUserinfoSign = (TextView) view_header.findViewById(R.id.tv_userinfo_sign);

        view_cooker = view_header.findViewById(R.id.view_cooker);
        imvCooker = (ImageView) view_header.findViewById(R.id.imv_cooker);
        tvCookerInfo = (TextView) view_header.findViewById(R.id.tv_cooker_info);
        tvCookerSteal = (TextView) view_header.findViewById(R.id.tv_cooker_steal);

        view_status_countdown = view_header.findViewById(R.id.view_status_countdown);
        tv_countdown_time = (TextView) view_header.findViewById(R.id.tv_countdown_time);

        // These three header views route to this activity's onClick; the message button stays
        // hidden until showData decides its role.
        tvMessage.setOnClickListener(this);
        tvMessage.setVisibility(View.GONE);//先隐藏
        tvCookerSteal.setOnClickListener(this);
        view_cooker.setOnClickListener(this);

        // addHeaderView runs before setAdapter, which older ListView versions require.
        listview.addHeaderView(view_header);

        adapter = new UserZoneAdapter(this, list);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0 and 1 are not topics; position i maps to list[i - 2], so position 2
                // opens the first topic, passing the owner's id and the topic id.
                if (i >= 2) {
                    Intent intent = new Intent(UserZoneActivity.this, StarTopicDetailActivity.class);
                    intent.putExtra("intent_user_id", uid);
                    intent.putExtra("intent_topic_id", "" + list.get(i - 2).getId());
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * The page parameter is the presenter's page and shadows the field.
     */
    @Override
    public void showData(int page, UserZoneBean.DataBean data) {
        if (!isFinishing()) {
            // Ends the pull-to-refresh animation through RxJavaUtil.delayLoad rather than at once;
            // the null check covers the view being gone by then.
            RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                @Override
                public void loadOver() {
                    if (lvDongtai != null) {
                        lvDongtai.onRefreshComplete();
                    }
                }
            });
            if (data != null) {

                // Kept as a string for the add-friend request in onClick.
                theUserUid = "" + data.getId();

                ImageLoaderBean builder = new ImageLoaderBean.Builder().isCircle(true).build();
                ImageLoaderPresenter.getInstance(this).load(data.getPic(), imvAvatar, builder);
                tvNickname.setText(data.getName());

                //隐藏、显示vip
                if (data.isIs_vip()) {
                    imvVip.setVisibility(View.VISIBLE);
                } else {
                    imvVip.setVisibility(View.GONE);
                }

                imvSex.setImageResource(SexUtil.en2ImageResource(data.getGender()));

                tvUserinfoSign.setText(data.getSignature());


                // Own zone: no message button and the cooker action reads as harvest. Another
                // user: the button becomes private message, a disabled gray applied state, or add
                // friend, and the cooker action reads as steal a bowl.
                if (UserUtil.getUid().equals(uid)) {
                    tvMessage.setVisibility(View.GONE);
                    tvCookerSteal.setText("收获");
                } else {
                    is_friend = data.isIs_friend();
                    tvMessage.setVisibility(View.VISIBLE);
                    if (data.isIs_friend()) {
                        tvMessage.setBackgroundResource(R.drawable.bg_round_solid_translate_strock_maincolor_50radius);
                        tvMessage.setTextColor(getResources().getColor(R.color.main_color));
                        tvMessage.setEnabled(true);
                        tvMessage.setClickable(true);
                        tvMessage.setText("私信");
                    } else {
                        if (data.is_apply_friend()) {
                            //已经申请加为好友，还未接受
                            tvMessage.setBackgroundResource(R.drawable.bg_round_solid_translate_stroke_999999_50radius);
                            tvMessage.setText("已申请");
                            tvMessage.setTextColor(Color.parseColor("#999999"));
                            tvMessage.setEnabled(false);
                            tvMessage.setClickable(false);
                        } else {
                            //的确还不是好友，尚且未申请
                            tvMessage.setBackgroundResource(R.drawable.bg_round_solid_translate_strock_maincolor_50radius);
                            tvMessage.setTextColor(getResources().getColor(R.color.main_color));
                            tvMessage.setEnabled(true);
                            tvMessage.setClickable(true);
                            tvMessage.setText("加好友");
                        }
                    }
                    tvCookerSteal.setText("偷一碗");
                }

                // name and urlAvatar feed the chat cache and the not-friend dialog in onClick.
                name = data.getName();
                urlAvatar = data.getPic();
                cooker_id = "" + data.getCooker_id();
                cooker_time = data.getCooker_time();

                try {
                    //重新设置定时器
                    int countDownNumber = cooker_time;
                    // Each load with time left stops and drops the previous timer before building
                    // a new one, and sets the header at once without waiting for a tick; zero or
                    // negative time, e.g. cooker_time 0, shows the ripe state with the action
                    // button directly.
                    if (countDownNumber > 0) {
                        if (countDownTimer != null) {
                            countDownTimer.stop();
                            countDownTimer = null;
                        }
                        countDownTimer = new CountDownTimer(countDownNumber, 1, this);
                        countDownTimer.start();
                        //now show
                        updateCountDownTime(countDownNumber, false);
                    } else {
                        updateCountDownTime(0, true);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }


                // A null or empty topics list leaves the list untouched even on page 1; otherwise
                // page 1 replaces the list and later pages append.
                if (data.getTopics() != null && data.getTopics().size() != 0) {
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(data.getTopics());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void showError(String msg) {
        // The rollback keeps 1 as the floor: a failed load of page 3 sets page back to 2, while a
        // failed page 1 stays at 1.
        netRequestError(msg, false);
        if (page > 1) {
            page--;
        }
        if (lvDongtai != null) {
            lvDongtai.onRefreshComplete();
        }
    }

    /**
     * Replaced in showData on each load that has cooker time left, with this activity as its
     * listener.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onCountDownTick(long millisUntilFinished) {
        MyLog.d("正在倒计时，剩余时间:" + millisUntilFinished);
        // Each tick passes the remaining value to updateCountDownTime, keeping the countdown panel
        // visible.
        updateCountDownTime(millisUntilFinished, false);
    }

    @Override
    public void onCountDownFinish() {
        MyLog.d("倒计时结束");
        updateCountDownTime(0, true);
    }

    @Override
    public void onCountDownCancel() {
        MyLog.d("倒计时取消");
        // Cancel keeps the countdown panel visible and shows a zero time rather than the ripe
        // state.
        updateCountDownTime(0, false);
    }

    @Override
    public void onCountDownStart() {
        MyLog.d("倒计时开始");
    }

    /**
     * isFinish true shows the action button and hides the countdown; false does the opposite and
     * formats the time, taking the value as seconds times 1000, so 90 becomes 90000 before
     * getStrTime. Synchronized, so calls from timer callbacks and showData do not interleave.
     */
    private synchronized void updateCountDownTime(long useSeconds, boolean isFinish) {
        if (isFinish) {
            tvCookerSteal.setVisibility(View.VISIBLE);
            view_status_countdown.setVisibility(View.INVISIBLE);
            if (UserUtil.getUid().equals(uid)) {
                tvCookerInfo.setText("你的电饭煲已经成熟了，快去收获吧");
            } else {
                tvCookerInfo.setText("TA的电饭煲已经成熟了，快去偷偷盛一碗");
            }
        } else {
            tvCookerSteal.setVisibility(View.INVISIBLE);
            view_status_countdown.setVisibility(View.VISIBLE);
            if (UserUtil.getUid().equals(uid)) {
                tvCookerInfo.setText("距离你的电饭煲成熟还有");
            } else {
                tvCookerInfo.setText("距离TA的电饭煲成熟还有");
            }
            try {
                tv_countdown_time.setText(MillisecondToLengthUtilsPatch.getStrTime(useSeconds * 1000));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private void closedRice() {
    }


    /**
     * Request code for the harvest result dialog, matched in onActivityResult.
     */
    public static final int CODE_SHOUHUO = 243231;

    /**
     * Returns without a request when there is no DeviceConfig context or the id is empty, and only
     * toasts when offline; the owner's zone sends a harvest request, any other a steal request
     * naming the owner.
     */
    private void netDataShouhuoOrSteal(String id) {
        if (DeviceConfig.context == null || StringUtils.isEmpty(id)) {
            return;
        }
        if (!NetCheckUtil.isNetworkConnected(DeviceConfig.context)) {
            Toast.makeText(DeviceConfig.context, "暂无网络", Toast.LENGTH_SHORT).show();
        } else {
            if (UserUtil.getUid().equals(uid)) {
                //请求网络
                taskShouhuoPresenter.receiveData(1, UserUtil.getUid(), id + "");

            } else {
                //可以偷
                stealPresenter.receiveData(1, UserUtil.getUid(), uid, id + "");
            }
        }
    }


    /**
     * Any UpdateCookerTaskEvent reloads page 1, which also refreshes the cooker status and
     * countdown.
     */
    @Subscribe
    public void onMainThread(UpdateCookerTaskEvent event) {
        page = 1;
        netDataReceive(page);
    }

    /**
     * Created in initEvent and used only for the add-friend request in onClick.
     */
    private FriendAddPresenter friendAddPresenter;

    /**
     * 网络请求
     */
    class MyAddFriendView implements UniversalView<String> {
        /**
         * On success posts FriendAskEvent with the returned string and puts the button into the
         * same disabled gray applied state showData uses for a pending request.
         */
        @Override
        public void showData(int b, String s) {
            UIUtils.showToastSafe("申请成功");

            EventBus.getDefault().post(new FriendAskEvent(s));

            if (tvMessage != null) {
                tvMessage.setBackgroundResource(R.drawable.bg_round_solid_translate_stroke_999999_50radius);
                tvMessage.setText("已申请");
                tvMessage.setTextColor(Color.parseColor("#999999"));
                tvMessage.setEnabled(false);
                tvMessage.setClickable(false);
            }
        }

        @Override
        public void showError(String msg) {
            netRequestError(msg, false);
        }
    }

    /**
     * 网络请求
     */
    class MyStealView implements UniversalView<String> {
        @Override
        public void showData(int b, String s) {
            // A successful steal posts UpdateCookerTaskEvent, which this activity also receives to
            // reload; a non-empty server message opens a one-button dialog.
            closedRice();
            //发布发更新"电饭煲"事件
            EventBus.getDefault().post(new UpdateCookerTaskEvent());

            if (StringUtils.isNotEmpty(s)) {
                Intent in = new Intent(UserZoneActivity.this, UniversalDialogActivity.class);
                in.putExtra("title", s);
                in.putExtra("okbuttonlist", new String[]{"确认"});
                startActivityNoAnim(in);
            }
        }

        @Override
        public void showError(String msg) {
            closedRice();
            UIUtils.showToastSafe(msg);
        }
    }

    //请求网络数据类
    class MyShouhuoView implements UniversalView<HomePageTaskShouhuoBean.DataBean> {
        @Override
        public void showData(int b, HomePageTaskShouhuoBean.DataBean s) {
            closedRice();
            // A null result does nothing; otherwise the cooker event is posted, and a non-empty
            // message opens a two-button dialog for a result, carrying the message and steal
            // records in an others bundle.
            if (s != null) {
                //发布发更新"电饭煲"事件
                EventBus.getDefault().post(new UpdateCookerTaskEvent());

                String message = s.getMessage();
                if (StringUtils.isNotEmpty(message)) {

                    Intent in = new Intent(UserZoneActivity.this, UniversalDialogActivity.class);
                    in.putExtra("title", message);
                    in.putExtra("okbuttonlist", new String[]{"查看记录", "确认"});

                    Bundle bundle = new Bundle();
                    bundle.putString("message", s.getMessage());
                    bundle.putSerializable("list", s.getSteal_recharges());

                    in.putExtra("others", bundle);

                    startActivityForResultNoAnim(in, CODE_SHOUHUO);
                }
            }
        }

        @Override
        public void showError(String msg) {
            closedRice();
            UIUtils.showToastSafe(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result code 200 with CODE_SHOUHUO and the tv_ok1 button; the returned data
        // must carry the others bundle, whose list and message are passed on to
        // CookerTaskDetailActivity.
        if (resultCode == 200) {
            //结果码，成功
            if (requestCode == CODE_SHOUHUO) {
                if (data.getIntExtra("button_id", 0) == R.id.tv_ok1) {
                    Bundle bundle = data.getBundleExtra("others");

                    //go:CookerTaskDetailActivity
                    Intent in = new Intent(this, CookerTaskDetailActivity.class);
                    Serializable list = bundle.getSerializable("list");
                    in.putExtra("list", list);
                    String message = bundle.getString("message", "");
                    in.putExtra("message", message);
                    startActivity(in);
                }
            }
        }

    }

    View view_header_bg;

    /**
     * Profile id from the last showData; it stays empty until then, which blocks add-friend
     * requests.
     */
    private String theUserUid = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initEvent so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
