/*
 * Binds the views of the official vote detail screen to the activity's fields and routes their
 * clicks to the activity. bind finds each view by resource id through the Finder, casts it to the
 * field's type, stores it on the target, and for clickable views attaches a listener that calls
 * the target's onClick. unbind later clears the same fields. The activity's layout must already be
 * in place before bind runs, because every lookup is required and a missing id aborts binding
 * partway through.
 */
package com.pelvano.fans.ui.official_detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

/**
 * The type bound T is limited to OfficialVoteDetailActivity and its subclasses, so the binder can
 * assign that activity's view fields and call its onClick directly.
 */
public class OfficialVoteDetailActivity$$ViewBinder<T extends OfficialVoteDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up in order, and the single local view variable is reused for each one.
   * Anything done to a view, such as setting a listener, must happen before the next lookup
   * replaces it. The Finder abstracts how an id is resolved within source, so the same code serves
   * any kind of source the Finder supports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent. The quoted
    // description names the field, and the failure message shows it, so it should match the field
    // name.
    view = finder.findRequiredView(source, R.id.official_detail_pulltorefresh_sc, "field 'mPullToRefreshSC'");
    // castView converts the view to the declared type of mPullToRefreshSC. If the layout uses an
    // incompatible view class for this id, binding fails here rather than later in the activity.
    target.mPullToRefreshSC = finder.castView(view, R.id.official_detail_pulltorefresh_sc, "field 'mPullToRefreshSC'");
    view = finder.findRequiredView(source, R.id.official_detail_pic, "field 'mPicIV'");
    target.mPicIV = finder.castView(view, R.id.official_detail_pic, "field 'mPicIV'");
    view = finder.findRequiredView(source, R.id.official_detail_title, "field 'mTitleTV'");
    target.mTitleTV = finder.castView(view, R.id.official_detail_title, "field 'mTitleTV'");
    view = finder.findRequiredView(source, R.id.official_detail_author, "field 'mAuthorTV'");
    target.mAuthorTV = finder.castView(view, R.id.official_detail_author, "field 'mAuthorTV'");
    view = finder.findRequiredView(source, R.id.official_detail_time, "field 'mTimeTV'");
    target.mTimeTV = finder.castView(view, R.id.official_detail_time, "field 'mTimeTV'");
    view = finder.findRequiredView(source, R.id.official_detail_fuwenben, "field 'mFuwenbenTV'");
    target.mFuwenbenTV = finder.castView(view, R.id.official_detail_fuwenben, "field 'mFuwenbenTV'");
    view = finder.findRequiredView(source, R.id.official_detail_vote_type, "field 'mVoteTypeTV'");
    target.mVoteTypeTV = finder.castView(view, R.id.official_detail_vote_type, "field 'mVoteTypeTV'");
    view = finder.findRequiredView(source, R.id.official_vote_select_container, "field 'mSelectContainer'");
    target.mSelectContainer = finder.castView(view, R.id.official_vote_select_container, "field 'mSelectContainer'");
    view = finder.findRequiredView(source, R.id.official_detail_vote_content, "field 'mVoteContentET'");
    target.mVoteContentET = finder.castView(view, R.id.official_detail_vote_content, "field 'mVoteContentET'");
    // This description mentions both the field and onClick because this one lookup serves both the
    // field assignment and the click wiring below.
    view = finder.findRequiredView(source, R.id.official_detail_vote_tv, "field 'mVoteTV' and method 'onClick'");
    target.mVoteTV = finder.castView(view, R.id.official_detail_vote_tv, "field 'mVoteTV'");
    // DebouncingOnClickListener filters out repeated clicks that arrive before it re-enables
    // itself, so a fast double tap on the vote button reaches onClick only once. It captures the
    // final target and invokes doClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Every clickable view here funnels into the same target.onClick, so the activity must
        // tell the sources apart, for example by view id. Adding another clickable view means
        // onClick must handle its id as well.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.official_detail_tagview, "field 'mTagview'");
    target.mTagview = finder.castView(view, R.id.official_detail_tagview, "field 'mTagview'");
    view = finder.findRequiredView(source, R.id.official_detail_recomment_lv, "field 'mRecommentLV'");
    target.mRecommentLV = finder.castView(view, R.id.official_detail_recomment_lv, "field 'mRecommentLV'");
    view = finder.findRequiredView(source, R.id.official_detail_comments_num, "field 'mCommentsNumTV'");
    target.mCommentsNumTV = finder.castView(view, R.id.official_detail_comments_num, "field 'mCommentsNumTV'");
    // The comments layout is both stored and made clickable, in the same way as the vote button
    // above.
    view = finder.findRequiredView(source, R.id.official_detail_comments_layout, "field 'mCommentsLayout' and method 'onClick'");
    target.mCommentsLayout = finder.castView(view, R.id.official_detail_comments_layout, "field 'mCommentsLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.official_detail_likes_num, "field 'mLikesNumTV'");
    target.mLikesNumTV = finder.castView(view, R.id.official_detail_likes_num, "field 'mLikesNumTV'");
    // Like the comments layout, the likes layout forwards its clicks to onClick, which then sees
    // this layout's id.
    view = finder.findRequiredView(source, R.id.official_detail_likes_layout, "field 'mLikesLayout' and method 'onClick'");
    target.mLikesLayout = finder.castView(view, R.id.official_detail_likes_layout, "field 'mLikesLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comments_container, "field 'mCommentsContainer'");
    target.mCommentsContainer = finder.castView(view, R.id.comments_container, "field 'mCommentsContainer'");
    view = finder.findRequiredView(source, R.id.message_detail_comments_no_commens, "field 'mNoCommens'");
    target.mNoCommens = finder.castView(view, R.id.message_detail_comments_no_commens, "field 'mNoCommens'");
    view = finder.findRequiredView(source, R.id.message_detail_comments_linearlayout, "field 'mCommentsLinearlayout'");
    target.mCommentsLinearlayout = finder.castView(view, R.id.message_detail_comments_linearlayout, "field 'mCommentsLinearlayout'");
    view = finder.findRequiredView(source, R.id.message_detail_likes_container, "field 'mLikesContainer'");
    target.mLikesContainer = finder.castView(view, R.id.message_detail_likes_container, "field 'mLikesContainer'");
    view = finder.findRequiredView(source, R.id.message_detail_likes_no_likes, "field 'mLikesNoLikes'");
    target.mLikesNoLikes = finder.castView(view, R.id.message_detail_likes_no_likes, "field 'mLikesNoLikes'");
    view = finder.findRequiredView(source, R.id.message_detail_likes_linearlayout, "field 'mLikesLinearlayout'");
    target.mLikesLinearlayout = finder.castView(view, R.id.message_detail_likes_linearlayout, "field 'mLikesLinearlayout'");
    // The back, comment, like and share controls that follow each get their own listener instance,
    // but all four still end in the same onClick.
    view = finder.findRequiredView(source, R.id.official_detail_back, "field 'mBack' and method 'onClick'");
    target.mBack = finder.castView(view, R.id.official_detail_back, "field 'mBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.official_detail_comment, "field 'mComment' and method 'onClick'");
    target.mComment = finder.castView(view, R.id.official_detail_comment, "field 'mComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.official_detail_like, "field 'mLike' and method 'onClick'");
    target.mLike = finder.castView(view, R.id.official_detail_like, "field 'mLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.official_detail_share, "field 'mShare' and method 'onClick'");
    target.mShare = finder.castView(view, R.id.official_detail_share, "field 'mShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // No castView call here: mRecommendLayout is stored as the plain View that was found, so its
    // field needs no narrower type and any view class in the layout is accepted. mRecommendLine
    // below is handled the same way.
    view = finder.findRequiredView(source, R.id.official_detail_recommend, "field 'mRecommendLayout'");
    target.mRecommendLayout = view;
    view = finder.findRequiredView(source, R.id.official_detail_recommend_line, "field 'mRecommendLine'");
    target.mRecommendLine = view;
    // The container for the full detail content is cast like the other typed fields, so its layout
    // class must match the declared field type.
    view = finder.findRequiredView(source, R.id.official_detail_all, "field 'mDetailAllLayout'");
    target.mDetailAllLayout = finder.castView(view, R.id.official_detail_all, "field 'mDetailAllLayout'");
    view = finder.findRequiredView(source, R.id.official_detail_likes_tv, "field 'mLikeTV'");
    target.mLikeTV = finder.castView(view, R.id.official_detail_likes_tv, "field 'mLikeTV'");
    view = finder.findRequiredView(source, R.id.official_detail_comments_tv, "field 'mCommentsTV'");
    target.mCommentsTV = finder.castView(view, R.id.official_detail_comments_tv, "field 'mCommentsTV'");
    // mDownTabbar is stored uncast yet still receives a click listener, so its taps also arrive at
    // onClick with this view.
    view = finder.findRequiredView(source, R.id.official_detail_down_tabbar, "field 'mDownTabbar' and method 'onClick'");
    target.mDownTabbar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The select-type layout is stored as a plain View and is the clickable area. The text and
    // icon looked up next are separate typed fields inside it and get no listeners of their own.
    view = finder.findRequiredView(source, R.id.official_detail_select_type_layout, "field 'mSelectType' and method 'onClick'");
    target.mSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.official_detail_select_type_tv, "field 'mSelectTypeTV'");
    target.mSelectTypeTV = finder.castView(view, R.id.official_detail_select_type_tv, "field 'mSelectTypeTV'");
    view = finder.findRequiredView(source, R.id.official_detail_select_type_iv, "field 'mSelectTypeIV'");
    target.mSelectTypeIV = finder.castView(view, R.id.official_detail_select_type_iv, "field 'mSelectTypeIV'");
    // aawwqq is stored as a plain View without a cast and has no listener. Its lookup is still
    // required, so the layout must contain this id for binding to finish.
    view = finder.findRequiredView(source, R.id.aawwqq, "field 'aawwqq'");
    target.aawwqq = view;
  }

  /**
   * Clears every field that bind assigned, setting each to null, so the target no longer holds
   * references to those views. Click listeners attached in bind stay on their views, and only the
   * target's fields are reset. After unbind the activity must not touch these fields without
   * binding again, or it will get a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mPullToRefreshSC = null;
    target.mPicIV = null;
    target.mTitleTV = null;
    target.mAuthorTV = null;
    target.mTimeTV = null;
    target.mFuwenbenTV = null;
    target.mVoteTypeTV = null;
    target.mSelectContainer = null;
    target.mVoteContentET = null;
    target.mVoteTV = null;
    target.mTagview = null;
    target.mRecommentLV = null;
    target.mCommentsNumTV = null;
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
    target.mRecommendLayout = null;
    target.mRecommendLine = null;
    target.mDetailAllLayout = null;
    target.mLikeTV = null;
    target.mCommentsTV = null;
    target.mDownTabbar = null;
    target.mSelectType = null;
    target.mSelectTypeTV = null;
    target.mSelectTypeIV = null;
    target.aawwqq = null;
  }
}
