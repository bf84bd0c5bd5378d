/*
 * Paged list of friend requests for the signed-in user. initEvent builds a FriendAskListPresenter
 * and asks for page 1; pull-down reloads page 1 and pull-up asks for the next page. The presenter
 * answers through showData or showError. Both callbacks share the page counter and the list that
 * the adapter reads: page 1 replaces the list, later pages append to it, and an empty or failed
 * later page moves the counter back. Tapping a row opens the tapped user's page.
 */
package com.pelvano.fans.ui.message;

import android.content.Intent;
import android.view.View;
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
import com.pelvano.fans.adapter.FriendAskListAdapter;
import com.pelvano.fans.bean.FriendAskListBean;
import com.pelvano.fans.mvp.presenter.FriendAskListPresenter;
import com.pelvano.fans.ui.UserDongtaiActivity;
import com.pelvano.fans.ui.UserZoneActivity;
import com.pelvano.fans.ui.base.BaseEmptyListActivity;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageListFriendAskActivity extends BaseEmptyListActivity implements UniversalView<List<FriendAskListBean.DataBean.FollowsBean>> {

    private FriendAskListPresenter presenter;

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

    private FriendAskListAdapter adapter;
    private ListView listview;
    /**
     * The adapter holds this same list object, so it is only changed in place, and each change is
     * followed by notifyDataSetChanged.
     */
    private List<FriendAskListBean.DataBean.FollowsBean> list = new ArrayList<>();

    /**
     * Number of the last page asked for, starting at 1. It is raised before a pull-up request and
     * lowered again when that request brings nothing.
     */
    private int page = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message_list_official);
    }

    @Override
    public void init() {
        layoutTitle.setText("好友申请");
        layoutTitleRight.setVisibility(View.INVISIBLE);

        hideEmptyView();

        // Rows and item clicks go to the inner ListView, while refresh mode and completion go
        // through the pull-to-refresh wrapper.
        listview = pullRefreshListview.getRefreshableView();
        initListView();

        //空视图
        setEmptyResId(R.drawable.empty_address);
        setEmptyTxt("");
    }

    @Override
    public View getEmptyView() {
        return emptyItemNotice;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        presenter = new FriendAskListPresenter(this);
        page = 1;
        netDataReceive(page);
    }


    private void netDataReceive(int page) {
        presenter.receiveData(page, UserUtil.getUid());

    }

    private void initListView() {
        // BOTH enables pull-down and pull-up, each handled by the matching method of the listener
        // below.
        pullRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                netDataReceive(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                netDataReceive(page);
            }
        });

        adapter = new FriendAskListAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions are offset by one from list indices: tapping position 1 reads
                // list.get(0).
                FriendAskListBean.DataBean.FollowsBean followsBean = list.get(i - 1);
                if (followsBean != null) {
                    String user_id = followsBean.getId();
                    if (StringUtils.isNotEmpty(user_id)) {
                        // A row for the signed-in user opens UserDongtaiActivity and any other id
                        // opens UserZoneActivity. Both get the id as intent_user_id, and rows with
                        // a null or empty id do nothing.
                        if (UserUtil.getUid().equals(user_id)) {
                            Intent in = new Intent(MessageListFriendAskActivity.this, UserDongtaiActivity.class);
                            in.putExtra("intent_user_id", user_id);
                            startActivity(in);

                        } else {
                            Intent in = new Intent(MessageListFriendAskActivity.this, UserZoneActivity.class);
                            in.putExtra("intent_user_id", user_id);
                            startActivity(in);
                        }
                    }
                }
            }
        });
    }


    @OnClick({R.id.layout_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
        }
    }

    @Override
    public void showData(int page, List<FriendAskListBean.DataBean.FollowsBean> data) {
        // Results that arrive after the activity has begun finishing are dropped.
        if (!isFinishing()) {
            if (pullRefreshListview != null) {
                pullRefreshListview.onRefreshComplete();
            }
            if (data == null || data.size() == 0) {
                // An empty page 1 clears the list and shows the empty view. An empty later page
                // rolls the counter back only if it is still the page last asked for: if page 3
                // comes back empty, page becomes 2, so the next pull-up asks for 3 again.
                if (page == 1) {
                    showEmptyView();
                    list.clear();
                    adapter.notifyDataSetChanged();
                } else if (this.page == page) {
                    this.page--;
                }
            } else {
                // Makes the list visible again in case an earlier no-network error hid it.
                pullRefreshListview.setVisibility(View.VISIBLE);
                hideEmptyView();

                if (page == 1) {
                    list.clear();
                }
                list.addAll(data);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
        // Only the no-network message swaps the list for the network error view; other errors
        // leave the list shown.
        if (StringUtils.isNotEmpty(error) && error.equals(UIUtils.getString(R.string.noNet))) {
            showNetErrorView();

            pullRefreshListview.setVisibility(View.GONE);
        }

        // A failed later page is requested again on the next pull-up.
        if (page > 1) {
            page--;
        }

        if (pullRefreshListview != null) {
            pullRefreshListview.onRefreshComplete();
        }
    }

}
