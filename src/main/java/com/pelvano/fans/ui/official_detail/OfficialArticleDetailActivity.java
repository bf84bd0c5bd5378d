/*
 * Shows one official article with its recommendations, comments and likes. On start it sends four
 * requests at once: the article, the recommendations, the first page of comments and the first
 * page of likes. When all four finish, a merge callback fills the header image, title, HTML body,
 * tags, recommendation list and both lists. The handler classes for those requests only store
 * their results in fields such as mData, mDataRecommend, mCommentsData and mDataLikes, so those
 * stores must happen before the merge callback reads them. Later actions start a presenter whose
 * handler edits the hand-inflated comment and like rows in place; leaving posts the article's like
 * state on EventBus.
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

import com.baseproject.utils.logger.Logger;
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
import com.vdolrm.lrmutils.OtherUtils.SoftKeyBoardUtil;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.OfficialDetailRecommendAdapter;
import com.pelvano.fans.bean.OfficialArticleDetailBean;
import com.pelvano.fans.bean.OfficialCommentsBean;
import com.pelvano.fans.bean.OfficialDetaiLikeBean;
import com.pelvano.fans.bean.OfficialDetailLikesBean;
import com.pelvano.fans.bean.OfficialDoCommentBean;
import com.pelvano.fans.bean.OfficialGiveupCommentBean;
import com.pelvano.fans.bean.OfficialRecommendBean;
import com.pelvano.fans.eventbus.DianzanDetailEvent;
import com.pelvano.fans.mvp.presenter.OfficialArticleDetailPresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailCancelPraisePresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailCommentPresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailCommentsPresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailGiveUpPresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailLikesPresenter;
import com.pelvano.fans.mvp.presenter.OfficialGiveupCommentPresenter;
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
 * 官方文章的详情
 */
public class OfficialArticleDetailActivity extends BaseGeneralActivity implements View.OnClickListener {
    private final String TAG = OfficialArticleDetailActivity.class.getSimpleName();
    @Bind(R.id.official_detail_pulltorefresh_sc)
    PullToRefreshScrollView mPullToRefreshSC;
    @Bind(R.id.official_detail_pic)
    ImageView mPicIV;
    @Bind(R.id.official_detail_title)
    TextView mTitleTV;
    @Bind(R.id.official_detail_author)
    TextView mAuthorTV;
    @Bind(R.id.official_detail_time)
    TextView mTimeTV;
    @Bind(R.id.official_detail_fuwenben)
    WebView mFuwenbenTV;
    @Bind(R.id.official_detail_tagview)
    TagWelfareListView mTagview;
    @Bind(R.id.official_detail_recomment_lv)
    MyListView mRecommentLV;
    @Bind(R.id.official_detail_comments_num)
    TextView mCommentsNumTV;
    @Bind(R.id.official_detail_likes_tv)
    TextView mLikeTV;
    @Bind(R.id.official_detail_comments_tv)
    TextView mCommentsTV;
    @Bind(R.id.official_detail_comments_layout)
    LinearLayout mCommentsLayout;
    @Bind(R.id.official_detail_likes_num)
    TextView mLikesNumTV;
    @Bind(R.id.official_detail_likes_layout)
    LinearLayout mLikesLayout;
    @Bind(R.id.comments_container)
    LinearLayout mCommentsContainer;
    @Bind(R.id.message_detail_comments_no_commens)
    LinearLayout mNoCommens;
    @Bind(R.id.message_detail_comments_linearlayout)
    LinearLayout mCommentsLinearlayout;
    @Bind(R.id.message_detail_likes_container)
    LinearLayout mLikesContainer;
    @Bind(R.id.message_detail_likes_no_likes)
    LinearLayout mLikesNoLikes;
    @Bind(R.id.message_detail_likes_linearlayout)
    LinearLayout mLikesLinearlayout;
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
    @Bind(R.id.official_detail_down_tabbar)
    View mDownTabbar;
    //推荐单独的布局
    @Bind(R.id.official_detail_recommend)
    View mRecommendLayout;
    @Bind(R.id.official_detail_recommend_line)
    View mRecommendLine;
    /**
     * Null until the article request succeeds. The merge callback, the back button, the like
     * button and the share button each check it before reading it.
     */
    private OfficialArticleDetailBean.DataBean.ArticleBean mData;
    private OfficialRecommendBean.DataBean mDataRecommend;
    private final ArrayList<Tag> mTagsData = new ArrayList<>();
    //页码记录
    private int mPageComments = 1;
    /**
     * Page size sent as a string with both the comment requests and the like requests.
     */
    private int mPerPage = 10;
    private int mPageLikes = 1;
    //合并请求是否已初始化过各列表布局,之后第一页的数据由请求自己重建布局
    private boolean mListsInited;
    /**
     * Comments in display order. A first page replaces the list, later pages are appended, and a
     * newly posted comment is inserted at index 0. The time/hot selector visibility and
     * checkCommentIsNull both depend on its size.
     */
    private ArrayList<OfficialCommentsBean.DataBean.CommentsBean> mCommentsData = new ArrayList<>();
    private ArrayList<OfficialDetailLikesBean.DataBean.FavoritesBean> mDataLikes = new ArrayList<>();
    private OfficialDetailLikesPresenter mLikesPresenter;//点赞详情
    private OfficialDetailCommentsPresenter mCommentsPresenter;//评论列表
    private String to_user_id = "";//回复评论时的目标用户id
    private String from_id = "";//被回复评论的id
    //标记,通过此标识区分评论和点赞的数据
    private int mType = 1;
    private OfficialCommentPopupWindow mCommentPopupWindow;//评论弹窗
    /**
     * Set by initLikeLayout to any like row whose user id equals the logged-in uid, so the last
     * such row built is the one kept. CancelPraiseRequest removes this view from the likes
     * container.
     */
    private View likeMyself;//自己的点赞的容器
    //标记点赞数量
    private int mLikesCount;
    //标记评论数量
    private int mCommentsCount;
    //保存查询条件的控件
    @Bind(R.id.official_detail_select_type_layout)
    View mSelectType;
    @Bind(R.id.official_detail_select_type_tv)
    TextView mSelectTypeTV;
    @Bind(R.id.official_detail_select_type_iv)
    ImageView mSelectTypeIV;
    //功能选项弹窗
    private UtilsPopupWindow mPopupWindow;
    //弹窗按钮
    private View mPopupTime;
    private View mPopupHot;
    //弹窗文字
    private TextView mPopupHotTV;
    private TextView mPopupTimeTV;
    //记录切换标志的时间标签或热度标签
    private int flagSelectTimeHot = 1;
    //接收的参数
    private String mUserId;
    private int mFeedableId;
    /**
     * The launch list position from "intent_dianzan" (-1 if absent). It is only sent back in
     * DianzanDetailEvent, and it differs from the position parameter of initCommentItem.
     */
    private int position;
    //存放查看点赞的点赞按钮
    private Map<Integer, View> likeImageViews = new HashMap<>();
    private Map<Integer, View> likeCountViews = new HashMap<>();
    private Map<Integer, OfficialCommentsBean.DataBean.CommentsBean> commentsByFlag = new HashMap<>();
    /**
     * Taken from the first comment popup that is opened and kept afterwards. It stays null until
     * some popup opens, which is why gotoPersonalZone checks it.
     */
    private EditText mEdittext;
    private boolean mEditable;

