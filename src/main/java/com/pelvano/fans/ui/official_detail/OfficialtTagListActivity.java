/*
 * Shows a paged, pull-to-refresh list of feed items for one tag, whose id comes from the
 * intent_tag_id extra and is also used as the title. initEvent registers with EventBus, wires the
 * refresh listener, builds the adapter over mData and requests page 1, and TagListRequest replaces
 * or extends mData with the results. Tapping a row opens a link or detail screen and saves that
 * row's icon and count views in dianEvent. Like events from EventBus start the like or cancel
 * presenters, whose callbacks set the row's favorite flag and update the saved views. onDestroy
 * unregisters from EventBus.
 */
package com.pelvano.fans.ui.official_detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.OfficialAdapter;
import com.pelvano.fans.bean.OfficialDetaiLikeBean;
import com.pelvano.fans.bean.OfficialTaskBean;
import com.pelvano.fans.eventbus.DianzanDetailEvent;
import com.pelvano.fans.eventbus.DianzanEvent;
import com.pelvano.fans.mvp.presenter.OfficialDetailCancelPraisePresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailGiveUpPresenter;
import com.pelvano.fans.mvp.presenter.OfficialTagListPresenter;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.itemmanager.OfficialItemOnClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OfficialtTagListActivity extends BaseGeneralActivity {
    @Bind(R.id.official_pull_refresh_list)
    PullToRefreshListView mPullRefreshListview;
    @Bind(R.id.layout_title)
    TextView mTitleTV;
    @Bind(R.id.layout_title_left)
    ImageView mTitleLeft;
    @Bind(R.id.tag_list_total_num_tv)
    TextView mTotalNumTV;
    @Bind(R.id.tag_list_total_num_layout)
    LinearLayout mTotalNumLayout;

    private OfficialAdapter mAapter;
    private ArrayList<OfficialTaskBean.DataBean.FeedsBean> mData;
    private OfficialTagListPresenter mTaskPresenter;
    private String mUserId;
    /**
     * Page currently requested, starting at 1. Pull-down resets it, pull-up advances it, and
     * showError steps it back after a failed page above 1.
     */
    private int mPage=1;
    private int mPerPage=10;
    private String mTagId="";
    private ListView mListView;
    /**
     * Icon and count views of the row last tapped or last reported by a DianzanEvent. The like
     * callbacks write into these views, and a DianzanDetailEvent is acted on only when its
     * position matches this one.
     */
    private DianzanEvent dianEvent;

    /**
     * Row taps and comment taps both save the row's views in dianEvent before opening the detail
     * screen, so a later DianzanDetailEvent for that row can be matched.
     */
    private OfficialItemOnClickListener itemOnClickListener = new OfficialItemOnClickListener() {
        @Override
        public void OnClickListener(OfficialTaskBean.DataBean.FeedsBean data, int position, boolean isEditable, ImageView iv, TextView tv) {
            dianEvent=new DianzanEvent(iv,position,tv);
            startActivity(data, iv,tv,position);
        }

        @Override
        public void OnClickCrowdFunding(OfficialTaskBean.DataBean.FeedsBean data) {
            startActivity(data, null,null,-1);
        }

        @Override
        public void OnClickLike(OfficialTaskBean.DataBean.FeedsBean data, int position) {
        }

        @Override
        public void OnClickComment(OfficialTaskBean.DataBean.FeedsBean data, int position, ImageView iv, TextView tv) {
            dianEvent=new DianzanEvent(iv,position,tv);
            startActivity(data, iv,tv,position);
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_officialt_tag_list);
    }

    @Override
    public void init() {
        // Without an intent, mTagId stays the empty string.
        if (getIntent()!=null){
            mTagId=getIntent().getStringExtra("intent_tag_id");
        }
    }

    @Override
    public void initEvent() {
        EventBus.getDefault().register(this);
        mUserId= UserUtil.getInstance().getUserId(this);
        // Concatenating with "" turns a null tag id into the text "null" instead of throwing.
        mTitleTV.setText(""+mTagId);
        initScrollViewToTop();
        mListView = mPullRefreshListview.getRefreshableView();
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which loads the next page.
        mPullRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListview
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Resetting to 1 makes showData clear mData before adding the fresh rows.
                        // The page goes to the presenter twice: as the int handed back to showData
                        // and as the string query value.
                        mPage=1;
                        mTaskPresenter.receiveData(mPage, mTagId,""+mPage,""+mPerPage);
                        // The refresh indicator is closed from the delayLoad callback, not from
                        // TagListRequest, so it does not wait for the data callback.
                        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                            @Override
                            public void loadOver() {
                                mPullRefreshListview.onRefreshComplete();
                            }
                        });
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Example: with pages 1 and 2 loaded, a pull-up asks for page 3. If that
                        // fails, showError puts mPage back to 2, so the next pull-up asks for page
                        // 3 again.
                        mPage++;
                        mTaskPresenter.receiveData(mPage, mTagId,""+mPage,""+mPerPage);
                        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                            @Override
                            public void loadOver() {
                                mPullRefreshListview.onRefreshComplete();
                            }
                        });
                    }
                });

        // mData is the one list shared with the adapter. showData changes it in place and passes
        // the same reference back through setData.
        mData = new ArrayList<>();
        mAapter = new OfficialAdapter(mData, this,itemOnClickListener,null);
        mListView.setAdapter(mAapter);
        mTaskPresenter=new OfficialTagListPresenter(new TagListRequest());
        mTaskPresenter.receiveData(mPage, mTagId,""+mPage,""+mPerPage);
    }

    class TagListRequest implements UniversalView<OfficialTaskBean.DataBean> {

        @Override
        public void showData(int page, OfficialTaskBean.DataBean data) {
            // Page 1 clears the list first, so pull-down replaces the rows and later pages append
            // to them. An empty or null result empties the list on page 1 and leaves it unchanged
            // on later pages.
            if (page==1){
                mData.clear();
                mAapter.setData(mData);
            }
            if (data!=null&&data.getFeeds()!=null&&data.getFeeds().size()>0){
                mData.addAll(data.getFeeds());
                mAapter.setData(mData);
            }
        }

        @Override
        public void showError(String error) {
            // Only pages above 1 are stepped back, so mPage never drops below 1. A failed reload
            // of page 1 leaves the existing rows in place because mData is cleared only in
            // showData.
            if (mPage>1){
                mPage--;
            }
            Toast.makeText(OfficialtTagListActivity.this, "加载失败,请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Scrolls the list back to row 0, and does nothing if the list or its inner view is not there
     * yet.
     */
    private void initScrollViewToTop() {
        if (mPullRefreshListview != null) {
            if (mPullRefreshListview.getRefreshableView() != null) {
                //滚动回顶部
                mPullRefreshListview.getRefreshableView().smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Handles only the title's left view, which closes the screen through finishAndAnimation.
     */
    @OnClick({R.id.layout_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
        }
    }

    /**
     * The row's current is_favorite flag picks the request: a favored row gets a cancel, any other
     * row gets a like. The position is passed as the presenter's first argument, and the callback
     * uses it to find the row.
     */
    @Subscribe
    public void onMainThread(DianzanEvent event) {
        if (event.getIv().getContext() != this) return;//别的列表的点赞
        dianEvent=event;
        int position=event.getPosition();
        if (mData.get(position).is_favorite()){
            OfficialDetailCancelPraisePresenter presenter=new OfficialDetailCancelPraisePresenter(new CancelPraiseRequest());
            presenter.receiveData(position,mUserId,""+mData.get(position).getFeedable_id(),mData.get(position).getFeedable_type());
        }else{
            OfficialDetailGiveUpPresenter presenter=new OfficialDetailGiveUpPresenter(new GiveThumbsUpRequest());
            presenter.receiveData(position,mUserId,""+mData.get(position).getFeedable_id(),mData.get(position).getFeedable_type());
        }
    }

    /**
     * Syncs with a like change reported by a detail screen. It acts only when the position matches
     * the row saved in dianEvent, lies inside mData, and the reported state differs from the row's
     * flag. Example: row 3 is not favored and the detail screen reports true for position 3, so a
     * like request goes out for row 3 and its callback updates that row's views.
     */
    @Subscribe
    public void onMainThread(DianzanDetailEvent event) {
        int position = event.getPosition();
        if(dianEvent!=null&& position==dianEvent.getPosition()&& position>=0&& position<mData.size()){
            boolean flagDianzan=event.isFlagDianzan();
            if(flagDianzan!=mData.get(position).is_favorite()) {
                if (mData.get(position).is_favorite()) {
                    OfficialDetailCancelPraisePresenter presenter = new OfficialDetailCancelPraisePresenter(new CancelPraiseRequest());
                    presenter.receiveData(position, mUserId, "" + mData.get(position).getFeedable_id(), mData.get(position).getFeedable_type());
                } else {
                    OfficialDetailGiveUpPresenter presenter = new OfficialDetailGiveUpPresenter(new GiveThumbsUpRequest());
                    presenter.receiveData(position, mUserId, "" + mData.get(position).getFeedable_id(), mData.get(position).getFeedable_type());
                }
            }

        }
    }

    /**
     * Callback for the like request. It sets the row's flag, switches the icon to the favored
     * drawable and shows the like count returned by the server.
     */
    class GiveThumbsUpRequest implements UniversalView<OfficialDetaiLikeBean.DataBean> {

        @Override
        public void showData(int page, OfficialDetaiLikeBean.DataBean data) {
            if (data != null) {
                // The int called page here is the row position given to receiveData, so it indexes
                // mData directly. The views changed are those saved in dianEvent.
                mData.get(page).setIs_favorite(true);
                dianEvent.getIv().setImageResource(R.drawable.favored_icon);
                dianEvent.getTv().setText("" + data.getLike_count());
            }
        }

        @Override
        public void showError(String error) {
            MyLog.d(""+error);
            Toast.makeText(OfficialtTagListActivity.this, "点赞失败,请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callback for the cancel request, working like GiveThumbsUpRequest: it clears the row's flag,
     * restores the unfavored icon and shows the returned like count.
     */
    class CancelPraiseRequest implements UniversalView<OfficialDetaiLikeBean.DataBean> {

        @Override
        public void showData(int page, OfficialDetaiLikeBean.DataBean data) {
            if (data != null&&data!=null) {
                mData.get(page).setIs_favorite(false);
                dianEvent.getIv().setImageResource(R.drawable.favor_icon);
                dianEvent.getTv().setText("" + data.getLike_count());
            }
        }

        @Override
        public void showError(String error) {
            MyLog.d(""+error);
            Toast.makeText(OfficialtTagListActivity.this, "取消点赞失败,请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A link that contains http opens OfficialChainActivity with that link. Otherwise a substring
     * of feedable_type picks one of four detail screens, and an unknown type opens nothing. iv and
     * tv are not read here, so the row's views reach the like callbacks only through dianEvent.
     */
    private void startActivity(OfficialTaskBean.DataBean.FeedsBean data, ImageView iv, TextView tv, int position) {
        Intent intent = new Intent();
        String link = data.getLink();
        if (!TextUtils.isEmpty(link) && link.contains("http")) {
            if (!TextUtils.isEmpty(data.getLink())) {
                Intent intentChain = new Intent(this, OfficialChainActivity.class);
                intentChain.putExtra("intent_chain", data.getLink());
                startActivity(intentChain);
            }
        } else {
            if (data.getFeedable_type().contains("Official::Video")) {
                intent.setClass(this, OfficialVideoDetailActivity.class);
            } else if (data.getFeedable_type().contains("Official::Article")) {
                intent.setClass(this, OfficialArticleDetailActivity.class);
            } else if (data.getFeedable_type().contains("Official::Vote")) {
                intent.setClass(this, OfficialVoteDetailActivity.class);
            } else if (data.getFeedable_type().contains("Official::Image")) {
                intent.setClass(this, OfficialPicDetailActivity.class);
            } else {
                return;
            }
            intent.putExtra("intent_feedable_id", data.getFeedable_id());
            intent.putExtra("intent_user_id", mUserId);
            intent.putExtra("intent_editable", true);
            // -1 marks a tap with no row to sync, as in the crowd-funding tap, so the detail
            // screen gets no intent_dianzan extra.
            if (position != -1) {
                intent.putExtra("intent_dianzan", position);
            }
            startActivity(intent);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initEvent, so the bus stops delivering events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}
