/*
 * Connects the activity's fields to the views of its inflated layout and routes clicks on nine of
 * those views to the activity. bind looks up each view by resource id in source, casts it to the
 * field's type and stores it in the target. For the clickable views it also installs a debouncing
 * listener that forwards to the single target.onClick(View) method. unbind clears every field that
 * bind set, so bind must run after the layout is in place and before any field is read, and unbind
 * belongs at teardown.
 */
package com.pelvano.fans.ui.official_detail;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvano.fans.R;

/**
 * The type bound T lets the same binder serve OfficialVideoDetailActivity and any subclass, with
 * every field access checked against the activity's declared fields.
 */
public class OfficialVideoDetailActivity$$ViewBinder<T extends OfficialVideoDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The finder decides how source is searched, for example as an Activity or as a View root.
     * Lookups run top to bottom, so a missing or mistyped view throws at that step, leaving
     * earlier fields set and later ones still null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, so each setOnClickListener call must
        // stay directly after its own lookup, before the next assignment overwrites view.
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // description is only used to name the field in that error message.
        view = finder.findRequiredView(source, R.id.official_detail_pulltorefresh_sc, "field 'mPullToRefreshSC'");
        // castView converts to whatever type the mPullToRefreshSC field declares, so changing a
        // field's type in the activity needs a matching view class in the layout or binding fails
        // here.
        target.mPullToRefreshSC = finder.castView(view, R.id.official_detail_pulltorefresh_sc, "field 'mPullToRefreshSC'");
        view = finder.findRequiredView(source, R.id.video_detail_sina, "field 'mVideo'");
        target.mVideo = finder.castView(view, R.id.video_detail_sina, "field 'mVideo'");
        view = finder.findRequiredView(source, R.id.video_detail_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.video_detail_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.video_detail_bg, "field 'mVideoDetailIV'");
        target.mVideoDetailIV = finder.castView(view, R.id.video_detail_bg, "field 'mVideoDetailIV'");
        // The description mentions both the field and onClick because this single lookup feeds
        // both the mPlay field and the click listener below.
        view = finder.findRequiredView(source, R.id.video_detail_play, "field 'mPlay' and method 'onClick'");
        target.mPlay = finder.castView(view, R.id.video_detail_play, "field 'mPlay'");
        // The debouncing listener drops a second tap that lands before the first tap's re-enable
        // is posted, so a fast double tap on play reaches onClick once rather than twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                // Every clickable view calls this same target method with the clicked view as p0,
                // so onClick has to tell the play button, back button, tabs, share and other
                // sources apart by that view.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.video_detail_layout, "field 'mVideoDetailLayout'");
        target.mVideoDetailLayout = finder.castView(view, R.id.video_detail_layout, "field 'mVideoDetailLayout'");
        view = finder.findRequiredView(source, R.id.video_detail_author, "field 'mAuthorTV'");
        target.mAuthorTV = finder.castView(view, R.id.video_detail_author, "field 'mAuthorTV'");
        view = finder.findRequiredView(source, R.id.video_detail_time, "field 'mTimeTV'");
        target.mTimeTV = finder.castView(view, R.id.video_detail_time, "field 'mTimeTV'");
        view = finder.findRequiredView(source, R.id.video_detail_fuwenben, "field 'mFuwenbenTV'");
        target.mFuwenbenTV = finder.castView(view, R.id.video_detail_fuwenben, "field 'mFuwenbenTV'");
        view = finder.findRequiredView(source, R.id.video_detail_tagview, "field 'mTagview'");
        target.mTagview = finder.castView(view, R.id.video_detail_tagview, "field 'mTagview'");
        view = finder.findRequiredView(source, R.id.official_detail_recomment_lv, "field 'mRecommentLv'");
        target.mRecommentLv = finder.castView(view, R.id.official_detail_recomment_lv, "field 'mRecommentLv'");
        // Back, comments tab, likes tab, comment, like and share each follow the same pattern as
        // play: look up, cast into the field, then attach a listener forwarding to onClick.
        view = finder.findRequiredView(source, R.id.official_detail_back, "field 'mBackIV' and method 'onClick'");
        target.mBackIV = finder.castView(view, R.id.official_detail_back, "field 'mBackIV'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // The comments and likes layouts are clickable as wholes, so a tap anywhere inside them,
        // not only on their text, reaches onClick with the layout view as p0.
        view = finder.findRequiredView(source, R.id.official_detail_comments_layout, "field 'mCommentsLayout' and method 'onClick'");
        target.mCommentsLayout = finder.castView(view, R.id.official_detail_comments_layout, "field 'mCommentsLayout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.official_detail_likes_layout, "field 'mLikesLayout' and method 'onClick'");
        target.mLikesLayout = finder.castView(view, R.id.official_detail_likes_layout, "field 'mLikesLayout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // The placeholder and list views for the comments and likes sections are bound only as
        // fields and get no listener, so showing or filling them is left to the activity's own
        // code.
        view = finder.findRequiredView(source, R.id.messgae_suspense_frame, "field 'messgaeSuspenseFrame'");
        target.messgaeSuspenseFrame = finder.castView(view, R.id.messgae_suspense_frame, "field 'messgaeSuspenseFrame'");
        view = finder.findRequiredView(source, R.id.message_detail_comments_no_commens, "field 'messageDetailCommentsNoCommens'");
        target.messageDetailCommentsNoCommens = finder.castView(view, R.id.message_detail_comments_no_commens, "field 'messageDetailCommentsNoCommens'");
        view = finder.findRequiredView(source, R.id.message_detail_comments_linearlayout, "field 'mCommentsLinearlayout'");
        target.mCommentsLinearlayout = finder.castView(view, R.id.message_detail_comments_linearlayout, "field 'mCommentsLinearlayout'");
        view = finder.findRequiredView(source, R.id.message_detail_likes_no_likes, "field 'messageDetailLikesNoLikes'");
        target.messageDetailLikesNoLikes = finder.castView(view, R.id.message_detail_likes_no_likes, "field 'messageDetailLikesNoLikes'");
        view = finder.findRequiredView(source, R.id.message_detail_likes_linearlayout, "field 'mLikesLinearlayout'");
        target.mLikesLinearlayout = finder.castView(view, R.id.message_detail_likes_linearlayout, "field 'mLikesLinearlayout'");
        view = finder.findRequiredView(source, R.id.official_detail_comment, "field 'mCommentIV' and method 'onClick'");
        target.mCommentIV = finder.castView(view, R.id.official_detail_comment, "field 'mCommentIV'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.official_detail_like, "field 'mDetailLikeIV' and method 'onClick'");
        target.mDetailLikeIV = finder.castView(view, R.id.official_detail_like, "field 'mDetailLikeIV'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.official_detail_share, "field 'mShareiv' and method 'onClick'");
        target.mShareiv = finder.castView(view, R.id.official_detail_share, "field 'mShareiv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // These fields hold the like and comment labels and counts; they carry no click handling
        // of their own, since clicks are taken by the enclosing layouts bound above.
        view = finder.findRequiredView(source, R.id.official_detail_all, "field 'mDetailAllLayout'");
        target.mDetailAllLayout = finder.castView(view, R.id.official_detail_all, "field 'mDetailAllLayout'");
        view = finder.findRequiredView(source, R.id.official_detail_likes_tv, "field 'mLikeTV'");
        target.mLikeTV = finder.castView(view, R.id.official_detail_likes_tv, "field 'mLikeTV'");
        view = finder.findRequiredView(source, R.id.official_detail_comments_tv, "field 'mCommentsTV'");
        target.mCommentsTV = finder.castView(view, R.id.official_detail_comments_tv, "field 'mCommentsTV'");
        view = finder.findRequiredView(source, R.id.official_detail_likes_num, "field 'mLikesNumTV'");
        target.mLikesNumTV = finder.castView(view, R.id.official_detail_likes_num, "field 'mLikesNumTV'");
        view = finder.findRequiredView(source, R.id.official_detail_comments_num, "field 'mCommentsNumTV'");
        target.mCommentsNumTV = finder.castView(view, R.id.official_detail_comments_num, "field 'mCommentsNumTV'");
        view = finder.findRequiredView(source, R.id.comments_container, "field 'mCommentsContainer'");
        target.mCommentsContainer = finder.castView(view, R.id.comments_container, "field 'mCommentsContainer'");
        view = finder.findRequiredView(source, R.id.message_detail_likes_container, "field 'mLikesContainer'");
        target.mLikesContainer = finder.castView(view, R.id.message_detail_likes_container, "field 'mLikesContainer'");
        // The bottom tab bar is itself clickable, so taps on empty space inside it also reach
        // onClick.
        view = finder.findRequiredView(source, R.id.official_detail_down_tabbar, "field 'mDownTabbar' and method 'onClick'");
        // The view is stored with no castView call, which compiles only while mDownTabbar is
        // declared as View or a supertype; giving the field a narrower type would require a cast
        // here.
        target.mDownTabbar = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // The recommend layout and its separator line are also plain View fields, assigned without
        // a cast and with no listener.
        view = finder.findRequiredView(source, R.id.official_detail_recommend, "field 'mRecommendLayout'");
        target.mRecommendLayout = view;
        view = finder.findRequiredView(source, R.id.official_detail_recommend_line, "field 'mRecommendLine'");
        target.mRecommendLine = view;
        // The select-type layout is clickable, while the text and icon inside it, bound next, are
        // only fields.
        view = finder.findRequiredView(source, R.id.official_detail_select_type_layout, "field 'mSelectType' and method 'onClick'");
        target.mSelectType = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // These two are cast to their declared types, unlike the layout above, so the activity can
        // set their text and image directly.
        view = finder.findRequiredView(source, R.id.official_detail_select_type_tv, "field 'mSelectTypeTV'");
        target.mSelectTypeTV = finder.castView(view, R.id.official_detail_select_type_tv, "field 'mSelectTypeTV'");
        view = finder.findRequiredView(source, R.id.official_detail_select_type_iv, "field 'mSelectTypeIV'");
        target.mSelectTypeIV = finder.castView(view, R.id.official_detail_select_type_iv, "field 'mSelectTypeIV'");
    }

    /**
     * Clearing the fields drops the activity's references to the view hierarchy, but the click
     * listeners set in bind stay on the views and still hold the target.
     */
    @Override public void unbind(T target) {
        // Fields are cleared in the same order bind sets them, so a field added to bind should be
        // added here too or it keeps its old view after unbind.
        target.mPullToRefreshSC = null;
        target.mVideo = null;
        target.mTitle = null;
        target.mVideoDetailIV = null;
        target.mPlay = null;
        target.mVideoDetailLayout = null;
        target.mAuthorTV = null;
        target.mTimeTV = null;
        target.mFuwenbenTV = null;
        target.mTagview = null;
        target.mRecommentLv = null;
        target.mBackIV = null;
        target.mCommentsLayout = null;
        target.mLikesLayout = null;
        target.messgaeSuspenseFrame = null;
        target.messageDetailCommentsNoCommens = null;
        target.mCommentsLinearlayout = null;
        target.messageDetailLikesNoLikes = null;
        target.mLikesLinearlayout = null;
        target.mCommentIV = null;
        target.mDetailLikeIV = null;
        target.mShareiv = null;
        target.mDetailAllLayout = null;
        target.mLikeTV = null;
        target.mCommentsTV = null;
        target.mLikesNumTV = null;
        target.mCommentsNumTV = null;
        target.mCommentsContainer = null;
        target.mLikesContainer = null;
        // The four fields bind assigned without a cast are cleared the same way as the cast ones.
        target.mDownTabbar = null;
        target.mRecommendLayout = null;
        target.mRecommendLine = null;
        target.mSelectType = null;
        target.mSelectTypeTV = null;
        // After this line every field bind set is null, so any activity code that runs after
        // unbind must check for null before using these views.
        target.mSelectTypeIV = null;
    }
}
