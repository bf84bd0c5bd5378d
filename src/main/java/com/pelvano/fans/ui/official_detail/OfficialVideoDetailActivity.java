/*
 * Shows one official video item. initEvent starts four requests through RxJavaUtil.mergeAsk: the
 * item's details, recommended items, the first page of comments and the first page of likes. Each
 * presenter reports to an inner UniversalView class, which stores its result in an activity field,
 * and the merge callback then builds the header, HTML description, tags, recommendations and both
 * tabbed lists from those fields. Later actions build a fresh presenter with a matching callback
 * class: pull-up paging, sort changes, liking the item or a comment, and posting a comment or
 * reply. Playback waits for a play tap, which opens a one-entry list in the embedded VDVideoView,
 * and lifecycle callbacks are forwarded to that view.
 */
package com.pelvano.fans.ui.official_detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshScrollView;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.sina.sinavideo.coreplayer.util.LogS;
import com.sina.sinavideo.sdk.VDVideoView;
import com.sina.sinavideo.sdk.data.VDVideoInfo;
import com.sina.sinavideo.sdk.data.VDVideoListInfo;
import com.sina.sinavideo.sdk.dlna.DLNAController;
import com.sina.sinavideo.sdk.utils.VDPlayPauseHelper;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.SoftKeyBoardUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.OfficialDetailRecommendAdapter;
import com.pelvano.fans.bean.OfficialCommentsBean;
import com.pelvano.fans.bean.OfficialDetaiLikeBean;
import com.pelvano.fans.bean.OfficialDetailLikesBean;
import com.pelvano.fans.bean.OfficialDoCommentBean;
import com.pelvano.fans.bean.OfficialGiveupCommentBean;
import com.pelvano.fans.bean.OfficialRecommendBean;
import com.pelvano.fans.bean.OfficialVideoDetailBean;
import com.pelvano.fans.eventbus.DianzanDetailEvent;
import com.pelvano.fans.mvp.presenter.OfficialDetailCancelPraisePresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailCommentPresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailCommentsPresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailGiveUpPresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailLikesPresenter;
import com.pelvano.fans.mvp.presenter.OfficialGiveupCommentPresenter;
import com.pelvano.fans.mvp.presenter.OfficialRecommendPresenter;
import com.pelvano.fans.mvp.presenter.OfficialVideoDetailPresenter;
import com.pelvano.fans.ui.UserDongtaiActivity;
import com.pelvano.fans.ui.UserZoneActivity;
import com.pelvano.fans.ui.mine.ShareDialogActivity;
import com.pelvano.fans.utils.JavascriptInterface;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.SoupUtils;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.widget.MyListView;
import com.pelvano.fans.widget.OfficialCommentPopupWindow;
import com.pelvano.fans.widget.UtilsPopupWindow;
import com.pelvano.fans.widget.labelreplace.Tag;
import com.pelvano.fans.widget.labelreplace.TagWelfareListView;
import com.pelvano.fans.widget.labelreplace.TagWelfareView;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**官方video详情页面*/
@SuppressLint("SetJavaScriptEnabled")
public class OfficialVideoDetailActivity extends BaseGeneralActivity implements View.OnClickListener {
    @Bind(R.id.video_detail_play)
    ImageView mPlay;

    @Bind(R.id.official_detail_comment)
    ImageView mCommentIV;
    @Bind(R.id.official_detail_like)
    ImageView mDetailLikeIV;


    @Bind(R.id.video_detail_title)
    TextView mTitle;

    @Bind(R.id.video_detail_bg)
    ImageView mVideoDetailIV;
    /**
     * Cover image plus play button; prePlay hides this layout when playback begins so the video
     * view shows through.
     */
    @Bind(R.id.video_detail_layout)
    RelativeLayout mVideoDetailLayout;

    /**
     * WebView that renders the item's description HTML, with a script added after each page load
     * that makes images clickable.
     */
    @Bind(R.id.video_detail_fuwenben)
    WebView mFuwenbenTV;

    @Bind(R.id.video_detail_author)
    TextView mAuthorTV;

    @Bind(R.id.video_detail_time)
    TextView mTimeTV;


    @Bind(R.id.video_detail_tagview)
    TagWelfareListView mTagview;

    /**
     * Sent as text in every request and compared with a comment author's id in gotoPersonalZone to
     * decide whether a profile is the viewer's own.
     */
    private String mUserId;

    private OfficialVideoDetailPresenter mPresenter;
    /**
     * Detail of the item; null until MyFirstRequest succeeds, so every handler that reads it
     * checks for null first or runs only after the merge callback has checked.
     */
    private OfficialVideoDetailBean.DataBean.VideoBean mData;
    private OfficialRecommendBean.DataBean mDataRecommend;
    /**
     * Stays empty until the merge callback copies the detail's video address in; prePlay refuses
     * to start while it is empty.
     */
    private String mVideoUrl = "";
    /**
     * True until the first successful play tap, so InitVideo opens the player list only once and
     * later taps just toggle play and pause.
     */
    private boolean isFirstIn = true;
    /**
     * Filled once by the merge callback from the comma-separated tag string and handed to the tag
     * view.
     */
    private final ArrayList<Tag> mTagsData = new ArrayList<>();
    @Bind(R.id.official_detail_comments_tv)
    TextView mCommentsTV;
    @Bind(R.id.official_detail_comments_num)
    TextView mCommentsNumTV;
    @Bind(R.id.official_detail_comments_layout)
    LinearLayout mCommentsLayout;
    @Bind(R.id.official_detail_all)
    LinearLayout mDetailAllLayout;
    @Bind(R.id.official_detail_back)
    ImageView mBackIV;
    @Bind(R.id.official_detail_share)
    ImageView mShareiv;
    @Bind(R.id.official_detail_likes_num)
    TextView mLikesNumTV;
    @Bind(R.id.official_detail_likes_layout)
    LinearLayout mLikesLayout;
    @Bind(R.id.official_detail_likes_tv)
    TextView mLikeTV;
    @Bind(R.id.official_detail_pulltorefresh_sc)
    PullToRefreshScrollView mPullToRefreshSC;
    @Bind(R.id.official_detail_recommend_line)
    View mRecommendLine;
    @Bind(R.id.official_detail_recommend)
    View mRecommendLayout;
    @Bind(R.id.official_detail_recomment_lv)
    MyListView mRecommentLv;
    @Bind(R.id.official_detail_down_tabbar)
    View mDownTabbar;
    private OfficialCommentPopupWindow mCommentPopupWindow;
    private UtilsPopupWindow mPopupWindow;
    private View mPopupHot;
    private View mPopupTime;
    private TextView mPopupTimeTV;
    private TextView mPopupHotTV;
    @Bind(R.id.official_detail_select_type_tv)
    TextView mSelectTypeTV;
    @Bind(R.id.official_detail_select_type_layout)
    View mSelectType;

    @Bind(R.id.official_detail_select_type_iv)
    ImageView mSelectTypeIV;
    private EditText mEdittext;
    @Bind(R.id.messgae_suspense_frame)
    LinearLayout messgaeSuspenseFrame;
    /**
     * Item id read from the intent; -1 when the extra is missing. Sent as text with every request
     * together with the fixed type "Official::Video".
     */
    private int mFeedableId;
    @Bind(R.id.video_detail_sina)
    VDVideoView mVideo;
    /**
     * Toggles play and pause of the video view; prePlay uses it when no DLNA session is active.
     */
    private VDPlayPauseHelper mVDPlayPauseHelper;
    private String mTitleStr;

