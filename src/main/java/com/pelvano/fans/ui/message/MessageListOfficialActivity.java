/*
 * Paged list of official notifications for the signed-in user, with the same paging as the friend
 * request screen: page 1 on start and on pull-down, the next page on pull-up, replace on page 1
 * and append after. A second presenter, answering through the inner MyReadView, handles marking a
 * tapped notification read. Its answer flips the matching item's read flag so the adapter redraws
 * it. The two presenters report to different views, so read results never reach the list's
 * showData.
 */
package com.pelvano.fans.ui.message;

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
import com.pelvano.fans.adapter.MessagelistOfficialAdapter;
import com.pelvano.fans.bean.MessageListBean;
import com.pelvano.fans.mvp.presenter.MessageListPresenter;
import com.pelvano.fans.mvp.presenter.MessageReadPresenter;
import com.pelvano.fans.ui.base.BaseEmptyListActivity;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageListOfficialActivity extends BaseEmptyListActivity implements UniversalView<List<MessageListBean.DataBean.NotificationsBean>> {

    private MessageListPresenter presenter;
    private MessageReadPresenter messageReadPresenter;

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

    private MessagelistOfficialAdapter adapter;
    private ListView listview;
    private List<MessageListBean.DataBean.NotificationsBean> list = new ArrayList<>();

    /**
     * Last page asked for, starting at 1. It is raised before each pull-up request and lowered
     * when that page comes back empty or fails.
     */
    private int page = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message_list_official);
    }

    @Override
    public void init() {
        layoutTitle.setText("官方消息");
        layoutTitleRight.setVisibility(View.INVISIBLE);

        hideEmptyView();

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
        presenter = new MessageListPresenter(this);
        messageReadPresenter = new MessageReadPresenter(new MyReadView());
        page = 1;
        netDataReceive(page);
    }


    private void netDataReceive(int page) {
        // Every request sends the page, the signed-in user's id and the same fixed "1".
        presenter.receiveData(page, UserUtil.getUid(), "1");

    }

    private void initListView() {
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

        adapter = new MessagelistOfficialAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped row's item is at list index i - 1, so position 1 maps to list.get(0).
                // Its id goes out as a string, and the list itself is only updated when
                // MyReadView.showData answers.
                messageReadPresenter.receiveData(1, UserUtil.getUid(), "" + list.get(i - 1).getId(), "1");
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
    public void showData(int page, List<MessageListBean.DataBean.NotificationsBean> data) {
        if (!isFinishing()) {
            if (pullRefreshListview != null) {
                pullRefreshListview.onRefreshComplete();
            }
            if (data == null || data.size() == 0) {
                // An empty page 1 clears the list and shows the empty view. An empty later page
                // rolls the counter back only if it is still the latest request: page 4 empty
                // gives page 3, so the next pull-up retries 4.
                if (page == 1) {
                    showEmptyView();
                    list.clear();
                    adapter.notifyDataSetChanged();
                } else if (this.page == page) {
                    this.page--;
                }
            } else {
                // Restores the list in case a no-network error had hidden it.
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
        // Every error goes to netRequestError first; only the no-network message also swaps the
        // list for the error view.
        netRequestError(error, false);
        // A failed later page is asked for again on the next pull-up.
        if (page > 1) {
            page--;
        }
        if (StringUtils.isNotEmpty(error) && error.equals(UIUtils.getString(R.string.noNet))) {
            showNetErrorView();

            pullRefreshListview.setVisibility(View.GONE);
        }

        if (pullRefreshListview != null) {
            pullRefreshListview.onRefreshComplete();
        }
    }

    /**
     * Receives answers from the read request, where data is taken as the id string of the
     * notification that was marked read.
     */
    class MyReadView implements UniversalView<String> {

        @Override
        public void showData(int page, String data) {
            // Compares string forms because the id was sent as a string, and stops at the first
            // match. For example, data "42" flags the item whose getId() gives 42. If nothing
            // matches, no flag changes, but the adapter still redraws.
            for (int i = 0; i < list.size(); i++) {
                if (("" + list.get(i).getId()).equals(data)) {
                    list.get(i).setIs_read(true);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }

        @Override
        public void showError(String error) {
            // Read failures only go to netRequestError, so the item keeps its unread state.
            netRequestError(error, false);
        }
    }

}
