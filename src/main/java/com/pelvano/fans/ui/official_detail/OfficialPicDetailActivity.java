/*
 * Shows one image article: its picture, HTML description, tags, recommended articles, and tabbed
 * lists of comments and likes. initEvent starts four requests (detail, recommendations, first
 * comments page, first likes page) and merges them with RxJavaUtil.mergeAsk. Each request's
 * UniversalView callback only stores its result in a field, and the merge callback then renders
 * every section once and sets mListsInited. After that, pull-up pages whichever list mType
 * selects, and the sort popup reloads comments through CommentsFirstRequest. Like, unlike, comment
 * and comment-like responses patch the existing views in place using the shared fields and the
 * flag-keyed maps data1, data2 and data3.
 */
package com.pelvano.fans.ui.official_detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.SoftKeyBoardUtil;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.OfficialDetailRecommendAdapter;
import com.pelvano.fans.bean.OfficialCommentsBean;
import com.pelvano.fans.bean.OfficialDetaiLikeBean;
import com.pelvano.fans.bean.OfficialDetailLikesBean;
import com.pelvano.fans.bean.OfficialDoCommentBean;
import com.pelvano.fans.bean.OfficialGiveupCommentBean;
import com.pelvano.fans.bean.OfficialPicDetailBean;
import com.pelvano.fans.bean.OfficialRecommendBean;
import com.pelvano.fans.eventbus.DianzanDetailEvent;
import com.pelvano.fans.mvp.presenter.OfficialDetailCancelPraisePresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailCommentPresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailCommentsPresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailGiveUpPresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailLikesPresenter;
import com.pelvano.fans.mvp.presenter.OfficialGiveupCommentPresenter;
import com.pelvano.fans.mvp.presenter.OfficialPicDetailPresenter;
import com.pelvano.fans.mvp.presenter.OfficialRecommendPresenter;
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

import rx.Observable;
import rx.Subscriber;

/**
 * The activity is its own View.OnClickListener so that the sort popup's item views, which are not
 * bound by ButterKnife, can be routed into the same onClick switch through
 * setOnClickListener(this).
 */
public class OfficialPicDetailActivity extends BaseGeneralActivity implements View.OnClickListener {

    @Bind(R.id.official_detail_pic)
    ImageView mPicIV;
    @Bind(R.id.official_detail_title)
    TextView mTitleTV;
    @Bind(R.id.official_detail_author)
    TextView mAuthorTV;
    @Bind(R.id.official_detail_time)
    TextView mTimeTV;
    /**
     * Renders the article description as HTML with JavaScript enabled, so an injected script can
     * report image taps back to the app.
     */
    @Bind(R.id.official_detail_fuwenben)
    WebView mFuwenbenTV;
    @Bind(R.id.official_detail_tagview)
    TagWelfareListView mTagview;
    /**
     * Holds the recommended articles; its item clicks open another instance of this activity for
     * the chosen feed id.
     */
    @Bind(R.id.official_detail_recomment_lv)
    MyListView mRecommentLV;
    @Bind(R.id.official_detail_comments_num)
    TextView mCommentsNumTV;
    @Bind(R.id.official_detail_comments_layout)
    LinearLayout mCommentsLayout;
    @Bind(R.id.official_detail_likes_num)
    TextView mLikesNumTV;
    @Bind(R.id.official_detail_likes_layout)
    LinearLayout mLikesLayout;
    /**
     * Parent of all comment item views. Its own id is comments_container, so initCommentLayout's
     * findViewById on it returns the view itself, because View.findViewById matches the view's own
     * id first.
     */
    @Bind(R.id.comments_container)
    LinearLayout mCommentsContainer;
    @Bind(R.id.message_detail_comments_no_commens)
    LinearLayout mNoCommens;
    @Bind(R.id.message_detail_comments_linearlayout)
    LinearLayout mCommentsLinearlayout;
    /**
     * Parent of all like item views; like mCommentsContainer, it is found by its own id inside
     * initLikeLayout.
     */
    @Bind(R.id.message_detail_likes_container)
    LinearLayout mLikesContainer;
    @Bind(R.id.message_detail_likes_no_likes)
    LinearLayout mLikesNoLikes;
    @Bind(R.id.message_detail_likes_linearlayout)
    LinearLayout mLikesLinearlayout;
    /**
     * Only pull-up is enabled, and it loads the next page of the visible list.
     */
    @Bind(R.id.official_detail_pulltorefresh_sc)
    PullToRefreshScrollView mPullToRefreshSC;
    @Bind(R.id.official_detail_back)
    ImageView mBack;
    @Bind(R.id.official_detail_comment)
    ImageView mComment;
    @Bind(R.id.official_detail_like)
    ImageView mLike;
    @Bind(R.id.official_detail_share)
    ImageView mShare;
    @Bind(R.id.official_detail_all)
    LinearLayout mDetailAllLayout;
    @Bind(R.id.official_detail_likes_tv)
    TextView mLikeTV;
    @Bind(R.id.official_detail_comments_tv)
    TextView mCommentsTV;
    @Bind(R.id.official_detail_down_tabbar)
    View mDownTabbar;
    @Bind(R.id.official_detail_recommend)
    View mRecommendLayout;
    @Bind(R.id.official_detail_recommend_line)
    View mRecommendLine;
    @Bind(R.id.official_detail_select_type_layout)
    View mSelectType;
    @Bind(R.id.official_detail_select_type_tv)
    TextView mSelectTypeTV;
    @Bind(R.id.official_detail_select_type_iv)
    ImageView mSelectTypeIV;

