/*
 * Builds the home feed screen: a pull-to-refresh list whose header holds an image banner, a
 * scrolling announcement marquee and a grid of navigation shortcuts, followed by feed rows with
 * ads placed first. initEvent wires the list and starts mergeRequest, which runs four presenter
 * requests for feeds, ads, banners and announcements. Each presenter's view callback fills a
 * shared field, and the merge callback then pushes those fields into the adapter, the banner and
 * the marquee. The navigation grid loads separately through getDaohang. Taps on rows, banners,
 * marquee lines and shortcuts open screens chosen by feedable type or id, and like state is kept
 * in step through EventBus events and the like presenters.
 */
package com.pelvano.fans.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseMainFragment;
import com.eltera.lib_base.base_ui.H5Activity;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.sunfusheng.marqueeview.MarqueeView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.OfficialAdapter;
import com.pelvano.fans.bean.GonggaoBean;
import com.pelvano.fans.bean.HomePageDaohangBean;
import com.pelvano.fans.bean.OfficialAdvertiseBean;
import com.pelvano.fans.bean.OfficialDetaiLikeBean;
import com.pelvano.fans.bean.OfficialTaskBean;
import com.pelvano.fans.bean.UserInfoBean;
import com.pelvano.fans.bean.shop_mall.ShopMallBannerBean;
import com.pelvano.fans.eventbus.DianzanDetailEvent;
import com.pelvano.fans.eventbus.DianzanEvent;
import com.pelvano.fans.mvp.presenter.GonggaoPresenter;
import com.pelvano.fans.mvp.presenter.HomePageDaohangPresenter;
import com.pelvano.fans.mvp.presenter.OfficialAdvertisePresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailCancelPraisePresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailGiveUpPresenter;
import com.pelvano.fans.mvp.presenter.new_homepage.HomepageHotPresenter;
import com.pelvano.fans.mvp.presenter.shop_mall.ShopMallBannerPresenter;
import com.pelvano.fans.ui.CookerTaskActivity;
import com.pelvano.fans.ui.YingyuanActivity;
import com.pelvano.fans.ui.home_page.FancamsActivity;
import com.pelvano.fans.ui.home_page.InformationActivity;
import com.pelvano.fans.ui.mine.mall.MallActivity;
import com.pelvano.fans.ui.mine.mall.ProductDetailActivity;
import com.pelvano.fans.ui.mine.qingbaoju.QingbaojuDetailActivity;
import com.pelvano.fans.ui.mine.qingbaoju.QingbaojuListActivity;
import com.pelvano.fans.ui.official_detail.OfficialArticleDetailActivity;
import com.pelvano.fans.ui.official_detail.OfficialChainActivity;
import com.pelvano.fans.ui.official_detail.OfficialPicDetailActivity;
import com.pelvano.fans.ui.official_detail.OfficialVideoDetailActivity;
import com.pelvano.fans.ui.official_detail.OfficialVoteDetailActivity;
import com.pelvano.fans.ui.shop_mall.MessageActivity;
import com.pelvano.fans.ui.shop_mall.ShopMallDetailActivity;
import com.pelvano.fans.ui.star.FansClubActivity;
import com.pelvano.fans.utils.GlideImageLoader;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.TimeChangePatchUtil;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.itemmanager.OfficialItemOnClickListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;

/**
 * 首页-官方部分
 */