    @Override
    public void initView() {
        setContentView(R.layout.activity_official_detail);
    }

    @Override
    public void init() {
        // Reads the launch extras: the numeric article id (-1 if absent), the user id string sent
        // with every request, and the list position to report back.
        Intent intent = getIntent();
        if (intent != null) {
            mFeedableId = intent.getIntExtra("intent_feedable_id", -1);
            mUserId = intent.getStringExtra("intent_user_id");
            position = intent.getIntExtra("intent_dianzan", -1);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears RichText state tied to this activity before the base teardown runs.
        RichText.clear(this);
        super.onDestroy();
    }

    @Override
    public void initEvent() {
        // With PULL_FROM_END only a pull-up at the bottom fires onRefresh, which here loads the
        // next page of whichever tab mType selects.
        mPullToRefreshSC.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshSC.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Each pull creates a new presenter and passes the page number twice: as the first
                // argument, which comes back to showData as page, and as the string query value.
                // For example, once the first comments page has loaded, mPageComments is 2, so "2"
                // is requested and CommentsRequest takes its append branch.
                if (mType == 1) {
                    //刷新评论数据
                    mCommentsPresenter = new OfficialDetailCommentsPresenter(new CommentsRequest());
                    if (flagSelectTimeHot == 1) {
                        // Time order uses the shorter overload. Hot order (flag 2) uses the
                        // overload with one extra argument, the same one the hot popup row uses.
                        mCommentsPresenter.receiveData(mPageComments, "" + mUserId, "" + mFeedableId, "Official::Article", "" + mPageComments, "" + mPerPage);
                    } else if (flagSelectTimeHot == 2) {
                        mCommentsPresenter.receiveData(mPageComments, "" + mUserId, "" + mFeedableId, "Official::Article", "" + mPageComments, "" + mPerPage, "");
                    }
                } else if (mType == 2) {
                    //刷新点赞数据
                    mLikesPresenter = new OfficialDetailLikesPresenter(new LikesRequest());
                    mLikesPresenter.receiveData(mPageLikes, "" + mUserId, "" + mFeedableId, "Official::Article", "" + mPageLikes, "" + mPerPage);
                }
            }
        });
        //合并四个请求,全部完成后再更新布局
        Observable[] observables = new Observable[4];
        observables[0] = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
                OfficialArticleDetailPresenter mPresenter = new OfficialArticleDetailPresenter(new MyFirstRequest());
                // The article is always requested as page 1; MyFirstRequest only stores the
                // result.
                mPresenter.receiveData(1, subscriber, "" + mUserId, "" + mFeedableId);
            }
        }, false);
        observables[1] = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
                OfficialRecommendPresenter mPresenterR = new OfficialRecommendPresenter(new MySecondRequest());
                mPresenterR.receiveData(1, subscriber, "" + mFeedableId, "Official::Article");
            }
        }, false);
        observables[2] = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {

                //请求评论列表
                mCommentsPresenter = new OfficialDetailCommentsPresenter(new CommentsRequest());
                // mPageComments is still 1 at this point, so CommentsRequest takes its page-1
                // branch. Because mListsInited is false it stores the data without drawing
                // anything.
                mCommentsPresenter.receiveData(1, subscriber, "" + mUserId, "" + mFeedableId, "Official::Article", "" + mPageComments, "" + mPerPage);

            }
        }, false);
        observables[3] = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {

                mLikesPresenter = new OfficialDetailLikesPresenter(new LikesRequest());
                // mPageLikes is 1 here as well, so LikesRequest stores the first page without
                // drawing it.
                mLikesPresenter.receiveData(mPageLikes, subscriber, "" + mUserId, "" + mFeedableId, "Official::Article", "" + mPageLikes, "" + mPerPage);
            }
        }, false);
        RxJavaUtil.mergeAsk(new RxJavaUtil.MergeCallBack() {
            @Override
            public void mergeCallBack() {
                //详情请求失败时没有数据可显示
                if (mData == null) {
                    return;
                }
                mTitleTV.setText("" + mData.getName());
                //动态处理图片尺寸,Gif类型的图片单独加载
                int H = ScreenUtil.getScreenWidth(OfficialArticleDetailActivity.this) * 440 / 750;
                final int W = ScreenUtil.getScreenWidth(OfficialArticleDetailActivity.this);
                final int height = H;
                // GIFs are fetched first into a SimpleTarget. Only when that is ready is the
                // ImageView resized to W×H, and the GIF is then loaded again into the view with
                // source caching. Other formats go through ImageLoaderPresenter, resized and fit.
                if (mData.getPic_format().equals("gif")) {
                    //加载Gif图片
                    Glide.with(OfficialArticleDetailActivity.this)
                            .load(mData.getPic()).asGif()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_official_pic)
                            .error(R.drawable.default_official_pic)
                            .into(new SimpleTarget<GifDrawable>() {
                                @Override
                                public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> glideAnimation) {
                                    ViewGroup.LayoutParams params = mPicIV.getLayoutParams();
                                    params.width = W;
                                    params.height = height;
                                    mPicIV.setLayoutParams(params);
                                    Glide.with(OfficialArticleDetailActivity.this).load(mData.getPic()).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.default_official_pic).into(mPicIV);
                                }
                            });
                } else {
                    ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().resizeH(height)
                            .resizeW(W).isFit(true).build();
                    ImageLoaderPresenter.getInstance(OfficialArticleDetailActivity.this).load(mData.getPic(), mPicIV, imageLoaderBean);
                }
                mAuthorTV.setText("" + mData.getAuthor());
                mTimeTV.setText(StringUtils.getStringWithHowMuchFewDaysFromNow(mData.getCreated_at()));

                //加载文字
                mFuwenbenTV.getSettings().setJavaScriptEnabled(true);
                JavascriptInterface javascriptInterface = new JavascriptInterface(OfficialArticleDetailActivity.this);
                mFuwenbenTV.addJavascriptInterface(javascriptInterface, "imagelistner");
                mFuwenbenTV.loadDataWithBaseURL(null, SoupUtils.getNewContent(mData.getDescription()), "text/html", "UTF-8", null);
                mFuwenbenTV.setWebViewClient(new MyWebViewClient());

                //标签处理
                String tagStr = mData.getTag();
                if (TextUtils.isEmpty(tagStr)) {
                    //如果数据为空就不显示控件
                    mTagview.setVisibility(View.GONE);
                } else {
                    String[] tags = null;
                    if (tagStr.contains(",")) {
                        //将标签分割
                        tags = StringUtils.getTag(tagStr);
                    } else {
                        tags = new String[1];
                        tags[0] = tagStr;
                    }
                    for (int i = 0; i < tags.length; i++) {
                        Tag tag = new Tag();
                        tag.setTitle(tags[i]);
                        mTagsData.add(tag);
                    }
                    // mTagsData is only appended to in this method and is not cleared first.
                    mTagview.setTags(mTagsData);
                    mTagview.setOnTagClickListener(new TagWelfareListView.OnTagClickListener() {
                        @Override
                        public void onTagClick(TagWelfareView tagView, Tag tag) {
                            //跳转到标签列表,传递点击的标签名
                            Intent intent = new Intent(OfficialArticleDetailActivity.this, OfficialtTagListActivity.class);
                            // The tag title, not an id, is sent under the "intent_tag_id" extra.
                            intent.putExtra("intent_tag_id", "" + tag.getTitle());
                            startActivity(intent);
                        }
                    });
                }

                //点赞按钮
                mLike.setSelected(mData.isIs_favorite());

                //初始化推荐列表
                if (mDataRecommend != null && mDataRecommend.getFeeds() != null) {
                    //如果有推荐
                    OfficialDetailRecommendAdapter adapter = new OfficialDetailRecommendAdapter(OfficialArticleDetailActivity.this, mDataRecommend.getFeeds());
                    mRecommentLV.setAdapter(adapter);
                    mRecommentLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Opens another instance of this screen through the private
                            // startActivity(int) overload, using the tapped feed's id.
                            startActivity(mDataRecommend.getFeeds().get(i).getId());
                        }
                    });
                } else {
                    //如果没有推荐
                    mRecommendLayout.setVisibility(View.GONE);
                    mRecommendLine.setVisibility(View.GONE);
                }

                //如果没有评论就隐藏查询控件
                if (mCommentsData.size() == 0) {
                    // INVISIBLE rather than GONE, so the selector keeps its space in the layout.
                    mSelectType.setVisibility(View.INVISIBLE);
                } else {
                    mSelectType.setVisibility(View.VISIBLE);
                }

                //初始化各列表布局
                initCommentLayout(mCommentsContainer, mCommentsData, false);
                initLikeLayout(mLikesContainer, mDataLikes, false);
                mListsInited = true;

                //让scrollview滚动到最上面
                if (mPullToRefreshSC != null && mPullToRefreshSC.getRefreshableView() != null) {
                    mPullToRefreshSC.getRefreshableView().smoothScrollTo(0, 0);
                }
            }

            @Override
            public void mergeError() {

            }
        }, observables);

    }

    /**
     * Besides the bound ids, this also receives clicks from the two popup rows, which register
     * this activity as their listener in the select_type case.
     */
    @OnClick({R.id.official_detail_back, R.id.official_detail_comment, R.id.official_detail_like, R.id.official_detail_share, R.id.official_detail_select_type_layout, R.id.official_detail_comments_layout, R.id.official_detail_likes_layout, R.id.official_detail_down_tabbar})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.official_detail_back:
                if (mData != null) {
                    // Posts the launch position and the current article like state before the
                    // screen closes.
                    EventBus.getDefault().post(new DianzanDetailEvent(position, mData.isIs_favorite()));
                }
                finishAndAnimation();
                break;
            case R.id.official_detail_comment:
                //弹出评论弹窗,发表新评论
                mCommentPopupWindow = new OfficialCommentPopupWindow(this);
                if (mEdittext == null) {
                    mEdittext = (EditText) mCommentPopupWindow.findviewbyid(R.id.nearby_publish_content);
                }
                mCommentPopupWindow.findviewbyid(R.id.nearby_publish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        to_user_id = "";
                        from_id = "";
                        sendComment(mCommentPopupWindow.getData(), to_user_id, from_id);
                    }
                });
                //弹出软键盘,并且让popwindow不被遮住
                SoftKeyBoardUtil.showTheKeyBorad(mEdittext);
                mCommentPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                mCommentPopupWindow.showAtLocation(mDetailAllLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            case R.id.official_detail_like:
                // The tapped button's state only changes in the success handlers. The request
                // chosen depends on mData's current favorite flag.
                if (mData == null) {
                    break;
                }
                if (mData.isIs_favorite()) {
                    //点过赞
                    OfficialDetailCancelPraisePresenter cancelPresenter = new OfficialDetailCancelPraisePresenter(new CancelPraiseRequest());
                    cancelPresenter.receiveData(1, "" + mUserId, "" + mFeedableId, "Official::Article");
                } else {
                    //没有点过赞
                    OfficialDetailGiveUpPresenter giveupPresenter = new OfficialDetailGiveUpPresenter(new GiveThumbsUpRequest());
                    giveupPresenter.receiveData(1, "" + mUserId, "" + mFeedableId, "Official::Article");
                }
                break;
            case R.id.official_detail_share:
                if (mData != null) {
                    Intent in = new Intent(OfficialArticleDetailActivity.this, ShareDialogActivity.class);
                    in.putExtra("title", mData.getName());
                    in.putExtra("content", mData.getSubtitle());
                    in.putExtra("share_url", mData.getShare_url());
                    // Shares the article name, subtitle and share URL; the image URL is sent
                    // empty.
                    in.putExtra("imageUrl", "");
                    startActivityBottomAnim(in);
                }
                break;
            case R.id.official_detail_comments_layout:
                // Switches to the comments tab: bold, darker labels for comments, lighter labels
                // for likes, and only the comments list visible.
                mType = 1;
                //切换到评论列表,并加亮评论标签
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
            case R.id.official_detail_likes_layout:
                //切换到点赞列表,并加亮点赞标签
                gotoZan();
                break;
            case R.id.official_detail_select_type_layout:
                //点击评论中的筛选按钮
                if (mPopupWindow == null) {
                    // The popup is built once, lazily, with its row listeners and label views.
                    // hotTimeStatusChang reads those labels, so it must run after this block.
                    mPopupWindow = new UtilsPopupWindow(this, 200, 500);
                    mPopupTime = mPopupWindow.findviewbyid(R.id.popup_select_time_layout);
                    mPopupTime.setOnClickListener(this);
                    mPopupHot = mPopupWindow.findviewbyid(R.id.popup_select_hot_layout);
                    mPopupHot.setOnClickListener(this);
                    mPopupHotTV = (TextView) mPopupWindow.findviewbyid(R.id.popup_select_hot);
                    mPopupTimeTV = (TextView) mPopupWindow.findviewbyid(R.id.popup_select_time);
                }
                hotTimeStatusChang(flagSelectTimeHot);
                mPopupWindow.showAsDropDown(mSelectTypeIV, -40, 20);

                break;
            case R.id.popup_select_hot_layout:
                // Switching to hot order only happens if it is not already selected. It resets to
                // page 1 and requests through CommentsFirstRequest, which rebinds the rows already
                // shown instead of adding new ones.
                if (flagSelectTimeHot != 2) {
                    flagSelectTimeHot = 2;
                    hotTimeStatusChang(flagSelectTimeHot);
                    mPageComments = 1;
                    //再次请求评论数据
                    mCommentsPresenter = new OfficialDetailCommentsPresenter(new CommentsFirstRequest());
                    mCommentsPresenter.receiveData(mPageComments, "" + mUserId, "" + mFeedableId, "Official::Article", "" + mPageComments, "" + mPerPage, "");
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.popup_select_time_layout:
                // Same as the hot branch but for time order, using the shorter overload.
                if (flagSelectTimeHot != 1) {
                    flagSelectTimeHot = 1;
                    hotTimeStatusChang(flagSelectTimeHot);
                    mPageComments = 1;
                    mSelectTypeTV.setText(getResources().getString(R.string.an_time));
                    //再次请求评论数据
                    mCommentsPresenter = new OfficialDetailCommentsPresenter(new CommentsFirstRequest());
                    mCommentsPresenter.receiveData(mPageComments, "" + mUserId, "" + mFeedableId, "Official::Article", "" + mPageComments, "" + mPerPage);
                    mPopupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 去往点赞界面
     */
    private void gotoZan() {
        // Shows the likes tab and styles it as the active one. The article like and unlike
        // handlers also call this so the user sees the change.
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
     * 加载评论布局
     *
     * @param container
     * @param comments
     * @param flagFirstPosition true 往评论列表的首位插入新评论 ,false 往评论列表的末尾插入新评论
     */
    private void initCommentLayout(ViewGroup container, ArrayList<OfficialCommentsBean.DataBean.CommentsBean> comments, boolean flagFirstPosition) {
        // findViewById also checks the view's own id, and mCommentsContainer is bound to
        // comments_container, so passing that container returns the container itself. With
        // flagFirstPosition true each row goes to index 0, so the list [A, B] would show as B, A;
        // callers only pass one item in that mode.
        final ViewGroup commentItemContainer = (ViewGroup) container.findViewById(R.id.comments_container);
        if (comments != null && comments.size() > 0) {
            for (int i = 0; i < comments.size(); i++) {
                View v = initCommentItem(commentItemContainer, comments.get(i), i);
                if (flagFirstPosition) {
                    commentItemContainer.addView(v, 0);
                } else {
                    commentItemContainer.addView(v);
                }
            }
        }
    }

    /**
     * 初始化评论列表的item布局
     *
     * @param parent
     * @param comment
     * @return
     */
    private ViewGroup initCommentItem(ViewGroup parent, final OfficialCommentsBean.DataBean.CommentsBean comment, final int position) {
        // Inflated without attaching, so initCommentLayout decides whether the row goes first or
        // last.
        final ViewGroup container = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_detail_comment, parent, false);
        container.setVisibility(View.VISIBLE);

        //容器的处理
        //评论内容
        TextView commentText = (TextView) container.findViewById(R.id.item_comment_content);
        commentText.setText(comment.getContent());
        final TextView commentFavoriteNum = (TextView) container.findViewById(R.id.item_comment_num);
        String num = String.valueOf(comment.getLike_count());
        commentFavoriteNum.setText(num);
        TextView commentCreateTime = (TextView) container.findViewById(R.id.item_comment_time);
        commentCreateTime.setText(StringUtils.getStringWithHowMuchFewDaysFromNow(comment.getCreated_at()));
        //用户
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
            ImageLoaderPresenter.getInstance(this).load(comment.getUser_avatar(), userImage, imageLoaderBean);
            //注册点击事件
            PersonalZoneClickListener personalZoneClickListener = new PersonalZoneClickListener(comment.getUser_id());
            commentUser.setOnClickListener(personalZoneClickListener);
            userImage.setOnClickListener(personalZoneClickListener);
        }
        //目标用户
        if (comment.getTo_name() != null) {
            TextView commentToUserName = (TextView) container.findViewById(R.id.item_comment_to_user);
            commentToUserName.setText(comment.getTo_name());
            commentToUserName.setVisibility(View.VISIBLE);
            PersonalZoneClickListener personalZoneClickListener = new PersonalZoneClickListener(comment.getTo_user_id());
            commentToUserName.setOnClickListener(personalZoneClickListener);
            container.findViewById(R.id.item_comment_feedback).setVisibility(View.VISIBLE);
            //大V标识
            ImageView to_user_vip = (ImageView) container.findViewById(R.id.item_comment_touser_vip);
            if (comment.getTo_user_vip() == 1) {
                to_user_vip.setVisibility(View.VISIBLE);
            } else {
                to_user_vip.setVisibility(View.GONE);
            }
        }

        //点赞状态的处理
        final ImageView isLikeImage = (ImageView) container.findViewById(R.id.item_comment_like);
        View likeButton = container.findViewById(R.id.item_comment_like_layout);
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an unliked comment (favorite_id 0) sends a request. GiveupCommentRequest
                // then stores a non-zero value, so later taps on the same row do nothing; comments
                // have no unlike.
                if (comment.getFavorite_id() == 0) {
                    //没给点过赞
                    OfficialGiveupCommentPresenter GiveupCommentPresenter = new OfficialGiveupCommentPresenter(new GiveupCommentRequest());
                    //用非0的标记值区分点赞的是哪一个item,请求返回时据此找回对应的控件
                    int flag = (position + 1) * 10 + mPageComments;
                    GiveupCommentPresenter.receiveData(flag, "" + mUserId, "" + comment.getId());
                    likeImageViews.put(flag, isLikeImage);
                    likeCountViews.put(flag, commentFavoriteNum);
                    commentsByFlag.put(flag, comment);
                }
            }
        });
        // Only the liked icon is set here. An unliked row keeps the layout's default icon.
        if (comment.getFavorite_id() != 0) {
            isLikeImage.setImageResource(R.drawable.comment_like);
        }

        //单独为评论内容部分注册点击事件,用来回复该评论
        final ViewGroup commentTextContainer = (ViewGroup) container.findViewById(R.id.comment_text_container);
        commentTextContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //自己的评论不能回复
                if (UserUtil.getUid().equals("" + comment.getUser_id())) {
                    Toast.makeText(OfficialArticleDetailActivity.this, "自己不能互相评论", Toast.LENGTH_SHORT).show();
                } else {
                    mCommentPopupWindow = new OfficialCommentPopupWindow(OfficialArticleDetailActivity.this);
                    if (mEdittext == null) {
                        mEdittext = (EditText) mCommentPopupWindow.findviewbyid(R.id.nearby_publish_content);
                    }
                    //记录评论id
                    from_id = "" + comment.getId();
                    //记录目标用户
                    to_user_id = "" + comment.getUser_id();
                    mCommentPopupWindow.setCommentHint("回复 " + comment.getUser_name());
                    //注册点击事件
                    mCommentPopupWindow.findviewbyid(R.id.nearby_publish).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sendComment(mCommentPopupWindow.getData(), to_user_id, from_id);
                        }
                    });
                    //弹出软键盘,并且让popwindow不被遮住
                    mCommentPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    // mBack only supplies the window token; the popup sits at the bottom centre of
                    // the window.
                    mCommentPopupWindow.showAtLocation(mBack, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    SoftKeyBoardUtil.showTheKeyBorad(mEdittext);
                }
            }
        });
        return container;
    }

    /**
     * 去往个人空间的公用方法
     *
     * @param view
     */
    private void gotoPersonalZone(View view, int userId) {
        //评论弹窗打开过才有输入框
        if (mEdittext != null) {
            SoftKeyBoardUtil.hideTheKeyBorad(mEdittext);
        }
        Intent intent;
        // The launching user's own id opens UserDongtaiActivity with an int extra. Any other id,
        // including 0, opens UserZoneActivity with a string extra under the same key.
        if (userId != 0 && ("" + userId).equals(mUserId)) {
            intent = new Intent(this, UserDongtaiActivity.class);
            intent.putExtra("intent_user_id", userId);
        } else {
            intent = new Intent(this, UserZoneActivity.class);
            intent.putExtra("intent_user_id", "" + userId);
        }
        startActivity(intent);
    }

    /**
     * 给item注册点击事件的类
     */
    class PersonalZoneClickListener implements View.OnClickListener {
        /**
         * Holds the user id captured when the row was bound, so each row's name or avatar opens
         * that user's page.
         */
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
     * 发送评论
     *
     * @param content    评论内容
     * @param to_user_id 目标用户id
     * @param from_id    回复某条评论时的评论id
     */
    private void sendComment(String content, String to_user_id, String from_id) {
        // Empty content shows a toast and leaves the popup open. Otherwise it hides the keyboard,
        // closes the popup and posts the comment; the row itself is only added by DoCommentRequest
        // after the post succeeds.
        if (mCommentsContainer != null) {
            if (!TextUtils.isEmpty(content)) {
                SoftKeyBoardUtil.hideTheKeyBorad(mEdittext);
                if (mCommentPopupWindow != null) {
                    mCommentPopupWindow.dismiss();
                }
                //发表评论,成功后再把评论加入列表
                OfficialDetailCommentPresenter commentPresenter = new OfficialDetailCommentPresenter(new DoCommentRequest());
                commentPresenter.receiveData(1, "" + mUserId, "" + mFeedableId, "Official::Article", content, to_user_id, from_id);
            } else {
                Toast.makeText(this, "评论不能为空！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Logger.d(TAG, "发送评论失败，commentContainer为空！");
        }
    }

    class DoCommentRequest implements UniversalView<OfficialDoCommentBean.DataBean> {

        @Override
        public void showData(int page, OfficialDoCommentBean.DataBean data) {
            // Rebuilds a list bean from the post response so initCommentItem can bind it like a
            // fetched comment. favorite_id 0 keeps its like button active.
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
            comment.setFavorite_id(0);
            comment.setId(data.getComment().getId());

            ArrayList<OfficialCommentsBean.DataBean.CommentsBean> datas = new ArrayList<>();
            datas.add(comment);
            //把新评论插入到评论列表的首位
            initCommentLayout(mCommentsContainer, datas, true);

            //修改评论数量
            mCommentsCount = data.getCount();
            mCommentsNumTV.setText("" + mCommentsCount);

            mCommentsData.add(0, comment);

            //检查评论列表是否有数据
            checkCommentIsNull();
        }

        @Override
        public void showError(String errorMsg) {
            // A non-empty server message is passed to netRequestError; an empty message gets a
            // fixed toast.
            if (StringUtils.isNotEmpty(errorMsg)) {
                netRequestError(errorMsg, false);
            } else {
                Toast.makeText(OfficialArticleDetailActivity.this, "评论失败,请退出重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 给出true中的新点赞的用户的信息加入布局
     * 给FALSE的点赞列表的用户信息加入布局
     *
     * @param container
     * @param likes
     */
    private void initLikeLayout(ViewGroup container, ArrayList<OfficialDetailLikesBean.DataBean.FavoritesBean> likes, boolean flagFirstPosition) {
        // The container lookup returns the container itself, just as in initCommentLayout. Each
        // row whose user id equals the logged-in uid becomes likeMyself. For example,
        // GiveThumbsUpRequest passes only the user's own entry with true, so that row is inserted
        // at index 0 and becomes likeMyself.
        ViewGroup commentItemContainer = (ViewGroup) container.findViewById(R.id.message_detail_likes_container);
        for (int i = 0; i < likes.size(); i++) {
            View v = initLikeItem(commentItemContainer, likes.get(i));
            if (("" + likes.get(i).getId()).equals(UserUtil.getUid())) {
                likeMyself = v;
            }
            if (flagFirstPosition) {
                commentItemContainer.addView(v, 0);
            } else {
                commentItemContainer.addView(v);
            }
        }
    }

    /**
     * 初始化点赞列表的item布局
     *
     * @param parent
     * @param like
     * @return
     */
    private ViewGroup initLikeItem(ViewGroup parent, final OfficialDetailLikesBean.DataBean.FavoritesBean like) {
        ViewGroup container = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_detail_like, parent, false);
        container.setVisibility(View.VISIBLE);
        //容器的处理
        ImageView userImage = (ImageView) container.findViewById(R.id.item_like_user_image);
        ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().resizeH(100).resizeW(100).isCircle(true).isFit(true).build();
        ImageLoaderPresenter.getInstance(this).load(like.getAvatar(), userImage, imageLoaderBean);
        TextView likeName = (TextView) container.findViewById(R.id.item_like_user_name);
        likeName.setText(like.getName());
        //注册点击事件
        container.findViewById(R.id.item_like_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a like row opens the liker's page through the same routing as the
                // comment rows.
                gotoPersonalZone(v, like.getId());
            }
        });
        return container;
    }


    /**
     * The injected script collects every img src into pics, sets each img's id to its index, and
     * makes a click call window.imagelistner.openImage with the src, the full list and that index.
     * For example, the third image gets id "2". It runs from onPageFinished so the images already
     * exist.
     */
    private void addImageClickListner(WebView webview) {
        webview.loadUrl("javascript:(function(){" +
                "var pics = [];" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "pics.push(objs[i].src);" +
                "objs[i].setAttribute(\"id\",i);" +
                "    objs[i].onclick=function() " +
                "     { " +
                "         window.imagelistner.openImage(this.src,pics,this.id); " +
                "     } " +
                " }" +
                "})()");
    }


    class MyFirstRequest implements UniversalView<OfficialArticleDetailBean.DataBean.ArticleBean> {

        @Override
        public void showData(int page, OfficialArticleDetailBean.DataBean.ArticleBean datas) {
            // Only stores the article; the merge callback renders it. showError does nothing, so
            // on failure mData stays null and the merge callback returns early.
            mData = datas;
        }

        @Override
        public void showError(String errorMsg) {

        }
    }

    class MySecondRequest implements UniversalView<OfficialRecommendBean.DataBean> {

        @Override
        public void showData(int page, OfficialRecommendBean.DataBean datas) {
            // If this never runs, mDataRecommend stays null and the merge callback hides the
            // recommendation section and its divider.
            mDataRecommend = datas;
        }

        @Override
        public void showError(String errorMsg) {

        }
    }

    /**
     * Handles both first loads and pull-up loads for comments, telling them apart by the page
     * value echoed back from receiveData.
     */
    class CommentsRequest implements UniversalView<OfficialCommentsBean.DataBean> {

        @Override
        public void showData(int page, OfficialCommentsBean.DataBean data) {
            // An empty first page leaves mPageComments at 1, so the next pull asks for page 1
            // again. A non-empty first page replaces the list and moves to page 2; if the lists
            // were already built, the container is cleared and refilled. For example, an article
            // that had no comments at load time shows them on a later pull-up.
            if (page == 1) {
                //查询最新
                if (data == null || data.getComments() == null || data.getComments().size() <= 0) {
                    mPageComments = 1;
                } else {
                    mCommentsData = data.getComments();

                    //获取评论数量
                    mCommentsCount = data.getComment_count();
                    mCommentsNumTV.setText("" + mCommentsCount);

                    mPageComments = 2;
                    //页码仍为1时上拉加载,用第一页重建评论列表
                    if (mListsInited) {
                        mCommentsContainer.removeAllViews();
                        initCommentLayout(mCommentsContainer, mCommentsData, false);
                    }
                }
            } else {
                //查询更多
                if (data != null && data.getComments() != null && data.getComments().size() > 0) {
                    //追加到评论列表的末尾
                    initCommentLayout(mCommentsContainer, data.getComments(), false);
                    mCommentsData.addAll(data.getComments());

                    //获取评论数量
                    mCommentsCount = data.getComment_count();
                    mCommentsNumTV.setText("" + mCommentsCount);

                    mPageComments++;
                }
            }
            // Always called, on success and on error, so the pull indicator stops.
            mPullToRefreshSC.onRefreshComplete();
            //检查评论列表是否有数据
            checkCommentIsNull();
        }

        @Override
        public void showError(String errorMsg) {
            mPullToRefreshSC.onRefreshComplete();
        }
    }

    /**
     * Handles the reload after the time/hot order changes. Its page argument is ignored.
     */
    class CommentsFirstRequest implements UniversalView<OfficialCommentsBean.DataBean> {

        @Override
        public void showData(int page, OfficialCommentsBean.DataBean data) {
            // The data is replaced in place with clear and addAll, so the list object stays the
            // same. mPageComments goes from 1, set by the popup click, to 2. An empty result
            // leaves the old data.
            if (data != null && data.getComments() != null && data.getComments().size() > 0) {
                mCommentsData.clear();
                mCommentsData.addAll(data.getComments());

                //获取评论数量
                mCommentsCount = data.getComment_count();
                mCommentsNumTV.setText("" + mCommentsCount);

                mPageComments++;
            }
            mPullToRefreshSC.onRefreshComplete();

            //只保留前10条item,并用新数据重新填充
            int count = mCommentsContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                if (i > 9) {
                    mCommentsContainer.removeViewAt(i);
                    count--;
                    i--;
                } else {
                    final View container = mCommentsContainer.getChildAt(i);
                    final int index = i;
                    container.setVisibility(View.VISIBLE);
                    final OfficialCommentsBean.DataBean.CommentsBean comment = mCommentsData.get(i);

                    //评论内容
                    TextView commentText = (TextView) container.findViewById(R.id.item_comment_content);
                    commentText.setText(comment.getContent());
                    final TextView commentFavoriteNum = (TextView) container.findViewById(R.id.item_comment_num);
                    String num = String.valueOf(comment.getLike_count());
                    commentFavoriteNum.setText(num);
                    TextView commentCreateTime = (TextView) container.findViewById(R.id.item_comment_time);
                    commentCreateTime.setText(StringUtils.getStringWithHowMuchFewDaysFromNow(comment.getCreated_at()));
                    //用户
                    if (comment != null) {
                        TextView commentUser = (TextView) container.findViewById(R.id.item_comment_user_name);
                        commentUser.setText(comment.getUser_name());
                        final ImageView user_vip = (ImageView) container.findViewById(R.id.item_comment_user_vip);
                        if (comment.getUser_vip() == 1) {
                            user_vip.setVisibility(View.VISIBLE);
                        } else {
                            user_vip.setVisibility(View.GONE);
                        }
                        ImageView userImage = (ImageView) container.findViewById(R.id.item_comment_user_image);
                        ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().resizeH(100).resizeW(100).isCircle(true).isFit(true).build();
                        ImageLoaderPresenter.getInstance(OfficialArticleDetailActivity.this).load(comment.getUser_avatar(), userImage, imageLoaderBean);
                        //注册点击事件
                        PersonalZoneClickListener personalZoneClickListener = new PersonalZoneClickListener(comment.getUser_id());
                        commentUser.setOnClickListener(personalZoneClickListener);
                        userImage.setOnClickListener(personalZoneClickListener);
                    }
                    //目标用户
                    if (comment.getTo_name() != null) {
                        TextView commentToUserName = (TextView) container.findViewById(R.id.item_comment_to_user);
                        commentToUserName.setText(comment.getTo_name());
                        commentToUserName.setVisibility(View.VISIBLE);
                        PersonalZoneClickListener personalZoneClickListener = new PersonalZoneClickListener(comment.getTo_user_id());
                        commentToUserName.setOnClickListener(personalZoneClickListener);
                        container.findViewById(R.id.item_comment_feedback).setVisibility(View.VISIBLE);
                        //大V标识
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

                    //点赞状态的处理
                    final ImageView isLikeImage = (ImageView) container.findViewById(R.id.item_comment_like);
                    View likeButton = container.findViewById(R.id.item_comment_like_layout);
                    likeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (comment.getFavorite_id() == 0) {
                                //没给点过赞
                                OfficialGiveupCommentPresenter GiveupCommentPresenter = new OfficialGiveupCommentPresenter(new GiveupCommentRequest());
                                //用非0的标记值区分点赞的是哪一个item,请求返回时据此找回对应的控件
                                int flag = (index + 1) * 10 + mPageComments;
                                GiveupCommentPresenter.receiveData(flag, "" + mUserId, "" + comment.getId());
                                likeImageViews.put(flag, isLikeImage);
                                likeCountViews.put(flag, commentFavoriteNum);
                                commentsByFlag.put(flag, comment);
                            }
                        }
                    });

                    if (comment.getFavorite_id() != 0) {
                        isLikeImage.setImageResource(R.drawable.comment_like);
                    } else {
                        isLikeImage.setImageResource(R.drawable.comment_unlike);
                    }


                    //单独为评论内容部分注册点击事件,用来回复该评论
                    final ViewGroup commentTextContainer = (ViewGroup) container.findViewById(R.id.comment_text_container);
                    commentTextContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (UserUtil.getUid().equals("" + comment.getUser_id())) {
                                Toast.makeText(OfficialArticleDetailActivity.this, "自己不能互相评论", Toast.LENGTH_SHORT).show();
                            } else {


                                mCommentPopupWindow = new OfficialCommentPopupWindow(OfficialArticleDetailActivity.this);
                                if (mEdittext == null) {
                                    mEdittext = (EditText) mCommentPopupWindow.findviewbyid(R.id.nearby_publish_content);
                                }
                                //记录评论id
                                from_id = "" + comment.getId();
                                //记录目标用户
                                to_user_id = "" + comment.getUser_id();
                                mCommentPopupWindow.setCommentHint("回复 " + comment.getUser_name());
                                //注册点击事件
                                mCommentPopupWindow.findviewbyid(R.id.nearby_publish).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        sendComment(mCommentPopupWindow.getData(), to_user_id, from_id);
                                    }
                                });
                                //弹出软键盘,并且让popwindow不被遮住
                                mCommentPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                mCommentPopupWindow.showAtLocation(mBack, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                SoftKeyBoardUtil.showTheKeyBorad(mEdittext);
                            }
                        }
                    });
                }
            }
            //检查评论列表是否有数据
            checkCommentIsNull();
        }

        @Override
        public void showError(String errorMsg) {
            mPullToRefreshSC.onRefreshComplete();
        }
    }

    /**
     * Same paging scheme as CommentsRequest, but for the likes list and mPageLikes.
     */
    class LikesRequest implements UniversalView<OfficialDetailLikesBean.DataBean> {

        @Override
        public void showData(int page, OfficialDetailLikesBean.DataBean data) {
            // Page 1 takes the count from data.getCount(). An empty first page keeps mPageLikes at
            // 1, and an existing list is rebuilt only after the merge callback has run.
            if (page == 1) {
                //最新
                if (data == null || data.getFavorites() == null || data.getFavorites().size() <= 0) {
                    mPageLikes = 1;
                } else {
                    mDataLikes = data.getFavorites();

                    mPageLikes = 2;
                    //获取点赞数量
                    mLikesCount = data.getCount();
                    mLikesNumTV.setText("" + mLikesCount);
                    //页码仍为1时上拉加载,用第一页重建点赞列表
                    if (mListsInited) {
                        mLikesContainer.removeAllViews();
                        initLikeLayout(mLikesContainer, mDataLikes, false);
                    }
                }
            } else {
                //更多
                if (data != null && data.getFavorites() != null && data.getFavorites().size() > 0) {
                    //追加到点赞列表的末尾
                    initLikeLayout(mLikesContainer, data.getFavorites(), false);
                    mDataLikes.addAll(data.getFavorites());
                    //获取点赞数量
                    mLikesCount = mLikesCount + data.getFavorites().size();
                    mPageLikes++;
                }
            }
            mPullToRefreshSC.onRefreshComplete();
        }

        @Override
        public void showError(String errorMsg) {
            mPullToRefreshSC.onRefreshComplete();
        }
    }

    /**
     * 单独处理的点赞请求
     */
    class GiveupCommentRequest implements UniversalView<OfficialGiveupCommentBean.DataBean> {

        @Override
        public void showData(int flag, OfficialGiveupCommentBean.DataBean data) {
            //根据标记值找回对应item的控件并更新点赞状态
            if (flag != 0) {
                ImageView isLikeImage = (ImageView) likeImageViews.get(flag);
                isLikeImage.setImageResource(R.drawable.comment_like);
                TextView likeNumTV = (TextView) likeCountViews.get(flag);
                likeNumTV.setText("" + data.getLike_count());
                OfficialCommentsBean.DataBean.CommentsBean comment = commentsByFlag.get(flag);
                comment.setFavorite_id(flag);
            }
        }

        @Override
        public void showError(String errorMsg) {

        }
    }

    class CancelPraiseRequest implements UniversalView<OfficialDetaiLikeBean.DataBean> {

        @Override
        public void showData(int page, OfficialDetaiLikeBean.DataBean data) {
            // Clears the button and mData's favorite flag and takes the count from the response.
            // It then removes the user's own like row and switches to the likes tab.
            if (data != null) {
                mLike.setSelected(false);
                mData.setIs_favorite(false);
                //获取点赞数量
                mLikesCount = data.getLike_count();
                mLikesNumTV.setText("" + mLikesCount);

                //删除自己原来位置上的点赞成员
                mLikesContainer.removeView(likeMyself);

                //切换到点赞列表
                gotoZan();
            }
        }

        @Override
        public void showError(String errorMsg) {

        }
    }


    class GiveThumbsUpRequest implements UniversalView<OfficialDetaiLikeBean.DataBean> {

        @Override
        public void showData(int page, OfficialDetaiLikeBean.DataBean data) {
            // Marks the article as liked and adds the user's own entry at the top of the likes
            // list. initLikeLayout makes that row likeMyself, so a later unlike removes exactly
            // this row.
            if (data != null) {
                //状态改变
                mLike.setSelected(true);
                mData.setIs_favorite(true);
                //获取点赞数量
                mLikesCount = data.getLike_count();
                mLikesNumTV.setText("" + mLikesCount);

                //把自己加到点赞列表的首位
                OfficialDetailLikesBean.DataBean.FavoritesBean item = new OfficialDetailLikesBean.DataBean.FavoritesBean();
                item.setName(UserUtil.getUname());
                item.setId(Integer.parseInt(UserUtil.getUid()));
                item.setAvatar(UserUtil.getUavatar());
                ArrayList<OfficialDetailLikesBean.DataBean.FavoritesBean> likeItems = new ArrayList<>();
                likeItems.add(item);
                initLikeLayout(mLikesContainer, likeItems, true);

                //切换到点赞列表
                gotoZan();
            }
        }

        @Override
        public void showError(String errorMsg) {

        }
    }

    @Override
    public void onBackPressed() {
        // Posts the same event as the back button, after the base class has handled the press.
        super.onBackPressed();
        if (mData != null) {
            EventBus.getDefault().post(new DianzanDetailEvent(position, mData.isIs_favorite()));
        }
    }

    /**
     * 自定义的webviewclient
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The "http" test also matches https URLs. They open in an external app only if one
            // resolves, and returning true keeps the WebView from navigating; a RuntimeException
            // is printed and swallowed. Other schemes go to the default handling.
            if (url.startsWith("http") || url.startsWith("https")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }

                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Re-enables JavaScript before injecting the image-click script for the finished page.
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
     * 启动官方详情文章界面
     *
     * @param feed_id 动态id
     */
    private void startActivity(int feed_id) {


        Intent intent = new Intent();
        intent.setClass(this, OfficialArticleDetailActivity.class);
        intent.putExtra("intent_feedable_id", feed_id);
        intent.putExtra("intent_user_id", mUserId);
        intent.putExtra("intent_editable", true);
        startActivity(intent);
    }

    /**
     * 改变标签的状态
     *
     * @param flagSelectTimeHot
     */
    private void hotTimeStatusChang(int flagSelectTimeHot) {
        // Reads the popup's TextViews, so it may only run after the popup is built. It also
        // updates the selector label; values other than 1 or 2 change nothing.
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

    /**
     * 检查评论列表是否有数据
     */
    private void checkCommentIsNull() {
        // Shows the no-comments placeholder when mCommentsData is empty and hides it otherwise.
        if (mNoCommens != null) {
            if (mCommentsData.size() == 0) {
                mNoCommens.setVisibility(View.VISIBLE);
            } else {
                mNoCommens.setVisibility(View.GONE);
            }
        }
    }
}
