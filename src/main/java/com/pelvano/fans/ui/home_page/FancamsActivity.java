/*
 * Shows a paged feed list with pull-to-refresh, and FanpaiPresenter callbacks fill mData. Tapping
 * a row opens a web view or a detail screen chosen by its link or feedable type. Likes are toggled
 * through DianzanEvent on EventBus and sent to like or cancel presenters, and a DianzanDetailEvent
 * from a detail screen brings the row back in sync. The state shared across these paths is mPage,
 * mData, and dianEvent, which remembers the icon, counter view and position of the last tapped
 * row.
 */
package com.pelvano.fans.ui.home_page;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.OfficialAdapter;
import com.pelvano.fans.bean.OfficialDetaiLikeBean;
import com.pelvano.fans.bean.OfficialTaskBean;
import com.pelvano.fans.eventbus.DianzanDetailEvent;
import com.pelvano.fans.eventbus.DianzanEvent;
import com.pelvano.fans.mvp.presenter.OfficialDetailCancelPraisePresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailGiveUpPresenter;
import com.pelvano.fans.mvp.presenter.new_homepage.FanpaiPresenter;
import com.pelvano.fans.ui.base.BaseEmptyListActivity;
import com.pelvano.fans.ui.mine.qingbaoju.QingbaojuDetailActivity;
import com.pelvano.fans.ui.official_detail.OfficialArticleDetailActivity;
import com.pelvano.fans.ui.official_detail.OfficialChainActivity;
import com.pelvano.fans.ui.official_detail.OfficialPicDetailActivity;
import com.pelvano.fans.ui.official_detail.OfficialVideoDetailActivity;
import com.pelvano.fans.ui.official_detail.OfficialVoteDetailActivity;
import com.pelvano.fans.ui.shop_mall.MessageActivity;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.itemmanager.OfficialItemOnClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 饭拍
 */
