/*
 * Shows the current user's profile header above a pull-to-load list of topics, fetching each page
 * through UserZonePresenter and rendering what comes back through showData or showError. The page
 * field is the shared cursor: initEvent, the pull gestures and StarHomeEvent set or advance it,
 * showData clears the list on page 1 and appends otherwise, and showError steps it back after a
 * failed later page. initListView must run before any data arrives, because showData writes into
 * the header views and adapter it creates. As the list scrolls, the title bar fades in while the
 * header's background scrolls away.
 */
package com.pelvano.fans.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_widght.BounderImageView;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.UserZoneAdapter;
import com.pelvano.fans.bean.UserZoneBean;
import com.pelvano.fans.eventbus.StarHomeEvent;
import com.pelvano.fans.mvp.presenter.UserZonePresenter;
import com.pelvano.fans.ui.base.BaseEmptyListActivity;
import com.pelvano.fans.ui.star.StarTopicDetailActivity;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.SexUtil;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserDongtaiActivity extends BaseEmptyListActivity implements UniversalView<UserZoneBean.DataBean>, View.OnClickListener {


    @Bind(R.id.lv_dongtai)
    PullToRefreshListView lvDongtai;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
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
    @Bind(R.id.empty_item_notice)
    View emptyItemNotice;

    /**
     * Header views, not handled by the view binder; initListView finds them inside the inflated
     * header layout, and they stay null until it runs.
     */
    BounderImageView imvAvatar;
    TextView tvNickname;
    ImageView imvVip;
    ImageView imvSex;
    TextView tv_level;
    TextView tv_jingyan;
    TextView tvMessage;
    TextView tvUserinfoSign;
    View view_name_level_sex;
    SeekBar seekBar;
    View view_header;
    View view_header_bg;
    private UserZonePresenter presenter;
    /**
     * Topics shown by the adapter; showData changes this list in place and then notifies the
     * adapter, and item clicks index into it with a two-row offset.
     */
    private List<UserZoneBean.DataBean.TopicsBean> list = new ArrayList<>();
    private UserZoneAdapter adapter;
    private ListView listview;
    /**
     * 1-based page cursor for the latest request; showError steps it back after a failed later
     * page.
     */
    private int page = 1;
    /**
     * Read from the launching intent and only passed on to the topic detail screen; it stays null
     * when the intent has no such extra.
     */
    private String starid;


    @Override
    public void initView() {
        setContentView(R.layout.activity_user_dongtai);
    }

    @Override
    public void init() {

        if (getIntent() != null) {
            starid = getIntent().getStringExtra("intent_star_id");
        }

        layoutTitle.setText("动态");
        layoutTitleLeft.setVisibility(View.VISIBLE);
        layoutTitleLeftGrayBg.setVisibility(View.VISIBLE);
        layoutTitleRight.setVisibility(View.INVISIBLE);
        // The inner ListView takes the header, adapter and item clicks below, while the wrapper
        // keeps the pull gestures and the scroll listener.
        listview = lvDongtai.getRefreshableView();
        lvDongtai.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

                Log.d("lrm", "$$$$$$onScroll() called with:  i = [" + i + "], i1 = [" + i1 + "], i2 = [" + i2 + "]");

                // The header's top goes negative as it scrolls up, so its absolute value is the
                // distance scrolled.
                int top = Math.abs(view_header.getTop());

                Log.d("lrm", "top=" + top);

                // Within the header background's height the title bar fades linearly: with a 400px
                // background scrolled 100px, alpha is 0.25, so the title, line and back icon are a
                // quarter opaque and the gray back background is at 0.75.
                if (top <= view_header_bg.getHeight()) {
                    float alpha = (float) top / (float) view_header_bg.getHeight();

                    view_title.setAlpha(alpha);

                    view_line.setAlpha(alpha);


                    layoutTitleLeft.setAlpha(alpha);

                    layoutTitleLeftGrayBg.setAlpha(1.0f - alpha);

                } else {
                    // Past the background, the bar is pinned fully shown and the gray background
                    // hidden; the checks skip setting values that already hold, since this runs on
                    // every scroll callback.
                    if (view_title.getAlpha() != 1.0f) {

                        view_title.setAlpha(1.0f);
                    }

                    if (view_line.getAlpha() != 1.0f) {
                        view_line.setAlpha(1.0f);
                    }
                    if (layoutTitleLeft.getAlpha() != 1.0f) {
                        layoutTitleLeft.setAlpha(1.0f);
                    }

                    if (layoutTitleLeftGrayBg.getAlpha() != 0.0f) {
                        layoutTitleLeftGrayBg.setAlpha(0.0f);
                    }
                }


            }
        });

        // initListView creates view_header and view_header_bg, which the scroll listener reads, so
        // it must run before the list can scroll.
        initListView();


        // Sets the image and an empty caption for the base class's empty state, shown when the
        // first page has no topics.
        setEmptyResId(R.drawable.empty_dongtai);
        setEmptyTxt("");
    }

    @Override
    public View getEmptyView() {
        return emptyItemNotice;
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // Registered here and unregistered in onDestroy, so StarHomeEvent reloads reach this
        // screen only while it exists.
        EventBus.getDefault().register(this);

        // Each start of the screen requests the first page.
        page = 1;

        netDataReceive(page);

    }

    @OnClick({R.id.layout_title_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
        }
    }

    private void netDataReceive(int page) {
        // The presenter is created on the first request and reused for every later page.
        if (presenter == null) {
            presenter = new UserZonePresenter(this);
        }
        // The same uid from UserUtil is passed for both user arguments.
        presenter.receiveData(page, UserUtil.getUid(), UserUtil.getUid());
    }

    private void initListView() {

        // Only pulling up from the end is enabled here; showData disables pulling for an empty
        // first page and restores this mode when topics arrive.
        lvDongtai.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        lvDongtai.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {


                page = 1;
                netDataReceive(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // The counter advances before the request; showError undoes the step if that page
                // fails.
                page++;
                netDataReceive(page);
            }
        });

        //添加头布局

        view_header = LayoutInflater.from(this).inflate(R.layout.header_user_dongtai, null);

        view_header_bg = view_header.findViewById(R.id.view_bg);

        imvAvatar = (BounderImageView) view_header.findViewById(R.id.imv_avatar);
        tvNickname = (TextView) view_header.findViewById(R.id.tv_nickname);
        imvVip = (ImageView) view_header.findViewById(R.id.imv_vip);
        imvSex = (ImageView) view_header.findViewById(R.id.imv_sex);
        tvMessage = (TextView) view_header.findViewById(R.id.tv_message);
        tvUserinfoSign = (TextView) view_header.findViewById(R.id.tv_userinfo_sign);
        view_name_level_sex = view_header.findViewById(R.id.view_name_level_sex);
        tv_level = (TextView) view_header.findViewById(R.id.tv_level);
        tv_jingyan = (TextView) view_header.findViewById(R.id.tv_jingyan);
        seekBar = (SeekBar) view_header.findViewById(R.id.seekbar);

        view_name_level_sex.setPadding(0, 0, 0, 0);//距离顶部为0
        tvMessage.setVisibility(View.GONE);
        tv_level.setTextColor(Color.parseColor("#aaaaaa"));
        tv_jingyan.setTextColor(Color.parseColor("#aaaaaa"));


        // The header is added before setAdapter, the order older Android versions require for
        // addHeaderView.
        listview.addHeaderView(view_header);

        adapter = new UserZoneAdapter(this, list);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                // Positions 0 and 1 are treated as header rows, the profile header among them, so
                // position i maps to topic i - 2; position 2 opens the first topic.
                if (i >= 2) {

                    Intent intent = new Intent(UserDongtaiActivity.this, StarTopicDetailActivity.class);
                    // The detail screen gets the current user's id, the clicked topic's id as a
                    // string, and this screen's star id, which may be null.
                    intent.putExtra("intent_user_id", UserUtil.getInstance().getUserId(UserDongtaiActivity.this));
                    intent.putExtra("intent_topic_id", "" + list.get(i - 2).getId());
                    intent.putExtra("intent_star_id", starid);
                    startActivity(intent);

                }
            }
        });


        //设置 显示没有动态的图片位置
        int height = ScreenUtil.getScreenHeight(this) - view_header.getMeasuredHeight();
        // Centers the empty notice in the screen height left below the header: with a 1920px
        // screen, a 600px header and a 200px notice, height is 1320 and top is (1320 - 200) / 2 +
        // 600 = 1160.
        int top = (height - emptyItemNotice.getMeasuredHeight()) / 2 + view_header.getMeasuredHeight();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, top, 0, 0);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        emptyItemNotice.setLayoutParams(lp);


    }


    @Override
    public void showData(int page, UserZoneBean.DataBean data) {

        // Results arriving after the screen has started finishing are ignored, so no view is
        // touched then.
        if (isFinishing()) {
            return;
        }

        if (lvDongtai != null) {
            // The refresh indicator is stopped first, whatever the result holds.
            lvDongtai.onRefreshComplete();
        }
        if (data != null) {

            // The avatar is loaded as a circle into the header's image view.
            ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder()
                    .isCircle(true)
                    .build();
            ImageLoaderPresenter.getInstance(this).load(data.getPic(), imvAvatar, imageLoaderBean);
            tvNickname.setText(data.getName());

            if (data.isIs_vip()) {
                imvVip.setVisibility(View.VISIBLE);
            } else {
                imvVip.setVisibility(View.GONE);
            }

            imvSex.setImageResource(SexUtil.en2ImageResource(data.getGender()));


            tv_level.setText("Lv." + data.getFamily_level());

            tvUserinfoSign.setText(data.getSignature());

            Integer levelValues = data.getLevel_values();


            tv_jingyan.setText(data.getFamily_rice() + "/" + levelValues);

            // Progress is the current rice as a percentage of the level total, truncated to int:
            // 30 of 120 gives 25. A non-positive total leaves progress at 0 instead of dividing by
            // it.
            float totalRice = levelValues;
            float curRice = data.getFamily_rice();
            float pro = 0.0f;
            if (totalRice > 0) {
                pro = (curRice / totalRice) * 100;
            }
            // The two-argument setProgress, which can animate the change, exists only from API 24;
            // earlier versions use the plain setter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                seekBar.setProgress((int) pro, true);
            } else {
                seekBar.setProgress((int) pro);
            }

            // Page 1 replaces the list and later pages append to it.
            if (page == 1) {
                list.clear();
            }

            // Arriving topics re-enable pull-up in case an earlier empty first page had disabled
            // it.
            if (data.getTopics() != null && data.getTopics().size() != 0) {
                if (lvDongtai != null) {
                    lvDongtai.setVisibility(View.VISIBLE);
                }
                hideEmptyView();
                lvDongtai.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                list.addAll(data.getTopics());
            } else {

                // An empty later page leaves the list as it is; only an empty first page shows the
                // empty state and turns pulling off.
                if (page == 1) {
                    showEmptyView();
                    lvDongtai.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
            // The adapter is notified even when nothing was added, which also shows the page-1
            // clear.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String data) {
        // The base class reports the error first; the no-network message additionally hides the
        // list and turns pulling off in favour of the network error view.
        netRequestError(data, false);
        if (StringUtils.isNotEmpty(data) && data.equals(UIUtils.getString(R.string.noNet))) {
            showNetErrorView();
            if (lvDongtai != null) {
                lvDongtai.setVisibility(View.GONE);
                lvDongtai.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }

        // After a failed later page the counter steps back, so the next pull-up asks for the same
        // page again; page 1 is left as it is.
        if (page > 1) {
            page--;
        }

        if (lvDongtai != null) {
            lvDongtai.onRefreshComplete();
        }
    }

    @Subscribe()
    public void onMainThread(StarHomeEvent starHomeEvent) {
        page = 1;
        netDataReceive(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
