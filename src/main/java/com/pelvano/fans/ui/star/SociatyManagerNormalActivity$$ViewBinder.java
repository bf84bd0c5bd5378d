/*
 * Binds nine views of a society settings screen onto SociatyManagerNormalActivity's fields and
 * connects three of them to its onClick. bind finds each view by id in source, casts it to the
 * field's type and stores it. unbind nulls the same nine fields, so the activity keeps no view
 * references after teardown. The back button, the exit button and the notification image all call
 * one target.onClick, which tells them apart by view id.
 */
package com.pelvano.fans.ui.star;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class SociatyManagerNormalActivity$$ViewBinder<T extends com.pelvano.fans.ui.star.SociatyManagerNormalActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // so every id bound here must exist; the text names both the field and the onClick method
        // tied to it.
        view = finder.findRequiredView(source, R.id.rong_singlechat_back, "field 'rong_singlechat_back' and method 'onClick'");
        target.rong_singlechat_back = finder.castView(view, R.id.rong_singlechat_back, "field 'rong_singlechat_back'");
        // The debouncing listener drops repeated taps that arrive before it re-enables, so a quick
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field bindings from here through the level label get no listener; only the views
        // whose description names method 'onClick' are made clickable by the binder.
        view = finder.findRequiredView(source, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
        target.rong_singlechat_name = finder.castView(view, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
        view = finder.findRequiredView(source, R.id.sociaty_managernormal_head, "field 'sociaty_managernormal_head'");
        target.sociaty_managernormal_head = finder.castView(view, R.id.sociaty_managernormal_head, "field 'sociaty_managernormal_head'");
        view = finder.findRequiredView(source, R.id.sociaty_managernormal_name, "field 'sociaty_managernormal_name'");
        target.sociaty_managernormal_name = finder.castView(view, R.id.sociaty_managernormal_name, "field 'sociaty_managernormal_name'");
        view = finder.findRequiredView(source, R.id.sociaty_managernormal_hot, "field 'sociaty_managernormal_hot'");
        target.sociaty_managernormal_hot = finder.castView(view, R.id.sociaty_managernormal_hot, "field 'sociaty_managernormal_hot'");
        view = finder.findRequiredView(source, R.id.sociaty_managernormal_membernum, "field 'sociaty_managernormal_membernum'");
        target.sociaty_managernormal_membernum = finder.castView(view, R.id.sociaty_managernormal_membernum, "field 'sociaty_managernormal_membernum'");
        view = finder.findRequiredView(source, R.id.sociaty_managernormal_lev, "field 'sociaty_managernormal_lev'");
        target.sociaty_managernormal_lev = finder.castView(view, R.id.sociaty_managernormal_lev, "field 'sociaty_managernormal_lev'");
        view = finder.findRequiredView(source, R.id.sociaty_managernormal_exit, "field 'sociaty_managernormal_exit' and method 'onClick'");
        target.sociaty_managernormal_exit = finder.castView(view, R.id.sociaty_managernormal_exit, "field 'sociaty_managernormal_exit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The notification image is both a field and a click source; its tap goes to the same
        // onClick as back and exit.
        view = finder.findRequiredView(source, R.id.imv_notification, "field 'imv_notification' and method 'onClick'");
        target.imv_notification = finder.castView(view, R.id.imv_notification, "field 'imv_notification'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Each line here mirrors an assignment in bind, so a field added there needs a matching
        // null here.
        target.rong_singlechat_back = null;
        target.rong_singlechat_name = null;
        target.sociaty_managernormal_head = null;
        target.sociaty_managernormal_name = null;
        target.sociaty_managernormal_hot = null;
        target.sociaty_managernormal_membernum = null;
        target.sociaty_managernormal_lev = null;
        target.sociaty_managernormal_exit = null;
        target.imv_notification = null;
    }
}
