/*
 * Connects the welfare screen's views to the activity's fields and routes taps on the tips text
 * and the back button to the activity's onClick. bind looks up each required view in the source by
 * its resource id, casts it to the field's type and stores it on the target. unbind clears those
 * same four fields so the activity no longer holds the views.
 */
package com.pelvano.fans.ui.star;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class SociatyWelfaresActivity$$ViewBinder<T extends SociatyWelfaresActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description if the id is not in the inflated
        // layout, so every id bound here must exist in that layout.
        view = finder.findRequiredView(source, R.id.sociaty_welfares_list, "field 'ptrgvMall'");
        target.ptrgvMall = finder.castView(view, R.id.sociaty_welfares_list, "field 'ptrgvMall'");
        view = finder.findRequiredView(source, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
        target.rong_singlechat_name = finder.castView(view, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
        view = finder.findRequiredView(source, R.id.sociaty_welfares_tips, "field 'sociaty_welfares_tips' and method 'onClick'");
        target.sociaty_welfares_tips = finder.castView(view, R.id.sociaty_welfares_tips, "field 'sociaty_welfares_tips'");
        // The debouncing listener drops rapid repeat taps. It then forwards the view to onClick,
        // which uses the view id to tell this source apart from the back button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sociaty_welfares_empty, "field 'sociaty_welfares_empty'");
        target.sociaty_welfares_empty = finder.castView(view, R.id.sociaty_welfares_empty, "field 'sociaty_welfares_empty'");
        // The back button only gets a click listener and has no field, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.rong_singlechat_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ptrgvMall = null;
        target.rong_singlechat_name = null;
        target.sociaty_welfares_tips = null;
        target.sociaty_welfares_empty = null;
    }
}
