/*
 * Wires the level screen's views into a UserLevelActivity for ButterKnife. bind finds and casts
 * six views by id. Only the left title view gets a listener, and it calls the activity's
 * no-argument onClick. unbind nulls the same six fields afterwards.
 */
package com.pelvano.fans.ui.mine.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltera.lib_base.base_widght.InnerGridView;
import com.pelvano.fans.R;

public class UserLevelActivity$$ViewBinder<T extends UserLevelActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        // The tap is debounced, and the clicked view is not passed on because the target's onClick
        // takes no parameters.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
        target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
        view = finder.findRequiredView(source, R.id.tv_level_now, "field 'tvLevelNow'");
        target.tvLevelNow = finder.castView(view, R.id.tv_level_now, "field 'tvLevelNow'");
        // castView must yield the InnerGridView type declared on the field, so the layout's
        // gridview id has to be that widget.
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        view = finder.findRequiredView(source, R.id.imv_avatar, "field 'imvAvatar'");
        target.imvAvatar = finder.castView(view, R.id.imv_avatar, "field 'imvAvatar'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here, leaving the activity without view
        // references after unbinding.
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.layoutTitleRight = null;
        target.tvLevelNow = null;
        target.gridview = null;
        target.imvAvatar = null;
    }
}