public class FancamsActivity extends BaseEmptyListActivity {
    /**
     * This is a one-based page counter. Pull-down resets it to 1, pull-up increments it, and an
     * error rolls it back.
     */
    private int mPage = 1;
    /**
     * The page size sent with every request.
     */
    private int mPerPage = 10;
    private ArrayList<OfficialTaskBean.DataBean.FeedsBean> mData;
    private OfficialAdapter mAdapter;
    private ListView mListView;
    private FanpaiPresenter mTaskPresenter;
    /**
     * Holds the row views and position of the most recent tap. Like responses and detail sync
     * write into these views.
     */
    private DianzanEvent dianEvent;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    /**
     * 刷新条
     */
    @Bind(R.id.official_pull_refresh_list)
    PullToRefreshListView mPullRefreshListview;
    private String mUserId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_fancams);
    }

    @Override
    public void init() {
        layoutTitle.setText("饭拍");
        layoutTitleRight.setImageDrawable(getResources().getDrawable(R.drawable.style_right_message_select));
        // The message icon is set but kept invisible, so it cannot be tapped here.
        layoutTitleRight.setVisibility(View.INVISIBLE);
        hideEmptyView();
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mUserId = UserUtil.getUid();

        mListView = mPullRefreshListview.getRefreshableView();

        mPullRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                mPage = 1;
                mergeRequest(mPage);
                // The refresh indicator is stopped after a delay, whether or not the request has
                // returned yet.
                RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                    @Override
                    public void loadOver() {
                        mPullRefreshListview.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载更多
                mPage++;
                mergeRequest(mPage);
                RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                    @Override
                    public void loadOver() {
                        mPullRefreshListview.onRefreshComplete();
                    }
                });
            }
        });

        mData = new ArrayList<>();
        mAdapter = new OfficialAdapter(mData, this, itemOnClickListener, null);
        mListView.setAdapter(mAdapter);
        // The initial load requests page 1.
        mergeRequest(mPage);
    }


    private void mergeRequest(int page) {
        // A new presenter is made for each request, with a fresh callback object.
        mTaskPresenter = new FanpaiPresenter(new GetTaskRequest());
        mTaskPresenter.receiveData(page, mUserId, "" + mPage, "" + mPerPage);
    }

    class GetTaskRequest implements UniversalView<OfficialTaskBean.DataBean> {
        @Override
        public void showData(int page, OfficialTaskBean.DataBean data) {
            // Page 1 replaces the list and later pages append to it. For example, pulling up from
            // page 1 sets mPage to 2, and ten more feeds bring the list to 20.
            if (mPage == 1) {
                mData.clear();
            }
            mData.addAll(data.getFeeds());
            mAdapter.setData(mData);
        }

        @Override
        public void showError(String error) {
            // The rollback makes the next pull-up ask for the same page again. For example, a
            // failure at mPage 3 leaves 2, and the next pull-up requests 3 again. This reads the
            // shared mPage, not the page of the failed call.
            if (mPage > 1) {
                mPage--;
            }
            RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                @Override
                public void loadOver() {
                    UIUtils.showToastSafe("加载失败,请退出重试~");
                }
            });
        }
    }

    private OfficialItemOnClickListener itemOnClickListener = new OfficialItemOnClickListener() {
        @Override
        public void OnClickListener(OfficialTaskBean.DataBean.FeedsBean data, int position, boolean isEditable, ImageView iv, TextView tv) {
            // The row views are saved so that a later like result or detail sync updates this row.
            dianEvent = new DianzanEvent(iv, position, tv);
            startActivity(data, iv, tv, position);
        }

        @Override
        public void OnClickLike(OfficialTaskBean.DataBean.FeedsBean data, int position) {

        }

        @Override
        public void OnClickComment(OfficialTaskBean.DataBean.FeedsBean data, int position, ImageView iv, TextView tv) {
            dianEvent = new DianzanEvent(iv, position, tv);
            startActivity(data, iv, tv, position);
        }

        @Override
        public void OnClickCrowdFunding(OfficialTaskBean.DataBean.FeedsBean data) {
            // Passing null views and -1 means no intent_dianzan extra is sent.
            startActivity(data, null, null, -1);
        }
    };


    private void startActivity(OfficialTaskBean.DataBean.FeedsBean data, ImageView iv, TextView tv, int position) {
        Intent intent = new Intent();
        String link = data.getLink();
        // A link containing "http" opens the web chain screen. Otherwise the feedable type decides
        // which screen opens.
        if (!TextUtils.isEmpty(link) && link.contains("http")) {
            if (!TextUtils.isEmpty(data.getLink())) {
                Intent intentChain = new Intent(this, OfficialChainActivity.class);
                intentChain.putExtra("intent_chain", data.getLink());
                startActivity(intentChain);
            }

        } else {
            // Types are matched by substring in this order, and an unknown type returns without
            // navigating.
            if (data.getFeedable_type().contains("Official::Video")) {
                intent.setClass(this, OfficialVideoDetailActivity.class);
            } else if (data.getFeedable_type().contains("Official::Article")) {
                intent.setClass(this, OfficialArticleDetailActivity.class);
            } else if (data.getFeedable_type().contains("Official::Vote")) {
                intent.setClass(this, OfficialVoteDetailActivity.class);
            } else if (data.getFeedable_type().contains("Official::Image")) {
                intent.setClass(this, OfficialPicDetailActivity.class);
            } else if (data.getFeedable_type().contains("Qa::Question")) {
                intent.setClass(this, QingbaojuDetailActivity.class);
                // Questions get question_id in addition to the common extras below.
                intent.putExtra("question_id", data.getFeedable_id());
            } else {
                return;
            }
            intent.putExtra("intent_feedable_id", data.getFeedable_id());
            intent.putExtra("intent_user_id", mUserId);
            intent.putExtra("intent_editable", true);
            // The -1 value from the crowd-funding path leaves out the position extra.
            if (position != -1) {
                intent.putExtra("intent_dianzan", position);
            }
            startActivity(intent);
        }
    }

    //点赞
    @Subscribe
    public void onMainThread(final DianzanEvent event) {
        // A non-null event whose icon belongs to another activity came from a different list and
        // is ignored. A null event falls back to the saved dianEvent.
        if (event != null && event.getIv().getContext() != this) return;//别的列表的点赞
        int position;
        if (event != null) {
            dianEvent = event;
            position = event.getPosition();
        } else {
            position = dianEvent.getPosition();
        }
        // The current is_favorite flag picks cancel or like. The row position is passed as the
        // presenter's page argument and comes back to showData as the index to update.
        if(mData.get(position).is_favorite()){  //取消点赞
            OfficialDetailCancelPraisePresenter presenter = new OfficialDetailCancelPraisePresenter(new CancelPraiseRequest());
            presenter.receiveData(position, mUserId, "" + mData.get(position).getFeedable_id(), mData.get(position).getFeedable_type());
        }else{  //点赞
            OfficialDetailGiveUpPresenter presenter = new OfficialDetailGiveUpPresenter(new GiveThumbsUpRequest());
            presenter.receiveData(position, mUserId, "" + mData.get(position).getFeedable_id(), mData.get(position).getFeedable_type());
        }
    }


    /**
     * Syncs like state reported by a detail screen. Out-of-range positions are ignored, and so
     * are rows other than the one this list last opened (a detail opened by another list).
     */
    @Subscribe
    public void onMainThread(DianzanDetailEvent event) {
        // When the reported flag already matches the local flag, nothing changes. For example,
        // local false with count 5 and a reported true gives count 6 and the favored icon.
        int position = event.getPosition();
        if (dianEvent != null && position == dianEvent.getPosition() && position >= 0 && position < mData.size()) {
            boolean flagDianzan = event.isFlagDianzan();

            boolean fl = mData.get(position).is_favorite();
            if (flagDianzan == fl) {
                return;
            }
            if (mData.get(position).is_favorite()) {

                // The new count is computed locally as one less or one more, with no server value
                // involved.
                int countReduce = mData.get(position).getLike_count() - 1;
                dianEvent.getTv().setText("" + countReduce);
                dianEvent.getIv().setImageResource(R.drawable.favor_icon);

                mData.get(position).setIs_favorite(false);
                mData.get(position).setLike_count(countReduce);
            } else {
                int countPlus = mData.get(position).getLike_count() + 1;
                dianEvent.getTv().setText("" + countPlus);
                dianEvent.getIv().setImageResource(R.drawable.favored_icon);

                mData.get(position).setIs_favorite(true);
                mData.get(position).setLike_count(countPlus);
            }
        }

    }

    /**
     * The page argument is the row position given to receiveData. Null data leaves the row and
     * views unchanged, and the server's like_count replaces the local count.
     */
    class GiveThumbsUpRequest implements UniversalView<OfficialDetaiLikeBean.DataBean> {
        @Override
        public void showData(int page, OfficialDetaiLikeBean.DataBean data) {
            if (data==null) {
                return;
            }

            mData.get(page).setIs_favorite(true);
            dianEvent.getIv().setImageResource(R.drawable.favored_icon);
            dianEvent.getTv().setText(data.getLike_count()+"");
            mData.get(page).setLike_count(data.getLike_count());

            mData.get(page).setIs_favorite(true);

        }

        @Override
        public void showError(String error) {
            MyLog.d("" + error);
            Toast.makeText(FancamsActivity.this, "点赞失败,请退出重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This mirrors GiveThumbsUpRequest but clears the favorite flag and shows the unfavored icon
     * with the server's count.
     */
    class CancelPraiseRequest implements UniversalView<OfficialDetaiLikeBean.DataBean> {
        @Override
        public void showData(int page, OfficialDetaiLikeBean.DataBean data) {
            if (data==null) {
                return;
            }

            mData.get(page).setIs_favorite(false);
            dianEvent.getIv().setImageResource(R.drawable.favor_icon);
            dianEvent.getTv().setText(data.getLike_count()+"");
            mData.get(page).setLike_count(data.getLike_count());

            mData.get(page).setIs_favorite(false);

        }

        @Override
        public void showError(String error) {
            MyLog.d("" + error);
            Toast.makeText(FancamsActivity.this, "取消点赞失败,请退出重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in init, so a destroyed activity no longer
        // receives like events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View getEmptyView() {
        return null;
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        // The left title closes the screen with an animation, and the right title opens
        // MessageActivity.
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                startActivity(new Intent(this,MessageActivity.class));
                break;
        }
    }
}