    @Bind(R.id.message_detail_comments_no_commens)
    LinearLayout messageDetailCommentsNoCommens;
    @Bind(R.id.message_detail_likes_no_likes)
    LinearLayout messageDetailLikesNoLikes;
    /**
     * Caller's list position from the intent (default -1), sent back unchanged in
     * DianzanDetailEvent with the item's current favourite state when the page is left.
     */
    private int position;

    /**
     * Only sets the content layout; the views it contains are used from init() onward.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_official_video_detail);
    }

    @Bind(R.id.comments_container)
    LinearLayout mCommentsContainer;
    @Bind(R.id.message_detail_likes_container)
    LinearLayout mLikesContainer;
    @Bind(R.id.message_detail_comments_linearlayout)
    LinearLayout mCommentsLinearlayout;
    @Bind(R.id.message_detail_likes_linearlayout)
    LinearLayout mLikesLinearlayout;

    /**
     * Total comment count shown on the comments tab; taken from the server in each comments
     * callback.
     */
    private int mCommentsCount;
    /**
     * Total like count shown on the likes tab; set from the server on page 1 and on item like or
     * unlike.
     */
    private int mLikesCount;
    /**
     * Selected tab: 1 is comments, 2 is likes. The pull-up listener loads the next page of
     * whichever tab this names.
     */
    private int mType = 1;

    /**
     * Comments in the order their rows sit in mCommentsContainer; DoCommentRequest inserts at
     * index 0 so a new comment's bean and row both land first.
     */
    private ArrayList<OfficialCommentsBean.DataBean.CommentsBean> mCommentsData = new ArrayList<>();
    private OfficialDetailCommentsPresenter mCommentsPresenter;
    /**
     * Next comments page to request. It is 1 until a non-empty first page arrives; CommentsRequest
     * then sets 2 and adds one per later page, and each sort change resets it to 1.
     */
    private int mPageComments = 1;
    /**
     * Page size sent with every list request; CommentsFirstRequest also keeps at most ten comment
     * rows, matching this value.
     */
    private int mPerPage = 10;
    private OfficialDetailLikesPresenter mLikesPresenter;
    /**
     * Next likes page to request, advanced by LikesRequest the same way mPageComments is.
     */
    private int mPageLikes = 1;
    //合并请求是否已初始化过各列表布局,之后第一页的数据由请求自己重建布局
    private boolean mListsInited;
    /**
     * Row of the viewer's own like, found in initLikeLayout by matching ids; CancelPraiseRequest
     * removes this row when the item is unliked.
     */
    private View likeMyself;
    private ArrayList<OfficialDetailLikesBean.DataBean.FavoritesBean> mDataLikes = new ArrayList<>();
    /**
     * data1, data2 and data3 share one key: the flag sent with a comment-like request. They hold
     * that row's like icon, count text and bean, so GiveupCommentRequest can update the right row
     * when a response carrying the same flag comes back.
     */
    private Map<Integer, View> data1 = new HashMap<>();
    private Map<Integer, View> data2 = new HashMap<>();
    private Map<Integer, OfficialCommentsBean.DataBean.CommentsBean> data3 = new HashMap<>();
    /**
     * Reply target: both fields are empty for a top-level comment; a reply sets to_user_id to the
     * target comment's author and from_id to that comment's id.
     */
    private String to_user_id = "";
    private String from_id = "";
    /**
     * Comment sort order: 1 is by time and 2 is by hot. Hot requests pass an extra empty-string
     * argument to receiveData, while time requests use the shorter overload.
     */
    private int flagSelectTimeHot = 1;
    /**
     * Play button inside the video view's own layout; may be null, so its listener is attached
     * only when found.
     */
    private ImageView playerBtn1;


    @Override
    public void init() {
        // Missing extras fall back to -1 for the two int values; the user id stays null if absent.
        Intent intent = getIntent();
        if (intent != null) {
            mFeedableId = intent.getIntExtra("intent_feedable_id", -1);
            mUserId = intent.getStringExtra("intent_user_id");
            position = intent.getIntExtra("intent_dianzan", -1);
        }
        // Looked up inside the video view rather than the activity layout, because the button
        // belongs to the player's own controls.
        playerBtn1 = (ImageView) mVideo.findViewById(R.id.playerBtn1);
        // Gives the video view its own parent as its container; this happens before the play-pause
        // helper is built.
        mVideo.setVDVideoViewContainer((ViewGroup) mVideo.getParent());
        mVDPlayPauseHelper = new VDPlayPauseHelper(this);
    }

