/*
 * Lists the groups for the star id that SociatyUtil holds, 10 per page, with pull-down to reload
 * and pull-up to load more; tapping a group opens a RongIM group chat. initEvent reads the star id
 * and requests the first page. showData clears the list on page 1, appends on later pages, and
 * moves mPage forward only when groups arrive. After each reply the empty view follows whether
 * mData is empty.
 */
package com.pelvano.fans.ui.star;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.star.SociaMineAdapter;
import com.pelvano.fans.bean.star.SociatyMineBean;
import com.pelvano.fans.bean.star.SociatyMineOperationBean;
import com.pelvano.fans.mvp.presenter.star.SociatyMineOperationPresenter;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营账号的后援会：当前明星下由运营管理的后援会列表，点击进入后援会群聊
 */
public class SociatyMineOperationActivity extends BaseGeneralActivity implements UniversalView<SociatyMineOperationBean.DataBean> {

    private PullToRefreshListView ptrlvGroups;
    private View emptyView;
    private List<SociatyMineBean.DataBean.GroupBean> mData = new ArrayList<>();
    private SociaMineAdapter mAdapter;
    private SociatyMineOperationPresenter presenter;
    private String starId;
    /**
     * Next page to request; a pull-down resets it to 1.
     */
    private int mPage = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_sociaty_mine_operation);
    }

    @Override
    public void init() {
        findViewById(R.id.layout_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAndAnimation();
            }
        });
        emptyView = findViewById(R.id.sociaty_operation_empty);
        ptrlvGroups = (PullToRefreshListView) findViewById(R.id.sociaty_operation_list);
        // The "isadd" extra, false when absent, is handed to the adapter as it is.
        mAdapter = new SociaMineAdapter(this, mData, getIntent().getBooleanExtra("isadd", false));
        ptrlvGroups.setAdapter(mAdapter);
        ptrlvGroups.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlvGroups.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 1;
                netDataReceive();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                netDataReceive();
            }
        });
        ptrlvGroups.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                // The null check skips the click when RongIM.getInstance() returns null; the group
                // id is turned into a string for the chat.
                if (item instanceof SociatyMineBean.DataBean.GroupBean && RongIM.getInstance() != null) {
                    SociatyMineBean.DataBean.GroupBean group = (SociatyMineBean.DataBean.GroupBean) item;
                    RongIM.getInstance().startGroupChat(SociatyMineOperationActivity.this, group.getId() + "", group.getName());
                }
            }
        });
    }

    @Override
    public void initEvent() {
        // Read once here; every later request reuses this id.
        starId = SociatyUtil.getInstance().getCstarid(this);
        presenter = new SociatyMineOperationPresenter(this);
        netDataReceive();
    }

    private void netDataReceive() {
        // Page size is fixed at "10", and mPage is sent both as the first argument and as the page
        // parameter.
        presenter.receiveData(mPage, UserUtil.getUid(), starId, mPage + "", "10");
    }

    @Override
    public void showData(int page, SociatyMineOperationBean.DataBean data) {
        if (isFinishing()) return;
        ptrlvGroups.onRefreshComplete();
        List<SociatyMineBean.DataBean.GroupBean> groups = data.getGroups();
        // Example: a pull-down resets mPage to 1, so its reply clears the old groups. If that
        // reply returns 10 groups, mPage becomes 2; a pull-up reply with no groups then leaves
        // mPage at 2 and the list unchanged.
        if (page == 1) {
            mData.clear();
        }
        if (groups != null && groups.size() > 0) {
            mData.addAll(groups);
            mPage = page + 1;
        }
        // Worked out from mData after merging, so an empty later page does not show the empty view
        // while earlier groups are still listed.
        emptyView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
        // On an error, mData and mPage stay as they were.
        ptrlvGroups.onRefreshComplete();
    }
}
