/*
 * Shows one vote post with its comments and likes, and lets the user vote, like the post, comment,
 * reply and like comments. initEvent starts four presenter requests: detail, recommendations,
 * first comment page and first like page. Their callbacks only store results, and mergeCallBack
 * renders the header, web body, tags, vote options and both lists from those fields. Later actions
 * each create a presenter whose inner UniversalView callback updates shared fields and views in
 * place. mData must be set before initVoteItem runs, and mListsInited tells list callbacks whether
 * mergeCallBack has rendered.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.vdolrm.lrmutils.Widght.vdoSeekBarNoScroll;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.OfficialDetailRecommendAdapter;
import com.pelvano.fans.bean.OfficialCommentsBean;
import com.pelvano.fans.bean.OfficialDetaiLikeBean;
import com.pelvano.fans.bean.OfficialDetailLikesBean;
import com.pelvano.fans.bean.OfficialDoCommentBean;
import com.pelvano.fans.bean.OfficialGiveupCommentBean;
import com.pelvano.fans.bean.OfficialRecommendBean;
import com.pelvano.fans.bean.OfficialVoteDetailBean;
import com.pelvano.fans.bean.OfficialVoteResultBean;
import com.pelvano.fans.eventbus.DianzanDetailEvent;
import com.pelvano.fans.mvp.presenter.OfficialDetailCancelPraisePresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailCommentPresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailCommentsPresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailGiveUpPresenter;
import com.pelvano.fans.mvp.presenter.OfficialDetailLikesPresenter;
import com.pelvano.fans.mvp.presenter.OfficialGiveupCommentPresenter;
import com.pelvano.fans.mvp.presenter.OfficialRecommendPresenter;
import com.pelvano.fans.mvp.presenter.OfficialVoteDetailPresenter;
import com.pelvano.fans.mvp.presenter.OfficialVotePostPresenter;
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

/**
 * Acts as the UniversalView for the vote-post response (showData below) and as the click listener
 * for the bound views and the sort popup rows; every other response goes to one of the inner
 * request classes.
 */
public class OfficialVoteDetailActivity extends BaseGeneralActivity implements UniversalView<OfficialVoteResultBean.DataBean>,View.OnClickListener {

    /**
     * Post id read from the intent (-1 when the extra is absent) and sent as a string with every
     * request.
     */
    private int mFeedableId;
    /**
     * User id from the intent; sent with requests, and compared in gotoPersonalZone to choose the
     * own-profile screen.
     */
    private String mUserId;
    @Bind(R.id.official_detail_vote_content)
    EditText mVoteContentET;
    @Bind(R.id.official_detail_vote_tv)
    TextView mVoteTV;
    @Bind(R.id.official_detail_vote_type)
    TextView mVoteTypeTV;
    @Bind(R.id.official_detail_back)
    ImageView mBack;
    @Bind(R.id.official_detail_comment)
    ImageView mComment;
    @Bind(R.id.official_detail_share)
    ImageView mShare;
    @Bind(R.id.official_detail_title)
    TextView mTitleTV;
    @Bind(R.id.official_detail_author)
    TextView mAuthorTV;
    @Bind(R.id.official_detail_time)
    TextView mTimeTV;
    @Bind(R.id.official_detail_fuwenben)
    WebView mFuwenbenTV;
    @Bind(R.id.official_detail_pic)
    ImageView mPicIV;
    @Bind(R.id.official_detail_tagview)
    TagWelfareListView mTagview;
    /**
     * Filled once from the post's tag string in mergeCallBack and handed to mTagview.
     */
    private final ArrayList<Tag> mTagsData = new ArrayList<>();
    @Bind(R.id.aawwqq)
    View aawwqq;
    @Bind(R.id.official_vote_select_container)
    LinearLayout mSelectContainer;
    /**
     * Selected option ids as comma-separated text, kept by the option check listeners: a single id
     * for radio votes, and "id," per checked option otherwise, e.g. "5,9,". The vote click trims
     * the outer commas before posting.
     */
    private String mOptionIds="";
    @Bind(R.id.official_detail_recomment_lv)
    MyListView mRecommentLV;
    @Bind(R.id.official_detail_recommend)
    View mRecommendLayout;
    @Bind(R.id.official_detail_recommend_line)
    View mRecommendLine;
    /**
     * Genre value that marks a single-choice vote; any other genre is treated as multiple choice,
     * both for the label and for the check listeners.
     */
    private String radio="radio";
    private OfficialVotePostPresenter mTaskPresenter;
    @Bind(R.id.message_detail_comments_linearlayout)
    LinearLayout mCommentsLinearlayout;
    @Bind(R.id.message_detail_likes_linearlayout)
    LinearLayout mLikesLinearlayout;
    @Bind(R.id.official_detail_likes_layout)
    LinearLayout mLikesLayout;
    @Bind(R.id.official_detail_comments_layout)
    LinearLayout mCommentsLayout;
    @Bind(R.id.message_detail_likes_no_likes)
    LinearLayout mLikesNoLikes;
    @Bind(R.id.message_detail_comments_no_commens)
    LinearLayout mNoCommens;
    @Bind(R.id.comments_container)
    LinearLayout mCommentsContainer;
    @Bind(R.id.official_detail_down_tabbar)
    View mDownTabbar;
    /**
     * 收藏、评论ScrollView
     */
    private ScrollView scrollView;
    /**
     * 1=评论,2=赞
     */
    private int mType = 1;
    /**
     * Recommendation and detail results, stored by MySecondRequest and MyFirstRequest and read by
     * mergeCallBack; each stays null when its request reports an error, since those showError
     * methods do nothing.
     */
    private OfficialRecommendBean.DataBean mDataRecommend;
    private OfficialVoteDetailBean.DataBean.VoteBean mData;
    @Bind(R.id.official_detail_likes_tv)
    TextView mLikeTV;
    @Bind(R.id.official_detail_likes_num)
    TextView mLikesNumTV;
    @Bind(R.id.official_detail_comments_tv)
    TextView mCommentsTV;
    @Bind(R.id.official_detail_comments_num)
    TextView mCommentsNumTV;
    private EditText mEdittext;