public class MainOfficialFragment extends BaseMsgFragment{
    private final String TAG = MainOfficialFragment.class.toString();
    /**
     * Set from getContext() in initEvent; the header builder, the icon loader and several click
     * handlers read it, so it is null until initEvent has run.
     */
    private Context context;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.official_pull_refresh_list)
    PullToRefreshListView mPullRefreshListview;
    /**
     * The ListView inside mPullRefreshListview; it carries both the header view and the adapter.
     */
    private ListView mListView;

    /**
     * Created with mData; mergeCallBack passes mData again through setData after each load.
     */
    private OfficialAdapter mAapter;
    /**
     * The feed counter (mPage) and the ad counter (mPageAdvertise) move together: pull-down resets
     * both to 1 and pull-up increments both. Page 1 is when the feed and ad lists are cleared
     * before refilling.
     */
    private int mPage = 1;
    /**
     * Page sizes are sent as strings with each feed or ad request.
     */
    private int mPerPage = 10;
    private int mPageAdvertise = 1;
    private int mPerPageAdvertise = 10;
    private HomepageHotPresenter mTaskPresenter;
    private String mUserId;
    /**
     * Rows shown by the adapter: after a page-1 load it holds the converted ads first, then the
     * feed items. The like handlers index it by row position.
     */
    private ArrayList<OfficialTaskBean.DataBean.FeedsBean> mData;
    /**
     * Ads from the last ad request; they become rows only in mergeCallBack on page 1.
     */
    private ArrayList<OfficialAdvertiseBean.DataBean.AdsBean> mAdvertiseData;
    private ShopMallBannerPresenter mBannerPresenter;
    /**
     * GetBannerRequest replaces this reference with each reply, and BannerListener indexes it by
     * the clicked banner position.
     */
    private ArrayList<ShopMallBannerBean.DataBean.BannersBean> mBannerData = new ArrayList<>();
    private Banner banner;
    /**
     * Sent as the third argument of every banner request.
     */
    private String shop_product = "home";

    /**
     * Number of navigation shortcuts per row in the header grid; DaohangView also uses it to turn
     * a row and column into a list index.
     */
    private static final int numPer = 4;
    private LinearLayout linDaohang;
    private HomePageDaohangPresenter daohangPresenter;
    /**
     * Navigation entries from the last reply, replaced on each reply before the grid is rebuilt.
     */
    private List<HomePageDaohangBean.DataBean> list_daohang = new ArrayList<>();

    /**
     * 调用newInstance，实例化Fragment。注意这里返回的是BaseMainFragment类型。
     * @param content
     * @return
     */
    public static BaseMainFragment newInstance(String content) {
        // The content goes both into the mContent field and into the arguments bundle under the
        // key BaseFragment, so the value is still available from getArguments when the system
        // recreates the fragment.
        MainOfficialFragment fragment = new MainOfficialFragment();
        fragment.mContent = content;
        Bundle b = new Bundle();
        b.putString("BaseFragment", content);
        fragment.setArguments(b);
        MyLog.d("创建fragment "+content);
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        // Inflated with no parent, so the caller has to attach the returned view.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_main_official, null);
        return mView;
    }

    @Override
    ImageView getMsgImageView() {
        // Hands the base class the same right-hand title icon that onClick uses to open
        // MessageActivity.
        return layoutTitleRight;
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // this object is already registered. onDestroy unregisters it.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // The user id is read once here; feed requests, like requests and detail intents all use
        // this cached value.
        mUserId = UserUtil.getUid();
        context = getContext();

        // The title bar hides the left icon, shows the app name, and shows the message icon on the
        // right.
        layoutTitleLeft.setVisibility(View.GONE);
        layoutTitle.setText(context.getResources().getString(R.string.app_name));
        layoutTitleRight.setImageDrawable(getResources().getDrawable(R.drawable.style_right_message_select));
        layoutTitleRight.setVisibility(View.VISIBLE);

        //创建自己时要在setUserVisibleHint里保护一下scrollView滚到顶部
        initScrollViewToTop();

        // Order matters here: the header is added to the inner ListView before setAdapter, because
        // older Android ListView versions reject addHeaderView once an adapter is set.
        mListView = mPullRefreshListview.getRefreshableView();
        initHeadview(context, mListView);
        // Mode BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the
        // next page.
        mPullRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting both counters to 1 makes the replies clear mData and mAdvertiseData
                // before refilling, so the ads are placed again at the top. The navigation grid is
                // reloaded as well.
                mPage = 1;
                mPageAdvertise = 1;
                mergeRequest(mPage, mPageAdvertise);
                // The refresh indicator is closed from RxJavaUtil.delayLoad, not from the request
                // callbacks, so closing it does not depend on mergeRequest's replies.
                RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                    @Override
                    public void loadOver() {
                        mPullRefreshListview.onRefreshComplete();
                    }
                });
                getDaohang();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Both counters advance together. For example, after the first load a pull-up
                // requests feed page 2 and ad page 2, and because mPage is no longer 1 the feed
                // reply appends instead of clearing.
                mPage++;
                mPageAdvertise++;
                mergeRequest(mPage, mPageAdvertise);
                RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                    @Override
                    public void loadOver() {
                        mPullRefreshListview.onRefreshComplete();
                    }
                });
            }
        });
        // Both lists must exist before the adapter is built and before mergeRequest runs, because
        // its callbacks add to them.
        mData = new ArrayList<>();
        mAdvertiseData = new ArrayList<>();
        mAapter = new OfficialAdapter(mData, context, itemOnClickListener,this);
        mListView.setAdapter(mAapter);

        // Initial load: page 1 of feeds and ads, plus banners and announcements, then the
        // navigation grid.
        mergeRequest(mPage, mPageAdvertise);
        getDaohang();
    }

    /**
     * 获取导航栏
     */
    private void getDaohang() {
        // The presenter is created on first use and reused on every pull-down; each call asks for
        // page 1, and DaohangView rebuilds the grid from scratch.
        if (daohangPresenter == null) {
            daohangPresenter = new HomePageDaohangPresenter(new DaohangView());
        }
        daohangPresenter.receiveData(1);
    }

    /**
     * Reached through the view binder's debouncing listener on the right title icon; the switch
     * acts only on that id.
     */
    @OnClick({R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_right:
                startActivity(new Intent(context, MessageActivity.class));
                break;
        }
    }

    /**
     * Builds four observables. Each creates a presenter whose view callback stores its reply in a
     * field: mData, mAdvertiseData, mBannerData or mGonggaoData. All four are handed to
     * RxJavaUtil.mergeAsk. mergeCallBack reads those fields, so it relies on the callbacks having
     * stored their data first. mergeError reports a load failure. The page argument is passed
     * through to each presenter, while the page strings in the feed and ad requests are built from
     * mPage and mPageAdvertise.
     */
    private void mergeRequest(final int page, final int pageAdver) {
        Observable[] observables = new Observable[]{
                RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
                    @Override
                    public void callBack(Subscriber<? super Object> subscriber) {
                        // mTaskPresenter and mBannerPresenter are replaced by new instances on
                        // every call.
                        mTaskPresenter = new HomepageHotPresenter(new GetFeedsRequest());
                        mTaskPresenter.receiveData(page, subscriber, mUserId,""+mPage,""+mPerPage);
                    }
                }, false),
                RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
                    @Override
                    public void callBack(Subscriber<? super Object> subscriber) {
                        OfficialAdvertisePresenter mPresenter = new OfficialAdvertisePresenter(new GetAdvertiseRequest());
                        mPresenter.receiveData(pageAdver, subscriber, ""+mPageAdvertise, ""+mPerPageAdvertise);
                    }
                }, false),
                RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
                    @Override
                    public void callBack(Subscriber<? super Object> subscriber) {
                        mBannerPresenter = new ShopMallBannerPresenter(new GetBannerRequest());
                        mBannerPresenter.receiveData(page, subscriber, shop_product);
                    }
                }, false),
                RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
                    @Override
                    public void callBack(Subscriber<? super Object> subscriber) {
                        mGonggaoPresenter = new GonggaoPresenter(new GetGonggaoView());
                        mGonggaoPresenter.receiveData(page,subscriber, UserUtil.getUid());
                    }
                }, false),
        };
        RxJavaUtil.mergeAsk(new RxJavaUtil.MergeCallBack() {
            @Override
            public void mergeCallBack() {
                show(6);

                // On page 1 each ad is turned into a feed row and inserted at index j. With 2 ads
                // and 10 feeds the rows become ad0, ad1, feed0 to feed9. An ad whose feedable type
                // is empty gets the type Official::Advertise.
                if (mPage==1){
                    for (int j = 0; j < mAdvertiseData.size(); j++) {
                        OfficialTaskBean.DataBean.FeedsBean bean = new OfficialTaskBean.DataBean.FeedsBean();
                        bean.setId(mAdvertiseData.get(j).getId());
                        bean.setTitle(mAdvertiseData.get(j).getTitle());
                        bean.setPic(mAdvertiseData.get(j).getPic());
                        bean.setLink(mAdvertiseData.get(j).getLink());
                        bean.setFeedable_id(mAdvertiseData.get(j).getFeedable_id());
                        String type = mAdvertiseData.get(j).getFeedable_type();
                        if (TextUtils.isEmpty(type)){
                            bean.setFeedable_type("Official::Advertise");
                        }else {
                            bean.setFeedable_type(type);
                        }
                        mData.add(j,bean);
                    }
                }

                mAapter.setData(mData);


                // The banner is restarted with the picture URLs in mBannerData order, so a click
                // position maps to the same index in mBannerData.
                List<String> ImageUrl = new ArrayList<>();
                for (int i = 0; i <mBannerData.size() ; i++) {
                    ImageUrl.add(mBannerData.get(i).getPic());
                }
                banner.setImages(ImageUrl)
                        .setImageLoader(new GlideImageLoader())
                        .setOnBannerListener(new BannerListener())
                        .start();

                // Only announcements for which vetifyCurrentTimeIsGreaterThanTime returns true for
                // end_at reach the marquee. mGonggaoShown collects the same beans in the same
                // order, so a marquee click position indexes the matching announcement. When
                // mGonggaoData is empty, the marquee keeps what it was showing.
                ArrayList<String> gonggaoList = new ArrayList<>();
                if (mGonggaoData.size()>0){
                    ArrayList<GonggaoBean.DataBean.AnnouncementsBean> shown = new ArrayList<>();
                    for (int j = 0; j < mGonggaoData.size(); j++) {
                        if(TimeChangePatchUtil.vetifyCurrentTimeIsGreaterThanTime(mGonggaoData.get(j).getEnd_at())) {
                            gonggaoList.add(mGonggaoData.get(j).getContent());
                            shown.add(mGonggaoData.get(j));
                        }
                    }
                    mGonggaoShown = shown;
                    marquessView.startWithList(gonggaoList);
                }

            }

            @Override
            public void mergeError() {
                netRequestError("加载失败", false);
            }
        },
                observables

        );
    }

    private GonggaoPresenter mGonggaoPresenter;
    /**
     * Announcements from the latest non-empty reply, before the end_at filter; mGonggaoShown holds
     * the filtered subset now in the marquee.
     */
    private ArrayList<GonggaoBean.DataBean.AnnouncementsBean> mGonggaoData = new ArrayList<>();
    private ArrayList<GonggaoBean.DataBean.AnnouncementsBean> mGonggaoShown = new ArrayList<>();
    private MarqueeView marquessView;

    /**
     * scrollY takes the list's scroll offset on every visibility change after the first visible
     * one. flag stays true until that first visible call has scrolled to the top.
     */
    private int scrollY = 0;
    private boolean flag = true;

    /**
     * 首次可见时滚动到顶部，否则记录当前滚动位置
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mPullRefreshListview != null) {
            // Only the first visible call made after the views are bound scrolls to the top. A
            // call made before binding is skipped by the outer null check and leaves flag true, so
            // the scroll still happens later.
            if (isVisibleToUser&&flag) {
                initScrollViewToTop();
                flag = false;
            } else {
                scrollY = mPullRefreshListview.getRefreshableView().getScrollY();
            }
        }
    }


    private void initScrollViewToTop() {
        // setUserVisibleHint can run before the views are bound, so the scroll is guarded against
        // a null list.
        if (mPullRefreshListview != null && mPullRefreshListview.getRefreshableView() != null) {
            mPullRefreshListview.getRefreshableView().smoothScrollToPosition(0);
        }
    }

    /**
     * Row click callbacks from the adapter. A row or comment click stores the row position and its
     * like icon and count views in dianEvent before opening the detail screen, so a later
     * DianzanDetailEvent can update that row. A crowd-funding click passes position -1, which
     * leaves out the intent_dianzan extra.
     */
    private OfficialItemOnClickListener itemOnClickListener = new OfficialItemOnClickListener() {
        @Override
        public void OnClickListener(OfficialTaskBean.DataBean.FeedsBean data, int position, boolean isEditable, ImageView iv, TextView tv) {
            dianEvent = new DianzanEvent(iv, position,tv);
            startActivity(data, iv, tv,position);
        }

        @Override
        public void OnClickCrowdFunding(OfficialTaskBean.DataBean.FeedsBean data) {
            startActivity(data, null, null,-1);
        }

        @Override
        public void OnClickLike(OfficialTaskBean.DataBean.FeedsBean data, int position) {

        }

        @Override
        public void OnClickComment(OfficialTaskBean.DataBean.FeedsBean data, int position, ImageView iv, TextView tv) {
            dianEvent = new DianzanEvent(iv, position,tv);
            startActivity(data, iv, tv,position);
        }
    };


    /**
     * Opens the screen for a feed row. A link containing http opens OfficialChainActivity with the
     * link, and the method returns. Otherwise the feedable type picks the detail screen: the
     * Official and Qa types match by substring, Shop::Product and Fans::Product by exact equality.
     * If no branch matches, for example an Official::Advertise row without an http link, the
     * intent has no target, and the RuntimeException from startActivity is caught and printed.
     */
    private void startActivity(OfficialTaskBean.DataBean.FeedsBean data, ImageView iv, TextView tv, int position) {
        Intent intent = new Intent();
        boolean isEditable = true;
        String link = data.getLink();
        if (!TextUtils.isEmpty(link)) {
            if (link.contains("http")) {
                if (!TextUtils.isEmpty(data.getLink())) {
                    Intent intentChain = new Intent(getActivity(), OfficialChainActivity.class);
                    intentChain.putExtra("intent_chain", data.getLink());
                    startActivity(intentChain);
                }
                return;
            }
        }

        if (data.getFeedable_type().contains("Official::Video")) {
            intent.setClass(getActivity(), OfficialVideoDetailActivity.class);//视频详情
        } else if (data.getFeedable_type().contains("Official::Article")) {
            intent.setClass(getActivity(), OfficialArticleDetailActivity.class);//文章详情
        } else if (data.getFeedable_type().contains("Official::Vote")) {
            intent.setClass(getActivity(), OfficialVoteDetailActivity.class);//投票详情
        } else if (data.getFeedable_type().contains("Official::Image")) {
            intent.setClass(getActivity(), OfficialPicDetailActivity.class);//图片详情
        }else if (data.getFeedable_type().contains("Qa::Question")){//晴报局
            intent.setClass(getActivity(), QingbaojuDetailActivity.class);
            intent.putExtra("question_id", data.getFeedable_id());
        } else if (data.getFeedable_type().equals("Shop::Product")){
            intent.setClass(getActivity(), ShopMallDetailActivity.class);
            intent.putExtra("intent_product_id", ""+data.getFeedable_id());
        } else if (data.getFeedable_type().equals("Fans::Product")) {
            intent.setClass(getActivity(), ProductDetailActivity.class);
            intent.putExtra("id",data.getFeedable_id());
            intent.putExtra("type","product");
        }
        // These extras are added for every type, so the question and product screens also get them
        // alongside their own id extras.
        intent.putExtra("intent_feedable_id", data.getFeedable_id());
        intent.putExtra("intent_user_id", mUserId);
        intent.putExtra("intent_editable", isEditable);

        // Position -1 means the caller has no row views to update, so the detail screen gets no
        // intent_dianzan extra.
        if (position!=-1){
            intent.putExtra("intent_dianzan", position);
        }
        try {
            startActivity(intent);
        }catch (RuntimeException e){
            e.printStackTrace();
        }
    }

    /**
     * The last row whose like views may be updated. Row clicks and DianzanEvent set it; the like
     * reply callbacks and DianzanDetailEvent read it.
     */
    private DianzanEvent dianEvent;

    /**
     * Toggles the like on a row. An event whose image view belongs to a different activity comes
     * from another list and is ignored. A non-null event replaces dianEvent, and a null event
     * reuses the stored one. The row's current is_favorite chooses between the cancel request and
     * the like request. The row position is passed as the presenter's page argument; it comes back
     * as page in the reply callback and indexes mData there.
     */
    @Subscribe
    public void onMainThread(DianzanEvent event) {
        if (event != null && event.getIv().getContext() != getActivity()) return;//别的列表的点赞
        int position;
        if (event != null) {
            dianEvent = event;
            position = event.getPosition();
        } else {
            position = dianEvent.getPosition();
        }

        if (mData.get(position).is_favorite()) {
            OfficialDetailCancelPraisePresenter presenter = new OfficialDetailCancelPraisePresenter(new CancelPraiseRequest());
            presenter.receiveData(position, mUserId, "" + mData.get(position).getFeedable_id(), mData.get(position).getFeedable_type());
        } else {
            OfficialDetailGiveUpPresenter presenter = new OfficialDetailGiveUpPresenter(new GiveThumbsUpRequest());
            presenter.receiveData(position, mUserId, "" + mData.get(position).getFeedable_id(), mData.get(position).getFeedable_type());
        }
    }

    /**
     * Brings a row in line with the like state reported by a detail screen, without a network
     * request. Nothing changes when the states already agree. Otherwise the count moves by one
     * locally. A liked row with like_count 5 that receives false shows 4 with favor_icon and
     * is_favorite false. An unliked row with 5 that receives true shows 6 with favored_icon.
     */
    @Subscribe
    public void onMainThread(DianzanDetailEvent event) {
        int position = event.getPosition();
        // Out-of-range positions are ignored, for example after a refresh has shortened mData, and
        // so are rows other than the one this list last opened (a detail opened by another list).
        if (position < 0||position >= mData.size()||dianEvent == null||position != dianEvent.getPosition()){
            return;
        }
        boolean flagDianzan = event.isFlagDianzan();
        boolean fl = mData.get(position).is_favorite();
        if (flagDianzan != fl){
            if (mData.get(position).is_favorite()) {    //当前是点赞，改为未点赞
                int countReduce = mData.get(position).getLike_count() - 1;
                dianEvent.getTv().setText("" + countReduce);
                dianEvent.getIv().setImageResource(R.drawable.favor_icon);
                mData.get(position).setIs_favorite(false);
                mData.get(position).setLike_count(countReduce);
            }else {
                int countPlus = mData.get(position).getLike_count() + 1;
                dianEvent.getTv().setText("" + countPlus);
                dianEvent.getIv().setImageResource(R.drawable.favored_icon);
                mData.get(position).setIs_favorite(true);
                mData.get(position).setLike_count(countPlus);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initEvent, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores a feed page. When mPage is 1, mData is cleared first; later pages append. Errors call
     * show(3) through RxJavaUtil.delayLoad.
     */
    class GetFeedsRequest implements UniversalView<OfficialTaskBean.DataBean> {

        @Override
        public void showData(int page, OfficialTaskBean.DataBean data) {

            if (mPage == 1) {
                mData.clear();
            }
            mData.addAll(data.getFeeds());
        }

        @Override
        public void showError(String error) {
            RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                @Override
                public void loadOver() {
                    show(3);
                }
            });
        }
    }


    /**
     * Same pattern for ads, keyed on the page argument rather than mPage.
     */
    class GetAdvertiseRequest implements UniversalView<OfficialAdvertiseBean.DataBean> {

        @Override
        public void showData(int page, OfficialAdvertiseBean.DataBean data) {
            if (page == 1) {
                mAdvertiseData.clear();
            }
            mAdvertiseData.addAll(data.getAds());
        }

        @Override
        public void showError(String error) {
            RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                @Override
                public void loadOver() {
                    show(3);
                }
            });
        }
    }

    /**
     * Reply to a like request. page is the row position sent with the request. The row is marked
     * liked, and both the row and dianEvent's count view take the server's like_count. A null
     * reply changes nothing, and an error only logs and shows a toast.
     */
    class GiveThumbsUpRequest implements UniversalView<OfficialDetaiLikeBean.DataBean> {

        @Override
        public void showData(int page, OfficialDetaiLikeBean.DataBean data) {
            if (data != null) {
                // The server's like_count replaces the local count instead of adding one, so the
                // shown number follows the server.
                mData.get(page).setIs_favorite(true);
                dianEvent.getIv().setImageResource(R.drawable.favored_icon);
                dianEvent.getTv().setText(""+data.getLike_count());
                mData.get(page).setLike_count(data.getLike_count());        //更新likeCount
                mData.get(page).setIs_favorite(true);
            }
        }

        @Override
        public void showError(String error) {
            MyLog.d("" + error);
            Toast.makeText(getActivity(), "点赞失败,请退出重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Mirror of GiveThumbsUpRequest for cancelling a like: it clears is_favorite, shows favor_icon
     * and the server's like_count for the row at index page.
     */
    class CancelPraiseRequest implements UniversalView<OfficialDetaiLikeBean.DataBean> {

        @Override
        public void showData(int page, OfficialDetaiLikeBean.DataBean data) {
            if (data != null) {
                if (data != null) {
                    mData.get(page).setIs_favorite(false);
                    dianEvent.getIv().setImageResource(R.drawable.favor_icon);
                    dianEvent.getTv().setText(""+data.getLike_count());
                    mData.get(page).setLike_count(data.getLike_count());        //更新likeCount
                    mData.get(page).setIs_favorite(false);
                }
            }
        }

        @Override
        public void showError(String error) {
            MyLog.d("" + error);
            Toast.makeText(getActivity(), "取消点赞失败,请退出重试", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the list header: the banner, the announcement marquee, and the empty navigation
     * container that DaohangView fills later. The banner, marquessView and linDaohang fields are
     * set here, so mergeCallBack and DaohangView depend on this having run first.
     */
    private void initHeadview(Context context, ListView listView) {
        //添加头布局
        View mHeadView = LayoutInflater.from(context).inflate(R.layout.layout_homepage_headview, mListView, false);
        //获取头布局的顶部轮播图的控件
        banner = (Banner) mHeadView.findViewById(R.id.homepage_headview_banner);

        //设置topBanner布局
        int width = ScreenUtil.getScreenWidth(context);
        // Keeps the banner at a fixed shape for any screen width. A 1080 px wide screen gives 1080
        // * 444 / 750 = 639 after integer division.
        int height = ((width * 444 / 750));
        banner.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        //走马灯
        marquessView = (MarqueeView) mHeadView.findViewById(R.id.homepage_headview_marquee);
        // Opens the target of an announcement by notify_type and notify_id. It does so only when
        // the type and the user id are non-empty and the id is positive. Official types also pass
        // intent_dianzan -1, so the detail screen has no row to update.
        marquessView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                try {
                    // The position indexes mGonggaoShown. Any RuntimeException raised while
                    // handling the click is caught below.
                    GonggaoBean.DataBean.AnnouncementsBean announcementsBean = mGonggaoShown.get(position);
                    String feed_type = announcementsBean.getNotify_type();
                    String userId = UserUtil.getUid();
                    int  id = announcementsBean.getNotify_id();

                    if (StringUtils.isNotEmpty(feed_type) && StringUtils.isNotEmpty(userId) && id>0) {
                        Intent intent = new Intent();
                        if (feed_type.equals("Official::Article")) {
                            intent.setClass(getActivity(), OfficialArticleDetailActivity.class);
                            intent.putExtra("intent_feedable_id", id);
                            intent.putExtra("intent_user_id", userId);
                            intent.putExtra("intent_dianzan", -1);
                            startActivity(intent);
                        } else if (feed_type.equals("Official::Video")) {
                            intent.setClass(getActivity(), OfficialVideoDetailActivity.class);
                            intent.putExtra("intent_feedable_id", id);
                            intent.putExtra("intent_user_id", userId);
                            intent.putExtra("intent_dianzan", -1);
                            startActivity(intent);
                        } else if (feed_type.equals("Official::Vote")) {
                            intent.setClass(getActivity(), OfficialVoteDetailActivity.class);
                            intent.putExtra("intent_feedable_id", id);
                            intent.putExtra("intent_user_id", userId);
                            intent.putExtra("intent_dianzan", -1);
                            startActivity(intent);
                        } else if (feed_type.equals("Official::Image")) {
                            intent.setClass(getActivity(), OfficialPicDetailActivity.class);
                            intent.putExtra("intent_feedable_id", id);
                            intent.putExtra("intent_user_id", userId);
                            intent.putExtra("intent_dianzan", -1);
                            startActivity(intent);
                        }else if (feed_type.equals("Qa::Question")){//晴报局
                            // Question and product targets get only their own id extras, without
                            // the user id.
                            intent.setClass(getActivity(), QingbaojuDetailActivity.class);
                            intent.putExtra("question_id", id);
                            startActivity(intent);
                        } else if (feed_type.equals("Shop::Product")){
                            intent.setClass(getActivity(), ShopMallDetailActivity.class);
                            intent.putExtra("intent_product_id", ""+id);
                            startActivity(intent);
                        }  else if (feed_type.equals("Fans::Product")) {
                            intent.setClass(getActivity(), ProductDetailActivity.class);
                            intent.putExtra("id",id);
                            intent.putExtra("type","product");
                            startActivity(intent);
                        }
                    }
                }catch (RuntimeException e){
                    e.printStackTrace();
                }
            }
        });
        // Container for the navigation rows; DaohangView clears and rebuilds it on each reply.
        linDaohang = (LinearLayout) mHeadView.findViewById(R.id.lin_daohang);

        /********添加布局完毕*******/
        listView.addHeaderView(mHeadView);
    }

        /**
         * Autoplay runs only while the fragment is started. The null check covers a start before
         * initHeadview has created the banner.
         */
        @Override
    public void onStart() {
        super.onStart();
        if (banner != null) {
            banner . startAutoPlay();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (banner!=null){
            banner.stopAutoPlay();
        }
    }

    /**
     * Replaces mGonggaoData only for a non-empty reply, and only once the marquee exists. An empty
     * or null reply keeps the previous announcements, and errors are ignored.
     */
    class GetGonggaoView implements UniversalView<ArrayList<GonggaoBean.DataBean.AnnouncementsBean>> {

        @Override
        public void showData(int page, ArrayList<GonggaoBean.DataBean.AnnouncementsBean> data) {
            if (marquessView != null && data != null && data.size() != 0) {
                mGonggaoData.clear();
                mGonggaoData.addAll(data);
            }
        }

        @Override
        public void showError(String error) {

        }
    }

    /**
     * Replaces mBannerData with the reply's banner list. Errors call show(3) through
     * RxJavaUtil.delayLoad.
     */
    class GetBannerRequest implements UniversalView<ShopMallBannerBean.DataBean> {

        @Override
        public void showData(int page, ShopMallBannerBean.DataBean data) {
            mBannerData = data.getBanners();
        }

        @Override
        public void showError(String error) {
            RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                @Override
                public void loadOver() {
                    show(3);
                }
            });

        }
    }

    /**
     * A banner without a link is routed by feedable type, with the same mapping as the marquee but
     * using feedable_id. A banner with a link is opened with an ACTION_VIEW intent. Any exception
     * while starting that intent is caught and dropped, so a link that no app can open does
     * nothing.
     */
    class BannerListener implements OnBannerListener {

        @Override
        public void OnBannerClick(int position) {
            if (TextUtils.isEmpty(mBannerData.get(position).getLink())){
                ShopMallBannerBean.DataBean.BannersBean bean = mBannerData.get(position);

                String userId = UserUtil.getUid();
                String feed_type = bean.getFeedable_type();

                Intent intent = new Intent();
                if (feed_type.equals("Official::Article")) {
                    intent.setClass(getActivity(), OfficialArticleDetailActivity.class);
                    intent.putExtra("intent_feedable_id", bean.getFeedable_id());
                    intent.putExtra("intent_user_id", userId);
                    intent.putExtra("intent_dianzan", -1);
                    startActivity(intent);
                } else if (feed_type.equals("Official::Video")) {
                    intent.setClass(getActivity(), OfficialVideoDetailActivity.class);
                    intent.putExtra("intent_feedable_id", bean.getFeedable_id());
                    intent.putExtra("intent_user_id", userId);
                    intent.putExtra("intent_dianzan", -1);
                    startActivity(intent);
                } else if (feed_type.equals("Official::Vote")) {
                    intent.setClass(getActivity(), OfficialVoteDetailActivity.class);
                    intent.putExtra("intent_feedable_id", bean.getFeedable_id());
                    intent.putExtra("intent_user_id", userId);
                    intent.putExtra("intent_dianzan", -1);
                    startActivity(intent);
                } else if (feed_type.equals("Official::Image")) {
                    intent.setClass(getActivity(), OfficialPicDetailActivity.class);
                    intent.putExtra("intent_feedable_id", bean.getFeedable_id());
                    intent.putExtra("intent_user_id", userId);
                    intent.putExtra("intent_dianzan", -1);
                    startActivity(intent);
                }else if (feed_type.equals("Qa::Question")){//晴报局
                    intent.setClass(getActivity(), QingbaojuDetailActivity.class);
                    intent.putExtra("question_id", bean.getFeedable_id());
                    startActivity(intent);
                } else if (feed_type.equals("Shop::Product")){
                    intent.setClass(getActivity(), ShopMallDetailActivity.class);
                    intent.putExtra("intent_product_id", ""+bean.getFeedable_id());
                    startActivity(intent);
                }  else if (feed_type.equals("Fans::Product")) {
                    intent.setClass(getActivity(), ProductDetailActivity.class);
                    intent.putExtra("id",bean.getFeedable_id());
                    intent.putExtra("type","product");
                    startActivity(intent);
                }

            }else {
                try {
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(mBannerData.get(position).getLink());
                    intent2.setData(content_url);
                    startActivity(intent2);
                }catch (Exception e){

                }

            }
        }
    }

    /**
     * Rebuilds the navigation grid from a reply: the entries are copied into list_daohang, the
     * container is cleared, and rows of numPer equal-width cells are added. Replies that arrive
     * after the activity is gone or finishing are dropped, and failures only go to
     * netRequestError.
     */
    class DaohangView implements UniversalView<List<HomePageDaohangBean.DataBean>> {

        @Override
        public void showData(int page, List<HomePageDaohangBean.DataBean> data) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // The list is replaced rather than merged, so entries from an earlier reply never
            // remain.
            list_daohang.clear();
            list_daohang.addAll(data);
            try {
                linDaohang.removeAllViews();
                int size = list_daohang.size();
                // The row count is size / numPer rounded up. Six entries give fullRows = 1 and
                // remainder = 2, so two rows.
                int fullRows = size / numPer;
                int remainder = size % numPer;
                // The loop runs fullRows times, plus once more when there is a remainder. Eight
                // entries give exactly 2 full rows with no padding cells.
                for (int i = 0; i < fullRows + (remainder == 0 ? 0 : 1); i++) {
                    LinearLayout lin = new LinearLayout(getContext());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Every row after the first gets an 18 dp top margin.
                    if (i != 0) {
                        lp.topMargin = UIUtils.dip2px(18);
                    }
                    lin.setLayoutParams(lp);
                    lin.setVerticalGravity(Gravity.NO_GRAVITY);
                    lin.setGravity(Gravity.CENTER_VERTICAL);
                    for (int j = 0; j < numPer; j++) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_official_daohang, null);
                        View viewRoot = view.findViewById(R.id.view_root);
                        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                        ImageView imvAvatar = (ImageView) view.findViewById(R.id.imv_avatar);
                        // Width 0 with weight 1 gives each of the numPer cells an equal share of
                        // the row.
                        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp2.weight = 1;
                        viewRoot.setLayoutParams(lp2);

                        // With 6 entries, the second row (i = 1) uses indexes 4 to 7. Cells 6 and
                        // 7 become INVISIBLE, so they keep their space and the visible cells stay
                        // lined up with the row above.
                        final int index = i * numPer + j;
                        if (index < list_daohang.size()) {
                            view.setVisibility(View.VISIBLE);
                            final HomePageDaohangBean.DataBean item = list_daohang.get(index);
                            tvName.setText(item.getName());

                            ImageLoaderBean bean = new ImageLoaderBean.Builder()
                                    .isPlaceHolder(false)
                                    .build();
                            // Icons are loaded without a placeholder image.
                            ImageLoaderPresenter.getInstance(context).load(item.getIcon(), imvAvatar, bean);
                            viewRoot.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The activity is checked again at click time, because the
                                    // listener outlives the reply that built it.
                                    if (getActivity() == null || getActivity().isFinishing()) {
                                        return;
                                    }
                                    // An entry without an id cannot be routed, so it only shows a
                                    // toast.
                                    if (item == null || com.vdolrm.lrmutils.OtherUtils.StringUtils.isEmpty(item.getId())) {
                                        UIUtils.showToastSafe("id is null");
                                    } else {
                                        // Ids 1 to 7 open fixed screens. Any other id opens the
                                        // entry's url in H5Activity, and nothing happens when the
                                        // url is empty.
                                        switch (item.getId()) {
                                            case "1":
                                                Intent intentHou = new Intent(getActivity(), FansClubActivity.class);
                                                startActivity(intentHou);
                                                break;
                                            case "2":
                                                Intent intentZixun = new Intent(getActivity(), InformationActivity.class);
                                                startActivity(intentZixun);
                                                break;
                                            case "3":
                                                Intent intentFanpai = new Intent(getActivity(), FancamsActivity.class);
                                                startActivity(intentFanpai);
                                                break;
                                            case "4":
                                                Intent intentJifen = new Intent();
                                                intentJifen.setClass(getActivity(), MallActivity.class);
                                                intentJifen.putExtra("title", item.getName());

                                                // The mall screen gets a UserInfoBean filled from
                                                // the values UserUtil holds for the current user,
                                                // with no request made.
                                                UserInfoBean.DataBean userInfoBean = new UserInfoBean.DataBean();
                                                userInfoBean.setIs_vip(UserUtil.getInstance().is_vip(getActivity()));
                                                userInfoBean.setPic(UserUtil.getInstance().getUserAvatar(getActivity()));
                                                userInfoBean.setName(UserUtil.getInstance().getUserName(getActivity()));
                                                userInfoBean.setGold_family(UserUtil.getInstance().getGold_family(getActivity()));
                                                userInfoBean.setRmb(""+UserUtil.getInstance().getRmb(getActivity()));
                                                userInfoBean.setFreeze_rmb(UserUtil.getInstance().getFreeze_rmb(getActivity()));


                                                intentJifen.putExtra("userData", userInfoBean);
                                                startActivity(intentJifen);
                                                break;
                                            case "5":
                                                Intent in_dianfanbao = new Intent(getActivity(), CookerTaskActivity.class);
                                                in_dianfanbao.putExtra("uid", UserUtil.getUid());
                                                startActivity(in_dianfanbao);
                                                break;
                                            case "6":
                                                Intent intentFantan = new Intent(getActivity(), QingbaojuListActivity.class);
                                                intentFantan.putExtra("intent_user_id", UserUtil.getUid());
                                                startActivity(intentFantan);
                                                break;
                                            case "7":
                                                Intent intentYingyuan = new Intent(getActivity(), YingyuanActivity.class);
                                                startActivity(intentYingyuan);
                                                break;
                                            default:
                                                try {
                                                    if (StringUtils.isNotEmpty(item.getUrl())) {
                                                        Intent in_seven = new Intent(getActivity(), H5Activity.class);
                                                        in_seven.putExtra("url", item.getUrl());
                                                        in_seven.putExtra("title", item.getName());
                                                        startActivity(in_seven);
                                                    }
                                                } catch (RuntimeException e) {
                                                    e.printStackTrace();
                                                }
                                        }
                                    }
                                }
                            });
                        } else {
                            view.setVisibility(View.INVISIBLE);
                        }
                        lin.addView(view);
                    }
                    linDaohang.addView(lin);
                }
            }catch (RuntimeException e){
                e.printStackTrace();
            }
        }

        @Override
        public void showError(String error) {
            // A failed navigation load is reported through netRequestError with the error text
            // from the presenter.
            netRequestError(error, false);
        }
    }




}
