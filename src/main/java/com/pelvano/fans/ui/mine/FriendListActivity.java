/*
 * Paged list of the user's friends with pull-down reload and pull-up paging. initEvent creates
 * FriendListPresenter and asks for page 1. The refresh listener resets or advances the shared page
 * counter and asks again, and the presenter answers through showData or showError. list is the one
 * collection the adapter shows: results for page 1 replace it and later pages are appended. A
 * header row opens the maybe-know screen, list rows open a user's zone, and the right title icon
 * opens friend search.
 */
package com.pelvano.fans.ui.mine;

import android.content.Intent;
import android.view.LayoutInflater;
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
import com.pelvano.fans.adapter.FriendlistAdapter;
import com.pelvano.fans.bean.FriendListBean;
import com.pelvano.fans.mvp.presenter.FriendListPresenter;
import com.pelvano.fans.ui.UserZoneActivity;
import com.pelvano.fans.ui.base.BaseEmptyListActivity;
import com.pelvano.fans.ui.mine.friend.FriendSearchActivity;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友列表
 */

public class FriendListActivity extends BaseEmptyListActivity implements UniversalView<List<FriendListBean.DataBean.FriendBean>> {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.pull_refresh_listview)
    PullToRefreshListView pullRefreshListview;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.empty_item_notice)
    View emptyItemNotice;

    private List<FriendListBean.DataBean.FriendBean> list = new ArrayList<>();
    private ListView listview;
    private FriendlistAdapter adapter;
    private FriendListPresenter presenter;
    /**
     * Last page requested; the refresh listener sets it and showError steps it back after a
     * failure.
     */
    private int page = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_friend_list);
    }

    @Override
    public void init() {
        layoutTitle.setText("好友列表");
        layoutTitleRight.setImageDrawable(getResources().getDrawable(R.drawable.friend_search));
        layoutTitleRight.setVisibility(View.VISIBLE);

        // The empty view stays hidden until a first page comes back empty.
        hideEmptyView();
        // listview has to be set before initListView, which adds the header and adapter to it.
        listview = pullRefreshListview.getRefreshableView();
        initListView();
        setEmptyResId(R.drawable.empty_friend);
        setEmptyTxt("");
    }

    @Override
    public View getEmptyView() {
        return emptyItemNotice;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        presenter = new FriendListPresenter(this);
        page = 1;
        netDataReceive(page);
    }

    /**
     * 网络数据请求
     */
    private void netDataReceive(int page) {
        presenter.receiveData(page, UserUtil.getUid());
    }

    private void initListView() {
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which asks for the next
        // page.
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
        View view_header = LayoutInflater.from(this).inflate(R.layout.header_friendlist, null);
        TextView tvName = (TextView) view_header.findViewById(R.id.tv_name);
        ImageView imvAvatar = (ImageView) view_header.findViewById(R.id.imv_avatar);
        tvName.setText("可能认识的好友");
        imvAvatar.setImageResource(R.drawable.friend_maybeknow);
        view_header.setOnClickListener(new OnViewHeaderClickListener());
        // The header is added before setAdapter, which older ListView versions require for header
        // views.
        listview.addHeaderView(view_header);
        adapter = new FriendlistAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(FriendListActivity.this, UserZoneActivity.class);
                // The position counts header rows, and subtracting 2 assumes two rows sit above
                // the first friend, one of them view_header. Example: a click at position 2 maps
                // to list index 0.
                intent.putExtra("intent_user_id", "" + list.get(i - 2).getUid());
                startActivity(intent);
            }
        });
    }

    /**
     * 点击事件处理
     */
    class OnViewHeaderClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(FriendListActivity.this, FriendListMaybeKnowActivity.class);
            startActivity(intent);
        }
    }


    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                Intent intent = new Intent(this, FriendSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showData(int page, List<FriendListBean.DataBean.FriendBean> data) {
        // Results that arrive after the screen started closing are dropped.
        if (isFinishing()) {
            return;
        }
        if (pullRefreshListview != null)
            pullRefreshListview.onRefreshComplete();
        if (data == null || data.size() == 0) {
            // An empty later page changes nothing, so rows already shown stay; an empty page 1
            // clears them and shows the empty view.
            if (page == 1) {
                showEmptyView();
                list.clear();
                adapter.notifyDataSetChanged();
            }
        } else {
            if (pullRefreshListview != null)
                pullRefreshListview.setVisibility(View.VISIBLE);
            hideEmptyView();
            // Example: page 1 with 10 friends replaces the list, then page 2 with 10 more is
            // appended for 20 rows.
            if (page == 1) {
                list.clear();
            }
            list.addAll(data);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
        if (StringUtils.isNotEmpty(error)) {
            // Only the no-network message swaps the list for the network error view; other errors
            // leave the list visible.
            if (error.equals(UIUtils.getString(R.string.noNet))) {
                showNetErrorView();
                if (pullRefreshListview != null)
                    pullRefreshListview.setVisibility(View.GONE);
            }
        }
        // A failed later page is requested again on the next pull-up.
        if (page > 1) {
            page--;
        }
        if (pullRefreshListview != null)
            pullRefreshListview.onRefreshComplete();
    }
}