    @Override
    public void initView() {
        setContentView(R.layout.activity_official_vote_detail);
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        if(intent!=null){
            mFeedableId = intent.getIntExtra("intent_feedable_id",-1);
            mUserId = intent.getStringExtra("intent_user_id");
            // List position from the opener, echoed back unchanged in the DianzanDetailEvent
            // posted when leaving; -1 when the extra is absent.
            position=intent.getIntExtra("intent_dianzan", -1);
        }
    }
    @Bind(R.id.official_detail_pulltorefresh_sc)
    PullToRefreshScrollView mPullToRefreshSC;
    @Bind(R.id.message_detail_likes_container)
    LinearLayout mLikesContainer;
    @Override
    public void initEvent() {
        // PULL_FROM_END means only a pull at the bottom triggers onRefresh, which loads the next
        // page of whichever tab mType selects.
        scrollView = mPullToRefreshSC.getRefreshableView();
        mPullToRefreshSC.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshSC.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if(mType==1) {
                    mCommentsPresenter = new OfficialDetailCommentsPresenter(new CommentsRequest());
                    // Each pull makes a new presenter whose request page is mPageComments, so
                    // CommentsRequest sees page 1 again if the first page came back empty. Sort
                    // mode 2 uses the overload with an extra empty argument, the same one the heat
                    // sort click uses.
                    if(flagSelectTimeHot==1){
                        mCommentsPresenter.receiveData(mPageComments, "" + mUserId, "" + mFeedableId,"Official::Vote", "" + mPageComments, "" + mPerPage);
                    }else if(flagSelectTimeHot==2){
                        mCommentsPresenter.receiveData(mPageComments, "" + mUserId, "" + mFeedableId,"Official::Vote", "" + mPageComments, "" + mPerPage,"");
                    }
                }else if(mType==2){
                    // The likes tab pages the same way, with mPageLikes as both the request page
                    // and the page argument.
                    mLikesPresenter = new OfficialDetailLikesPresenter(new LikesRequest());
                    mLikesPresenter.receiveData(mPageLikes, "" + mUserId, "" + mFeedableId,"Official::Vote", "" + mPageLikes, "" + mPerPage);
                }
            }
        });
        /**
         * //隐藏虚拟键盘
         */
        mVoteContentET.clearFocus();
        // The four observables passed after the callback each start one request with the
        // subscriber. Their callbacks only store results, and mergeCallBack renders from the
        // stored fields, so all rendering of the first load happens here.
        RxJavaUtil.mergeAsk(new RxJavaUtil.MergeCallBack() {
            @Override
            public void mergeCallBack() {
                //加载数据
                if(mData!=null){
                    mTitleTV.setText(""+mData.getName());
                    // The picture box is screen width by a 750:440 ratio with integer division,
                    // e.g. a width of 1080 gives 1080*440/750 = 633.
                    final int height = ScreenUtil.getScreenWidth(OfficialVoteDetailActivity.this) *440/750;
                    final int width = ScreenUtil.getScreenWidth(OfficialVoteDetailActivity.this);
                    // GIFs go through Glide: the first load only waits for the decoded GIF, then
                    // sizes mPicIV and loads the same URL into it with source caching. Other
                    // formats use the shared loader with the same size and fit.
                    if (mData.getPic_format().equals("gif")) {
                        Glide.with(OfficialVoteDetailActivity.this).load(mData.getPic()).asGif()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.default_official_pic)
                                .error(R.drawable.default_official_pic)
                                .into(new SimpleTarget<GifDrawable>() {
                                    @Override
                                    public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> glideAnimation) {
                                        ViewGroup.LayoutParams layoutParams = mPicIV.getLayoutParams();
                                        layoutParams.width = width;
                                        layoutParams.height = height;
                                        mPicIV.setLayoutParams(layoutParams);
                                        Glide.with(OfficialVoteDetailActivity.this).load(mData.getPic()).asGif()
                                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                                .placeholder(R.drawable.default_official_pic)
                                                .into(mPicIV);
                                    }
                                });
                    } else {
                        ImageLoaderBean loaderBean = new ImageLoaderBean.Builder()
                                .resizeH(height).resizeW(width).isFit(true).build();
                        ImageLoaderPresenter.getInstance(OfficialVoteDetailActivity.this)
                                .load(mData.getPic(), mPicIV, loaderBean);
                    }
                    mAuthorTV.setText(""+mData.getAuthor());
                    mTimeTV.setText(StringUtils.getStringWithHowMuchFewDaysFromNow(mData.getCreated_at()));
                    //加载h5
                    mFuwenbenTV.getSettings().setJavaScriptEnabled(true);
                    mFuwenbenTV.addJavascriptInterface(new JavascriptInterface(OfficialVoteDetailActivity.this), "imagelistner");
                    mFuwenbenTV.loadDataWithBaseURL(null, SoupUtils.getNewContent(mData.getDescription()), "text/html", "UTF-8",null);
                    mFuwenbenTV.setWebViewClient(new MyWebViewClient());
                    //加载标签
                    String tagStr = mData.getTag();
                    // An empty tag string hides the tag row; a string with commas is split by
                    // StringUtils.getTag, otherwise the whole string becomes one tag.
                    if (TextUtils.isEmpty(tagStr)) {
                        mTagview.setVisibility(View.GONE);
                    } else {
                        String[] tags;
                        if (tagStr.contains(",")) {
                            tags = StringUtils.getTag(tagStr);
                        } else {
                            String []tagss={tagStr};
                            tags=tagss;
                        }
                        for (int i = 0; i < tags.length; i++) {
                            Tag tag = new Tag();
                            tag.setTitle(tags[i]);
                            mTagsData.add(tag);
                        }
                        mTagview.setTags(mTagsData);
                        // Tapping a tag opens the tag list, passing the tag title under the
                        // "intent_tag_id" extra.
                        mTagview.setOnTagClickListener(new TagWelfareListView.OnTagClickListener() {
                            @Override
                            public void onTagClick(TagWelfareView mview, Tag tag) {
                                Intent intent=new Intent(OfficialVoteDetailActivity.this,OfficialtTagListActivity.class);
                                intent.putExtra("intent_tag_id",""+tag.getTitle());
                                startActivity(intent);
                            }
                        });
                    }
                    // Already voted: hide the vote button and build the options with their result
                    // rows visible. Otherwise the results stay hidden until the vote response
                    // reaches showData.
                    if(mData.isIs_vote()){
                        mVoteTV.setVisibility(View.GONE);
                        isVisible=true;
                    }else{
                        mVoteTV.setVisibility(View.VISIBLE);
                        isVisible=false;
                    }
                    // The free-text box is shown only for votes that allow another answer; its
                    // trimmed text is posted with the vote.
                    if(mData.isIs_other()){
                        mVoteContentET.setVisibility(View.VISIBLE);
                    }else{
                        mVoteContentET.setVisibility(View.GONE);
                    }
                    if(!mData.getGenre().equals(radio)){
                        mVoteTypeTV.setText("(多选)");
                    }
                    // Options are built in server order, and initVoteItem appends to mCheckViews
                    // and mVoteViews in that order, so index i in those lists is option i when the
                    // radio listener and showData walk them.
                    if(mData.getOptions()!=null&&mData.getOptions().size()>0){
                        for(int i=0;i<mData.getOptions().size();i++){
                            mSelectContainer.addView(initVoteItem(mSelectContainer,mData.getOptions().get(i),i,isVisible,mData.getGenre()));
                        }
                    }
                    /**
                     * 点赞
                     */
                    mLike.setSelected(mData.isIs_favorite());
                }
                //加载推荐部分
                if(mDataRecommend!=null&&mDataRecommend.getFeeds()!=null&&mDataRecommend.getFeeds().size()>0) {
                    OfficialDetailRecommendAdapter officialDetailRecommendAdapter = new OfficialDetailRecommendAdapter(OfficialVoteDetailActivity.this, mDataRecommend.getFeeds());
                    mRecommentLV.setAdapter(officialDetailRecommendAdapter);
                    mRecommentLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            startActivity(mDataRecommend.getFeeds().get(position).getId());
                        }
                    });
                }else{
                    mRecommendLayout.setVisibility(View.GONE);
                    mRecommendLine.setVisibility(View.GONE);
                }
                /**
                 * //评论
                 */
                if (mCommentsData.size() == 0) {
                    mSelectType.setVisibility(View.INVISIBLE);
                } else {
                    mSelectType.setVisibility(View.VISIBLE);
                }
                // Render the stored first pages, then mark the lists as rendered so that a later
                // first-page response replaces the rows itself instead of only storing them.
                initCommentLayout(mCommentsContainer, mCommentsData, false);
                /**
                 * 赞
                 */
                initLikeLayout(mLikesContainer, mDataLikes, false);
                mListsInited = true;
                // Scroll back to the top once all content has been added.
                if (mPullToRefreshSC != null && mPullToRefreshSC.getRefreshableView() != null) {
                    mPullToRefreshSC.getRefreshableView().smoothScrollTo(0, 0);
                }
            }
            public void mergeError(){

            }
        }, RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
                OfficialVoteDetailPresenter mPresenter = new OfficialVoteDetailPresenter(new MyFirstRequest());
                // The detail request asks for page 1; the page number is handed back as the first
                // argument of the callback's showData.
                mPresenter.receiveData(1,subscriber, "" + mUserId, "" + mFeedableId);
            }
        }, false), RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
                OfficialRecommendPresenter recommendPresenter = new OfficialRecommendPresenter(new MySecondRequest());
                recommendPresenter.receiveData(1,subscriber, "" + mFeedableId,"Official::Vote");
            }
        },false), RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
                mCommentsPresenter = new OfficialDetailCommentsPresenter(new CommentsRequest());
                // The first comment page uses the overload without the extra argument, the same
                // one the time sort click uses.
                mCommentsPresenter.receiveData(1, subscriber, "" + mUserId, "" + mFeedableId, "Official::Vote","" + mPageComments, "" + mPerPage);
            }
        },false), RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
                mLikesPresenter = new OfficialDetailLikesPresenter(new LikesRequest());
                // The first like page is requested with mPageLikes, which is still 1 here.
                mLikesPresenter.receiveData(mPageLikes, subscriber, "" + mUserId, "" + mFeedableId, "Official::Vote","" + mPageLikes, "" + mPerPage);
            }
        },false));
    }

    /**
     * Runs from onPageFinished, once the images exist. The script collects every image source into
     * pics, sets each image's id to its index, and makes a tap call openImage with the tapped
     * source, the whole list and that index through the bridge registered in mergeCallBack.
     */
    private void addImageClickListner(WebView mFuwenbenTV) {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        mFuwenbenTV.loadUrl("javascript:(function(){" +
                "var pics = [];" +
                "var objs = document.getElementsByTagName(\"img\"); "
                +"for(var i=0;i<objs.length;i++)  {" +
                "pics.push(objs[i].src);" +
                "objs[i].setAttribute(\"id\",i);" +
                "    objs[i].onclick=function()  " +
                "    {" +
                "          window.imagelistner.openImage(this.src,pics,this.id);  " +
                "    }  }})()");
    }

    /**
     * Builds one option row: a check box whose listener keeps mOptionIds in step, and a result row
     * with a bar and a percentage. It reads mData for the voted state and the total, so it can
     * only run after the detail has arrived. It appends to mCheckViews and mVoteViews in call
     * order and returns the row unattached for the caller to add.
     */
    private ViewGroup initVoteItem(ViewGroup parent, OfficialVoteDetailBean.DataBean.VoteBean.OptionsBean datum,final int position,boolean flagVisible,final String type) {
        ViewGroup container = (ViewGroup) LayoutInflater.from(this)
                .inflate(R.layout.item_vote_detail_select, parent, false);
        container.setVisibility(View.VISIBLE);
        //初始化是否点击
        final CheckBox checkBox= (CheckBox) container.findViewById(R.id.item_vote_detail_select);
        checkBox.setText(datum.getContent());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    // For a single choice, every box is unchecked in turn, this one included, so
                    // it is re-checked right after each step. CompoundButton does not call a box's
                    // listener again from inside that box's own listener, so this does not
                    // recurse. Other boxes unchecked here run their listeners with false and clear
                    // mOptionIds, which the next assignment sets to this option's id.
                    if(type.equals(radio)){
                        for (int i=0;i<mVoteViews.size();i++){
                            mCheckViews.get(i).setChecked(false);
                            checkBox.setChecked(true);
                        }
                        mOptionIds=""+datum.getId();
                    }else {
                        // Multiple choice appends "id,", e.g. checking 5 and then 9 gives "5,9,".
                        mOptionIds=mOptionIds+datum.getId()+",";
                    }
                }else{
                    if(type.equals(radio)){
                        mOptionIds="";
                    }else{
                        // Removal prefixes a comma so every id is matched as ",id,". Unchecking 5
                        // from "5,9," turns ",5,9," into ",9," and then "9,". The surrounding
                        // commas keep 5 from matching inside 15.
                        mOptionIds=(","+mOptionIds).replace(","+datum.getId()+",",",").substring(1);
                    }
                }
            }
        });
        // The listener is already set, so options the user voted for earlier also enter mOptionIds
        // here.
        checkBox.setChecked(datum.isIs_vote());
        mCheckViews.add(checkBox);
        /**
         * 是否已经投票
         */
        if(mData.isIs_vote()){
            checkBox.setClickable(false);
        }else{
            checkBox.setClickable(true);
        }
        //管理可见与不可见的变量
        View view = container.findViewById(R.id.item_vote_detail_select_progress_layout);
        mVoteViews.add(view);
        if(flagVisible){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
        //投票进度
        vdoSeekBarNoScroll mProgress = (vdoSeekBarNoScroll) container.findViewById(R.id.item_vote_detail_select_seekbar);
        TextView mProgressTV = (TextView) container.findViewById(R.id.item_vote_detail_select_progress_tv);
        // The percentage is option votes * 100 / total with integer division, e.g. 3 of 7 gives
        // 300/7 = 42%. A zero total shows 0% and avoids the division.
        if(mData.getVote_count()>0) {
            mProgress.setProgress(mData.getOptions().get(position).getVote_count() * 100 / mData.getVote_count());
            mProgressTV.setText(mData.getOptions().get(position).getVote_count()*100/mData.getVote_count()+"%");
        }else{
            mProgress.setProgress(0);
            mProgressTV.setText("0%");
        }
        return container;
    }

    @Override
    protected void onDestroy() {
        // Clears RichText state held for this activity before the base class tears down.
        RichText.clear(this);
        super.onDestroy();
    }

    /**
     * Comment total from the latest comment response, shown in mCommentsNumTV.
     */
    private int mCommentsCount;
    /**
     * Like count from the first like page or from a like or cancel response; later like pages add
     * their row counts to it.
     */
    private int mLikesCount;
    @Bind(R.id.official_detail_like)
    ImageView mLike;
    private ArrayList<OfficialCommentsBean.DataBean.CommentsBean> mCommentsData = new ArrayList<>();
    /**
     * Next comment page to request; 1 also means the first page was empty or is being reloaded.
     */
    private int mPageComments = 1;
    /**
     * Page size sent with both list requests.
     */
    private int mPerPage = 10;
    private OfficialDetailCommentsPresenter mCommentsPresenter;
    /**
     * Next like page to request, kept by the same rules as mPageComments.
     */
    private int mPageLikes = 1;
    /**
     * Set once mergeCallBack has rendered the lists; a first page that comes after it (a pull while
     * the page is still 1) renders itself.
     */
    private boolean mListsInited;
    private OfficialDetailLikesPresenter mLikesPresenter;
    private ArrayList<OfficialDetailLikesBean.DataBean.FavoritesBean> mDataLikes=new ArrayList<>();
    /**
     * data1, data2 and data3 map the flag sent with a comment-like request to that row's icon,
     * count text and comment bean. GiveupCommentRequest receives the flag back as its page and
     * uses it to find the row.
     */
    private Map<Integer, View> data1 = new HashMap<>();
    private Map<Integer, View> data2 = new HashMap<>();
    private Map<Integer, OfficialCommentsBean.DataBean.CommentsBean> data3 = new HashMap<>();
    /**
     * 评论
     */
    private OfficialCommentPopupWindow mCommentPopupWindow;
    /**
     * 要回复的人
     */
    private String to_user_id="";
    /**
     * 回复的哪条评论
     */
    private String from_id="";
    @Bind(R.id.official_detail_select_type_layout)
    View mSelectType;
    @Bind(R.id.official_detail_select_type_tv)
    TextView mSelectTypeTV;
    /**
     * Comment sort, 1 by time and 2 by heat. It picks the request overload for pulls and which
     * popup row is highlighted.
     */
    private int flagSelectTimeHot=1;
    @Bind(R.id.official_detail_select_type_iv)
    ImageView mSelectTypeIV;
    /**
     * Sort popup and its rows, created on first open and reused after that.
     */
    private UtilsPopupWindow mPopupWindow;
    private View mPopupTime;
    private View mPopupHot;
    private TextView mPopupHotTV;
    private TextView mPopupTimeTV;

    @Override
    @OnClick({R.id.official_detail_vote_tv,R.id.official_detail_back,R.id.official_detail_comment,R.id.official_detail_share,R.id.official_detail_likes_layout,R.id.official_detail_comments_layout,R.id.official_detail_select_type_layout,R.id.popup_select_hot_layout,R.id.popup_select_time_layout,R.id.official_detail_like})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.official_detail_back:
                // Leaving posts the current like state with the opener's list position before
                // finishing.
                if (mData != null) {
                    EventBus.getDefault().post(new DianzanDetailEvent(position,mData.isIs_favorite()));
                }
                finishAndAnimation();
                break;
            case R.id.official_detail_share:
                if(mData!=null){
                    // Share passes the title, subtitle and share URL, with an empty image URL.
                    Intent in=new Intent(OfficialVoteDetailActivity.this, ShareDialogActivity.class);
                    in.putExtra("title", mData.getName());
                    in.putExtra("content", mData.getSubtitle());
                    in.putExtra("share_url", mData.getShare_url());
                    in.putExtra("imageUrl","");
                    startActivityBottomAnim(in);
                }
                break;
            case R.id.official_detail_vote_tv:
                // Strip one leading and one trailing comma, e.g. "5,9," becomes "5,9". The
                // response comes back to this activity's showData.
                if (mOptionIds.startsWith(",")) {
                    mOptionIds=mOptionIds.substring(1,mOptionIds.length());
                }
                if (mOptionIds.endsWith(",")) {
                    mOptionIds=mOptionIds.substring(0,mOptionIds.length()-1);
                }
                mTaskPresenter = new OfficialVotePostPresenter(this);
                mTaskPresenter.receiveData(1,""+mUserId,""+mFeedableId,mOptionIds, mVoteContentET.getText().toString().trim());
                break;
            case R.id.official_detail_comment:
                mCommentPopupWindow = new OfficialCommentPopupWindow(this);
                if (mEdittext == null) {
                    mEdittext = (EditText) mCommentPopupWindow.findviewbyid(R.id.nearby_publish_content);
                }
                mCommentPopupWindow.findviewbyid(R.id.nearby_publish).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A top-level comment clears the reply targets before sending, so targets
                        // set by an earlier reply tap do not carry over.
                        to_user_id="";
                        from_id="";
                        sendComment(mCommentPopupWindow.getData(), to_user_id,from_id);
                        SoftKeyBoardUtil.hideTheKeyBorad(mEdittext);
                    }
                });
                SoftKeyBoardUtil.showTheKeyBorad(mEdittext);
                mCommentPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // Shown at the bottom, with the window resizing for the keyboard.
                mCommentPopupWindow.showAtLocation(mDetailAllLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.official_detail_likes_layout:
                gotoZan();
                break;
            case R.id.official_detail_comments_layout:
                 // Comments tab, the mirror of gotoZan: it bolds the comment labels, greys the
                 // like labels, shows the sort selector and sets mType so pulls load comments.
                 mSelectType.setVisibility(View.VISIBLE);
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
            case R.id.official_detail_select_type_layout:
                //1=按时间顺序,2=按热度
                if (mPopupWindow == null) {
                    mPopupWindow = new UtilsPopupWindow(this, 200, 500);
                    mPopupTime = mPopupWindow.findviewbyid(R.id.popup_select_time_layout);
                    mPopupTime.setOnClickListener(this);
                    mPopupHot = mPopupWindow.findviewbyid(R.id.popup_select_hot_layout);
                    mPopupHotTV = (TextView) mPopupWindow.findviewbyid(R.id.popup_select_hot);
                    mPopupTimeTV = (TextView) mPopupWindow.findviewbyid(R.id.popup_select_time);
                    mPopupHot.setOnClickListener(this);
                }
                // Highlight the current sort before showing the popup under the arrow icon.
                hotTimeStatusChang(flagSelectTimeHot);
                mPopupWindow.showAsDropDown(mSelectTypeIV, -40, 20);
                break;
            case R.id.official_detail_like:
                    // Like or cancel is chosen from the stored is_favorite; the icon and count
                    // change only when the response arrives.
                    if (mData == null) {
                        break;
                    }
                    if (mData.isIs_favorite()) {
                        OfficialDetailCancelPraisePresenter cancelPraisePresenter = new OfficialDetailCancelPraisePresenter(new CancelPraiseRequest());
                        cancelPraisePresenter.receiveData(1, "" + mUserId, "" + mFeedableId,"Official::Vote");
                    } else {
                        OfficialDetailGiveUpPresenter presenter= new OfficialDetailGiveUpPresenter(new GiveThumbsUpRequest());
                        presenter.receiveData(1,"" + mUserId, "" + mFeedableId,"Official::Vote");
                    }
                break;
            case R.id.popup_select_time_layout:
                // Choosing the other sort restarts at page 1 with CommentsFirstRequest, which
                // rewrites the rendered rows in place; choosing the sort already active does
                // nothing.
                if (flagSelectTimeHot != 1) {
                    flagSelectTimeHot = 1;
                    hotTimeStatusChang(flagSelectTimeHot);
                    mPageComments = 1;
                    mSelectTypeTV.setText(getResources().getString(R.string.an_time));
                    mCommentsPresenter = new OfficialDetailCommentsPresenter(new CommentsFirstRequest());
                    mCommentsPresenter.receiveData(mPageComments, "" + mUserId, "" + mFeedableId,"Official::Vote", "" + mPageComments, "" + mPerPage);
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.popup_select_hot_layout:
                if (flagSelectTimeHot != 2) {
                    flagSelectTimeHot = 2;
                    hotTimeStatusChang(flagSelectTimeHot);
                    mPageComments = 1;
                    mCommentsPresenter = new OfficialDetailCommentsPresenter(new CommentsFirstRequest());
                    // Heat order uses the overload with the extra empty argument.
                    mCommentsPresenter.receiveData(mPageComments, "" + mUserId, "" + mFeedableId,"Official::Vote", "" + mPageComments, "" + mPerPage,"");
                    mPopupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Switches to the likes tab: bold dark like labels, plain grey comment labels, the likes list
     * shown, the sort selector hidden, and mType 2 so pulls load likes. The like and cancel
     * responses also call it so the changed list is in view.
     */
    private void gotoZan() {
        mSelectType.setVisibility(View.INVISIBLE);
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
    @Bind(R.id.official_detail_all)
    LinearLayout mDetailAllLayout;

    /**
     * Sends a comment or a reply; to_user_id and from_id are empty for a top-level comment. Empty
     * content only shows a toast; otherwise the keyboard and popup close before the request, and
     * DoCommentRequest inserts the result.
     */
    private void sendComment(String content, String to_user_id,String from_id) {
        if (mCommentsContainer != null) {
            if (!TextUtils.isEmpty(content)) {
                SoftKeyBoardUtil.hideTheKeyBorad(mEdittext);
                if(mCommentPopupWindow!=null) {
                    mCommentPopupWindow.dismiss();
                }
                OfficialDetailCommentPresenter detailCommentPresenter = new OfficialDetailCommentPresenter(new DoCommentRequest());
                detailCommentPresenter.receiveData(1, "" + mUserId, "" + mFeedableId,"Official::Vote", content, to_user_id,from_id);
            } else {
                Toast.makeText(this, "评论不能为空！", Toast.LENGTH_SHORT).show();
            }
        } else {
            MyLog.d("发送评论失败，commentContainer为空！");
        }
    }
    /**
     * 载入赞的布局
     *
     * @param container
     * @param flagFirstPosition 载入最后一位还是第一位
     */
    private void initLikeLayout(ViewGroup container, ArrayList<OfficialDetailLikesBean.DataBean.FavoritesBean> data, boolean flagFirstPosition) {
        // findViewById returns the view itself when its own id matches, so passing mLikesContainer
        // directly works. Rows are appended, or inserted at 0 when flagFirstPosition is set; the
        // only such caller passes one item. The row whose id matches the current user is kept in
        // likeMyself for a later cancel.
        container = (ViewGroup) container.findViewById(R.id.message_detail_likes_container);
        for (int i = 0; i < data.size(); i++) {
            View v = initLikeItem(container, data.get(i));
            if(("" + data.get(i).getId()).equals(UserUtil.getUid())){
                likeMyself=v;
            }
            if (flagFirstPosition) {
                container.addView(v, 0);
            } else {
                container.addView(v);
            }
        }
    }
    /**
     * Row of the current user's own like, removed by CancelPraiseRequest.
     */
    private View likeMyself;

    /**
     * 载入赞的item
     *
     * @param parent
     */
    private ViewGroup initLikeItem(ViewGroup parent, final OfficialDetailLikesBean.DataBean.FavoritesBean data) {
        // Inflated with the parent for layout params but not attached; the caller adds it. The
        // avatar loads as a 100x100 circle, and tapping the row opens the liker's profile.
        ViewGroup container = (ViewGroup) LayoutInflater.from(this)
                .inflate(R.layout.item_detail_like, parent, false);
        container.setVisibility(View.VISIBLE);
        //头像
        ImageView mhurlIV = (ImageView) container.findViewById(R.id.item_like_user_image);
        ImageLoaderBean loaderBean = new ImageLoaderBean.Builder()
                .resizeH(100).resizeW(100).isCircle(true).isFit(true).build();
        ImageLoaderPresenter.getInstance(this).load(data.getAvatar(), mhurlIV, loaderBean);
        //名称
        TextView mName = (TextView) container.findViewById(R.id.item_like_user_name);
        mName.setText(data.getName());
        //点击容器
        container.findViewById(R.id.item_like_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoPersonalZone(view, data.getId());
            }
        });
        return container;
    }

    /**
     * Parallel lists in option order, holding the check boxes and the result rows; the radio
     * listener and showData index them together.
     */
    private ArrayList<View> mVoteViews=new ArrayList<>();
    private ArrayList<CheckBox> mCheckViews=new ArrayList<>();
    /**
     * Whether option result rows start visible, set from is_vote in mergeCallBack.
     */
    private boolean isVisible;
    /**
     * Stores the detail for mergeCallBack. Errors are ignored, which leaves mData null so the
     * detail block there is skipped.
     */
    class MyFirstRequest implements UniversalView<OfficialVoteDetailBean.DataBean.VoteBean> {

        @Override
        public void showData(int page, OfficialVoteDetailBean.DataBean.VoteBean data) {
            mData=data;
        }
        @Override
        public void showError(String error) {

        }
    }

    /**
     * Vote response. The returned options replace mData's, and the total is recomputed as their
     * sum, e.g. counts 2, 3 and 5 give 10 and bars of 20%, 30% and 50%. Each result row is then
     * shown with its bar refreshed by index, and the check boxes are locked. With a zero total the
     * bars keep their earlier values.
     */
    @Override
    public void showData(int page, OfficialVoteResultBean.DataBean data) {
        if(data!=null&&data.getOptions()!=null){
            mVoteTV.setVisibility(View.GONE);
            mVoteContentET.setVisibility(View.GONE);
            if(data!=null&&data.getOptions()!=null&&data.getOptions().size()>0){
                mData.setOptions(data.getOptions());
                mData.setVote_count(0);
                for (int i=0;i<data.getOptions().size();i++){
                    mData.setVote_count(mData.getVote_count()+data.getOptions().get(i).getVote_count());
                }
                for(int i=0;i<mVoteViews.size();i++){
                    mVoteViews.get(i).setVisibility(View.VISIBLE);
                    //投票进度
                    vdoSeekBarNoScroll mProgress = (vdoSeekBarNoScroll) mVoteViews.get(i).findViewById(R.id.item_vote_detail_select_seekbar);
                    TextView mProgressTV = (TextView) mVoteViews.get(i).findViewById(R.id.item_vote_detail_select_progress_tv);
                    if (mData.getVote_count() > 0) {
                        mProgress.setProgress(data.getOptions().get(i).getVote_count() * 100 / mData.getVote_count());
                        mProgressTV.setText(data.getOptions().get(i).getVote_count() * 100 / mData.getVote_count() + "%");
                    }
                }
                for(int i=0;i<mCheckViews.size();i++){
                    mCheckViews.get(i).setClickable(false);
                }
            }
        }
    }

    @Override
    public void showError(String error) {

    }

    /**
     * Stores the recommendations for mergeCallBack; errors are ignored.
     */
    class MySecondRequest implements UniversalView<OfficialRecommendBean.DataBean> {
        @Override
        public void showData(int page, OfficialRecommendBean.DataBean data) {
            mDataRecommend=data;
        }

        @Override
        public void showError(String error) {

        }
    }

    /**
     * On success, marks the post unliked, takes the count from the response, removes the user's
     * own like row and switches to the likes tab.
     */
    class CancelPraiseRequest implements UniversalView<OfficialDetaiLikeBean.DataBean> {
        @Override
        public void showData(int page, OfficialDetaiLikeBean.DataBean data) {
            if(data!=null){
                mLike.setSelected(false);
                mData.setIs_favorite(false);
                mLikesCount = data.getLike_count();
                mLikesNumTV.setText(""+mLikesCount);
                mLikesContainer.removeView(likeMyself);
                gotoZan();
            }
        }

        @Override
        public void showError(String error) {
        }
    }

    /**
     * On success, marks the post liked and builds a like row for the current user from UserUtil,
     * whose uid must parse as an int, then inserts it at the top. initLikeLayout also stores that
     * row in likeMyself, so a later cancel removes it.
     */
    class GiveThumbsUpRequest implements UniversalView<OfficialDetaiLikeBean.DataBean> {
        @Override
        public void showData(int page, OfficialDetaiLikeBean.DataBean data) {
            if(data!=null){
                mLike.setSelected(true);
                mData.setIs_favorite(true);
                mLikesCount = data.getLike_count();
                mLikesNumTV.setText(""+mLikesCount);
                OfficialDetailLikesBean.DataBean.FavoritesBean item=new OfficialDetailLikesBean.DataBean.FavoritesBean();
                item.setName(UserUtil.getUname());
                item.setId(Integer.parseInt(UserUtil.getUid()));
                item.setAvatar(UserUtil.getUavatar());
                ArrayList<OfficialDetailLikesBean.DataBean.FavoritesBean> data1 = new ArrayList<OfficialDetailLikesBean.DataBean.FavoritesBean>();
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
     * Shows the no-comments block exactly when mCommentsData is empty; called after the comment
     * responses.
     */
    private void checkCommentIsNull(){
        if(mNoCommens!=null){
            if (mCommentsData.size() == 0) {
                mNoCommens.setVisibility(View.VISIBLE);
            } else {
                mNoCommens.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives both the first comment page from initEvent and the pages loaded by pulling up.
     */
    class CommentsRequest implements UniversalView<OfficialCommentsBean.DataBean> {

        @Override
        public void showData(int page, OfficialCommentsBean.DataBean data) {
            // The first page only stores data while mergeCallBack is still to render it; after
            // that it replaces the rendered rows. Later pages are rendered and appended here. An
            // empty first page leaves the next page at 1.
            if(page==1) {
                if (data != null && data.getComments() != null && data.getComments().size() > 0) {
                    mCommentsData = data.getComments();
                    mCommentsCount = data.getComment_count();
                    mCommentsNumTV.setText(""+mCommentsCount);
                    mPageComments = 2;
                    if (mListsInited) {
                        mCommentsContainer.removeAllViews();
                        initCommentLayout(mCommentsContainer, mCommentsData, false);
                    }
                } else {
                    mPageComments = 1;
                }
            }else{
                // Later pages append rows and data. The page only advances on a non-empty page, so
                // an empty one is requested again on the next pull.
                if (data != null && data.getComments() != null && data.getComments().size() > 0) {
                    initCommentLayout(mCommentsContainer, data.getComments(), false);
                    mCommentsData.addAll(data.getComments());
                    mCommentsCount = data.getComment_count();
                    mCommentsNumTV.setText(""+mCommentsCount);
                    mPageComments++;
                }
            }
            // The refresh indicator is stopped on every response and on errors.
            mPullToRefreshSC.onRefreshComplete();
            checkCommentIsNull();
        }

        @Override
        public void showError(String error) {
            mPullToRefreshSC.onRefreshComplete();
        }
    }

    /**
     * Same paging rules as CommentsRequest, for the likes list.
     */
    class LikesRequest implements UniversalView<OfficialDetailLikesBean.DataBean> {
        @Override
        public void showData(int page, OfficialDetailLikesBean.DataBean data) {
            if(page==1) {
                if (data != null && data.getFavorites() != null && data.getFavorites().size() > 0) {
                    mDataLikes = data.getFavorites();
                    mPageLikes = 2;
                    mLikesCount=data.getCount();
                    if(mLikesNumTV!=null){
                        mLikesNumTV.setText("" + mLikesCount);
                    }
                    // A first page after mergeCallBack replaces the rendered rows.
                    if (mListsInited) {
                        mLikesContainer.removeAllViews();
                        initLikeLayout(mLikesContainer, mDataLikes, false);
                    }
                } else {
                    mPageLikes = 1;
                }
            }else{
                if (data != null && data.getFavorites() != null && data.getFavorites().size() > 0) {
                    initLikeLayout(mLikesContainer, data.getFavorites(), false);
                    mDataLikes.addAll(data.getFavorites());
                    // Later pages add their row count to mLikesCount; the label keeps the count
                    // from the first page.
                    mLikesCount=mLikesCount+data.getFavorites().size();
                    mPageLikes++;
                }
            }
            mPullToRefreshSC.onRefreshComplete();
        }

        @Override
        public void showError(String error) {
            mPullToRefreshSC.onRefreshComplete();
        }
    }

    /**
     * Handles a sort change. A non-empty result replaces the contents of mCommentsData, keeping
     * the same list object, and advances the page from 1 to 2. The rendered rows are then rebound
     * in place instead of being inflated again.
     */
    class CommentsFirstRequest implements UniversalView<OfficialCommentsBean.DataBean> {

        @Override
        public void showData(int page, OfficialCommentsBean.DataBean data) {
            if (data != null && data.getComments() != null && data.getComments().size() > 0) {
                mCommentsData.clear();
                mCommentsData.addAll(data.getComments());
                mCommentsCount = data.getComment_count();
                mCommentsNumTV.setText(""+mCommentsCount);
                mPageComments ++;
            }
            mPullToRefreshSC.onRefreshComplete();
            // At most ten rows stay. Rows past index 9 are removed, and i and count step back so
            // the row shifted into i is checked next; e.g. 23 rows leave rows 0 to 9, each rebound
            // to mCommentsData at its index.
            int count=mCommentsContainer.getChildCount();
            for(int i=0;i<count;i++){
                if(i>9){
                    mCommentsContainer.removeViewAt(i);
                    i--;
                    count--;
                }else {
                    View container=mCommentsContainer.getChildAt(i);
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
                        ImageView user_vip = (ImageView) container.findViewById(R.id.item_comment_user_vip);
                        if (comment.getUser_vip() == 1) {
                            user_vip.setVisibility(View.VISIBLE);
                        } else {
                            user_vip.setVisibility(View.GONE);
                        }
                        ImageView userImage = (ImageView) container.findViewById(R.id.item_comment_user_image);
                        ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder()
                                .resizeH(100).resizeW(100).isCircle(true).isFit(true).build();
                        ImageLoaderPresenter.getInstance(OfficialVoteDetailActivity.this).load(comment.getUser_avatar(), userImage, imageLoaderBean);
                        OfficialVoteDetailActivity.PersonalZoneClickListener personalZoneClickListener = new
                                OfficialVoteDetailActivity.PersonalZoneClickListener(comment.getUser_id());
                        commentUser.setOnClickListener(personalZoneClickListener);
                        userImage.setOnClickListener(personalZoneClickListener);
                    }
                    if(comment.getTo_name()!=null){
                        final TextView commentToUserName = (TextView) container.findViewById(R.id.item_comment_to_user);
                        commentToUserName.setText(comment.getTo_name());
                        commentToUserName.setVisibility(View.VISIBLE);
                        OfficialVoteDetailActivity.PersonalZoneClickListener personalZoneClickListener = new
                                OfficialVoteDetailActivity.PersonalZoneClickListener(comment.getTo_user_id());
                        commentToUserName.setOnClickListener(personalZoneClickListener);
                        container.findViewById(R.id.item_comment_feedback).setVisibility(View.VISIBLE);
                        ImageView to_user_vip = (ImageView) container.findViewById(R.id.item_comment_touser_vip);
                        if (comment.getTo_user_vip() == 1) {
                            to_user_vip.setVisibility(View.VISIBLE);
                        } else {
                            to_user_vip.setVisibility(View.GONE);
                        }
                    }else{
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
                                // The flag is (row index + 1) * 10 plus the next page number, e.g.
                                // row 2 with mPageComments 3 gives 33. It is sent as the request
                                // page and returned to GiveupCommentRequest. Only comments not yet
                                // liked (favorite_id 0) send it.
                                int flag=(index+1)*10 + mPageComments;
                                presenter.receiveData(flag, "" + mUserId, "" + comment.getId());
                                data1.put(flag, isLikeImage);
                                data2.put(flag, commentFavoriteNum);
                                data3.put(flag, comment);
                            }
                        }
                    });
                    // Rebound rows may still show the icon of their earlier comment, so both
                    // states are set here.
                    if (comment.getFavorite_id() != 0) {
                        isLikeImage.setImageResource(R.drawable.comment_like);
                    } else {
                        isLikeImage.setImageResource(R.drawable.comment_unlike);
                    }
                    ViewGroup commentTextContainer = (ViewGroup) container.findViewById(R.id.comment_text_container);
                    commentTextContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Replying to one's own comment is refused. Otherwise the reply
                            // targets come from this comment, and the popup's send button posts a
                            // reply with them.
                            if (UserUtil.getUid().equals("" + comment.getUser_id())) {
                                Toast.makeText(OfficialVoteDetailActivity.this, "自己不能互相评论", Toast.LENGTH_SHORT).show();
                            } else {
                                mCommentPopupWindow = new OfficialCommentPopupWindow(OfficialVoteDetailActivity.this);
                                if (mEdittext == null) {
                                    mEdittext = (EditText) mCommentPopupWindow.findviewbyid(R.id.nearby_publish_content);
                                }
                                from_id=""+comment.getId();
                                to_user_id="" + comment.getUser_id();
                                mCommentPopupWindow.setCommentHint("回复 " + comment.getUser_name());
                                mCommentPopupWindow.findviewbyid(R.id.nearby_publish).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        sendComment(mCommentPopupWindow.getData(), to_user_id,from_id);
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
        }
    }

    /**
     * Turns the posted comment into a list bean with favorite_id 0 so it can be liked. Its row
     * goes to the top and the bean to index 0 of mCommentsData, keeping row and data order in
     * step; the total comes from the response.
     */
    class DoCommentRequest implements UniversalView<OfficialDoCommentBean.DataBean> {

        @Override
        public void showData(int page, OfficialDoCommentBean.DataBean d) {
            OfficialCommentsBean.DataBean.CommentsBean comment= new OfficialCommentsBean.DataBean.CommentsBean();
            comment.setContent(d.getComment().getContent());
            comment.setLike_count(d.getComment().getLike_count());
            comment.setCreated_at(d.getComment().getCreated_at());
            comment.setUser_name(d.getComment().getUser().getName());
            comment.setUser_vip(d.getComment().getUser().isIs_vip()?1:0);
            comment.setUser_avatar(d.getComment().getUser().getAvatar());
            comment.setUser_id(d.getComment().getUser().getId());
            comment.setTo_name(d.getComment().getTo_user().getName());
            comment.setTo_user_vip(d.getComment().getTo_user().isIs_vip()?1:0);
            comment.setTo_user_avatar(d.getComment().getTo_user().getAvatar());
            comment.setTo_user_id(d.getComment().getTo_user().getId());
            comment.setFavorite_id(0);
            comment.setId(d.getComment().getId());
            ArrayList<OfficialCommentsBean.DataBean.CommentsBean> data1 = new ArrayList<>();
            data1.add(comment);
            initCommentLayout(mCommentsContainer, data1, true);
            mCommentsCount=d.getCount();
            mCommentsNumTV.setText(""+mCommentsCount);
            mCommentsData.add(0,comment);
            checkCommentIsNull();
        }

        @Override
        public void showError(String error) {
            // A server message goes through the base class's netRequestError; without one, a
            // generic toast is shown.
            if(StringUtils.isNotEmpty(error)){
                netRequestError(error,false);
            }else{
                Toast.makeText(OfficialVoteDetailActivity.this, "评论失败,请退出重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * page is the flag from the like click. The row's icon and count are updated, and favorite_id
     * is set to the flag, which is at least 11, so further taps on that row send nothing.
     */
    class GiveupCommentRequest implements UniversalView<OfficialGiveupCommentBean.DataBean> {

        @Override
        public void showData(int page, OfficialGiveupCommentBean.DataBean data) {
            if (page != 0) {
                ((ImageView) data1.get(page)).setImageResource(R.drawable.comment_like);
                TextView likeNumTV = (TextView) data2.get(page);
                likeNumTV.setText("" + data.getLike_count());
                data3.get(page).setFavorite_id(page);
            }
        }

        @Override
        public void showError(String error) {
        }
    }

    /**
     * Holds the user id of a comment row's author or addressee and opens that profile through
     * gotoPersonalZone.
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
     * 跳转个人专区
     *
     * @param view
     * @param userId
     */
    private void gotoPersonalZone(View view, int userId) {
        // The input box exists once the comment popup has been opened.
        if (mEdittext != null) {
            SoftKeyBoardUtil.hideTheKeyBorad(mEdittext);
        }
        Intent intent;
        // The intent's own user id opens UserDongtaiActivity with an int extra; anyone else, or id
        // 0, opens UserZoneActivity with the id as a string.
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
     * 载入数据
     *
     * @param container
     * @param data
     */
    private void initCommentLayout(ViewGroup container, ArrayList<OfficialCommentsBean.DataBean.CommentsBean> data, boolean isFirstPosition) {
        // Works like initLikeLayout: the container is found by id, which matches itself when
        // passed directly, and rows are appended or inserted at 0. Each row gets its index in this
        // list for the like flag.
        container = (ViewGroup) container.findViewById(R.id.comments_container);
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                View v = initCommentItem(container, data.get(i),i);
                if (isFirstPosition) {
                    container.addView(v, 0);
                } else {
                    container.addView(v);
                }
            }
        }
    }

    /**
     * 载入评论的item
     *
     * @param parent
     * @param data
     * @return
     */
    private ViewGroup initCommentItem(final ViewGroup parent, final OfficialCommentsBean.DataBean.CommentsBean data,final int position) {
        // Builds one comment row: content, like count, relative time, the author with VIP mark and
        // avatar, an optional addressee, the like button and the reply tap. The like and reply
        // handlers match those bound in CommentsFirstRequest.
        ViewGroup container = (ViewGroup) LayoutInflater.from(this)
                .inflate(R.layout.item_detail_comment, parent, false);
        container.setVisibility(View.VISIBLE);
        //内容
        TextView commentText = (TextView) container.findViewById(R.id.item_comment_content);
        commentText.setText(data.getContent());
        //赞数量
        final TextView commentFavoriteNum = (TextView) container.findViewById(R.id.item_comment_num);
        String num = String.valueOf(data.getLike_count());
        commentFavoriteNum.setText(num);
        //评论时间
        TextView commentCreateTime = (TextView) container.findViewById(R.id.item_comment_time);
        commentCreateTime.setText(StringUtils.getStringWithHowMuchFewDaysFromNow(data.getCreated_at()));
        if (data != null) {
            //名称
            TextView commentUser = (TextView) container.findViewById(R.id.item_comment_user_name);
            commentUser.setText(data.getUser_name());
            //用户vip
            ImageView user_vip = (ImageView) container.findViewById(R.id.item_comment_user_vip);
            if (data.getUser_vip() == 1) {
                user_vip.setVisibility(View.VISIBLE);
            } else {
                user_vip.setVisibility(View.GONE);
            }
            //头像
            ImageView userImage = (ImageView) container.findViewById(R.id.item_comment_user_image);
            ImageLoaderBean loaderBean = new ImageLoaderBean.Builder()
                    .resizeH(100).resizeW(100).isCircle(true).isFit(true).build();
            ImageLoaderPresenter.getInstance(this).load(data.getUser_avatar(), userImage, loaderBean);
            PersonalZoneClickListener personalZoneClickListener = new PersonalZoneClickListener(data.getUser_id());
            commentUser.setOnClickListener(personalZoneClickListener);
            userImage.setOnClickListener(personalZoneClickListener);
        }

        // A reply shows the addressee's name, VIP mark and profile link; for a top-level comment
        // those views stay as the layout defines them.
        if(data.getTo_name()!=null){
            final TextView commentToUserName = (TextView) container.findViewById(R.id.item_comment_to_user);
            commentToUserName.setText(data.getTo_name());
            commentToUserName.setVisibility(View.VISIBLE);
            PersonalZoneClickListener personalZoneClickListener = new PersonalZoneClickListener(data.getTo_user_id());
            commentToUserName.setOnClickListener(personalZoneClickListener);
            container.findViewById(R.id.item_comment_feedback).setVisibility(View.VISIBLE);
            ImageView to_user_vip = (ImageView) container.findViewById(R.id.item_comment_touser_vip);
            if (data.getTo_user_vip() == 1) {
                to_user_vip.setVisibility(View.VISIBLE);
            } else {
                to_user_vip.setVisibility(View.GONE);
            }
        }
        //相应赞赞按钮
        final ImageView isLikeImage = (ImageView) container.findViewById(R.id.item_comment_like);
        View likeButton = container.findViewById(R.id.item_comment_like_layout);
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getFavorite_id() == 0) {
                    OfficialGiveupCommentPresenter presenter = new OfficialGiveupCommentPresenter(new GiveupCommentRequest());
                    // Same flag scheme as in CommentsFirstRequest; position is the index within
                    // the list this row was built from.
                    int flag=(position+1)*10 + mPageComments;
                    presenter.receiveData(flag, "" + mUserId, "" + data.getId());
                    data1.put(flag, isLikeImage);
                    data2.put(flag, commentFavoriteNum);
                    data3.put(flag, data);
                }
            }
        });
        if (data.getFavorite_id() != 0) {
            isLikeImage.setImageResource(R.drawable.comment_like);
        }
        ViewGroup commentTextContainer = (ViewGroup) container.findViewById(R.id.comment_text_container);
        commentTextContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtil.getUid().equals("" + data.getUser_id())) {
                    Toast.makeText(OfficialVoteDetailActivity.this, "自己不能互相评论", Toast.LENGTH_SHORT).show();
                } else {
                    mCommentPopupWindow = new OfficialCommentPopupWindow(OfficialVoteDetailActivity.this);
                    if (mEdittext == null) {
                        mEdittext = (EditText) mCommentPopupWindow.findviewbyid(R.id.nearby_publish_content);
                    }
                    from_id=""+data.getId();
                    to_user_id="" + data.getUser_id();
                    mCommentPopupWindow.setCommentHint("回复 " + data.getUser_name());
                    mCommentPopupWindow.findviewbyid(R.id.nearby_publish).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sendComment(mCommentPopupWindow.getData(), to_user_id,from_id);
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
     * Opens this activity for another post, passing the same user id. The position extra is not
     * set, so the opened screen reports -1 in its event.
     */
    private void startActivity(int feed_id) {
        Intent intent = new Intent();
        intent.setClass(this, OfficialVoteDetailActivity.class);
        intent.putExtra("intent_feedable_id", feed_id);
        intent.putExtra("intent_user_id", mUserId);
        intent.putExtra("intent_editable", true);
        startActivity(intent);
    }

    /**
     * List position from the opener, returned in DianzanDetailEvent.
     */
    private int position;

    /**
     * Opens web links outside the WebView and hooks image taps each time a page finishes.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Web links go to an external activity through ACTION_VIEW when one can handle them.
            // Returning true keeps the WebView from navigating either way; other schemes get the
            // default handling.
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
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Injects the image tap script now that the images exist in the page.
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

    @Override
    public void onBackPressed() {
        // Posts the like state after the base class begins finishing, as the back button in
        // onClick does before finishing.
        super.onBackPressed();
        if(mData!=null){
            EventBus.getDefault().post(new DianzanDetailEvent(position,mData.isIs_favorite()));
        }
    }

    /**
     * Colors the chosen sort row with the primary color and the other grey, and sets the selector
     * label; the popup views must already exist.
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
