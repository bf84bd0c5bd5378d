/*
 * Shows the user's fan clubs as a list and their followed stars as a grid, both inside one
 * pull-to-refresh scroll view. initEvent attaches both adapters over lists the activity owns, then
 * starts two presenters. Their results come back through the inner SociatyRequest and
 * FollowStarView classes, which fill those lists and notify the adapters. Pulling down reloads
 * both from page one. Tapping a club saves its details through SociatyUtil and opens its group
 * chat; tapping a star opens GroupListForStarActivity for that star.
 */
package com.pelvano.fans.ui.star;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshScrollView;
import com.eltera.lib_base.base_mvp.presenter.UniversalPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_widght.InnerGridView;
import com.eltera.lib_base.base_widght.InnerListView;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.star.RecommandGroupAdapter2;
import com.pelvano.fans.adapter.star.SociaMainNewStyleAdapter;
import com.pelvano.fans.bean.star.FollowedStarsBean;
import com.pelvano.fans.bean.star.SociatyMineBean;
import com.pelvano.fans.mvp.model.star.AttentGetFollowedStarsModel;
import com.pelvano.fans.mvp.presenter.star.SociatyMainHomePresenter;
import com.pelvano.fans.ui.GroupListForStarActivity;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的后援会
 */
public class FansClubActivity extends BaseGeneralActivity {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.listview)
    InnerListView listview;
    @Bind(R.id.gridview)
    InnerGridView gridview;
    private SociaMainNewStyleAdapter mAapter;
    /**
     * Backs the club list adapter. SociatyRequest clears it on page 1 and appends on later pages,
     * so the same instance must stay in place after initEvent.
     */
    private List<SociatyMineBean.DataBean.GroupBean> mData;
    private SociatyMainHomePresenter sociatyMainHomePresenter;
    /**
     * Page number of the club list; it is reset to 1 on pull-down and sent with each club request.
     */
    private int sociatyPage = 1;
    @Bind(R.id.pulltorefreshscrollview)
    PullToRefreshScrollView pulltorefreshscrollview;

    /**
     * Backs the star grid adapter. It is created with the activity because FollowStarView replaces
     * its contents in place.
     */
    private ArrayList<FollowedStarsBean.DataBean.StarsBean> mFollowData = new ArrayList<>();
    private RecommandGroupAdapter2 mFollowAdapter;
    /**
     *     //关注的明星
     */
    private UniversalPresenter followStarPresenter;
    @Override
    public void initView() {
        setContentView(R.layout.activity_fans_club);
    }

    /**
     * Uses the bound title views and scroll view, so the ButterKnife fields must be bound before
     * this runs.
     */
    @Override
    public void init() {
        layoutTitleRight.setVisibility(View.INVISIBLE);
        layoutTitle.setText("我的后援会");
        layoutTitleLeft.setVisibility(View.VISIBLE);

        pulltorefreshscrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pulltorefreshscrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The null checks cover a pull that happens before initEvent has created the
                // presenters.
                if (sociatyMainHomePresenter != null) {
                    sociatyPage = 1;
                    sociatyMainHomePresenter.receiveData(sociatyPage, UserUtil.getUid(), "30");
                }

                if(followStarPresenter!=null){
                    followStarPresenter.receiveData(1, UserUtil.getUid(), "1", "10000");
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    // Moves to the next page and requests it; SociatyRequest appends that page's
                    // groups to the list.
                    sociatyPage++;
                    sociatyMainHomePresenter.receiveData(sociatyPage, UserUtil.getUid(), "30");
            }
        });
    }

    /**
     * The adapters are attached before the presenters are created, because the view callbacks
     * notify those adapters when data arrives.
     */
    @Override
    public void initEvent() {
        mData = new ArrayList<>();
        mAapter = new SociaMainNewStyleAdapter(FansClubActivity.this, mData);
        listview.setAdapter(mAapter);


        mFollowAdapter = new RecommandGroupAdapter2(this, mFollowData);
        gridview.setAdapter(mFollowAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Saves the tapped group's picture, counts, level, name, id, check flag, pending
                // request count and star id through SociatyUtil. It then opens the Rong group chat
                // keyed by the group id. Any exception, such as an index outside mData, is printed
                // and the tap does nothing further.
                try {
                    SociatyMineBean.DataBean.GroupBean tdata = mData.get(i);
                    SociatyUtil.getInstance().setCstarhead(FansClubActivity.this, tdata.getPic());
                    SociatyUtil.getInstance().setCstarhot(FansClubActivity.this, tdata.getHot_count() + "");
                    SociatyUtil.getInstance().setCstarmember(FansClubActivity.this, tdata.getUser_count() + "");
                    SociatyUtil.getInstance().setCstarnlev(FansClubActivity.this, tdata.getLevel());
                    SociatyUtil.getInstance().setCstarname(FansClubActivity.this, tdata.getName());
                    SociatyUtil.getInstance().setCsociatyid(FansClubActivity.this, tdata.getId() + "");
                    SociatyUtil.getInstance().setCsociatyIsCheck(FansClubActivity.this, tdata.is_check());
                    //需要审核
                    SociatyUtil.getInstance().setCsociatyUnQuery(FansClubActivity.this, tdata.getRequest_count());
                    SociatyUtil.getInstance().setCstarid(FansClubActivity.this, tdata.getStar_id());
                    RongIM.getInstance().startGroupChat(FansClubActivity.this, tdata.getId() + "", tdata.getName());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the star's name and its id, as a string, to the group list screen.
                FollowedStarsBean.DataBean.StarsBean starsBean = mFollowData.get(position);
                Intent in = new Intent(FansClubActivity.this, GroupListForStarActivity.class);
                in.putExtra("name", starsBean.getName());
                in.putExtra("star_id", starsBean.getId() + "");
                startActivity(in);
            }
        });

        sociatyMainHomePresenter = new SociatyMainHomePresenter(new SociatyRequest());
        // The first club load asks for page 1 with "10000" as its last argument, while refreshes
        // and later pages pass "30".
        sociatyMainHomePresenter.receiveData(sociatyPage, UserUtil.getUid(), "10000");

        followStarPresenter = new UniversalPresenter(new FollowStarView(), AttentGetFollowedStarsModel.class);
        followStarPresenter.receiveData(1, UserUtil.getUid(), "1", "10000");
    }

    @OnClick(R.id.layout_title_left)
    public void onClick() {
        // Bound to the back button by ButterKnife; closes the screen through the base class's
        // animated finish.
        finishAndAnimation();
    }


    /**
     * Receives club pages. A page-1 result replaces the list and a later page is appended. An
     * empty or missing result clears the list only on page 1, so an empty later page leaves
     * earlier rows in place.
     */
    class SociatyRequest implements UniversalView<SociatyMineBean.DataBean> {
        @Override
        public void showData(int page, SociatyMineBean.DataBean data) {
            // Drops results that arrive while the activity is finishing or after the views were
            // unbound, so nothing touches a list that is no longer shown.
            if (isFinishing() || listview == null) {
                return;
            }
            // Ends the refresh spinner before either return below, so the pull gesture is released
            // for every result that is not dropped.
            if (pulltorefreshscrollview != null)
                pulltorefreshscrollview.onRefreshComplete();


            if (data == null || data.getGroups() == null || data.getGroups().size() == 0) {
                if (page == 1) {
                    mData.clear();
                    mAapter.notifyDataSetChanged();
                }
                return;
            }
            if (page == 1) {
                mData.clear();
            }
            mData.addAll(data.getGroups());
            mAapter.notifyDataSetChanged();
        }

        @Override
        public void showError(String error) {
            // Errors also end the refresh spinner, but the list keeps its previous rows.
            netRequestError(error, false);
            if (pulltorefreshscrollview != null)
                pulltorefreshscrollview.onRefreshComplete();
        }
    }

    /**
     * Receives followed stars and always replaces the whole grid. A null response or a missing
     * star list leaves the grid empty.
     */
    class FollowStarView implements UniversalView<FollowedStarsBean> {
        @Override
        public void showData(int page, FollowedStarsBean data) {

            mFollowData.clear();
            if (data == null
                    || data.getData() == null || data.getData().getStars() == null) {
            } else {
                mFollowData.addAll(data.getData().getStars());
            }
            mFollowAdapter.notifyDataSetChanged();
        }

        @Override
        public void showError(String error) {
            // Only reports the error; the grid keeps what it showed before, and the refresh
            // spinner is not stopped here.
            netRequestError(error, false);
        }
    }
}
