/*
 * Shows a detail list built entirely from data handed in by the launching intent, with a header
 * that shows the "message" extra. init sets up the title bar and takes the inner ListView from the
 * pull-to-refresh wrapper. initEvent copies the "list" extra into listDongtai and then calls
 * initListView, which needs that ListView, so init must run before initEvent.
 */
package com.pelvano.fans.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.CookerTaskDetailAdapter;
import com.pelvano.fans.bean.HomePageTaskShouhuoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 厨师任务详情页面
 */
public class CookerTaskDetailActivity extends BaseGeneralActivity {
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
    private ListView listview;
    private CookerTaskDetailAdapter dongtaiAdapter;
    /**
     * Backing list handed to the adapter once; initEvent refills this same instance rather than
     * replacing it.
     */
    private List<HomePageTaskShouhuoBean.DataBean.StealRechargesBean> listDongtai = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_cooker_task_detail);

    }

    @Override
    public void init() {
        layoutTitle.setText("详情");
        layoutTitleLeft.setVisibility(View.VISIBLE);
        layoutTitleRight.setVisibility(View.INVISIBLE);

        emptyItemNotice.setVisibility(View.GONE);

        listview = pullRefreshListview.getRefreshableView();
    }

    /**
     * Header text from the "message" extra; when null or empty, the header's name view keeps its
     * layout text.
     */
    private String message = "";

    @Override
    public void initEvent() {
        Intent intent = getIntent();
        message = intent.getStringExtra("message");
        Serializable serializable = intent.getSerializableExtra("list");
        // Unchecked cast: the "list" extra must be an ArrayList of StealRechargesBean for this to
        // work.
        ArrayList<HomePageTaskShouhuoBean.DataBean.StealRechargesBean> list = (ArrayList<HomePageTaskShouhuoBean.DataBean.StealRechargesBean>) serializable;

        // Clearing before addAll keeps a repeated initEvent from duplicating entries.
        listDongtai.clear();
        listDongtai.addAll(list);

        initListView();
    }

    private void initListView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_cooker_task_detail, null, false);
        TextView tv_name = (TextView) headerView.findViewById(R.id.tv_name);
        if (StringUtils.isNotEmpty(message)){
            tv_name.setText(message);
        }
        // The header is added before setAdapter and takes ListView position 0, ahead of the
        // adapter rows.
        listview.addHeaderView(headerView);

        // BOTH enables both the pull-down and the pull-up gesture.
        pullRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
        // Both pull handlers only end the pull, so the list only ever shows what the intent passed.
        pullRefreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.onRefreshComplete();
            }
        });
        dongtaiAdapter = new CookerTaskDetailAdapter(this, listDongtai);
        listview.setAdapter(dongtaiAdapter);
    }


    /**
     * Back arrow in the title bar closes the page through finishAndAnimation.
     */
    @OnClick(R.id.layout_title_left)
    public void onClick() {
        finishAndAnimation();
    }
}