    @Override
    public void initEvent() {
        // PULL_FROM_END allows only pulling up at the bottom, so the listener is used purely for
        // loading the next page, never for refreshing from the top.
        mPullToRefreshSC.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshSC.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Each pull builds a new presenter with CommentsRequest or LikesRequest. The page
                // argument doubles as the callback's page, so a value of 1 tells the callback to
                // rebuild the list rather than append to it.
                if (mType == 1) {
                    mCommentsPresenter = new OfficialDetailCommentsPresenter(new CommentsRequest());
                    // The current sort decides the overload: time sort uses the six-argument call,
                    // hot sort adds a trailing empty string.
                    if (flagSelectTimeHot == 1) {
                        mCommentsPresenter.receiveData(mPageComments, "" + mUserId, "" + mFeedableId,
                                "Official::Video", "" + mPageComments, "" + mPerPage);
                    } else if(flagSelectTimeHot==2){
                        mCommentsPresenter.receiveData(mPageComments, "" + mUserId, "" + mFeedableId,
                                "Official::Video", "" + mPageComments, "" + mPerPage,"");
                    }
                } else if (mType == 2) {
                    mLikesPresenter = new OfficialDetailLikesPresenter(new LikesRequest());
                    mLikesPresenter.receiveData(mPageLikes, "" + mUserId,
                            "" + mFeedableId, "Official::Video", "" + mPageLikes, "" + mPerPage);
                }

            }
        });
        // Tapping the player's own button goes through the same checks as the cover's play button.
        if (playerBtn1 != null) {
            playerBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    prePlay();
                }
            });
        }


        // Four observables are merged: details, recommendations, first comments page and first
        // likes page. Each passes its subscriber to a presenter whose callback only stores data,
        // and the merge callback below builds the screen from whatever those callbacks stored.
        RxJavaUtil.mergeAsk(new RxJavaUtil.MergeCallBack() {
            @Override
            public void mergeCallBack() {
                //详情请求失败时没有数据可显示
                if (mData == null) {
                    return;
                }
                mTitle.setText(mData.getName() + "");
                mVideoUrl = mData.getVideo();
                // Height keeps a 750:440 banner ratio at full screen width using integer maths;
                // for example 1080 px wide gives 1080*440/750 = 633 px.
                final int height = ScreenUtil.getScreenWidth(OfficialVideoDetailActivity.this) * 440 / 750;
                final int width = ScreenUtil.getScreenWidth(OfficialVideoDetailActivity.this);
                // GIFs go through Glide twice. The first load, with full disk caching, only
                // signals that the image is ready; the view is then sized to the banner box and
                // the GIF is loaded again into it with source caching. Other formats go through
                // the shared image loader with the same size.
                if (mData.getPic_format().equals("gif")) {
                    Glide.with(OfficialVideoDetailActivity.this)
                            .load(mData.getPic()).asGif()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_official_pic)
                            .error(R.drawable.default_official_pic)
                            .into(new SimpleTarget<GifDrawable>() {
                                @Override
                                public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> glideAnimation) {
                                    ViewGroup.LayoutParams params = mVideoDetailIV.getLayoutParams();
                                    params.width = width;
                                    params.height = height;
                                    mVideoDetailIV.setLayoutParams(params);
                                    Glide.with(OfficialVideoDetailActivity.this)
                                            .load(mData.getPic()).asGif()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .placeholder(R.drawable.default_official_pic)
                                            .into(mVideoDetailIV);
                                }
                            });
                } else {
                    ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().resizeH(height).resizeW(width).isFit(true).build();
                    ImageLoaderPresenter.getInstance(OfficialVideoDetailActivity.this).load(mData.getPic(), mVideoDetailIV, imageLoaderBean);
                }

                // The empty-string prefix turns a null author into the text "null" instead of
                // failing.
                mAuthorTV.setText("" + mData.getAuthor());
                mTimeTV.setText(StringUtils.getStringWithHowMuchFewDaysFromNow(mData.getCreated_at()));

                // JavaScript must be on and the interface registered under "imagelistner" before
                // loading, because the script injected in onPageFinished calls
                // window.imagelistner.openImage with the clicked image's src, the list of all
                // image srcs and its index.
                mFuwenbenTV.getSettings().setJavaScriptEnabled(true);
                mFuwenbenTV.addJavascriptInterface(new JavascriptInterface(OfficialVideoDetailActivity.this), "imagelistner");
                // The description HTML is first passed through SoupUtils.getNewContent; with a
                // null base URL, relative links have no site to resolve against.
                mFuwenbenTV.loadDataWithBaseURL(null, SoupUtils.getNewContent(mData.getDescription()), "text/html", "UTF-8", null);
                mFuwenbenTV.setWebViewClient(new MyWebViewClient());

                // A tag string with commas is split by StringUtils.getTag; otherwise the whole
                // string becomes one tag. An empty or null string hides the tag view.
                String tagStr = mData.getTag();
                if (TextUtils.isEmpty(tagStr)) {
                    mTagview.setVisibility(View.GONE);
                } else {
                    String strs[];
                    if (tagStr.contains(",")) {
                        strs = StringUtils.getTag(tagStr);
                    } else {
                        strs = new String[]{tagStr};
                    }
                    for (int i = 0; i < strs.length; i++) {
                        Tag tag = new Tag();
                        tag.setTitle(strs[i]);
                        mTagsData.add(tag);
                    }
                    mTagview.setTags(mTagsData);
                    mTagview.setOnTagClickListener(new TagWelfareListView.OnTagClickListener() {
                        @Override
                        public void onTagClick(TagWelfareView tagView, Tag tag) {
                            // A tag tap opens the tag list screen, passing the tag's title as
                            // "intent_tag_id".
                            Intent intent = new Intent(OfficialVideoDetailActivity.this, OfficialtTagListActivity.class);
                            intent.putExtra("intent_tag_id", "" + tag.getTitle());
                            startActivity(intent);
                        }
                    });
                }

                // Recommendations need both the data and its feed list; otherwise both the section
                // and its divider are hidden.
                if (mDataRecommend != null && mDataRecommend.getFeeds() != null) {
                    OfficialDetailRecommendAdapter adapter = new OfficialDetailRecommendAdapter(OfficialVideoDetailActivity.this, mDataRecommend.getFeeds());
                    mRecommentLv.setAdapter(adapter);
                    mRecommentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Calls the private startActivity(int) overload, which opens another
                            // instance of this screen for the chosen feed id.
                            startActivity(mDataRecommend.getFeeds().get(i).getId());
                        }
                    });
                } else {
                    mRecommendLayout.setVisibility(View.GONE);
                    mRecommendLine.setVisibility(View.GONE);
                }
                // The sort selector becomes INVISIBLE, not GONE, when there are no comments, so
                // its space in the layout is kept.
                if (mCommentsData.size() == 0) {
                    mSelectType.setVisibility(View.INVISIBLE);
                } else {
                    mSelectType.setVisibility(View.VISIBLE);
                }
                // Both lists are built here only once; setting mListsInited afterwards tells later
                // page-1 responses to clear and rebuild the rows themselves.
                initCommentLayout(mCommentsContainer, mCommentsData, false);

                initLikeLayout(mLikesContainer, mDataLikes, false);
                mListsInited = true;
            }

            @Override
            public void mergeError() {

            }
        }, RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
                OfficialVideoDetailPresenter presenter = new OfficialVideoDetailPresenter(new MyFirstRequest());
                // Page 1 here is the callback's page, so MyFirstRequest receives the whole detail
                // object.
                presenter.receiveData(1, subscriber, "" + mUserId, "" + mFeedableId);
            }
        }, false), RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
                OfficialRecommendPresenter recommendPresenter = new OfficialRecommendPresenter(new MySecondRequest());
                recommendPresenter.receiveData(1, subscriber, "" + mFeedableId, "Official::Video");
            }
        }, false), RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
                mCommentsPresenter = new OfficialDetailCommentsPresenter(new CommentsRequest());
                // The callback page is fixed at 1, so CommentsRequest stores this first page and
                // leaves row building to the merge callback while mListsInited is still false.
                mCommentsPresenter.receiveData(1, subscriber, "" + mUserId, "" + mFeedableId,
                        "Official::Video", "" + mPageComments, "" + mPerPage);

            }
        }, false), RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
                mLikesPresenter = new OfficialDetailLikesPresenter(new LikesRequest());

                // mPageLikes is still 1 at this point, so LikesRequest treats the result as the
                // first page.
                mLikesPresenter.receiveData(mPageLikes, subscriber, "" + mUserId,
                        "" + mFeedableId, "Official::Video", "" + mPageLikes, "" + mPerPage);
            }
        }, false));
    }

    //Js获取Html图片
    private void addImageClickListner(WebView webview) {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webview.loadUrl("javascript:(function(){" +
                "var pics = [];" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "pics.push(objs[i].src);" +
                "objs[i].setAttribute(\"id\",i);" +
                "    objs[i].onclick=function() " +
                "     {  " +
                "        window.imagelistner.openImage(this.src,pics,this.id);" +
                "      }  " +
                "}" +
                "})()");
    }

    private void prePlay() {
        // Checks run in order: no video address shows a toast and stops, no network shows the
        // no-network toast and stops, and any network type other than 1 shows a data-use warning
        // but playback still goes ahead.
        if (TextUtils.isEmpty(mVideoUrl)) {
            UIUtils.showToastSafe("视频地址为空，请稍后重试");
            return;
        }
        if (!NetCheckUtil.isNetworkConnected(this)) {
            toastNoNet();
            return;
        }
        int str_netState1 = NetCheckUtil.getNetType(this);
        if (str_netState1 != 1) {
            UIUtils.showToastSafe("当前不在wifi环境，观看视频将耗费较大流量");
        }
        // The cover is hidden before the player starts so the video view is not covered.
        mVideoDetailLayout.setVisibility(View.GONE);
        if (isFirstIn&&mVideo != null) {
            // Only the first tap opens the list and plays index 0; isFirstIn is cleared
            // afterwards, so later taps only toggle.
            InitVideo();
            isFirstIn = false;
        }
        // When a DLNA session is active, the tap goes to the DLNA controller instead of the local
        // play-pause helper.
        if (DLNAController.mIsDLNA) {
            DLNAController.getInstance(this).onClickPlay();
        } else if (mVDPlayPauseHelper != null) {
            mVDPlayPauseHelper.doClick();
        }
    }


    /**
     * Builds a one-entry play list from mTitleStr, a fixed video id and mVideoUrl, opens it in the
     * video view and starts entry 0.
     */
    private void InitVideo() {
        VDVideoListInfo infoList = new VDVideoListInfo();
        VDVideoInfo info = new VDVideoInfo();
        info.mTitle = mTitleStr;
        info.mVideoId = "7538012841";
        info.mPlayUrl = mVideoUrl;
        infoList.addVideoInfo(info);
        mVideo.open(this, infoList);
        mVideo.play(0);
    }

    /**
     * Resumes the current entry at its saved position. onResume calls it, so returning to the
     * screen continues from where the video stopped.
     */
    private void onPlay() {
        int index = mVideo.getListInfo().mIndex;
        VDVideoListInfo listInfo = mVideo.getListInfo();
        // Nothing plays when the list is missing or empty or has no current entry.
        if (listInfo != null && listInfo.getVideoListSize() > 0) {
            VDVideoInfo currInfo = listInfo.getCurrInfo();
            if (currInfo != null) {
                long position = currInfo.mVideoPosition;
                mVideo.play(index, position);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait change the player's full-screen flag; any other orientation
        // value leaves it as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mVideo.setIsFullScreen(true);
            LogS.e("VDVideoFullModeData", "onConfigurationChanged---横屏");
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mVideo.setIsFullScreen(false);
            LogS.e("VDVideoFullModeData", "onConfigurationChanged---竖屏");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The video view gets the key first; the activity handles the key only when the player
        // does not consume it.
        if (!mVideo.onVDKeyDown(keyCode, event)) {
            return super.onKeyDown(keyCode, event);
        } else {
            return true;
        }
    }

    @Override
    protected void onDestroy() {
        // RichText's cache for this activity is cleared and the player released before the base
        // class finishes destroying.
        RichText.clear(this);
        mVideo.release(false);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the player continue from its saved position; see onPlay.
        onPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and stop are forwarded so the player follows the activity's lifecycle.
        mVideo.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mVideo.onStop();
    }

    /**
     * The annotation lists raw resource ids while the switch matches R.id constants, so a click
     * reaches a case only if the view's id appears in both. The two sort rows in the popup are
     * wired here by setOnClickListener(this) instead.
     */
    @OnClick({2131296961, 2131296967, 2131296979, 2131297915, 2131296960, 2131296962, 2131296968, 2131296965,
            2131296977})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.official_detail_back:
                // Back only posts the favourite-state event and closes when the detail has loaded;
                // otherwise the tap does nothing.
                if (mData != null) {
                    EventBus.getDefault().post(new DianzanDetailEvent(position, mData.isIs_favorite()));
                    finishAndAnimation();
                }
                break;
            case R.id.official_detail_comment:
                // A new popup is built on every tap; mEdittext is looked up only while it is still
                // null.
                mCommentPopupWindow = new OfficialCommentPopupWindow(OfficialVideoDetailActivity.this);
                if (mEdittext == null) {
                    mEdittext = (EditText) mCommentPopupWindow.findviewbyid(R.id.nearby_publish_content);
                }
                mCommentPopupWindow.findviewbyid(R.id.nearby_publish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The reply target is cleared before sending, so the publish button in
                        // this popup always posts a top-level comment.
                        to_user_id = "";
                        from_id = "";
                        sendComment(mCommentPopupWindow.getData(), to_user_id, from_id);
                        SoftKeyBoardUtil.hideTheKeyBorad(mEdittext);
                    }
                });
                SoftKeyBoardUtil.showTheKeyBorad(mEdittext);
                mCommentPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                mCommentPopupWindow.showAtLocation(mDetailAllLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.official_detail_comments_layout:
                // Comments tab: comment labels turn bold and dark, like labels plain and grey, and
                // only the comments list is shown. gotoZan does the mirror image for likes.
                mType = 1;
                mLikeTV.setTypeface(Typeface.DEFAULT);
                mLikeTV.setTextColor(getResources().getColor(R.color.text_color_999999));
                mLikesNumTV.setTypeface(Typeface.DEFAULT);
                mLikesNumTV.setTextColor(getResources().getColor(R.color.text_color_999999));

                mCommentsTV.setTypeface(Typeface.DEFAULT_BOLD);
                mCommentsTV.setTextColor(getResources().getColor(R.color.text_color_666666));
                mCommentsNumTV.setTypeface(Typeface.DEFAULT_BOLD);
                mCommentsNumTV.setTextColor(getResources().getColor(R.color.text_color_666666));
                mLikesLinearlayout.setVisibility(View.GONE);
                mCommentsLinearlayout.setVisibility(View.VISIBLE);
                break;
            case R.id.official_detail_like:
                if (mData == null) {
                    break;
                }
                // The current favourite flag picks the request: cancel when already liked, like
                // otherwise. Their callbacks flip the flag, the icon and the count.
                if (mData.isIs_favorite()) {
                    OfficialDetailCancelPraisePresenter presenter = new OfficialDetailCancelPraisePresenter(new CancelPraiseRequest());
                    presenter.receiveData(1, "" + mUserId, "" + mFeedableId,
                            "Official::Video");
                } else {
                    OfficialDetailGiveUpPresenter presenter = new OfficialDetailGiveUpPresenter(new GiveThumbsUpRequest());
                    presenter.receiveData(1, "" + mUserId, "" + mFeedableId,
                            "Official::Video");
                }
                break;
            case R.id.official_detail_likes_layout:
                gotoZan();
                break;
            case R.id.official_detail_select_type_layout:
                // The sort popup is built once (200 by 500) and reused. Both of its rows send
                // clicks back into this method through the activity listener.
                if (mPopupWindow == null) {
                    mPopupWindow = new UtilsPopupWindow(this, 200, 500);
                    mPopupTime = mPopupWindow.findviewbyid(R.id.popup_select_time_layout);
                    mPopupTime.setOnClickListener(this);
                    mPopupHot = mPopupWindow.findviewbyid(R.id.popup_select_hot_layout);
                    mPopupHot.setOnClickListener(this);
                    mPopupHotTV = (TextView) mPopupWindow.findviewbyid(R.id.popup_select_hot);
                    mPopupTimeTV = (TextView) mPopupWindow.findviewbyid(R.id.popup_select_time);
                }
                // Highlights the active sort each time the popup opens.
                hotTimeStatusChang(flagSelectTimeHot);
                mPopupWindow.showAsDropDown(mSelectTypeIV, -40, 20);
                break;
            case R.id.official_detail_share:
                if (mData != null) {
                    Intent in = new Intent(this, ShareDialogActivity.class);
                    in.putExtra("title", mData.getName());
                    in.putExtra("content", mData.getSubtitle());
                    in.putExtra("share_url", mData.getShare_url());
                    // The share screen gets the name, subtitle and share address, with an empty
                    // image address.
                    in.putExtra("imageUrl", "");
                    startActivityBottomAnim(in);
                }
                break;
            case R.id.popup_select_hot_layout:
                // Choosing the sort already active does nothing and leaves the popup open. A
                // change resets the page to 1 and fetches with CommentsFirstRequest, which rebinds
                // the existing rows in place.
                if (flagSelectTimeHot != 2) {
                    flagSelectTimeHot = 2;
                    hotTimeStatusChang(flagSelectTimeHot);
                    mPageComments = 1;
                    mCommentsPresenter = new OfficialDetailCommentsPresenter(new CommentsFirstRequest());
                    mCommentsPresenter.receiveData(mPageComments, "" + mUserId, "" + mFeedableId,
                            "Official::Video", "" + mPageComments, "" + mPerPage,"");
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.popup_select_time_layout:
                if (flagSelectTimeHot != 1) {
                    flagSelectTimeHot = 1;
                    hotTimeStatusChang(flagSelectTimeHot);
                    mPageComments = 1;
                    mSelectTypeTV.setText(getResources().getString(R.string.an_time));
                    mCommentsPresenter = new OfficialDetailCommentsPresenter(new CommentsFirstRequest());
                    mCommentsPresenter.receiveData(mPageComments, "" + mUserId, "" + mFeedableId,
                            "Official::Video", "" + mPageComments, "" + mPerPage);
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.video_detail_play:
                prePlay();
                break;

        }
    }

    /**
     * Likes tab: like labels turn bold and dark, comment labels plain and grey, and only the likes
     * list is shown. It is also called after liking or unliking the item, so the user sees the
     * change.
     */
    private void gotoZan() {
        mType = 2;
        mLikeTV.setTypeface(Typeface.DEFAULT_BOLD);
        mLikeTV.setTextColor(getResources().getColor(R.color.text_color_666666));
        mLikesNumTV.setTypeface(Typeface.DEFAULT_BOLD);
        mLikesNumTV.setTextColor(getResources().getColor(R.color.text_color_666666));

        mCommentsTV.setTypeface(Typeface.DEFAULT);
        mCommentsTV.setTextColor(getResources().getColor(R.color.text_color_999999));
        mCommentsNumTV.setTypeface(Typeface.DEFAULT);
        mCommentsNumTV.setTextColor(getResources().getColor(R.color.text_color_999999));
        mLikesLinearlayout.setVisibility(View.VISIBLE);
        mCommentsLinearlayout.setVisibility(View.GONE);
    }

    /**
     * Shows the "no comments" view only while mCommentsData is empty; the null check covers a view
     * that was not bound.
     */
    private void checkCommentIsNull() {
        if (messageDetailCommentsNoCommens != null) {
            if (mCommentsData.size() == 0) {
                messageDetailCommentsNoCommens.setVisibility(View.VISIBLE);
            } else {
                messageDetailCommentsNoCommens.setVisibility(View.GONE);
            }
        }
    }

    private void gotoPersonalZone(View view, int userId) {
        //评论弹窗打开过才有输入框
        if (mEdittext != null) {
            SoftKeyBoardUtil.hideTheKeyBorad(mEdittext);
        }
        Intent intent;
        // A non-zero id equal to the viewer's id opens the viewer's own page with an int extra;
        // any other id, including 0, opens the other-user page with the id as a String extra. The
        // two screens expect different extra types.
        if ((userId != 0) && (("" + userId).equals(mUserId))) {
            intent = new Intent(this, UserDongtaiActivity.class);
            intent.putExtra("intent_user_id", userId);
        } else {
            intent = new Intent(this, UserZoneActivity.class);
            intent.putExtra("intent_user_id", "" + userId);
        }
        startActivity(intent);
    }

    /**
     * Remembers one user id so that name, avatar and reply-target views can open that user's page.
     */
    class PersonalZoneClickListener implements View.OnClickListener {
        private int userId = 0;

        public PersonalZoneClickListener(int userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View view) {
            gotoPersonalZone(view, userId);
        }
    }

    /**
     * 生成View集合布局
     */
    private void initCommentLayout(ViewGroup container, ArrayList<OfficialCommentsBean.DataBean.CommentsBean> comments, boolean isFirstPosition) {
        // container is mCommentsContainer, which has this same id; findViewById returns the view
        // itself when the id matches, so rows go straight into it.
        final ViewGroup commentItemContainer = (ViewGroup) container.findViewById(R.id.comments_container);
        if (comments != null && comments.size() > 0) {
            for (int i = 0; i < comments.size(); i++) {
                View v = initCommentItem(commentItemContainer, comments.get(i), i);
                // With isFirstPosition each row is inserted at index 0, so a list of several items
                // ends up reversed (a, b becomes b, a). Callers pass true only for a single new
                // comment.
                if (isFirstPosition) {
                    commentItemContainer.addView(v, 0);
                } else {
                    commentItemContainer.addView(v);
                }
            }
        }
    }


    /**
     * 初始化View
     */
    private ViewGroup initCommentItem(ViewGroup parent, final OfficialCommentsBean.DataBean.CommentsBean comment, final int position) {
        // Inflated against the parent for layout params but not attached; the caller adds the row.
        final ViewGroup container = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_detail_comment, parent, false);
        container.setVisibility(View.VISIBLE);
        TextView commentText = (TextView) container.findViewById(R.id.item_comment_content);
        commentText.setText(comment.getContent());
        final TextView commentFavoriteNum = (TextView) container.findViewById(R.id.item_comment_num);
        String num = String.valueOf(comment.getLike_count());
        commentFavoriteNum.setText(num);

        TextView commentCreateTime = (TextView) container.findViewById(R.id.item_comment_time);
        commentCreateTime.setText(StringUtils.getStringWithHowMuchFewDaysFromNow(comment.getCreated_at()));


        // Author name, VIP badge and avatar are filled here; tapping the name or the avatar opens
        // the author's page.
        if (comment != null) {
            TextView commentUser = (TextView) container.findViewById(R.id.item_comment_user_name);
            commentUser.setText(comment.getUser_name());
            ImageView user_vip = (ImageView) container.findViewById(R.id.item_comment_user_vip);
            if (comment.getUser_vip() == 1) {
                user_vip.setVisibility(View.VISIBLE);
            } else {
                user_vip.setVisibility(View.GONE);
            }
            ImageView userImage = (ImageView) container.findViewById(R.id.item_comment_user_image);

            ImageLoaderBean imageLoaderBean1 = new ImageLoaderBean.Builder().resizeH(100).resizeW(100).isCircle(true).isFit(true).build();
            ImageLoaderPresenter.getInstance(this).load(comment.getUser_avatar(), userImage, imageLoaderBean1);
            PersonalZoneClickListener personalZoneClickListener = new PersonalZoneClickListener(comment.getUser_id());
            commentUser.setOnClickListener(personalZoneClickListener);
            userImage.setOnClickListener(personalZoneClickListener);
        }

        // A non-null to_name marks a reply: the target's name, the reply marker and the target's
        // VIP badge are shown, and tapping the name opens that user's page. These views are only
        // made visible here, never hidden.
        if (comment.getTo_name() != null) {
            TextView commentToUserName = (TextView) container.findViewById(R.id.item_comment_to_user);
            commentToUserName.setText(comment.getTo_name());
            commentToUserName.setVisibility(View.VISIBLE);
            PersonalZoneClickListener personalZoneClickListener = new PersonalZoneClickListener(comment.getTo_user_id());
            commentToUserName.setOnClickListener(personalZoneClickListener);
            container.findViewById(R.id.item_comment_feedback).setVisibility(View.VISIBLE);

            ImageView to_user_vip = (ImageView) container.findViewById(R.id.item_comment_touser_vip);
            if (comment.getTo_user_vip() == 1) {
                to_user_vip.setVisibility(View.VISIBLE);
            } else {
                to_user_vip.setVisibility(View.GONE);
            }
        }
        final ImageView isLikeImage = (ImageView) container.findViewById(R.id.item_comment_like);
        View likeButton = container.findViewById(R.id.item_comment_like_layout);
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an unliked comment (favorite_id 0) sends a request; tapping a liked one
                // does nothing, and there is no unlike for comments.
                if (comment.getFavorite_id() == 0) {
                    OfficialGiveupCommentPresenter presenter = new OfficialGiveupCommentPresenter(new GiveupCommentRequest());
                    // request key used to find this item's views again when the response arrives
                    int flag = (position + 1) * 10 + mPageComments;
                    presenter.receiveData(flag, "" + mUserId,
                            "" + comment.getId());
                    data1.put(flag, isLikeImage);
                    data2.put(flag, commentFavoriteNum);
                    data3.put(flag, comment);
                }
            }
        });

        // Only the liked icon is set; unliked rows keep the layout's default icon.
        if (comment.getFavorite_id() != 0) {
            isLikeImage.setImageResource(R.drawable.comment_like);
        }

        ViewGroup commentTextContainer = (ViewGroup) container.findViewById(R.id.comment_text_container);
        commentTextContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the viewer's own comment shows a toast instead of opening a reply.
                if (UserUtil.getUid().equals("" + comment.getUser_id())) {
                    Toast.makeText(OfficialVideoDetailActivity.this, "自己不能互相评论", Toast.LENGTH_SHORT).show();
                } else {
                    mCommentPopupWindow = new OfficialCommentPopupWindow(OfficialVideoDetailActivity.this);
                    if (mEdittext == null) {
                        mEdittext = (EditText) mCommentPopupWindow.findviewbyid(R.id.nearby_publish_content);
                    }
                    // The reply target is stored in fields before the popup opens; the publish
                    // button reads them at send time.
                    from_id = "" + comment.getId();
                    to_user_id = "" + comment.getUser_id();
                    mCommentPopupWindow.setCommentHint("回复 " + comment.getUser_name());
                    mCommentPopupWindow.findviewbyid(R.id.nearby_publish).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sendComment(mCommentPopupWindow.getData(), to_user_id, from_id);
                        }
                    });

                    mCommentPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    mCommentPopupWindow.showAtLocation(mDetailAllLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    SoftKeyBoardUtil.showTheKeyBorad(mEdittext);
                }
            }
        });

        return container;
    }

    //发送评论
    private void sendComment(String text, String to_user_id, String from_id) {
        // Posting needs the comments container and non-empty text; empty text shows a toast and
        // keeps the popup open.
        if (mCommentsContainer != null) {
            if (!TextUtils.isEmpty(text)) {
                SoftKeyBoardUtil.hideTheKeyBorad(mEdittext);
                if (mCommentPopupWindow != null) {
                    mCommentPopupWindow.dismiss();
                }
                // The reply ids are sent as given: both empty for a top-level comment.
                // DoCommentRequest inserts the result at the top of the list.
                OfficialDetailCommentPresenter presenter = new OfficialDetailCommentPresenter(new DoCommentRequest());
                presenter.receiveData(1, "" + mUserId, "" + mFeedableId,
                        "Official::Video", text, to_user_id, from_id);
            } else {
                Toast.makeText(this, "评论不能为空！", Toast.LENGTH_SHORT).show();
            }
        } else {
            MyLog.d("发送评论失败，commentContainer为空！");
        }
    }

    /**
     * 生成含有View的集合布局
     */
    private void initLikeLayout(ViewGroup container, ArrayList<OfficialDetailLikesBean.DataBean.FavoritesBean> likes, boolean flagFirstPosition) {
        // container is mLikesContainer itself, found by its own id, as in initCommentLayout.
        final ViewGroup commentItemContainer = (ViewGroup) container.findViewById(R.id.message_detail_likes_container);
        for (int i = 0; i < likes.size(); i++) {
            View v = initLikeItem(commentItemContainer, likes.get(i));
            // A row whose user id equals the viewer's id is remembered as likeMyself; if the
            // viewer appears more than once, the last row built wins.
            if (("" + likes.get(i).getId()).equals(UserUtil.getUid())) {
                likeMyself = v;
            }
            // flagFirstPosition puts each row at the top, which GiveThumbsUpRequest uses for the
            // viewer's new like.
            if (flagFirstPosition) {
                commentItemContainer.addView(v, 0);
            } else {
                commentItemContainer.addView(v);
            }

        }

    }

    /**
     * 初始化View
     */
    private ViewGroup initLikeItem(ViewGroup parent, final OfficialDetailLikesBean.DataBean.FavoritesBean like) {
        final ViewGroup container = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_detail_like, parent, false);
        container.setVisibility(View.VISIBLE);
        ImageView userImage = (ImageView) container.findViewById(R.id.item_like_user_image);

        ImageLoaderBean imageLoaderBean1 = new ImageLoaderBean.Builder().resizeH(100).resizeW(100).isCircle(true).isFit(true).build();
        ImageLoaderPresenter.getInstance(this).load(like.getAvatar(), userImage, imageLoaderBean1);
        TextView likeName = (TextView) container.findViewById(R.id.item_like_user_name);
        likeName.setText(like.getName());
        // The whole row opens the liker's page.
        container.findViewById(R.id.item_like_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPersonalZone(v, like.getId());
            }
        });
        return container;
    }

    /**
     * Opens another instance of this screen for a recommended feed, reusing the current user id
     * and adding an "intent_editable" flag.
     */
    private void startActivity(int feed_id) {
        Intent intent = new Intent();
        intent.setClass(this, OfficialVideoDetailActivity.class);
        intent.putExtra("intent_feedable_id", feed_id);
        intent.putExtra("intent_user_id", mUserId);
        intent.putExtra("intent_editable", true);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The base class handles back first; the favourite-state event is posted only when the
        // detail had loaded.
        super.onBackPressed();
        if (mData != null) {
            EventBus.getDefault().post(new DianzanDetailEvent(position, mData.isIs_favorite()));
        }
    }


    /**
     * Stores the detail only. An error leaves mData null, and the merge callback and click
     * handlers check for that.
     */
    class MyFirstRequest implements UniversalView<OfficialVideoDetailBean.DataBean.VideoBean> {

        @Override
        public void showData(int page, OfficialVideoDetailBean.DataBean.VideoBean data) {
            mData = data;
        }

        @Override
        public void showError(String error) {

        }
    }

    /**
     * Stores the recommendations only; if they are missing, the merge callback hides the section.
     */
    class MySecondRequest implements UniversalView<OfficialRecommendBean.DataBean> {

        @Override
        public void showData(int page, OfficialRecommendBean.DataBean data) {
            mDataRecommend = data;
        }

        @Override
        public void showError(String error) {

        }
    }

    /**
     * Response to liking the item. It marks the icon, sets the favourite flag, takes the server's
     * count and puts a row for the viewer at the top of the likes list, then switches to the likes
     * tab.
     */
    class GiveThumbsUpRequest implements UniversalView<OfficialDetaiLikeBean.DataBean> {

        @Override
        public void showData(int page, OfficialDetaiLikeBean.DataBean data) {
            if (data != null) {
                mDetailLikeIV.setSelected(true);
                mData.setIs_favorite(true);
                mLikesCount = data.getLike_count();
                mLikesNumTV.setText("" + mLikesCount);
                OfficialDetailLikesBean.DataBean.FavoritesBean item = new OfficialDetailLikesBean.DataBean.FavoritesBean();
                item.setName(UserUtil.getUname());
                // Integer.parseInt throws NumberFormatException when the stored user id is not a
                // decimal integer. Because this id equals the viewer's id, initLikeLayout records
                // the new row as likeMyself.
                item.setId(Integer.parseInt(UserUtil.getUid()));
                item.setAvatar(UserUtil.getUavatar());
                // This local list shadows the field named data1; the comment-like map is not
                // touched here.
                ArrayList<OfficialDetailLikesBean.DataBean.FavoritesBean> data1 = new ArrayList<>();
                data1.add(item);
                initLikeLayout(mLikesContainer, data1, true);
                gotoZan();
            }
        }

        @Override
        public void showError(String error) {

        }
    }

    /**
     * Used after a sort change. It replaces mCommentsData only when the new page is non-empty,
     * then rebinds the existing rows in place instead of building new ones.
     */
    class CommentsFirstRequest implements UniversalView<OfficialCommentsBean.DataBean> {

        @Override
        public void showData(int page, OfficialCommentsBean.DataBean data) {
            if (data != null && data.getComments() != null && data.getComments().size() > 0) {
                mCommentsData.clear();
                mCommentsData.addAll(data.getComments());
                mCommentsCount = data.getComment_count();
                mCommentsNumTV.setText("" + mCommentsCount);
                // After a sort reset this moves the page from 1 to 2, so the next pull-up asks for
                // page 2.
                mPageComments++;
            }
            mPullToRefreshSC.onRefreshComplete();
            int count = mCommentsContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                // Rows past index 9 are removed. Decrementing both count and i makes the loop look
                // at the same index again after the later rows shift down. For example 13 rows:
                // index 10 is removed three times, leaving 10.
                if (i > 9) {
                    mCommentsContainer.removeViewAt(i);
                    count--;
                    i--;
                } else {
                    View container = mCommentsContainer.getChildAt(i);
                    final int index = i;
                    container.setVisibility(View.VISIBLE);
                    // Row i is rebound to comment i of the new data; every field is set again,
                    // because the view may still show an older comment.
                    final OfficialCommentsBean.DataBean.CommentsBean comment = mCommentsData.get(i);
                    TextView commentText = (TextView) container.findViewById(R.id.item_comment_content);
                    commentText.setText(comment.getContent());
                    final TextView commentFavoriteNum = (TextView) container.findViewById(R.id.item_comment_num);
                    String num = String.valueOf(comment.getLike_count());
                    commentFavoriteNum.setText(num);

                    TextView commentCreateTime = (TextView) container.findViewById(R.id.item_comment_time);
                    commentCreateTime.setText(StringUtils.getStringWithHowMuchFewDaysFromNow(comment.getCreated_at()));


                    if (comment != null) {
                        TextView commentUser = (TextView) container.findViewById(R.id.item_comment_user_name);
                        commentUser.setText(comment.getUser_name());
                        ImageView user_vip = (ImageView) container.findViewById(R.id.item_comment_user_vip);
                        if (comment.getUser_vip() == 1) {
                            user_vip.setVisibility(View.VISIBLE);
                        } else {
                            user_vip.setVisibility(View.GONE);
                        }
                        ImageView userImage = (ImageView) container.findViewById(R.id.item_comment_user_image);
                        ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().resizeH(100).resizeW(100).isCircle(true).isFit(true).build();
                        ImageLoaderPresenter.getInstance(OfficialVideoDetailActivity.this).load(comment.getUser_avatar(), userImage, imageLoaderBean);
                        PersonalZoneClickListener personalZoneClickListener = new PersonalZoneClickListener(comment.getUser_id());
                        commentUser.setOnClickListener(personalZoneClickListener);
                        userImage.setOnClickListener(personalZoneClickListener);
                    }

                    if (comment.getTo_name() != null) {
                        TextView commentToUserName = (TextView) container.findViewById(R.id.item_comment_to_user);
                        commentToUserName.setText(comment.getTo_name());
                        commentToUserName.setVisibility(View.VISIBLE);
                        PersonalZoneClickListener personalZoneClickListener = new PersonalZoneClickListener(comment.getTo_user_id());
                        commentToUserName.setOnClickListener(personalZoneClickListener);
                        container.findViewById(R.id.item_comment_feedback).setVisibility(View.VISIBLE);

                        ImageView to_user_vip = (ImageView) container.findViewById(R.id.item_comment_touser_vip);
                        if (comment.getTo_user_vip() == 1) {
                            to_user_vip.setVisibility(View.VISIBLE);
                        } else {
                            to_user_vip.setVisibility(View.GONE);
                        }
                    } else {
                        container.findViewById(R.id.item_comment_to_user).setVisibility(View.GONE);
                        container.findViewById(R.id.item_comment_feedback).setVisibility(View.GONE);
                        container.findViewById(R.id.item_comment_touser_vip).setVisibility(View.GONE);
                    }


                    final ImageView isLikeImage = (ImageView) container.findViewById(R.id.item_comment_like);
                    View likeButton = container.findViewById(R.id.item_comment_like_layout);
                    likeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (comment.getFavorite_id() == 0) {
                                OfficialGiveupCommentPresenter presenter = new OfficialGiveupCommentPresenter(new GiveupCommentRequest());
                                // Same key scheme as in initCommentItem: (index+1)*10 + the
                                // current page.
                                int flag = (index + 1) * 10 + mPageComments;
                                presenter.receiveData(flag, "" + mUserId,
                                        "" + comment.getId());
                                data1.put(flag, isLikeImage);
                                data2.put(flag, commentFavoriteNum);
                                data3.put(flag, comment);
                            }
                        }
                    });

                    if (comment.getFavorite_id() != 0) {
                        isLikeImage.setImageResource(R.drawable.comment_like);
                    } else {
                        isLikeImage.setImageResource(R.drawable.comment_unlike);
                    }

                    ViewGroup commentTextContainer = (ViewGroup) container.findViewById(R.id.comment_text_container);
                    commentTextContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserUtil.getUid().equals("" + comment.getUser_id())) {
                                Toast.makeText(OfficialVideoDetailActivity.this, "自己不能互相评论", Toast.LENGTH_SHORT).show();
                            } else {
                                mCommentPopupWindow = new OfficialCommentPopupWindow(OfficialVideoDetailActivity.this);
                                if (mEdittext == null) {
                                    mEdittext = (EditText) mCommentPopupWindow.findviewbyid(R.id.nearby_publish_content);
                                }
                                from_id = "" + comment.getId();
                                to_user_id = "" + comment.getUser_id();
                                mCommentPopupWindow.setCommentHint("回复 " + comment.getUser_name());
                                mCommentPopupWindow.findviewbyid(R.id.nearby_publish).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        sendComment(mCommentPopupWindow.getData(), to_user_id, from_id);
                                    }
                                });

                                mCommentPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                mCommentPopupWindow.showAtLocation(mDetailAllLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                SoftKeyBoardUtil.showTheKeyBorad(mEdittext);
                            }
                        }
                    });
                }
            }
            // Updates the empty-state view once the rebinding is done.
            checkCommentIsNull();
        }

        @Override
        public void showError(String error) {
            // Errors only stop the pull-up spinner.
            mPullToRefreshSC.onRefreshComplete();
        }
    }

    /**
     * Response to unliking the item: clears the favourite state, takes the server's count, removes
     * the viewer's row and shows the likes tab.
     */
    class CancelPraiseRequest implements UniversalView<OfficialDetaiLikeBean.DataBean> {

        @Override
        public void showData(int page, OfficialDetaiLikeBean.DataBean data) {
            if (data != null) {
                mDetailLikeIV.setSelected(false);
                mData.setIs_favorite(false);
                mLikesCount = data.getLike_count();
                mLikesNumTV.setText("" + mLikesCount);
                mLikesContainer.removeView(likeMyself);
                gotoZan();
            }
        }

        @Override
        public void showError(String error) {

        }
    }

    /**
     * Page 1 replaces the likes list and moves the next page to 2; an empty first page keeps it at
     * 1 so the next pull-up asks for page 1 again.
     */
    class LikesRequest implements UniversalView<OfficialDetailLikesBean.DataBean> {

        @Override
        public void showData(int page, OfficialDetailLikesBean.DataBean data) {
            if (page == 1) {
                if (data != null && data.getFavorites() != null && data.getFavorites().size() > 0) {
                    // The field now refers to the response's own list, so later pages are added to
                    // that list.
                    mDataLikes = data.getFavorites();
                    mPageLikes = 2;
                    mLikesCount = data.getCount();
                    mLikesNumTV.setText("" + mLikesCount);
                    //页码仍为1时上拉加载,用第一页重建点赞列表
                    if (mListsInited) {
                        mLikesContainer.removeAllViews();
                        initLikeLayout(mLikesContainer, mDataLikes, false);
                    }
                } else {
                    mPageLikes = 1;
                }
            } else {
                // A later page adds its rows and data; the count grows by the number of new rows
                // instead of coming from the server, and an empty page leaves the page number as
                // it was.
                if (data != null && data.getFavorites() != null && data.getFavorites().size() > 0) {
                    initLikeLayout(mLikesContainer, data.getFavorites(), false);
                    mDataLikes.addAll(data.getFavorites());
                    mLikesCount = mLikesCount + data.getFavorites().size();
                    mPageLikes++;
                }

            }
            // The spinner stops whether or not anything was added.
            mPullToRefreshSC.onRefreshComplete();
        }

        @Override
        public void showError(String error) {
            mPullToRefreshSC.onRefreshComplete();
        }
    }

    /**
     * Same paging rules as LikesRequest, except that the comment count is always taken from the
     * server and the empty state is refreshed after each response.
     */
    class CommentsRequest implements UniversalView<OfficialCommentsBean.DataBean> {

        @Override
        public void showData(int page, OfficialCommentsBean.DataBean data) {
            if (page == 1) {
                if (data != null && data.getComments() != null && data.getComments().size() > 0) {
                    mCommentsData = data.getComments();
                    mCommentsCount = data.getComment_count();
                    mCommentsNumTV.setText("" + mCommentsCount);
                    mPageComments = 2;
                    //页码仍为1时上拉加载,用第一页重建评论列表
                    if (mListsInited) {
                        mCommentsContainer.removeAllViews();
                        initCommentLayout(mCommentsContainer, mCommentsData, false);
                    }
                } else {
                    mPageComments = 1;
                }
            } else {
                if (data != null && data.getComments() != null && data.getComments().size() > 0) {
                    initCommentLayout(mCommentsContainer, data.getComments(), false);
                    mCommentsData.addAll(data.getComments());
                    mCommentsCount = data.getComment_count();
                    mCommentsNumTV.setText("" + mCommentsCount);
                    mPageComments++;
                }

            }
            mPullToRefreshSC.onRefreshComplete();
            checkCommentIsNull();
        }

        @Override
        public void showError(String error) {
            mPullToRefreshSC.onRefreshComplete();
        }
    }

    /**
     * Response to posting a comment. It copies the server's comment and its author and target into
     * a list bean, inserts a row at the top, prepends the bean so index 0 matches that row, and
     * shows the server's total.
     */
    class DoCommentRequest implements UniversalView<OfficialDoCommentBean.DataBean> {

        @Override
        public void showData(int page, OfficialDoCommentBean.DataBean data) {
            OfficialCommentsBean.DataBean.CommentsBean comment = new OfficialCommentsBean.DataBean.CommentsBean();
            comment.setContent(data.getComment().getContent());
            comment.setLike_count(data.getComment().getLike_count());
            comment.setCreated_at(data.getComment().getCreated_at());
            comment.setUser_name(data.getComment().getUser().getName());
            comment.setUser_vip(data.getComment().getUser().isIs_vip() ? 1 : 0);
            comment.setUser_avatar(data.getComment().getUser().getAvatar());
            comment.setUser_id(data.getComment().getUser().getId());
            comment.setTo_name(data.getComment().getTo_user().getName());
            comment.setTo_user_vip(data.getComment().getTo_user().isIs_vip() ? 1 : 0);
            comment.setTo_user_avatar(data.getComment().getTo_user().getAvatar());
            comment.setTo_user_id(data.getComment().getTo_user().getId());
            // favorite_id 0 leaves the new row's like button active.
            comment.setFavorite_id(0);
            comment.setId(data.getComment().getId());
            ArrayList<OfficialCommentsBean.DataBean.CommentsBean> datas = new ArrayList<>();
            datas.add(comment);
            initCommentLayout(mCommentsContainer, datas, true);
            mCommentsCount = data.getCount();
            mCommentsNumTV.setText("" + mCommentsCount);
            mCommentsData.add(0, comment);
            checkCommentIsNull();
        }

        @Override
        public void showError(String error) {
            // A non-empty message goes to netRequestError; an empty one shows a generic failure
            // toast.
            if (StringUtils.isNotEmpty(error)) {
                netRequestError(error, false);
            } else {
                Toast.makeText(OfficialVideoDetailActivity.this, "评论失败,请退出重试", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Response to liking a comment. page carries the flag chosen at tap time, which finds that
     * row's icon, count text and bean in data1, data2 and data3.
     */
    class GiveupCommentRequest implements UniversalView<OfficialGiveupCommentBean.DataBean> {

        @Override
        public void showData(int page, OfficialGiveupCommentBean.DataBean data) {
            if (page != 0) {
                ImageView likeImage = (ImageView) data1.get(page);
                likeImage.setImageResource(R.drawable.comment_like);
                TextView likeNumTV = (TextView) data2.get(page);
                likeNumTV.setText("" + data.getLike_count());
                // Storing the flag as favorite_id makes it non-zero, so the row's like button
                // stops sending requests. For example flag 33 gives favorite_id 33.
                data3.get(page).setFavorite_id(page);
            }
        }

        @Override
        public void showError(String error) {

        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Web links are handed to any app that can view them, if one resolves, and returning
            // true keeps the WebView on the description. Other schemes get the default handling.
            if (url.startsWith("http") || url.startsWith("https")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is switched on again and the image-click script is added after every page
            // load, because each load replaces the page's scripts.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            addImageClickListner(mFuwenbenTV);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Highlights the active sort row and sets the selector label. Any value other than 1 or 2
     * changes nothing. The popup must already exist, since its text views are set only when the
     * popup is first built.
     */
    private void hotTimeStatusChang(int flagSelectTimeHot) {
        if (flagSelectTimeHot == 1) {
            mPopupTimeTV.setTextColor(getResources().getColor(R.color.colorPrimary));
            mPopupHotTV.setTextColor(getResources().getColor(R.color.text_color_484955));
            mSelectTypeTV.setText(getResources().getString(R.string.an_time));
        } else if (flagSelectTimeHot == 2) {
            mPopupHotTV.setTextColor(getResources().getColor(R.color.colorPrimary));
            mPopupTimeTV.setTextColor(getResources().getColor(R.color.text_color_484955));
            mSelectTypeTV.setText(getResources().getString(R.string.an_hot));
        }
    }
}
