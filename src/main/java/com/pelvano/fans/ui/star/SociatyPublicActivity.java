/*
 * Shows a group's announcement posters in a pull-to-refresh list, one page per request. initView
 * sets the layout, init sets up the list and its adapter, and initEvent reads the user id and
 * group id and then asks the presenter for page 1, since every request uses those two ids. The
 * presenter answers through showData, which replaces the list for page 1 and appends for later
 * pages, or through showError. The page counter mPage is shared between the pull callbacks and
 * these two results.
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
import com.pelvano.fans.adapter.star.SociaPublicAdapter;
import com.pelvano.fans.bean.star.SociatyPublicBean;
import com.pelvano.fans.mvp.presenter.star.SociatyPublicPresenter;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class SociatyPublicActivity extends BaseGeneralActivity implements UniversalView<SociatyPublicBean.DataBean> {

    @Bind({R.id.rong_singlechat_back})
    TextView rong_singlechat_back;
    @Bind({R.id.rong_singlechat_name})
    TextView rong_singlechat_name;
    @Bind({R.id.sociaty_public_list})
    PullToRefreshListView sociaty_public_list;
    @Bind({R.id.empty_item_notice})
    View emptyItemNotice;
    private Context context;
    /**
     * Pages count from 1: pull-down resets the page to 1, pull-up adds one, and a failed request
     * takes one away again.
     */
    private int mPage = 1;
    private SociaPublicAdapter mAapter;
    private ListView mListView;
    /**
     * The adapter holds this list, so it is changed in place and must never be reassigned, or the
     * adapter would keep showing the old list.
     */
    private List<SociatyPublicBean.DataBean.PosterBean> listQuery = new ArrayList<>();
    private String uid = "";
    private String groupid = "";
    SociatyPublicPresenter sociatyPublicPresenter;
    int mPerPage = 20;
    /**
     * Holds only the posters from the latest response, not the whole list shown.
     */
    List<SociatyPublicBean.DataBean.PosterBean> data = new ArrayList<>();

    @Override
    public void init() {
        rong_singlechat_name.setText("公告");
        emptyItemNotice.setVisibility(View.GONE);
        mListView = sociaty_public_list.getRefreshableView();
        initListView();
    }

    private void netDataReceive(int page) {
        // The presenter is created on the first request and reused for every later page.
        if (sociatyPublicPresenter == null) {
            sociatyPublicPresenter = new SociatyPublicPresenter(this);
        }
        sociatyPublicPresenter.receiveData(page, uid, groupid, "30");

    }

    private void initListView() {
        // BOTH turns on pull-down to refresh and pull-up to load more on the same list.
        sociaty_public_list.setMode(PullToRefreshBase.Mode.BOTH);
        sociaty_public_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 1;
                netDataReceive(mPage);
            }

            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number goes up before the request is made. If it fails, showError steps
                // it back so the next pull-up asks for the same page: at page 2, a pull-up makes
                // it 3, and an error returns it to 2.
                mPage++;
                netDataReceive(mPage);
            }
        });
        mAapter = new SociaPublicAdapter(this, listQuery);
        mListView.setAdapter(mAapter);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_sociaty_public);
    }

    @Override
    public void initEvent() {
        context = this;
        uid = UserUtil.getInstance().getUserId(context);
        // This is null when the starting intent has no "group_id" extra.
        groupid = getIntent().getStringExtra("group_id");
        mPage = 1;
        netDataReceive(mPage);
    }

    @Override
    public void showData(int postion, SociatyPublicBean.DataBean data) {
        // Results that arrive after the activity has started finishing are ignored.
        if (!isFinishing()) {
            if (sociaty_public_list != null) {
                // The refresh indicator is stopped before the data is checked, so it also stops
                // for empty pages.
                sociaty_public_list.onRefreshComplete();
            }
            this.data = data.getPosters();
            if (this.data == null || this.data.size() == 0) {
                // An empty first page shows the empty notice. An empty later page leaves the
                // posters already shown as they are.
                if (postion == 1) {
                    sociaty_public_list.setVisibility(View.GONE);
                    emptyItemNotice.setVisibility(View.VISIBLE);
                }
                return;
            }
            sociaty_public_list.setVisibility(View.VISIBLE);
            emptyItemNotice.setVisibility(View.GONE);
            // Page 1 replaces the list and later pages append to it. For example, 5 posters on
            // page 1 followed by 20 on page 2 gives 25 rows.
            if (postion == 1) {
                listQuery.clear();
            }
            listQuery.addAll(this.data);
            mAapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
        if (mPage > 1) {
            mPage--;
        }
        if (sociaty_public_list != null) {
            sociaty_public_list.onRefreshComplete();
        }
    }

    @OnClick({R.id.rong_singlechat_back})
    public void onClick(View view) {
        // Only the back view is handled, and it closes the activity.
        switch(view.getId()) {
            case R.id.rong_singlechat_back:
                finishAndAnimation();
                break;
        }

    }
}