    /**
     * Filled once from the article's tag string inside the merge callback and handed to mTagview.
     */
    private final ArrayList<Tag> mTagsData=new ArrayList<Tag>();
    /**
     * Null until the detail request succeeds. Back, like and share check it before use, and the
     * like handlers update its favorite flag.
     */
    private OfficialPicDetailBean.DataBean.ArticleBean mData;
    /**
     * Null when the recommendation request fails; the merge callback then hides the recommendation
     * section.
     */
    private OfficialRecommendBean.DataBean mDataRecommend;
    private String radio="radio";
    //1的时候是评论，2的时候是点赞
    private int mType=1;
    /**
     * Replaced with a new presenter on every comments request, so the callback object that handles
     * the response depends on the call site.
     */
    private OfficialDetailCommentsPresenter mCommentsPresenter;
    private ArrayList<OfficialCommentsBean.DataBean.CommentsBean> mCommentsData =new ArrayList<OfficialCommentsBean.DataBean.CommentsBean>();
    /**
     * Next comments page to request. It becomes 2 after a non-empty first page and grows by one
     * after each non-empty later page, e.g. 1 → 2 → 3 over two loads.
     */
    private int mPageComments=1;
    /**
     * Page size sent with every comments and likes request; CommentsFirstRequest also assumes at
     * most ten rebound rows.
     */
    private int mPerPage=10;
    private OfficialDetailLikesPresenter mLikesPresenter;
    //点赞的总数
    private int mLikesCount;
    //评论的总数
    private int mCommentsCount;
    /**
     * Next likes page to request, advanced the same way as mPageComments.
     */
    private int mPageLikes=1;
    //合并请求是否已初始化过各列表布局,之后第一页的数据由请求自己重建布局
    private boolean mListsInited;
    /**
     * Likes of the first page, replaced by reference on page 1 and extended by later pages.
     */
    private ArrayList<OfficialDetailLikesBean.DataBean.FavoritesBean> mDataLikes=new ArrayList<OfficialDetailLikesBean.DataBean.FavoritesBean>();
    //获取用户id和文章id
    private String mUserId;
    /**
     * Article id from the intent, -1 when the extra is missing. It is sent as a string in every
     * request.
     */
    private int mFeedableId;
    /**
     * Item view of the current user's own like, recorded by initLikeLayout so that
     * CancelPraiseRequest can remove it.
     */
    private View likeMyself;
    //评论点赞请求的标记对应的点赞图标、点赞数和评论
    private Map<Integer,View> data1=new HashMap<>();
    private Map<Integer,View> data2=new HashMap<>();
    private Map<Integer,OfficialCommentsBean.DataBean.CommentsBean> data3=new HashMap<>();
    //获取from_id和to_user_id
    private String to_user_id="";
    private String from_id="";
    /**
     * 1 means time order, 2 means hot order. It picks the request overload for comment loads and
     * the highlight in hotTimeStatusChang.
     */
    private int flagSelectTimeHot=1;
    private View mPopupTime;
    private View mPopupHot;
    private TextView mPopupTimeTV;
    private TextView mPopupHotTV;
    /**
     * List position from the caller's intent (-1 if absent), echoed back in DianzanDetailEvent
     * when leaving.
     */
    private int position;
    /**
     * Sort popup, created on first use and then reused along with its four looked-up views.
     */
    private UtilsPopupWindow mPopupWindow;
    private OfficialCommentPopupWindow mCommentPopupWindow;
    /**
     * Assigned only while null, so it keeps the input field of the first comment popup created,
     * even though each tap builds a new popup.
     */
    private EditText mEdittext;
    @Override
    public void initView() {
        setContentView(R.layout.activity_official_pic_detail);
    }
    @Override
    protected void onDestroy() {
        RichText.clear(this);
        super.onDestroy();
    }
    @Override
    public void init() {
        Intent intent=getIntent();
        if(intent!=null){
            mFeedableId = intent.getIntExtra("intent_feedable_id", -1);
            mUserId = intent.getStringExtra("intent_user_id");
            position=intent.getIntExtra("intent_dianzan",-1);
        }
    }

