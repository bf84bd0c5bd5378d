/*
 * Connects the comment screen's title bar and text box to the activity's fields and routes taps on
 * the left and right title items to the activity's onClick. bind finds each required view by id,
 * casts it and stores it on the target. unbind sets the same four fields back to null.
 */
package com.pelvano.fans.ui.star;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class StarReleaseCommentsActivity$$ViewBinder<T extends StarReleaseCommentsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mTitleTV'");
        target.mTitleTV = finder.castView(view, R.id.layout_title, "field 'mTitleTV'");
        // The left and right title items share one onClick, which tells them apart by view id. The
        // debouncing wrapper drops rapid repeat taps.
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'mleLeftTV' and method 'onClick'");
        target.mleLeftTV = finder.castView(view, R.id.layout_title_left, "field 'mleLeftTV'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_title_right, "field 'mRight' and method 'onClick'");
        target.mRight = finder.castView(view, R.id.layout_title_right, "field 'mRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // The text box gets no listener here. The activity adds its own text watcher in initEvent.
        view = finder.findRequiredView(source, R.id.comment_topic_content, "field 'mContentET'");
        target.mContentET = finder.castView(view, R.id.comment_topic_content, "field 'mContentET'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleTV = null;
        target.mleLeftTV = null;
        target.mRight = null;
        target.mContentET = null;
    }
}
