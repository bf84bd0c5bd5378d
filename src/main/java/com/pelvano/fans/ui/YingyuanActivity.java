/*
 * Lists FundsBean entries in a pull-to-refresh list, loading pages through a UniversalPresenter
 * built around YingyuanModel and receiving them in showData or showError. The page field is the
 * shared cursor: initEvent and pull-down reset it to 1, pull-up advances it, and showError steps
 * it back after a failed later page. showData clears the list on page 1 and appends otherwise.
 * Tapping an entry opens YingyuanTaskActivity with that entry's fields as string extras.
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
import com.eltera.lib_base.base_mvp.presenter.UniversalPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.YingyuanAdapter;
import com.pelvano.fans.bean.YingyuanBean;
import com.pelvano.fans.mvp.model.YingyuanModel;
import com.pelvano.fans.ui.base.BaseEmptyListActivity;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class YingyuanActivity extends BaseEmptyListActivity implements UniversalView<List<YingyuanBean.DataBean.FundsBean>> {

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

    private UniversalPresenter presenter;
    private List<YingyuanBean.DataBean.FundsBean> list = new ArrayList<>();
    private YingyuanAdapter adapter;
    private ListView listview;
    private int page = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_yingyuan);
    }

    @Override
    public void init() {
        layoutTitle.setText("应援");

        layoutTitleRight.setVisibility(View.INVISIBLE);

        // The empty notice starts hidden, so nothing shows before the first response.
        hideEmptyView();

        listview = pullRefreshListview.getRefreshableView();

        initListView();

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

        // The presenter is created only here, and netDataReceive uses it without a null check, so
        // no request can go out before initEvent has run.
        presenter = new UniversalPresenter(this, YingyuanModel.class);

        page = 1;

        netDataReceive(page);

    }

    private void netDataReceive(int page) {

        presenter.receiveData(page, UserUtil.getUid());

    }

    private void initListView() {

        // Both gestures are enabled: pulling down reloads page 1 and pulling up loads the next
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



        adapter = new YingyuanAdapter(this,list);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i - 1 is used, with position 0 treated as the list's header row;
                // position 1 opens the first entry.
                YingyuanBean.DataBean.FundsBean fundsBean = list.get(i - 1);

                Intent intent = new Intent(YingyuanActivity.this,YingyuanTaskActivity.class);
                // Each value is joined with an empty string so it travels as a String extra; a
                // null object field arrives as the text null.
                intent.putExtra("id",fundsBean.getId()+"");
                intent.putExtra("weibo_uid",fundsBean.getWeibo_uid()+"");
                intent.putExtra("weibo_mid",fundsBean.getWeibo_mid()+"");
                intent.putExtra("weibo_name",fundsBean.getWeibo_name()+"");
                intent.putExtra("weibo_containerid",fundsBean.getWeibo_containerid()+"");
                intent.putExtra("star_id",fundsBean.getId()+"");
                intent.putExtra("weibo_bang_id",fundsBean.getWeibo_bang_id()+"");
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
        }
    }


    @Override
    public void showData(int page, List<YingyuanBean.DataBean.FundsBean> data) {

        // Results arriving after the screen has started finishing are ignored.
        if (isFinishing()) {
            return;
        }

        if (pullRefreshListview != null){
            pullRefreshListview.onRefreshComplete();
        }
        // A non-empty page replaces the list on page 1 and is appended on later pages.
        if (data != null && data.size() != 0) {
            if (pullRefreshListview != null){
                pullRefreshListview.setVisibility(View.VISIBLE);
            }
            hideEmptyView();

            if (page == 1) {
                list.clear();
            }

            list.addAll(data);

            adapter.notifyDataSetChanged();
        } else {
            // An empty page 1 clears the list and shows the empty view; an empty later page leaves
            // everything as it was.
            if (page == 1) {
                showEmptyView();
                list.clear();
                adapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    public void showError(String data) {

        netRequestError(data, false);
        // A failed pull-up leaves the counter on the page that was already shown.
        if (page > 1) {
            page--;
        }
        // Only the no-network message swaps the list for the network error view; other errors
        // leave the list visible.
        if (StringUtils.isNotEmpty(data) && data.equals(UIUtils.getString(R.string.noNet))) {
            showNetErrorView();
            if (pullRefreshListview != null){
                pullRefreshListview.setVisibility(View.GONE);
            }
        }
        // The refresh indicator is stopped last, whether or not the error hid the list.
        if (pullRefreshListview != null){
            pullRefreshListview.onRefreshComplete();
        }
    }
}
