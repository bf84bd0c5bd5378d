/*
 * Shows a paged, pull-to-refresh list of feed items, opens a detail screen for a tapped item, and
 * keeps each row's like state in step with like requests and detail-screen events. init registers
 * on EventBus, builds the adapter over mData and loads page 1; each load creates a ZixunPresenter
 * whose GetTaskRequest callback replaces or appends to mData. Tapping a row stores its icon, text
 * and position in dianEvent, which the like callbacks and the DianzanDetailEvent handler then use
 * to redraw that row. onDestroy undoes the registration made in init.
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
import com.pelvano.fans.bean.OfficialAdvertiseBean;
import com.pelvano.fans.bean.OfficialDetaiLikeBean;
import com.pelvano.fans.bean.OfficialTaskBean;
import com.pelvano.fans.eventbus.DianzanDetailEvent;
import com.pelvano.fans.eventbus.DianzanEvent;
import com.pelvano.fans.mvp.presenter.OfficialAdvertisePresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailCancelPraisePresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailGiveUpPresenter;
import com.pelvano.fans.mvp.presenter.new_homepage.ZixunPresenter;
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

public class InformationActivity extends BaseEmptyListActivity {

  @Bind(R.id.layout_title)
  TextView        layoutTitle;
  @Bind(R.id.layout_title_left)
  ImageView       layoutTitleLeft;
  @Bind(R.id.layout_title_right)
  ImageView       layoutTitleRight;
  @Bind(R.id.official_pull_refresh_list)
  PullToRefreshListView mPullRefreshListview;

  /**
   * One-based list page. Pull-down resets it to 1, pull-up raises it, and GetTaskRequest.showError
   * steps it back after a failed load.
   */
  private int mPage = 1;
  private int mPerPage = 10;
  private int mPageAdvertise = 1;
  private int mPerPageAdvertise = 10;
  private String mUserId;
  private ZixunPresenter mTaskPresenter;
  private OfficialAdvertisePresenter mAdvertisePresenter;
  private ArrayList<OfficialTaskBean.DataBean.FeedsBean> mData;
  private ArrayList<OfficialAdvertiseBean.DataBean.AdsBean> mAdvertiseData;
  private ListView mListView;
  private OfficialAdapter mAdapter;
  /**
   * Icon, text and position of the row last opened or liked. It is set by a row click or a
   * DianzanEvent and read by both like callbacks and the DianzanDetailEvent handler.
   */
  private DianzanEvent dianEvent;

  @Override public View getEmptyView() {
    return null;
  }

  @Override public void initView() {
    setContentView(R.layout.activity_information);
  }

  @OnClick({ R.id.layout_title_left, R.id.layout_title_right })
  public void onClick(View view) {

    switch (view.getId()) {
      case R.id.layout_title_left:
        finishAndAnimation();
        break;
      case R.id.layout_title_right:
        Intent intent = new Intent(this, MessageActivity.class);
        startActivity(intent);
        break;
    }
  }

  @Override public void init() {
    layoutTitle.setText("资讯");
    layoutTitleRight.setImageDrawable(getResources().getDrawable(R.drawable.style_right_message_select));
    // INVISIBLE keeps the icon's layout space while hiding it, so the message button cannot be
    // tapped even though onClick handles it.
    layoutTitleRight.setVisibility(View.INVISIBLE);
    hideEmptyView();
    // EventBus rejects a second registration of the same subscriber, so the check keeps a repeated
    // init from failing.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    mUserId = UserUtil.getUid();

    initScrollViewToTop();
    mListView = mPullRefreshListview.getRefreshableView();
    // BOTH turns on pull-down (reload page 1) and pull-up (next page).
    mPullRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
    mPullRefreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        mPage = 1;
        mPageAdvertise = 1;
        mergeRequest(mPage, mPerPage);
        // The spinner is closed when delayLoad calls back, without waiting for the request's
        // result.
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
          @Override public void loadOver() {
            mPullRefreshListview.onRefreshComplete();
          }
        });
      }

      @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is raised before the request. For example, 2 becomes 3 and page 3 is requested;
        // if it fails, showError sets it back to 2.
        mPage++;
        mPageAdvertise++;
        mergeRequest(mPage, mPerPage);
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
          @Override public void loadOver() {
            mPullRefreshListview.onRefreshComplete();
          }
        });
      }
    });

    /**
     * 用于列表适配器的参数
     */
    mData = new ArrayList<>();
    mAdvertiseData = new ArrayList<>();
    // The adapter shares the same mData list that GetTaskRequest fills.
    mAdapter = new OfficialAdapter(mData, this, itemOnClickListener, null);
    mListView.setAdapter(mAdapter);
    mergeRequest(mPage, mPerPage);
  }

  private void mergeRequest(int page, int perpage) {

    // A new presenter is built per load. The page goes in as an int and again as text with the
    // page size; the int comes back as page in showData.
    mTaskPresenter = new ZixunPresenter(new GetTaskRequest());
    mTaskPresenter.receiveData(page, mUserId, "" + page, "" + perpage);

  }

  //滚动至顶
  private void initScrollViewToTop() {
    // The list or its inner ListView may not be ready yet, so both are checked before scrolling.
    if (mPullRefreshListview != null && mPullRefreshListview.getRefreshableView() != null) {
      mPullRefreshListview.getRefreshableView().smoothScrollToPosition(0);
    }
  }

  /**
   * 监听的点击事件类
   */
  private OfficialItemOnClickListener itemOnClickListener =
      new OfficialItemOnClickListener() {
        @Override
        public void OnClickListener(OfficialTaskBean.DataBean.FeedsBean data, int position, boolean isEditable, ImageView iv, TextView tv) {
          // The row is stored before leaving so a later like callback or detail event can update
          // its views.
          dianEvent = new DianzanEvent(iv, position, tv);
          startActivity(data, iv, tv, position);
        }

        @Override
        public void OnClickCrowdFunding(OfficialTaskBean.DataBean.FeedsBean data) {
          // A position of -1 makes startActivity leave out the intent_dianzan extra.
          startActivity(data, null, null, -1);
        }

        // Empty, so a like tap reported through this callback does nothing here.
        @Override
        public void OnClickLike(OfficialTaskBean.DataBean.FeedsBean data, int position) {
        }

        @Override
        public void OnClickComment(OfficialTaskBean.DataBean.FeedsBean data, int position, ImageView iv, TextView tv) {
          dianEvent = new DianzanEvent(iv, position, tv);
          startActivity(data, iv, tv, position);
        }
      };

  /**
   * 列表点击事件
   */
  private void startActivity(OfficialTaskBean.DataBean.FeedsBean data, ImageView iv, TextView tv, int position) {
    // A link containing "http" opens OfficialChainActivity with that link. Otherwise the first
    // feedable_type substring that matches picks the detail screen; for example "Official::Video"
    // opens the video detail. A type matching none of these returns without opening anything.
    Intent intent = new Intent();
    String link = data.getLink();
    if (!TextUtils.isEmpty(link) && link.contains("http")) {//外链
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
      } else if (data.getFeedable_type().contains("Qa::Question")) {
        intent.setClass(this, QingbaojuDetailActivity.class);
        // Only the question screen gets this extra, in addition to the shared extras below.
        intent.putExtra("question_id", data.getFeedable_id());
      } else {
        return;
      }
      // These extras go to every detail screen. intent_dianzan carries the row position back for
      // later DianzanDetailEvent matching.
      intent.putExtra("intent_feedable_id", data.getFeedable_id());
      intent.putExtra("intent_user_id", mUserId);
      intent.putExtra("intent_editable", true);
      if (position != -1) {
        intent.putExtra("intent_dianzan", position);
      }
      startActivity(intent);
    }
  }

  /**
   * @param event 点赞方法,对列表数据进行修改
   */
  @Subscribe
  public void onMainThread(DianzanEvent event) {
    // Comparing the icon's Context with this activity tells whether the event came from this
    // screen's list.
    if (event != null && event.getIv().getContext() != this) return;//别的列表的点赞
    int position;
    // A null event falls back to the stored dianEvent's position.
    if (event != null) {
      dianEvent = event;
      position = event.getPosition();
    } else {
      position = dianEvent.getPosition();
    }
    // The row's current favorite flag picks unlike or like. The position is passed as the page
    // argument, so the callback receives it back as page to find the row.
    if (mData.get(position).is_favorite()) {//取消点赞的request
      OfficialDetailCancelPraisePresenter presenter = new OfficialDetailCancelPraisePresenter(new CancelPraiseRequest());
      presenter.receiveData(position, mUserId, "" + mData.get(position).getFeedable_id(), mData.get(position).getFeedable_type());
    } else {//点赞的request
      OfficialDetailGiveUpPresenter presenter = new OfficialDetailGiveUpPresenter(new GiveThumbsUpRequest());
      presenter.receiveData(position, mUserId, "" + mData.get(position).getFeedable_id(), mData.get(position).getFeedable_type());
    }
  }

  /**
   * 点赞逻辑
   */
  class GiveThumbsUpRequest implements UniversalView<OfficialDetaiLikeBean.DataBean> {
    /**
     * Here page is the row position given to receiveData. The server's like_count replaces the
     * local count, and the icon shown is the one in dianEvent.
     */
    @Override public void showData(int page, OfficialDetaiLikeBean.DataBean data) {
      if (data != null) {
        mData.get(page).setIs_favorite(true);
        dianEvent.getIv().setImageResource(R.drawable.favored_icon);
        dianEvent.getTv().setText("" + data.getLike_count());
        mData.get(page).setLike_count(data.getLike_count());
        mData.get(page).setIs_favorite(true);
      }
    }

    /**
     * On failure the row's state and views are left unchanged.
     */
    @Override public void showError(String error) {
      MyLog.d("" + error);
      Toast.makeText(InformationActivity.this, "点赞失败,请退出重试", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * 取消点赞逻辑
   */
  class CancelPraiseRequest implements UniversalView<OfficialDetaiLikeBean.DataBean> {
    /**
     * This mirrors GiveThumbsUpRequest: the row is set to not-liked and the count comes from the
     * server.
     */
    @Override public void showData(int page, OfficialDetaiLikeBean.DataBean data) {
      if (data != null && data != null) {
        mData.get(page).setIs_favorite(false);
        dianEvent.getIv().setImageResource(R.drawable.favor_icon);
        dianEvent.getTv().setText("" + data.getLike_count());
        mData.get(page).setLike_count(data.getLike_count());
        mData.get(page).setIs_favorite(false);
      }
    }

    @Override public void showError(String error) {
      MyLog.d("" + error);
      Toast.makeText(InformationActivity.this, "取消点赞失败,请退出重试", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * 接收文章收藏的收藏事件刷新列表UI布局
   *
   * @param event
   */
  @Subscribe
  public void onMainThread(DianzanDetailEvent event) {
    // Only the row this screen last opened (dianEvent) is acted on, so an event from a detail
    // opened by another list is ignored. The row is flipped only when the detail screen's
    // state differs from the list's, so an event repeating the same state changes nothing.
    // Example: unliked with 5 likes plus an event of true gives liked with 6.
    final int position = event.getPosition();
    if (dianEvent != null && position == dianEvent.getPosition() && position >= 0 && position < mData.size()) {
      boolean flagDianzan = event.isFlagDianzan();
      boolean fl = mData.get(position).is_favorite();
      if (flagDianzan != fl) {
        if (mData.get(position).is_favorite()) {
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
  }

  /**
   * 请求资讯列表
   */
  class GetTaskRequest implements UniversalView<OfficialTaskBean.DataBean> {

    /**
     * Page 1 replaces the list, and later pages append to it; for example, page 2 with 10 feeds
     * grows mData from 10 to 20. The check reads mPage, not the page parameter.
     */
    @Override public void showData(int page, OfficialTaskBean.DataBean data) {

      if (mPage == 1) {
        mData.clear();
      }
      mData.addAll(data.getFeeds());
      mAdapter.setData(mData);
    }

    @Override public void showError(String error) {
      // Rolling back lets the next pull-up request the same page again; page 1 is never lowered.
      if (mPage > 1) {
        mPage--;
        mPageAdvertise--;
      }

      // The toast is shown after delayLoad's callback rather than immediately.
      RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
        @Override public void loadOver() {
          UIUtils.showToastSafe("加载失败,请退出重试~");
        }
      });
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // This matches the registration made in init.
    EventBus.getDefault().unregister(this);
  }
}
