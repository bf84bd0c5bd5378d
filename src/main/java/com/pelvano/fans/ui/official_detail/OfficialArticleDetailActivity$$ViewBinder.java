/*
 * Connects the view fields of OfficialArticleDetailActivity to views in its inflated layout, and
 * sends clicks on eight of those views to the activity's onClick. bind looks up each id in source
 * through the Finder, casts the view to the field's declared type and stores it on the target.
 * Fields declared as plain View are stored without a cast. unbind must follow bind; it nulls the
 * same fields in the same order, so the activity no longer refers to its views.
 */
package com.pelvano.fans.ui.official_detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

/**
 * The type parameter is bounded by the activity because bind writes the activity's package-level
 * fields directly. If any of those fields is renamed, made private or given a new type, the
 * matching line here must change with it.
 */
public class OfficialArticleDetailActivity$$ViewBinder<T extends OfficialArticleDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required. findRequiredView fails with an exception that quotes the
     * description string, such as "field 'mPicIV'", when the layout lacks the id, so a layout
     * missing any of these ids cannot be bound. The one local view is reused for each lookup, so
     * each listener must be attached right after its own lookup, before view is overwritten.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // castView converts the view to the field's declared type, here PullToRefreshScrollView. A
        // layout element of another class makes binding fail, and the same description string
        // appears in the message.
        view = finder.findRequiredView(source,R.id.official_detail_pulltorefresh_sc,"field 'mPullToRefreshSC'");
        target.mPullToRefreshSC = finder.castView(view,R.id.official_detail_pulltorefresh_sc,"field 'mPullToRefreshSC'");

        view = finder.findRequiredView(source, R.id.official_detail_pic,"field 'mPicIV'");
        target.mPicIV = finder.castView(view,R.id.official_detail_pic,"field 'mPicIV'");

        view = finder.findRequiredView(source,R.id.official_detail_title,"field 'mTitleTV'");
        target.mTitleTV = finder.castView(view,R.id.official_detail_title,"field 'mTitleTV'");

        view = finder.findRequiredView(source,R.id.official_detail_author,"field 'mAuthorTV'");
        target.mAuthorTV = finder.castView(view,R.id.official_detail_author,"field 'mAuthorTV'");

        view = finder.findRequiredView(source,R.id.official_detail_time,"field 'mTimeTV'");
        target.mTimeTV = finder.castView(view,R.id.official_detail_time,"field 'mTimeTV'");

        view = finder.findRequiredView(source,R.id.official_detail_fuwenben,"field 'mFuwenbenTV'");
        target.mFuwenbenTV = finder.castView(view,R.id.official_detail_fuwenben,"field 'mFuwenbenTV'");

        view = finder.findRequiredView(source,R.id.official_detail_tagview,"field 'mTagview'");
        target.mTagview = finder.castView(view,R.id.official_detail_tagview,"field 'mTagview'");

        view = finder.findRequiredView(source,R.id.official_detail_recomment_lv,"field 'mRecommentLV'");
        target.mRecommentLV = finder.castView(view,R.id.official_detail_recomment_lv,"field 'mRecommentLV'");

        view = finder.findRequiredView(source,R.id.official_detail_comments_num,"field 'mCommentsNumTV'");
        target.mCommentsNumTV = finder.castView(view,R.id.official_detail_comments_num,"field 'mCommentsNumTV'");

        view = finder.findRequiredView(source,R.id.official_detail_likes_tv,"field 'mLikeTV'");
        target.mLikeTV = finder.castView(view,R.id.official_detail_likes_tv,"field 'mLikeTV'");

        view = finder.findRequiredView(source,R.id.official_detail_comments_tv,"field 'mCommentsTV'");
        target.mCommentsTV = finder.castView(view,R.id.official_detail_comments_tv,"field 'mCommentsTV'");

        // The description names both the field and onClick because this view supplies both. If the
        // lookup fails, the message says which binding needed it.
        view = finder.findRequiredView(source,R.id.official_detail_comments_layout,"field 'mCommentsLayout' and method 'onClick'");
        target.mCommentsLayout = finder.castView(view,R.id.official_detail_comments_layout,"field 'mCommentsLayout'");
        // DebouncingOnClickListener drops taps that follow too quickly after an earlier one.
        // doClick passes the tapped view to onClick, which tells the eight click sources apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source,R.id.official_detail_likes_num,"field 'mLikesNumTV'");
        target.mLikesNumTV = finder.castView(view,R.id.official_detail_likes_num,"field 'mLikesNumTV'");

        view = finder.findRequiredView(source,R.id.official_detail_likes_layout,"field 'mLikesLayout' and method 'onClick'");
        target.mLikesLayout = finder.castView(view,R.id.official_detail_likes_layout,"field 'mLikesLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source,R.id.comments_container,"field 'mCommentsContainer'");
        target.mCommentsContainer = finder.castView(view,R.id.comments_container,"field 'mCommentsContainer'");

        // These ids use a message_detail prefix instead of official_detail, so the activity's
        // layout must contain views with exactly these ids.
        view = finder.findRequiredView(source,R.id.message_detail_comments_no_commens,"field 'mNoCommens'");
        target.mNoCommens = finder.castView(view,R.id.message_detail_comments_no_commens,"field 'mNoCommens'");

        view = finder.findRequiredView(source,R.id.message_detail_comments_linearlayout,"field 'mCommentsLinearlayout'");
        target.mCommentsLinearlayout = finder.castView(view,R.id.message_detail_comments_linearlayout,"field 'mCommentsLinearlayout'");

        view = finder.findRequiredView(source,R.id.message_detail_likes_container,"field 'mLikesContainer'");
        target.mLikesContainer = finder.castView(view,R.id.message_detail_likes_container,"field 'mLikesContainer'");

        view = finder.findRequiredView(source,R.id.message_detail_likes_no_likes,"field 'mLikesNoLikes'");
        target.mLikesNoLikes = finder.castView(view,R.id.message_detail_likes_no_likes,"field 'mLikesNoLikes'");

        view = finder.findRequiredView(source,R.id.message_detail_likes_linearlayout,"field 'mLikesLinearlayout'");
        target.mLikesLinearlayout = finder.castView(view,R.id.message_detail_likes_linearlayout,"field 'mLikesLinearlayout'");

        view = finder.findRequiredView(source,R.id.official_detail_back,"field 'mBack' and method 'onClick'");
        target.mBack = finder.castView(view,R.id.official_detail_back,"field 'mBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The compose, like and share buttons all forward to the same onClick. Which action runs
        // depends only on the view id seen there.
        view = finder.findRequiredView(source,R.id.official_detail_comment,"field 'mComment' and method 'onClick'");
        target.mComment = finder.castView(view,R.id.official_detail_comment,"field 'mComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source,R.id.official_detail_like,"field 'mLike' and method 'onClick'");
        target.mLike = finder.castView(view,R.id.official_detail_like,"field 'mLike'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source,R.id.official_detail_share,"field 'mShare' and method 'onClick'");
        target.mShare = finder.castView(view,R.id.official_detail_share,"field 'mShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The activity later uses mDetailAllLayout as the anchor when it shows its comment popup
        // at the bottom of the screen.
        view = finder.findRequiredView(source,R.id.official_detail_all,"field 'mDetailAllLayout'");
        target.mDetailAllLayout = finder.castView(view,R.id.official_detail_all,"field 'mDetailAllLayout'");

        view = finder.findRequiredView(source,R.id.official_detail_down_tabbar,"field 'mDownTabbar' and method 'onClick'");
        // mDownTabbar is declared as View, so the found view is stored directly with no cast. The
        // same holds for mRecommendLayout, mRecommendLine and mSelectType below.
        target.mDownTabbar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source,R.id.official_detail_recommend,"field 'mRecommendLayout'");
        target.mRecommendLayout = view;

        view = finder.findRequiredView(source,R.id.official_detail_recommend_line,"field 'mRecommendLine'");
        target.mRecommendLine = view;

        // Tapping this view makes the activity open its ordering popup. The popup's two rows later
        // call the same onClick with their own ids.
        view = finder.findRequiredView(source,R.id.official_detail_select_type_layout,"field 'mSelectType' and method 'onClick'");
        target.mSelectType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source,R.id.official_detail_select_type_tv,"field 'mSelectTypeTV'");
        target.mSelectTypeTV = finder.castView(view,R.id.official_detail_select_type_tv,"field 'mSelectTypeTV'");

        // The activity also uses mSelectTypeIV as the anchor for its ordering popup, shown 40 px
        // to the left of it and 20 px below it.
        view = finder.findRequiredView(source,R.id.official_detail_select_type_iv,"field 'mSelectTypeIV'");
        target.mSelectTypeIV = finder.castView(view,R.id.official_detail_select_type_iv,"field 'mSelectTypeIV'");
    }

    /**
     * Clears exactly the fields that bind assigned. Click listeners set on the views stay attached
     * and still point at the target, and calling bind again reassigns every field.
     */
    @Override
    public void unbind(T target) {

        target.mPullToRefreshSC = null;

        target.mPicIV = null;

        target.mTitleTV = null;

        target.mAuthorTV = null;

        target.mTimeTV = null;

        target.mFuwenbenTV = null;

        target.mTagview = null;

        target.mRecommentLV = null;

        target.mCommentsNumTV = null;

        target.mLikeTV = null;

        target.mCommentsTV = null;

        target.mCommentsLayout = null;

        target.mLikesNumTV = null;

        target.mLikesLayout = null;

        target.mCommentsContainer = null;

        target.mNoCommens = null;

        target.mCommentsLinearlayout = null;

        target.mLikesContainer = null;

        target.mLikesNoLikes = null;

        target.mLikesLinearlayout = null;

        target.mBack = null;

        target.mComment = null;

        target.mLike = null;

        target.mShare = null;

        target.mDetailAllLayout = null;

        target.mDownTabbar = null;

        target.mRecommendLayout = null;

        target.mRecommendLine = null;

        target.mSelectType = null;

        target.mSelectTypeTV = null;

        target.mSelectTypeIV = null;
    }
}
