/*
 * Shows one star's fan groups in a pull-to-refresh list, loaded page by page through a
 * UniversalPresenter that replies through showData or showError on this activity. The star id
 * comes from the launching intent and is sent along with the user id and the page number. Page 1
 * replaces the rows, later pages append to them, and the joined group, when the response has one,
 * is pinned at the top. Tapping a joined group copies its details into SociatyUtil and opens its
 * group chat through RongIM. The shared page field moves forward on pull-up, resets on pull-down
 * and steps back on failure.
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
import com.pelvano.fans.adapter.star.SociaMainNewStyleAdapter;
import com.pelvano.fans.bean.star.SociatyMineBean;
import com.pelvano.fans.mvp.model.star.SociatyMineModel;
import com.pelvano.fans.ui.base.BaseEmptyListActivity;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class GroupListForStarActivity extends BaseEmptyListActivity implements UniversalView<SociatyMineBean.DataBean> {


    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.pull_refresh_listview)
    PullToRefreshListView pullRefreshListview;



    private UniversalPresenter presenter;
    private ListView listview;
    @Bind(R.id.empty_item_notice)
    View emptyItemNotice;

    private SociaMainNewStyleAdapter adapter;
    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter always sees the same instance.
     */
    private List<SociatyMineBean.DataBean.GroupBean> list = new ArrayList<>();


    /**
     * Page number of the most recent request; starts at 1.
     */
    private int page = 1;

    private String name = "";
    private String star_id = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_grouplist_forstar);
    }


    @Override
    public void init() {
        layoutTitle.setText("后援会列表");
        layoutTitleRight.setVisibility(View.INVISIBLE);

        hideEmptyView();

        // The inner ListView must be fetched before initListView, which sets its adapter and item
        // click listener.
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

        Intent in = getIntent();
        name = in.getStringExtra("name");
        star_id = in.getStringExtra("star_id");
        layoutTitle.setText(name+"后援会列表");

        //初始化presenter
        presenter = new UniversalPresenter(this, SociatyMineModel.class);

        // The presenter built just above must exist before the first request goes out.
        page = 1;
        netDataReceive(page);
    }

    /**
     * 网络请求接口
     *
     * @param page
     */
    private void netDataReceive(int page) {
        // Parameters go in this fixed order: user id, star id, the page as text, and the fixed
        // string "30".
        String[] params = new String[]{UserUtil.getInstance().getUserId(this),
                star_id, page + "", "30"};
        // The presenter was built with this activity as its view, so the reply arrives in showData
        // or showError.
        presenter.receiveData(page, params);
    }


    private void initListView() {
        // BOTH turns on pull-down and pull-up, which map to the two callbacks below.
        pullRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 1 makes showData clear the list before it fills it.
                page = 1;
                //刷新接口
                netDataReceive(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // On failure showError undoes this increment, so the next pull-up asks for the
                // same page again.
                page++;
                netDataReceive(page);
            }
        });

        adapter = new SociaMainNewStyleAdapter(this, list);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position is treated as one ahead of the list index, so row i maps to
                // list.get(i - 1).
                SociatyMineBean.DataBean.GroupBean tdata = list.get(i - 1);

                // Only entries still flagged as joined open a chat. Rows from getGroups are forced
                // to false in showData, so only the pinned joined group can pass here, and only if
                // its own flag is true.
                if (tdata.is_join()) {
                    // Every field is stored in SociatyUtil before the chat starts, so later
                    // readers, such as GroupTaskActivity reading the star id, see this group. An
                    // exception only prints its stack trace, and no chat opens.
                    try {
                        SociatyUtil.getInstance().setCstarhead(GroupListForStarActivity.this, tdata.getPic());
                        SociatyUtil.getInstance().setCstarhot(GroupListForStarActivity.this, tdata.getHot_count() + "");
                        SociatyUtil.getInstance().setCstarmember(GroupListForStarActivity.this, tdata.getUser_count() + "");
                        SociatyUtil
                                .getInstance().setCstarnlev(GroupListForStarActivity.this, tdata.getLevel());
                        SociatyUtil.getInstance().setCstarname(GroupListForStarActivity.this, tdata.getName());
                        SociatyUtil.getInstance().setCsociatyid(GroupListForStarActivity.this, tdata.getId() + "");

                        SociatyUtil.getInstance().setCsociatyIsCheck(GroupListForStarActivity.this, tdata.is_check());
                        SociatyUtil.getInstance().setCsociatyUnQuery(GroupListForStarActivity.this, tdata.getRequest_count());
                        SociatyUtil.getInstance().setCstarid(GroupListForStarActivity.this, tdata.getStar_id());
                        // The group id, as text, is the chat target, and the group name is its
                        // title.
                        RongIM.getInstance().startGroupChat(
                                GroupListForStarActivity.this,
                                tdata.getId() + "", tdata.getName());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });


    }


    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        // Only the left title image is handled; the right one is hidden in init and falls through
        // the switch.
        switch (view.getId()) {
            case R.id.layout_title_left: {
                finishAndAnimation();
                break;
            }

        }
    }


    @Override
    public void showData(int page, SociatyMineBean.DataBean data) {
        // A reply that arrives while the activity is finishing is dropped without touching any
        // views.
        if (isFinishing()) {
            return;
        }
        if (pullRefreshListview != null) {
            // Stops the refresh indicator whatever happens below.
            pullRefreshListview.onRefreshComplete();
        }
        // The response counts as empty when there is no data object, or when there are no groups
        // and no joined group. For example, an empty groups list with a join_group present still
        // counts as data.
        if (data == null || ((data.getGroups() == null||data.getGroups().size()==0) && data.getJoin_group()==null )) {
            // An empty later page leaves the existing rows in place; only page 1 clears them and
            // shows the empty view.
            if (page == 1) {
                showEmptyView();
                list.clear();
                adapter.notifyDataSetChanged();
            }
        } else {
            //如果数据存在
            if (pullRefreshListview != null) {
                pullRefreshListview.setVisibility(View.VISIBLE);
            }
            hideEmptyView();
            if (page == 1) {
                list.clear();
            }

            // The joined group goes to index 0 unless an entry with the same id is already in the
            // list, so later pages that repeat it do not add a duplicate.
            if (data.getJoin_group() != null) {
                boolean is = false;
                for (SociatyMineBean.DataBean.GroupBean b : list) {
                    if (b.getId() == data.getJoin_group().getId()) {
                        is = true;
                    }
                }
                if (is == false) {
                    list.add(0, data.getJoin_group());
                }
            }
            if (data.getGroups() != null) {
                for (SociatyMineBean.DataBean.GroupBean b : data.getGroups()) {
                    // These rows are marked not joined, so tapping them does nothing.
                    b.setIs_join(false);
                    list.add(b);
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
        // A failed load-more steps the counter back so the same page is asked for again.
        if (page > 1) {
            page--;
        }
        //如果无网络
        if (StringUtils.isNotEmpty(error) && error.equals(UIUtils.getString(R.string.noNet))) {
            showNetErrorView();

            if (pullRefreshListview != null) {
                pullRefreshListview.setVisibility(View.GONE);
            }
        }


        if (pullRefreshListview != null) {
            pullRefreshListview.onRefreshComplete();
        }
    }


}
