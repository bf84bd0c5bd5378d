/*
 * Shows a list of users, loaded page by page through FriendListMaybeKnowPresenter, in a
 * pull-to-refresh list. Tapping a user opens UserZoneActivity with that user's id. initEvent
 * registers for EventBus, creates the presenter and asks for page 1. Pulling down resets the
 * shared page counter to 1 and pulling up moves it forward. The presenter answers through
 * showData, which replaces or appends rows, or through showError, which moves the counter back. A
 * FriendAskEvent marks the matching user as having a request sent. The adapter is built in init,
 * so showData and the event handler both depend on init having run first.
 */
package com.pelvano.fans.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.FriendlistMaybeKnowAdapter;
import com.pelvano.fans.bean.FriendMyBeKnowBean;
import com.pelvano.fans.eventbus.FriendAskEvent;
import com.pelvano.fans.mvp.presenter.FriendListMaybeKnowPresenter;
import com.pelvano.fans.ui.UserZoneActivity;
import com.pelvano.fans.ui.base.BaseEmptyListActivity;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendListMaybeKnowActivity extends BaseEmptyListActivity implements UniversalView<List<FriendMyBeKnowBean.DataBean.UsersBean>> {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.pull_refresh_listview)
    PullToRefreshListView pullRefreshListview;
    @Bind(R.id.empty_item_notice)
    View emptyItemNotice;


    /**
     * The adapter is built over this same list object, so every change here is made in place and
     * then followed by notifyDataSetChanged.
     */
    private List<FriendMyBeKnowBean.DataBean.UsersBean> list = new ArrayList<>();
    /**
     * Holds the page last requested: pull-up adds one, pull-down and initEvent set it to 1, and
     * showError takes one off.
     */
    private int page = 1;
    private FriendlistMaybeKnowAdapter adapter;
    private FriendListMaybeKnowPresenter presenter;
    private ListView listview;

    @Override
    public void initView() {
        setContentView(R.layout.activity_friend_list);
    }

    @Override
    public void init() {
        layoutTitle.setText("可能认识的好友");
        layoutTitleRight.setVisibility(View.INVISIBLE);

        // The empty view stays hidden until a response shows there is nothing to display.
        hideEmptyView();
        // The inner ListView must be fetched before initListView, which sets the adapter and item
        // listener on it.
        listview = pullRefreshListview.getRefreshableView();

        initListView();

        setEmptyResId(R.drawable.empty_friend);
        // A blank text leaves only the empty_friend image as the empty-state content.
        setEmptyTxt("");
    }

    @Override
    public View getEmptyView() {
        return emptyItemNotice;
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // Registered here and unregistered in onDestroy, so FriendAskEvent updates reach only a
        // live screen.
        EventBus.getDefault().register(this);

        presenter = new FriendListMaybeKnowPresenter(this);

        page = 1;
        netDataReceive(page);
    }

    private void netDataReceive(int page) {
        // Without a uid no request is sent at all; the presenter is given only the page and the
        // uid.
        if (StringUtils.isNotEmpty(UserUtil.getUid())) {
            presenter.receiveData(page, UserUtil.getUid());
        }
    }

    private void initListView() {
        // BOTH turns on pull-down refresh and pull-up loading on the same list.
        pullRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                netDataReceive(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The counter moves before the request: while on page 2, a pull-up asks for page
                // 3, and if that fails showError sets it back to 2.
                page++;
                netDataReceive(page);
            }
        });

        adapter = new FriendlistMaybeKnowAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FriendListMaybeKnowActivity.this, UserZoneActivity.class);
                // The index is shifted by one, assuming a single header row before the data, so
                // tapping position 1 reads list index 0; the numeric id is sent as a string.
                intent.putExtra("intent_user_id", list.get(position-1).getId() + "");
                startActivity(intent);
            }
        });

        pullRefreshListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The adapter is told when the list is moving (touch scroll or fling) and when it
                // has stopped (idle); what it does with that flag is up to the adapter.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        adapter.setScrolling(false);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        adapter.setScrolling(true);
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        adapter.setScrolling(true);
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @OnClick({
            R.id.layout_title_left
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
        }
    }

    @Override
    public void showData(int page, List<FriendMyBeKnowBean.DataBean.UsersBean> data) {
        // Nothing is updated once the activity is finishing, because the response may arrive after
        // the user has left.
        if (!isFinishing()) {
            if (pullRefreshListview != null) {
                // The refresh indicator is stopped whatever the result, so it does not keep
                // spinning.
                pullRefreshListview.onRefreshComplete();
            }

            if (data != null && data.size() != 0) {
                if (pullRefreshListview != null) {
                    pullRefreshListview.setVisibility(View.VISIBLE);
                }
                hideEmptyView();
                // Page 1 replaces the rows and later pages append: 10 users on page 1 and 10 on
                // page 2 give 20 rows.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(data);
                adapter.notifyDataSetChanged();
            } else {
                // An empty page 1 clears the list and shows the empty view, while an empty later
                // page leaves the rows already shown.
                if (page == 1) {
                    showEmptyView();
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
        // Only the exact noNet message swaps the list for the network-error view; the next
        // non-empty showData makes the list visible again.
        if (StringUtils.isNotEmpty(error) && error.equals(UIUtils.getString(R.string.noNet))) {
            showNetErrorView();

            if (pullRefreshListview != null) {
                pullRefreshListview.setVisibility(View.GONE);
            }
        }

        // This undoes the pull-up step so a retry asks for the same page, and it never lets the
        // counter drop below 1.
        if (page > 1) {
            page--;
        }

        if (pullRefreshListview != null) {
            pullRefreshListview.onRefreshComplete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMainThread(FriendAskEvent e) {
        String id = e.getId();
        // The event id is compared with each user's id as a string; only the first match is
        // flagged, and the adapter is refreshed even when nothing matches.
        if (!StringUtils.isEmpty(id)) {
            for (FriendMyBeKnowBean.DataBean.UsersBean u : list) {
                if ((u.getId() + "").equals(id)) {
                    u.setSendAsk(true);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }
}
