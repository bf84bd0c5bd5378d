/*
 * Shows the current user's transaction records as a paged list, filtered by a type string taken
 * from the launching intent. init relies on the views bound from the layout that initView sets.
 * Presenter callbacks rely on the adapter created in init. Pull-down reloads page 1 and pull-up
 * asks for the next page. The presenter answers through showData or showError, which replace or
 * extend the shared list and keep the page counter in step.
 */
package com.pelvano.fans.ui.mine.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.WalletRecordAdapter;
import com.pelvano.fans.bean.WalletRecordBean;
import com.pelvano.fans.mvp.presenter.WalletRecordPresenter;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录
 */
public class WalletRecordInfoActivity extends BaseGeneralActivity implements UniversalView<List<WalletRecordBean.DataBean.RechargesBean>> {


    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.pull_refresh_listview)
    PullToRefreshListView pullRefreshListview;
    @Bind(R.id.empty_item_notice)
    View emptyItemNotice;

    private ListView listview;
    /**
     * Backing list shared with the adapter; it is changed in place so notifyDataSetChanged shows
     * the new rows.
     */
    private List<WalletRecordBean.DataBean.RechargesBean> list = new ArrayList<>();
    private WalletRecordAdapter adapter;
    private WalletRecordPresenter presenter;
    /**
     * Page of the latest request, starting at 1; showError lowers it after a failed load-more.
     */
    private int page = 1;
    /**
     * Filter sent with every request; initEvent replaces it with the intent extra, which is null
     * if the extra is absent.
     */
    private String type = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_record_info);
    }

    @Override
    public void init() {
        layoutTitle.setText("交易记录");
        layoutTitleRight.setVisibility(View.INVISIBLE);
        emptyItemNotice.setVisibility(View.GONE);
        // The adapter goes on the inner ListView; the pull-to-refresh wrapper only hosts it.
        listview = pullRefreshListview.getRefreshableView();
        initListView();
    }

    @Override
    public void initEvent() {
        type = getIntent().getStringExtra("type");
        presenter = new WalletRecordPresenter(this);
        page = 1;
        netDataReceive(page);
    }

    private void netDataReceive(int page) {
        presenter.receiveData(page, UserUtil.getUid(), type);
    }

    private void initListView() {
        //设置模式
        pullRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
        // Mode BOTH enables both gestures, and each one is routed to one of the two callbacks
        // below.
        pullRefreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes showData clear the list before adding the results.
                page = 1;
                netDataReceive(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The counter advances before the request; showError steps it back if the request
                // fails.
                page++;
                netDataReceive(page);
            }
        });
        adapter = new WalletRecordAdapter(this, list );
        listview.setAdapter(adapter);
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
    public void showData(int page, List<WalletRecordBean.DataBean.RechargesBean> data) {
        // Responses that arrive while the activity is closing are dropped.
        if (isFinishing()) {
            return;
        }
        if (pullRefreshListview != null) {
            pullRefreshListview.onRefreshComplete();
        }
        if (data != null && data.size() != 0) {
            pullRefreshListview.setVisibility(View.VISIBLE);
            emptyItemNotice.setVisibility(View.GONE);
            // Page 1 replaces the contents and later pages append; for example, page 2 with 10
            // rows grows a 20-row list to 30.
            if (page == 1) {
                list.clear();
            }

            list.addAll(data);
            adapter.notifyDataSetChanged();
        } else {
            // An empty later page leaves the existing rows on screen; only an empty first page
            // swaps in the empty notice.
            if (page == 1){
                pullRefreshListview.setVisibility(View.GONE);
                emptyItemNotice.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showError(String e) {
        netRequestError(e, false);
        // For example, a failed pull-up that moved page from 2 to 3 steps it back to 2, so the
        // next pull-up retries page 3; page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        if (pullRefreshListview != null) {
            // This stops the refresh indicator for both a reload and a load-more.
            pullRefreshListview.onRefreshComplete();
        }
    }

}