    @Override
    public void initEvent() {
        mPullToRefreshSC.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshSC.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Only the list on the visible tab is paged. The first argument is the page value
                // that comes back in the callback's showData, which its paging logic branches on.
                if(mType==1){
                    mCommentsPresenter = new OfficialDetailCommentsPresenter(new CommentsRequest());
                    // In this class, time order uses the six-argument overload and hot order uses
                    // the seven-argument overload with a trailing empty string.
                    if (flagSelectTimeHot == 1) {
                        mCommentsPresenter.receiveData
                                (mPageComments, ""+mUserId,
                                        ""+mFeedableId, "Official::Image", ""+mPageComments, ""+mPerPage);
                    }else if(flagSelectTimeHot==2){
                        mCommentsPresenter.receiveData
                                (mPageComments,""+mUserId,
                                        ""+mFeedableId,"Official::Image",""+mPageComments,""+mPerPage,"");
                    }
                }else if(mType==2){
                    mLikesPresenter=new OfficialDetailLikesPresenter(new LikesRequest());
                    mLikesPresenter.receiveData
                            (mPageLikes, ""+mUserId,
                                    ""+mFeedableId, "Official::Image", ""+mPageLikes, ""+mPerPage);
                }
            }
        });
        // Holds the four observables; mergeAsk waits on them together before calling
        // mergeCallBack.
        Observable[] observables=new Observable[4];
        // mergeCallBack reads the fields these callbacks fill, so each request is expected to
        // report to its subscriber after showData or showError has run.
        Observable<Object> picObservable = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
                //加载图片频道的详情页
                OfficialPicDetailPresenter mPresenter=new OfficialPicDetailPresenter(new MyFirstRequest());
                mPresenter.receiveData(1, subscriber, ""+mUserId,""+mFeedableId);
            }
        },false);
        observables[0]=picObservable;
        Observable<Object> recommendObservable = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
        //发送推荐列表请求
                OfficialRecommendPresenter recommendPresenter=new OfficialRecommendPresenter(new MySecondRequest());
                // Recommendations are keyed only by article id and type, without the viewer id.
                recommendPresenter.receiveData(1, subscriber, ""+mFeedableId,"Official::Image");
            }
        },false);
        observables[1]=recommendObservable;
        Observable<Object> commentsObservable = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
        //发送评论请求
                mCommentsPresenter=new OfficialDetailCommentsPresenter(new CommentsRequest());
                // Page 1 sends the response into CommentsRequest's first-page branch. Because
                // mListsInited is still false then, the callback only stores the list and the
                // merge callback builds the views.
                mCommentsPresenter.receiveData
                        (1, subscriber, ""+mUserId, ""+mFeedableId, "Official::Image", ""+mPageComments, ""+mPerPage);
            }
        },false);
        observables[2]=commentsObservable;
        Observable<Object> likesObservable = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
        //发送点赞请求
                mLikesPresenter=new OfficialDetailLikesPresenter(new LikesRequest());
                // mPageLikes is still 1 here, so LikesRequest takes its first-page branch and only
                // stores the data.
                mLikesPresenter.receiveData
                        (mPageLikes, subscriber, ""+mUserId, ""+mFeedableId, "Official::Image", ""+mPageLikes, ""+mPerPage);
            }
        },false);
        observables[3]=likesObservable;
        // Runs once all four startup requests finish. Every view is built here, so nothing appears
        // until the slowest request completes.
        RxJavaUtil.mergeAsk(new RxJavaUtil.MergeCallBack() {
            @Override
            public void mergeCallBack() {
                    //详情请求失败时没有数据可显示
                    if (mData == null) {
                        return;
                    }
                    mTitleTV.setText(""+mData.getName());
                    // Picture height keeps a 750:440 ratio to the screen width. For example, a
                    // 1080 px wide screen gives 1080*440/750 = 633 px after integer division.
                    final int height=ScreenUtil.getScreenWidth(OfficialPicDetailActivity.this)*440/750;
                    final int width=ScreenUtil.getScreenWidth(OfficialPicDetailActivity.this);
                    // GIFs are loaded into a SimpleTarget first, and only when that load is ready
                    // is the ImageView resized and given a second GIF request. The first load uses
                    // DiskCacheStrategy.ALL, so the source is on disk for the second.
                    if(mData.getPic_format().equals("gif")) {
                        Glide.with(OfficialPicDetailActivity.this).load(mData.getPic())
                                .asGif().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_official_pic)
                                .error(R.drawable.default_official_pic).into(new SimpleTarget<GifDrawable>() {
                            @Override
                            public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> glideAnimation) {
                                ViewGroup.LayoutParams params = mPicIV.getLayoutParams();
                                params.width = width;
                                params.height = height;
                                mPicIV.setLayoutParams(params);
                                Glide.with(OfficialPicDetailActivity.this).load(mData.getPic()).asGif().diskCacheStrategy(DiskCacheStrategy
                                        .SOURCE).placeholder(R.drawable.default_official_pic).into(mPicIV);
                            }

                        });
                    }else {
                        // Static images go through the shared image loader, resized to the same
                        // width and height and fitted into the view.
                        ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().resizeH(height).resizeW(width).isFit(true).build();
                        ImageLoaderPresenter.getInstance(OfficialPicDetailActivity.this).load(mData.getPic(), mPicIV, imageLoaderBean);
                    }
                    mAuthorTV.setText(""+mData.getAuthor());
                    // Shows the creation time as a relative string from StringUtils.
                    mTimeTV.setText(StringUtils.getStringWithHowMuchFewDaysFromNow(mData.getCreated_at()));
                    // JavaScript must be on, and the interface must be registered as
                    // "imagelistner", because the script in addImageClickListner calls
                    // window.imagelistner.openImage.
                    mFuwenbenTV.getSettings().setJavaScriptEnabled(true);
                    mFuwenbenTV.addJavascriptInterface(new JavascriptInterface(OfficialPicDetailActivity.this), "imagelistner");
                    // The description HTML is first rewritten by SoupUtils and then loaded with a
                    // null base URL as UTF-8.
                    mFuwenbenTV.loadDataWithBaseURL
                            (null, SoupUtils.getNewContent(mData.getDescription()), "text/html", "UTF-8", null);
                    // MyWebViewClient injects the image-click script when the page finishes and
                    // sends http links out of the WebView.
                    mFuwenbenTV.setWebViewClient(new MyWebViewClient());
                    // An empty tag string hides the tag view. A comma-separated string is split by
                    // StringUtils.getTag, and any other value becomes a single tag.
                    String tagStr=mData.getTag();
                    if(TextUtils.isEmpty(tagStr)){
                        mTagview.setVisibility(View.GONE);
                    }else {
                        String[] tags;
                        if(tagStr.contains(",")){
                            tags=StringUtils.getTag(tagStr);
                        }else {
                            tags=new String[] {tagStr};
                        }
                        for(int i=0;i<tags.length;i++){
                            Tag tag=new Tag();
                            tag.setTitle(tags[i]);
                            mTagsData.add(tag);
                        }
                        mTagview.setTags(mTagsData);
                        mTagview.setOnTagClickListener(new TagWelfareListView.OnTagClickListener() {
                            @Override
                            public void onTagClick(TagWelfareView tagView, Tag tag) {
                                // The tag's title is passed as the tag id extra to the tag list
                                // screen.
                                Intent intent=new Intent(OfficialPicDetailActivity.this,OfficialtTagListActivity.class);
                                intent.putExtra("intent_tag_id",""+tag.getTitle());
                                startActivity(intent);
                            }
                        });
                    }
                    // The like button's selected state mirrors the server's favorite flag; the
                    // like handlers keep the two in sync afterwards.
                    mLike.setSelected(mData.isIs_favorite());
                    // The recommendation block and its divider are hidden together when there is
                    // no recommendation data or no feeds.
                    if(mDataRecommend!=null&&mDataRecommend.getFeeds()!=null) {
                        OfficialDetailRecommendAdapter adapter = new OfficialDetailRecommendAdapter(OfficialPicDetailActivity.this, mDataRecommend.getFeeds());
                        mRecommentLV.setAdapter(adapter);
                        mRecommentLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Calls the private startActivity(int) overload, which opens a new
                                // detail screen for the tapped feed id; the position parameter
                                // here shadows the field.
                                startActivity(mDataRecommend.getFeeds().get(position).getId());
                            }
                        });
                    }else {
                        mRecommendLayout.setVisibility(View.GONE);
                        mRecommendLine.setVisibility(View.GONE);
                    }
                    // INVISIBLE rather than GONE keeps the sort selector's space in the layout
                    // when the first comment page is empty.
                    if (mCommentsData.size() == 0) {
                        mSelectType.setVisibility(View.INVISIBLE);
                    } else {
                        mSelectType.setVisibility(View.VISIBLE);
                    }
                    // First render appends in list order. Later first-page responses rebuild these
                    // lists themselves once mListsInited is true.
                    initCommentLayout(mCommentsContainer, mCommentsData, false);
                    initLikeLayout(mLikesContainer, mDataLikes, false);
                    mListsInited = true;
                    if (mPullToRefreshSC != null && mPullToRefreshSC.getRefreshableView() != null) {
                    // Jumps back to the top after the content has been added.
                    mPullToRefreshSC.getRefreshableView().smoothScrollTo(0, 0);
                    }

            }

            @Override
            public void mergeError() {

            }
        },observables);
    }







    private void addImageClickListner(WebView webview) {

        webview.loadUrl("javascript:(function(){" +
                "var pics = [];" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  {" +
                "pics.push(objs[i].src);" +
                "objs[i].setAttribute(\"id\",i);" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src,pics,this.id);" +
                "      }  " +
                "}" +
                "})()");

    }
    /**
     * The two sort popup rows are not in this list; they reach onClick because the popup code sets
     * this activity as their listener.
     */
    @OnClick({R.id.official_detail_back,R.id.official_detail_comment,R.id.official_detail_like,R.id.official_detail_share,R.id.official_detail_likes_layout,
            R.id.official_detail_comments_layout, R.id.official_detail_down_tabbar, R.id.official_detail_select_type_layout})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Back posts the favorite state together with the caller's list position before
            // finishing, but only when the detail loaded.
            case R.id.official_detail_back:
                if (mData != null) {
                    EventBus.getDefault().post(new DianzanDetailEvent(position, mData.isIs_favorite()));
                }
                finishAndAnimation();
                break;
            // Makes the comments tab bold and dark and the likes tab plain and grey, and points
            // pull-up paging at comments.
            case R.id.official_detail_comments_layout:
                mType=1;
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
            // Each tap builds a new popup. The send button clears the reply targets first, so the
            // comment is sent as a top-level comment.
            case R.id.official_detail_comment:
                mCommentPopupWindow = new OfficialCommentPopupWindow(this);
                if(mEdittext==null){
                    mEdittext = (EditText) mCommentPopupWindow.findviewbyid(R.id.nearby_publish_content);
                }
                mCommentPopupWindow.findviewbyid(R.id.nearby_publish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        to_user_id="";
                        from_id="";
                        sendComment(mCommentPopupWindow.getData(),
                                to_user_id,
                                from_id);
                        SoftKeyBoardUtil.hideTheKeyBorad(mEdittext);
                    }
                });

                // ADJUST_RESIZE lets the popup shown at the bottom of mDetailAllLayout sit above
                // the soft keyboard.
                SoftKeyBoardUtil.showTheKeyBorad(mEdittext);
                mCommentPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                mCommentPopupWindow.showAtLocation(mDetailAllLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // Chooses unlike or like from the current favorite flag. The flag and the views only
            // change when the response arrives in CancelPraiseRequest or GiveThumbsUpRequest.
            case R.id.official_detail_like:
                if (mData == null) {
                    break;
                }
                if (mData.isIs_favorite()) {
                    OfficialDetailCancelPraisePresenter mPresenter = new OfficialDetailCancelPraisePresenter(new CancelPraiseRequest());
                    mPresenter.receiveData
                            (1, ""+mUserId, ""+mFeedableId,"Official::Image");
                }else {
                    OfficialDetailGiveUpPresenter mPresenter = new OfficialDetailGiveUpPresenter(new GiveThumbsUpRequest());
                    mPresenter.receiveData
                            (1, ""+mUserId, ""+mFeedableId,"Official::Image");
                }
                break;
            case R.id.official_detail_likes_layout:
                gotoZan();
                break;
            case R.id.official_detail_share://进行分享
                if(mData!=null) {
                    Intent in = new Intent(this, ShareDialogActivity.class);
                    in.putExtra("title", mData.getName());
                    in.putExtra("content", mData.getSubtitle());
                    in.putExtra("share_url", mData.getShare_url());
                    in.putExtra("imageUrl", "");
                    startActivityBottomAnim(in);
                }
                break;
            // The popup is 200 by 500 and is built once; the highlight is refreshed on each open
            // to match flagSelectTimeHot.
            case R.id.official_detail_select_type_layout:
                if(mPopupWindow==null){
                    mPopupWindow=new UtilsPopupWindow(this,200,500);
                    mPopupTime = mPopupWindow.findviewbyid(R.id.popup_select_time_layout);
                    mPopupTime.setOnClickListener(this);
                    mPopupHot = mPopupWindow.findviewbyid(R.id.popup_select_hot_layout);
                    mPopupHot.setOnClickListener(this);
                    mPopupHotTV=(TextView) mPopupWindow.findviewbyid(R.id.popup_select_hot);
                    mPopupTimeTV=(TextView) mPopupWindow.findviewbyid(R.id.popup_select_time);
                }
                hotTimeStatusChang(flagSelectTimeHot);
                // Drops the popup below the sort arrow, shifted 40 px left and 20 px down.
                mPopupWindow.showAsDropDown(mSelectTypeIV, -40, 20);
                break;
            // Selecting the order that is already active does nothing. Otherwise page 1 of
            // hot-ordered comments is requested, and CommentsFirstRequest rebinds the existing
            // rows in place.
            case R.id.popup_select_hot_layout:
                if(flagSelectTimeHot!=2){
                    flagSelectTimeHot=2;
                    hotTimeStatusChang(flagSelectTimeHot);
                    mPageComments=1;
                    mCommentsPresenter=new OfficialDetailCommentsPresenter(new CommentsFirstRequest());
                    mCommentsPresenter.receiveData
                            (mPageComments,""+mUserId,""+mFeedableId,"Official::Image",""+mPageComments,""+mPerPage,"");
                    mPopupWindow.dismiss();
                }
                break;
            // Mirror of the hot branch for time order, using the six-argument request.
            case R.id.popup_select_time_layout:
                if(flagSelectTimeHot!=1){
                    flagSelectTimeHot=1;
                    hotTimeStatusChang(flagSelectTimeHot);
                    mPageComments=1;
                    mSelectTypeTV.setText(getResources().getString(R.string.an_time));
                    mCommentsPresenter=new OfficialDetailCommentsPresenter(new CommentsFirstRequest());
                    mCommentsPresenter.receiveData
                            (mPageComments,""+mUserId,""+mFeedableId,"Official::Image",""+mPageComments,""+mPerPage);
                    mPopupWindow.dismiss();
                }
                break;
        }
    }

    /**
     * Switches to the likes tab by swapping the bold and dark styles and the list visibility. Both
     * like handlers call it so the change shows up right away.
     */
    private void gotoZan() {
        mType=2;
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
     * Sends nothing if the comment container is missing, and shows a toast instead of sending for
     * empty text. A successful send is rendered by DoCommentRequest.
     */
    private void sendComment(String content, String to_user_id, String from_id) {
        if (mCommentsContainer != null) {
            if (!TextUtils.isEmpty(content)) {
                //关闭软键盘
                SoftKeyBoardUtil.hideTheKeyBorad(mEdittext);
                if (mCommentPopupWindow != null) {
                    mCommentPopupWindow.dismiss();
                }
                //提交评论
                OfficialDetailCommentPresenter mPresenter = new OfficialDetailCommentPresenter(new DoCommentRequest());

                mPresenter.receiveData
                        (1, ""+mUserId, ""+mFeedableId, "Official::Image", content, to_user_id, from_id);
            } else {
                Toast.makeText(OfficialPicDetailActivity.this, "评论不能为空！", Toast.LENGTH_SHORT).show();
            }

        } else {
            MyLog.d("发送评论失败，commentContainer为空！");
        }
    }

    /**
     * With flagFirstPosition true each item is inserted at index 0; this is used for the user's
     * own new like. Any item whose id equals the logged-in uid is remembered as likeMyself, and a
     * later match overwrites an earlier one.
     */
    private void initLikeLayout(ViewGroup container, ArrayList<OfficialDetailLikesBean.DataBean.FavoritesBean> likes,
                                boolean flagFirstPosition) {
        ViewGroup commentItemContainer = (ViewGroup) container.findViewById(R.id.message_detail_likes_container);
        for (int i = 0; i < likes.size(); i++) {
            View v = initLikeItem(commentItemContainer, likes.get(i));
            if((""+likes.get(i).getId()).equals(UserUtil.getUid())){
                likeMyself=v;
            }
            if (flagFirstPosition) {
                commentItemContainer.addView(v, 0);
            } else {
                commentItemContainer.addView(v);
            }

        }
    }

    /**
     * Inflated without attaching so the caller chooses the insert position. The avatar is loaded
     * as a 100 by 100 circle, and tapping the item opens that user's space.
     */
    private ViewGroup initLikeItem(ViewGroup parent, final OfficialDetailLikesBean.DataBean.FavoritesBean like) {
        final ViewGroup container = (ViewGroup) LayoutInflater.from(this)
                .inflate(R.layout.item_detail_like, parent, false);
        container.setVisibility(View.VISIBLE);
        ImageView userImage = (ImageView) container.findViewById(R.id.item_like_user_image);
        ImageLoaderBean imageLoaderBean=new ImageLoaderBean.Builder().resizeH(100).resizeW(100).isCircle(true).isFit(true).build();
        ImageLoaderPresenter.getInstance(this).load(like.getAvatar(),userImage,imageLoaderBean);
        TextView likeName = (TextView) container.findViewById(R.id.item_like_user_name);
        likeName.setText(like.getName());

        container.findViewById(R.id.item_like_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPersonalZone(v,like.getId());
            }
        });
        return container;
    }

    /**
     * Compares with the viewer id from the intent. Id 0 never counts as the viewer.
     */
    private void gotoPersonalZone(View view, int id) {
        //关闭软键盘,评论弹窗打开过才有输入框
        if (mEdittext != null) {
            SoftKeyBoardUtil.hideTheKeyBorad(mEdittext);
        }
        Intent intent;
        // For example, id 57 with mUserId "57" opens the viewer's own page with an int extra,
        // while any other id opens UserZoneActivity with the id as a string.
        if (id != 0 && (id+"").equals(mUserId)) {
            //我自己的个人空间
            intent = new Intent(this, UserDongtaiActivity.class);
            intent.putExtra("intent_user_id", id);
        } else {
            //别人的频道
            intent = new Intent(this, UserZoneActivity.class);
            intent.putExtra("intent_user_id", id+"");
        }
        startActivity(intent);
    }

    /**
     * A null or empty list adds nothing. With isFirstPosition true each item goes to index 0, so a
     * list [A, B] would end up as B, A; it is only called that way with one item.
     */
    private void initCommentLayout(ViewGroup container, ArrayList<OfficialCommentsBean.DataBean.CommentsBean> comments, boolean
            isFirstPosition) {
        ViewGroup commentItemContainer = (ViewGroup) container.findViewById(R.id.comments_container);
        if (comments != null && comments.size() > 0) {

            for (int i = 0; i < comments.size(); i++) {
                View v = initCommentItem(commentItemContainer, comments.get(i), i);
                if (isFirstPosition) {
                    commentItemContainer.addView(v, 0);
                } else {
                    commentItemContainer.addView(v);
                }

            }
        }
    }

    /**
     * position is the item's index within the list passed to initCommentLayout and becomes part of
     * the comment-like flag.
     */
    private ViewGroup initCommentItem(ViewGroup parent, final OfficialCommentsBean.DataBean.CommentsBean comment, final int position) {
        final ViewGroup container = (ViewGroup) LayoutInflater.from(this)
                .inflate(R.layout.item_detail_comment, parent, false);
        container.setVisibility(View.VISIBLE);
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
            ImageView user_vip=(ImageView)container.findViewById(R.id.item_comment_user_vip) ;
            if(comment.getUser_vip()==1){
                user_vip.setVisibility(View.VISIBLE);
            }else {
                user_vip.setVisibility(View.GONE);
            }
            ImageView userImage = (ImageView) container.findViewById(R.id.item_comment_user_image);
            ImageLoaderBean imageLoaderBean=new ImageLoaderBean.Builder().resizeH(100).resizeW(100).isCircle(true).isFit(true).build();
            ImageLoaderPresenter.getInstance(this).load(comment.getUser_avatar(),userImage,imageLoaderBean);
            PersonalZoneClickListener personalZoneClickListener = new PersonalZoneClickListener(comment.getUser_id());
            commentUser.setOnClickListener(personalZoneClickListener);
            userImage.setOnClickListener(personalZoneClickListener);
        }
        // The reply header (target name, feedback label, target VIP badge) is shown only when the
        // comment names a target user. Otherwise the freshly inflated layout's defaults stay.
        if (comment.getTo_name() != null) {
            TextView commentToUserName = (TextView) container.findViewById(R.id.item_comment_to_user);
            commentToUserName.setText(comment.getTo_name());
            commentToUserName.setVisibility(View.VISIBLE);

            PersonalZoneClickListener personalZoneClickListener = new PersonalZoneClickListener(comment.getTo_user_id());
            commentToUserName.setOnClickListener(personalZoneClickListener);

            View tvFeedback = container.findViewById(R.id.item_comment_feedback);
            tvFeedback.setVisibility(View.VISIBLE);

            ImageView to_user_vip=(ImageView)container.findViewById(R.id.item_comment_touser_vip) ;
            if(comment.getTo_user_vip()==1){
                to_user_vip.setVisibility(View.VISIBLE);
            }else {
                to_user_vip.setVisibility(View.GONE);
            }
        }
        final ImageView isLikeImage = (ImageView) container.findViewById(R.id.item_comment_like);
        View likeButton = container.findViewById(R.id.item_comment_like_layout);
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A like is only sent while favorite_id is 0. GiveupCommentRequest later sets it
                // to the nonzero flag, so further taps on that row send nothing.
                if (comment.getFavorite_id() == 0) {
                    //发送评论点赞的请求
                    OfficialGiveupCommentPresenter mPresenter = new OfficialGiveupCommentPresenter(new GiveupCommentRequest());
                    // mPageComments is read at tap time, when it already holds the next page.
                    // Index 0 tapped after one page loaded gives (0+1)*10+2 = 12. The flag is
                    // never 0, which GiveupCommentRequest treats as no match.
                    int flag=(position+1)*10+mPageComments;
                    mPresenter.receiveData
                            (flag, ""+mUserId,""+comment.getId());
                    data1.put(flag,isLikeImage);
                    data2.put(flag,commentFavoriteNum);
                    data3.put(flag,comment);

                }
            }
        });
        // Only the liked icon is set here; an unliked row keeps the layout's default icon.
        if (comment.getFavorite_id()!= 0) {
            isLikeImage.setImageResource(R.drawable.comment_like);
        }
        // Tapping a comment's text opens a reply popup for it, except on the user's own comment,
        // which shows a toast.
        ViewGroup commentTextContainer = (ViewGroup) container.findViewById(R.id.comment_text_container);
        commentTextContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(UserUtil.getUid().equals(""+comment.getUser_id())){
                    Toast.makeText(OfficialPicDetailActivity.this,"自己不能互相评论",Toast.LENGTH_SHORT).show();

                }else {
                    mCommentPopupWindow = new OfficialCommentPopupWindow(OfficialPicDetailActivity.this);
                    if(mEdittext==null){
                        mEdittext = (EditText) mCommentPopupWindow.findviewbyid(R.id.nearby_publish_content);
                    }
                    // The reply targets go into the shared fields before the popup opens; the send
                    // button then passes them to sendComment.
                    from_id=""+comment.getId();
                    to_user_id=""+comment.getUser_id();
                    mCommentPopupWindow.setCommentHint("回复 " + comment.getUser_name());
                    mCommentPopupWindow.findviewbyid(R.id.nearby_publish).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sendComment(mCommentPopupWindow.getData(), to_user_id, from_id);
                        }
                    });

                    mCommentPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    mCommentPopupWindow.showAtLocation(mBack, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    SoftKeyBoardUtil.showTheKeyBorad(mEdittext);
                }
            }
        });
        return container;
    }

    /**
     * Opens another detail screen for a recommended feed, keeping the same viewer id and marking
     * it editable.
     */
    private void startActivity(int feed_id) {
        Intent intent = new Intent();
        intent.setClass(this, OfficialPicDetailActivity.class);
        intent.putExtra("intent_feedable_id", feed_id);
        intent.putExtra("intent_user_id", mUserId);
        intent.putExtra("intent_editable", true);
        startActivity(intent);
    }
    /**
     * Only stores the article; all rendering happens in mergeCallBack, which returns early when
     * this stays null.
     */
    class MyFirstRequest implements UniversalView<OfficialPicDetailBean.DataBean.ArticleBean> {

        @Override
        public void showData(int page, OfficialPicDetailBean.DataBean.ArticleBean data) {
            //数据的处理
            mData=data;
        }

        @Override
        public void showError(String error) {
            netRequestError(error,false);
        }
    }

    /**
     * Only stores the recommendations; a failure leaves mDataRecommend null and the section
     * hidden.
     */
    class MySecondRequest implements UniversalView<OfficialRecommendBean.DataBean> {

        @Override
        public void showData(int page, OfficialRecommendBean.DataBean data) {
            //数据的处理
            mDataRecommend=data;
        }

        @Override
        public void showError(String error) {
            netRequestError(error,false);
        }
    }

    /**
     * Handles every paged comments response. A non-empty page 1 replaces the list and sets the
     * next page to 2. An empty page 1 keeps the page at 1 so the next pull-up retries it. A
     * non-empty later page appends views and data and advances the page, and an empty later page
     * changes nothing.
     */
    class CommentsRequest implements UniversalView<OfficialCommentsBean.DataBean> {

        @Override
        public void showData(int page, OfficialCommentsBean.DataBean data) {
            // For example, 10 comments on page 1 set mPageComments to 2, and a pull-up returning
            // 10 more appends them and sets it to 3.
            if (page == 1) {
                if (data != null && data.getComments() != null && data.getComments().size() > 0) {
                    mCommentsData =data.getComments();
                    mCommentsCount=data.getComment_count();
                    mCommentsNumTV.setText(""+mCommentsCount);
                    mPageComments = 2;
                    //页码仍为1时上拉加载,用第一页重建评论列表
                    if (mListsInited) {
                        mCommentsContainer.removeAllViews();
                        initCommentLayout(mCommentsContainer, mCommentsData, false);
                    }
                } else {
                    //加载更多，失败处理
                    mPageComments = 1;
                }
            } else {
                if (data != null && data.getComments() != null && data.getComments().size() > 0) {
                    initCommentLayout(mCommentsContainer, data.getComments(), false);
                    mCommentsData.addAll(data.getComments());
                    mCommentsCount=data.getComment_count();
                    mCommentsNumTV.setText(""+mCommentsCount);
                    mPageComments++;
                }
            }
            // Ends the pull-up spinner and refreshes the empty hint on every response, even when
            // no data arrived.
            mPullToRefreshSC.onRefreshComplete();
            checkCommentIsNull();
        }

        @Override
        public void showError(String error) {
            mPullToRefreshSC.onRefreshComplete();
            netRequestError(error, false);
        }
    }

    /**
     * On success, marks the article as liked, shows the server's like count, and adds a locally
     * built like item for the current user at the top of the likes list. Because its id equals the
     * uid, initLikeLayout also records it as likeMyself.
     */
    class GiveThumbsUpRequest implements UniversalView<OfficialDetaiLikeBean.DataBean> {

        @Override
        public void showData(int page, OfficialDetaiLikeBean.DataBean data) {
            //数据的处理
            if(data!=null) {
                mLike.setSelected(true);
                mData.setIs_favorite(true);
                //去新建一个数据
                mLikesCount=data.getLike_count();
                mLikesNumTV.setText(""+mLikesCount);
                OfficialDetailLikesBean.DataBean.FavoritesBean item=new OfficialDetailLikesBean.DataBean.FavoritesBean();
                item.setName(UserUtil.getUname());
                item.setId(Integer.parseInt(UserUtil.getUid()));
                item.setAvatar(UserUtil.getUavatar());
                // This local list shadows the data1 map field only inside this method.
                ArrayList<OfficialDetailLikesBean.DataBean.FavoritesBean> data1=new ArrayList<OfficialDetailLikesBean.DataBean.FavoritesBean>();
                data1.add(item);
                initLikeLayout(mLikesContainer,data1 , true);
                gotoZan();

            }
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }
    /**
     * On success, clears the liked state, shows the server count, and removes the remembered
     * likeMyself view from the likes container.
     */
    class CancelPraiseRequest implements UniversalView<OfficialDetaiLikeBean.DataBean> {

        @Override
        public void showData(int page, OfficialDetaiLikeBean.DataBean data) {
            //数据的处理
            if(data!=null) {
                mLike.setSelected(false);
                mData.setIs_favorite(false);
                mLikesCount=data.getLike_count();
                mLikesNumTV.setText(""+mLikesCount);
                //删除当前自己
                mLikesContainer.removeView(likeMyself);
                gotoZan();

            }
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }

    /**
     * Builds a list bean from the posted comment's fields with favorite_id 0, so it can be liked,
     * and inserts it at the top of the view and the data list. The total shown comes from the
     * response's count.
     */
    class DoCommentRequest implements UniversalView<OfficialDoCommentBean.DataBean> {

        @Override
        public void showData(int page, OfficialDoCommentBean.DataBean data) {
            //把新评论加到评论列表的最前面
            OfficialCommentsBean.DataBean.CommentsBean comment=new OfficialCommentsBean.DataBean.CommentsBean();
            comment.setContent(data.getComment().getContent());
            comment.setLike_count(data.getComment().getLike_count());
            comment.setCreated_at(data.getComment().getCreated_at());

            comment.setUser_name(data.getComment().getUser().getName());
            comment.setUser_vip(data.getComment().getUser().isIs_vip()?1:0);
            comment.setUser_avatar(data.getComment().getUser().getAvatar());
            comment.setUser_id(data.getComment().getUser().getId());
            comment.setTo_name(data.getComment().getTo_user().getName());
            comment.setTo_user_vip(data.getComment().getTo_user().isIs_vip()?1:0);
            comment.setTo_user_avatar(data.getComment().getTo_user().getAvatar());
            comment.setTo_user_id(data.getComment().getTo_user().getId());
            comment.setFavorite_id(0);
            comment.setId(data.getComment().getId());

            ArrayList<OfficialCommentsBean.DataBean.CommentsBean> datas=new ArrayList<OfficialCommentsBean.DataBean.CommentsBean>();
            datas.add(comment);
            initCommentLayout(mCommentsContainer,datas,true);
            //重新设定评论的数目
            mCommentsCount=data.getCount();
            mCommentsNumTV.setText(""+mCommentsCount);
            mCommentsData.add(0,comment);
            checkCommentIsNull();


        }

        /**
         * An empty error message falls back to a fixed toast instead of the shared error handler.
         */
        @Override
        public void showError(String error) {
            if(StringUtils.isNotEmpty(error)) {
                netRequestError(error, false);
            }else {
                Toast.makeText(OfficialPicDetailActivity.this,"评论失败,请退出重试",Toast.LENGTH_SHORT).show();
            }
        }
    }

    //某些评论点赞的请求
    class GiveupCommentRequest implements UniversalView<OfficialGiveupCommentBean.DataBean> {

        @Override
        public void showData(int page, OfficialGiveupCommentBean.DataBean data) {
            //数据的处理
            if(page!=0) {
                ImageView isLikeImage=(ImageView) data1.get(page);
                isLikeImage.setImageResource(R.drawable.comment_like);
                TextView likeNumTV=(TextView) data2.get(page);
                likeNumTV.setText(""+data.getLike_count());
                OfficialCommentsBean.DataBean.CommentsBean comment=data3.get(page);
                comment.setFavorite_id(page);
            }
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }

    /**
     * Same paging rules as CommentsRequest. A non-empty page 1 takes the count from the server,
     * while later pages add the number of received items to mLikesCount.
     */
    class LikesRequest implements UniversalView<OfficialDetailLikesBean.DataBean> {

        @Override
        public void showData(int page, OfficialDetailLikesBean.DataBean data) {
            if (page == 1) {
                if (data != null && data.getFavorites() != null && data.getFavorites().size() > 0) {
                    mDataLikes =data.getFavorites();
                    mPageLikes = 2;
                    mLikesCount=data.getCount();
                    mLikesNumTV.setText(""+mLikesCount);
                    //页码仍为1时上拉加载,用第一页重建点赞列表
                    if (mListsInited) {
                        mLikesContainer.removeAllViews();
                        initLikeLayout(mLikesContainer, mDataLikes, false);
                    }
                } else {
                    //加载更多，失败处理
                    mPageLikes = 1;
                }
            } else {
                if (data != null && data.getFavorites() != null && data.getFavorites().size() > 0) {
                    initLikeLayout(mLikesContainer, data.getFavorites(), false);
                    mDataLikes.addAll(data.getFavorites());
                    mLikesCount=mLikesCount+data.getFavorites().size();
                    mPageLikes++;
                }
            }
            mPullToRefreshSC.onRefreshComplete();
        }

        @Override
        public void showError(String error) {
            mPullToRefreshSC.onRefreshComplete();
            netRequestError(error, false);
        }
    }

    /**
     * Handles a re-sort. A non-empty page 1 is copied into the existing mCommentsData list and the
     * page is advanced. The child views already in the container are then rebound in place to the
     * new data instead of being rebuilt.
     */
    class CommentsFirstRequest implements UniversalView<OfficialCommentsBean.DataBean> {

        @Override
        public void showData(int page, OfficialCommentsBean.DataBean data) {
            if (data != null && data.getComments() != null && data.getComments().size() > 0) {
                mCommentsData.clear();
                mCommentsData.addAll(data.getComments());
                mCommentsCount=data.getComment_count();
                mCommentsNumTV.setText(""+mCommentsCount);
                mPageComments++;
            }
            mPullToRefreshSC.onRefreshComplete();
            //进行view重新渲染
            //获取所有的view
            int count = mCommentsContainer.getChildCount();
            //重新渲染10条评论数据
            for (int i = 0; i < count; i++) {
                // Rows past the tenth are removed. Since removeViewAt shifts the later children
                // down, i and count are both decremented. For example, 23 rows lose indexes 10 to
                // 22 one at a time at index 10, leaving ten rows.
                if (i > 9) {
                    mCommentsContainer.removeViewAt(i);
                    i--;
                    count--;
                } else {
                    //mCommentsData.get(i)设置进去
                    final View container = mCommentsContainer.getChildAt(i);
                    final int index = i;
                    container.setVisibility(View.VISIBLE);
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
                        ImageView user_vip=(ImageView)container.findViewById(R.id.item_comment_user_vip) ;
                        if(comment.getUser_vip()==1){
                            user_vip.setVisibility(View.VISIBLE);
                        }else {
                            user_vip.setVisibility(View.GONE);
                        }
                        ImageView userImage = (ImageView) container.findViewById(R.id.item_comment_user_image);
                        ImageLoaderBean imageLoaderBean=new ImageLoaderBean.Builder().resizeH(100).resizeW(100).isCircle(true).isFit(true).build();
                        ImageLoaderPresenter.getInstance(OfficialPicDetailActivity.this).load(comment.getUser_avatar(),userImage,imageLoaderBean);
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

                        View tvFeedback = container.findViewById(R.id.item_comment_feedback);
                        tvFeedback.setVisibility(View.VISIBLE);

                        ImageView to_user_vip=(ImageView)container.findViewById(R.id.item_comment_touser_vip) ;
                        if(comment.getTo_user_vip()==1){
                            to_user_vip.setVisibility(View.VISIBLE);
                        }else {
                            to_user_vip.setVisibility(View.GONE);
                        }
                    }else {
                        // Rows are reused, so a comment with no reply target must hide any reply
                        // header left from the comment that row showed before.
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
                                //发送评论点赞的请求
                                OfficialGiveupCommentPresenter mPresenter = new OfficialGiveupCommentPresenter(new GiveupCommentRequest());
                                // Uses the row index for the flag, in the same
                                // (index+1)*10+mPageComments scheme as initCommentItem.
                                int flag=(index+1)*10+mPageComments;
                                mPresenter.receiveData
                                        (flag, ""+mUserId,""+comment.getId());
                                data1.put(flag,isLikeImage);
                                data2.put(flag,commentFavoriteNum);
                                data3.put(flag,comment);
                            }
                        }
                    });
                    if (comment.getFavorite_id()!= 0) {
                        isLikeImage.setImageResource(R.drawable.comment_like);
                    } else {
                        // Both icons are set explicitly because a reused row may still show the
                        // previous comment's liked state.
                        isLikeImage.setImageResource(R.drawable.comment_unlike);
                    }
                    ViewGroup commentTextContainer = (ViewGroup) container.findViewById(R.id.comment_text_container);
                    commentTextContainer.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if(UserUtil.getUid().equals(""+comment.getUser_id())){
                                Toast.makeText(OfficialPicDetailActivity.this,"自己不能互相评论",Toast.LENGTH_SHORT).show();

                            }else {
                                mCommentPopupWindow = new OfficialCommentPopupWindow(OfficialPicDetailActivity.this);
                                if(mEdittext==null){
                                    mEdittext = (EditText) mCommentPopupWindow.findviewbyid(R.id.nearby_publish_content);
                                }
                                from_id=""+comment.getId();
                                to_user_id=""+comment.getUser_id();
                                mCommentPopupWindow.setCommentHint("回复 " + comment.getUser_name());
                                mCommentPopupWindow.findviewbyid(R.id.nearby_publish).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        sendComment(mCommentPopupWindow.getData(), to_user_id, from_id);
                                    }
                                });

                                mCommentPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                mCommentPopupWindow.showAtLocation(mBack, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                SoftKeyBoardUtil.showTheKeyBorad(mEdittext);
                            }
                        }
                    });

                }
            }
            checkCommentIsNull();
        }

        @Override
        public void showError(String error) {
            mPullToRefreshSC.onRefreshComplete();
            netRequestError(error, false);
        }
    }

    /**
     * Captures a user id at bind time so a name, avatar or reply-target click opens that user's
     * space through gotoPersonalZone.
     */
    class PersonalZoneClickListener implements View.OnClickListener {
        private int userId = 0;

        public PersonalZoneClickListener(int uid) {
            this.userId = uid;
        }

        @Override
        public void onClick(View view) {
            gotoPersonalZone(view,userId);
        }
    }

    /**
     * Calls super first, which starts finishing the activity, then posts the same favorite-state
     * event as the back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(mData!=null) {
            EventBus.getDefault().post(new DianzanDetailEvent(position, mData.isIs_favorite()));
        }
    }

    /**
     * Colors the chosen option in the sort popup and sets the selector label; values other than 1
     * and 2 change nothing. The popup text views must already exist, and they are created the
     * first time the popup opens.
     */
    private void hotTimeStatusChang(int status) {
        if (status == 1) {
            mPopupTimeTV.setTextColor(getResources().getColor(R.color.colorPrimary));
            mPopupHotTV.setTextColor(getResources().getColor(R.color.text_color_484955));
            mSelectTypeTV.setText(getResources().getString(R.string.an_time));
        } else if (status == 2) {
            mPopupHotTV.setTextColor(getResources().getColor(R.color.colorPrimary));
            mPopupTimeTV.setTextColor(getResources().getColor(R.color.text_color_484955));
            mSelectTypeTV.setText(getResources().getString(R.string.an_hot));
        }
    }


    /**
     * Shows the empty-comments hint exactly when mCommentsData is empty, checking that the view is
     * bound first.
     */
    private void checkCommentIsNull() {
        if(mNoCommens!=null) {
            if (mCommentsData.size() == 0) {
                mNoCommens.setVisibility(View.VISIBLE);
            } else {
                mNoCommens.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends links that start with http to an external app when one can handle them, and returns
     * true so the WebView itself does not navigate. Other URLs get the default handling.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http/https开头的网址交给外部浏览器打开
            if (url.startsWith("http") || url.startsWith("https")) {
                try
                {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    // Starts the intent only if some activity resolves it, so an unhandled link
                    // does nothing instead of crashing.
                    if (intent.resolveActivity(getPackageManager()) != null)
                    {
                        startActivity(intent);
                    }
                }
                catch (RuntimeException e)
                {
                    e.printStackTrace();
                }

                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The image-click script walks the img elements in the loaded document, so it is
            // injected only once the page has finished loading.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // html加载完成之后，添加监听图片的点击js函数
            addImageClickListner(mFuwenbenTV);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only delegates to the default handling; no error view is shown for a failed load.
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }
}
