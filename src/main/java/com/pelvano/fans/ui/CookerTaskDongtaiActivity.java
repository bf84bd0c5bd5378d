/*
 * Pages through recent-activity entries for the user in the "uid" extra.
 * CookerTaskDongtaiPresenter fetches them and reports back through showData or showError. page is
 * the shared cursor: initEvent and pull-down set it to 1, pull-up raises it before the request,
 * and showError rolls back a failed later page. showData replaces the list on page 1, appends
 * otherwise, and shows the empty notice when page 1 is empty. Tapping an entry opens one of three
 * screens depending on whose list and whose entry it is.
 */
package com.pelvano.fans.ui;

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
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.CookerTaskDongtaiAdapter;
import com.pelvano.fans.bean.CookerTaskListBean;
import com.pelvano.fans.mvp.presenter.CookerTaskDongtaiPresenter;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近动态
 */
public class CookerTaskDongtaiActivity extends BaseGeneralActivity implements UniversalView<List<CookerTaskListBean.DataBean.DynamicBean>> {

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
     * One-based index of the last page requested; e.g. after two pull-ups it is 3, and if that
     * load fails showError puts it back to 2.
     */
    private int page = 1;
    private ListView listview;
    private CookerTaskDongtaiAdapter dongtaiAdapter;
    private List<CookerTaskListBean.DataBean.DynamicBean> listDongtai = new ArrayList<>();
    /**
     * Owner of the shown list, from the "uid" extra, sent with every request and compared with
     * UserUtil.getUid() on taps.
     */
    private String uid = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_cooker_task_dongtai);

    }

    @Override
    public void init() {
        layoutTitle.setText("最近动态");
        layoutTitleLeft.setVisibility(View.VISIBLE);
        layoutTitleRight.setVisibility(View.INVISIBLE);

        emptyItemNotice.setVisibility(View.GONE);

        listview = pullRefreshListview.getRefreshableView();
        // The adapter and refresh listener are attached here, before initEvent sends the first
        // request.
        initListView();

    }

    @Override
    public void initEvent() {
        uid = getIntent().getStringExtra("uid");

        page = 1;
        netDataReceive(page);
    }

    /**
     * Created on the first request and reused after that, with this activity as its view.
     */
    private CookerTaskDongtaiPresenter presenter;

    private void netDataReceive(int page) {
        if (presenter == null) {
            presenter = new CookerTaskDongtaiPresenter(this);
        }

        // Sends the page and uid with the fixed string "30" on every call.
        presenter.receiveData(page, uid, "30");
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
        dongtaiAdapter = new CookerTaskDongtaiAdapter(this, listDongtai);
        listview.setAdapter(dongtaiAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions are shifted down by one before indexing listDongtai, so tapped
                // position 1 reads the first entry.
                String user_id = listDongtai.get(position - 1).getFrom_user_id();
                String nickname = listDongtai.get(position - 1).getUser_name();
                // When the list is the logged-in user's own, a tap opens CookerTaskActivity for
                // the entry's author with their nickname. Otherwise the author decides: the user's
                // own entries open UserDongtaiActivity, anyone else's open UserZoneActivity, both
                // keyed by intent_user_id.
                if (UserUtil.getUid().equals(uid)) {
                    Intent in = new Intent(CookerTaskDongtaiActivity.this, CookerTaskActivity.class);
                    in.putExtra("uid", user_id);
                    in.putExtra("nickname", nickname);
                    startActivity(in);
                } else {
                    if (UserUtil.getUid().equals(user_id)) {
                        Intent in = new Intent(CookerTaskDongtaiActivity.this, UserDongtaiActivity.class);
                        in.putExtra("intent_user_id", user_id);
                        startActivity(in);
                    } else {
                        Intent in = new Intent(CookerTaskDongtaiActivity.this, UserZoneActivity.class);
                        in.putExtra("intent_user_id", user_id);
                        startActivity(in);
                    }
                }
            }
        });
    }

    @Override
    public void showData(int page, List<CookerTaskListBean.DataBean.DynamicBean> data) {
        // A response that arrives after the activity is finishing, or after its views were unbound
        // to null, is dropped.
        if (isFinishing() || pullRefreshListview == null || emptyItemNotice == null) {
            return;
        }

        if (pullRefreshListview != null)
            pullRefreshListview.onRefreshComplete();

        // An empty page 1 hides the list and shows the notice. An empty later page changes nothing
        // and keeps page as it is, e.g. page 3 empty leaves page 3, so the next pull-up asks for
        // 4.
        if (data == null || data.size() == 0) {
            if (page == 1) {
                pullRefreshListview.setVisibility(View.GONE);
                emptyItemNotice.setVisibility(View.VISIBLE);
            }
        } else {
            pullRefreshListview.setVisibility(View.VISIBLE);
            emptyItemNotice.setVisibility(View.GONE);

            // Clearing on page 1 makes a pull-down replace the list instead of appending to it.
            if (page == 1)
                listDongtai.clear();
            listDongtai.addAll(data);
            dongtaiAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
        // Rolls back the failed increment so the next pull-up asks for the same page again; page 1
        // is never lowered.
        if (page > 1)
            page--;
        if (pullRefreshListview != null)
            pullRefreshListview.onRefreshComplete();
    }


    @OnClick(R.id.layout_title_left)
    public void onClick() {
        finishAndAnimation();
    }
}
