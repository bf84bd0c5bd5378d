/*
 * Connects the `@Bind` fields of `WeiboSetPwdActivity` to views looked up in `source` through
 * ButterKnife's `Finder`. Four of those views (title-left image, `mZhengyanIV`, `mZhengyanAgainIV`
 * and the complete button) also get a click listener that forwards to `target.onClick`. `bind` has
 * to run before the activity reads any of the eight fields. `unbind` sets every one of them back
 * to null.
 */
package com.pelvano.fans.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class WeiboSetPwdActivity$$ViewBinder<T extends WeiboSetPwdActivity> implements ButterKnife.ViewBinder<T> {
    public WeiboSetPwdActivity$$ViewBinder() {
    }

    /**
     * Each view is located with `findRequiredView` and then cast to the field's declared type; the
     * string names the field or method so a missing or mistyped view fails with a readable message
     * instead of leaving a null field.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'mTitleTV'");
        target.mTitleTV = (TextView) finder.castView(view, R.id.layout_title, "field 'mTitleTV'");
        // The single `view` variable is reused for every lookup, so each `setOnClickListener` call
        // must come straight after its own lookup or it would attach to the wrong view.
        view = (View) finder.findRequiredView(source, R.id.layout_title_left, "field 'mTitleLeftIV' and method 'onClick'");
        target.mTitleLeftIV = (ImageView) finder.castView(view, R.id.layout_title_left, "field 'mTitleLeftIV'");
        // `DebouncingOnClickListener` drops rapid repeated clicks, so a quick double tap reaches
        // `onClick` once; `onClick` itself tells the four views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The right title text is only bound as a field, with no click handler.
        view = (View) finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
        target.layoutTitleRight = (TextView) finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
        view = (View) finder.findRequiredView(source, R.id.register_input_password_et, "field 'mPasswordET'");
        target.mPasswordET = (EditText) finder.castView(view, R.id.register_input_password_et, "field 'mPasswordET'");
        view = (View) finder.findRequiredView(source, R.id.register_zhengyan_iv, "field 'mZhengyanIV' and method 'onClick'");
        target.mZhengyanIV = (ImageView) finder.castView(view, R.id.register_zhengyan_iv, "field 'mZhengyanIV'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.register_input_password_again_et, "field 'mPasswordAgainET'");
        target.mPasswordAgainET = (EditText) finder.castView(view, R.id.register_input_password_again_et, "field 'mPasswordAgainET'");
        view = (View) finder.findRequiredView(source, R.id.register_zhengyan_again_iv, "field 'mZhengyanAgainIV' and method 'onClick'");
        target.mZhengyanAgainIV = (ImageView) finder.castView(view, R.id.register_zhengyan_again_iv, "field 'mZhengyanAgainIV'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The complete button forwards to the same `onClick` as the toggles; its
        // `register_next_complete_tv` id selects the submit branch there.
        view = (View) finder.findRequiredView(source, R.id.register_next_complete_tv, "field 'mCompleteTV' and method 'onClick'");
        target.mCompleteTV = (TextView) finder.castView(view, R.id.register_next_complete_tv, "field 'mCompleteTV'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clearing the fields stops the activity from holding these views after unbinding; the click
     * listeners set in `bind` stay on the views.
     */
    public void unbind(T target) {
        target.mTitleTV = null;
        target.mTitleLeftIV = null;
        target.layoutTitleRight = null;
        target.mPasswordET = null;
        target.mZhengyanIV = null;
        target.mPasswordAgainET = null;
        target.mZhengyanAgainIV = null;
        target.mCompleteTV = null;
    }
}
