/*
 * Displays a society's task records in a pull-to-refresh list that loads page by page through
 * SociatyTaskPresenter, whose results come back to the inner SociatyTaskRequest. initView sets the
 * layout, init prepares the title, the empty notice and the list adapter, and initEvent requests
 * the first page. Pulling down reloads page 1 and pulling up asks for the next page. The callback
 * replaces or appends rows in listTask and switches between the list and the empty notice. The
 * page counter is shared by the refresh listener and the callback, which steps it back when a
 * request fails.
 */
package com.pelvano.fans.ui.star;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.star.SociatyTaskRecordAdapter;
import com.pelvano.fans.bean.star.SociatyTaskBean;
import com.pelvano.fans.mvp.presenter.star.SociatyTaskPresenter;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;

import java.util.ArrayList;
import java.util.List;

public class SociatyTaskListActivity extends BaseGeneralActivity {
    Context context;

    /**
     * 1-based number of the page most recently requested; pull-up raises it before the request, so
     * showError can step it back.
     */
    private int page = 1;
    @Bind(R.id.sociaty_tasklist_listview)
    PullToRefreshListView pullRefreshListview;
    private ListView listview;
    private SociatyTaskRecordAdapter taskAdapter;
    /**
     * Backing list owned by this activity and handed to the adapter; it changes only in showData,
     * and each change is followed by notifyDataSetChanged.
     */
    private List<SociatyTaskBean.DataBean.TaskBean> listTask = new ArrayList<>();

    //无数据提示
    @Bind(R.id.sociaty_tasklist_empty_item_notice)
    View emptyItemNotice;
    //返回
    @Bind(R.id.rong_singlechat_back)
    TextView rong_singlechat_back;
    @Bind(R.id.rong_singlechat_name)
    TextView rong_singlechat_name;
    //请求部分
    private SociatyTaskPresenter presenter;
    /*****数据部分*****/
    private String uid = "";

    @Override
    public void initView() {
        context = this;
        uid = UserUtil.getUid();

        setContentView(R.layout.activity_sociaty_task_list);
    }

    @Override
    public void init() {
        rong_singlechat_name.setText("最近动态");
        emptyItemNotice.setVisibility(View.GONE);
        // The inner ListView must be fetched before initListView, which sets the adapter on it.
        listview = pullRefreshListview.getRefreshableView();
        initListView();
    }

    @Override
    public void initEvent() {
        page = 1;
        netDataReceive(page);
    }

    private void netDataReceive(int page) {
        // The presenter is created on the first request and then reused for every page.
        if (presenter == null) {
            presenter = new SociatyTaskPresenter(new SociatyTaskRequest());
        }
        // The page parameter shadows the field, so the value passed in is what gets sent, together
        // with the current user id and the stored society id.
        presenter.receiveData(page, UserUtil.getUid(), SociatyUtil.getInstance().getCsociatyid(context), "30");
    }

    private void initListView() {
        // BOTH enables both gestures, so either callback below can fire.
        pullRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                netDataReceive(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with pages 1 and 2 shown, pulling up asks for page 3; if that fails,
                // showError brings the counter back to 2, so the next pull asks for page 3 again.
                page++;
                netDataReceive(page);
            }
        });

        taskAdapter = new SociatyTaskRecordAdapter(this, listTask);
        listview.setAdapter(taskAdapter);
    }

    @OnClick({R.id.rong_singlechat_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rong_singlechat_back:
                finishAndAnimation();
                break;
        }
    }

    class SociatyTaskRequest implements UniversalView<SociatyTaskBean.DataBean> {
        @Override
        public void showData(int page, SociatyTaskBean.DataBean data) {
            // Results that arrive after the activity has started finishing are ignored.
            if (!isFinishing()) {
                if (pullRefreshListview != null)
                    pullRefreshListview.onRefreshComplete();
                if (null == data || null == data.getTasks() || 0 == data.getTasks().size()) {
                    // An empty first page swaps the list for the notice; an empty later page
                    // changes nothing, so the rows already loaded stay visible.
                    if (page == 1) {
                        pullRefreshListview.setVisibility(View.GONE);
                        emptyItemNotice.setVisibility(View.VISIBLE);
                    }
                } else {
                    pullRefreshListview.setVisibility(View.VISIBLE);
                    emptyItemNotice.setVisibility(View.GONE);
                    // Page 1 replaces the rows, and any later page appends to them.
                    if (page == 1)
                        listTask.clear();
                    listTask.addAll(data.getTasks());
                    taskAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void showError(String error) {
            // The error is reported through the base class before the counter is rolled back and
            // the refresh indicator is stopped.
            netRequestError(error, false);
            if (page > 1)
                page--;
            if (pullRefreshListview != null)
                pullRefreshListview.onRefreshComplete();
        }
    }
}
