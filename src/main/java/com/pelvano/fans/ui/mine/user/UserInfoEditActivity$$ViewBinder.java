/*
 * Wires the user-info edit screen's layout views into the fields of a UserInfoEditActivity for
 * ButterKnife. bind looks up eleven views by id, casts each into the matching field and gives
 * eight of them a listener that forwards the clicked view to target.onClick(View). unbind later
 * clears all eleven fields. bind must run after the layout is set and before the activity touches
 * these fields.
 */
package com.pelvano.fans.ui.mine.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

/**
 * The type bound T is what lets bind write straight into the activity's package-private fields.
 */
public class UserInfoEditActivity$$ViewBinder<T extends UserInfoEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused: each view is looked up once, cast into its field and, where
        // needed, given a listener before the next lookup replaces it.
        View view;
        // findRequiredView fails with an exception naming the description text if the id is
        // missing from the inflated layout, so a layout without any of these ids cannot bind.
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        // castView turns the found View into the field's declared type, for example a TextView for
        // layoutTitle; a mismatched widget type fails here rather than later.
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'layoutTitleLeft' and method 'onClick'");
        target.layoutTitleLeft = finder.castView(view, R.id.layout_title_left, "field 'layoutTitleLeft'");
        // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap opens only
        // one editor screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The right title view gets a field but no listener, which matches its absence from the
        // activity's @OnClick id list.
        view = finder.findRequiredView(source, R.id.layout_title_right, "field 'layoutTitleRight'");
        target.layoutTitleRight = finder.castView(view, R.id.layout_title_right, "field 'layoutTitleRight'");
        view = finder.findRequiredView(source, R.id.imv_avatar, "field 'imvAvatar' and method 'onClick'");
        target.imvAvatar = finder.castView(view, R.id.imv_avatar, "field 'imvAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onClick'");
        target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The username view is display-only, so it is bound without a click listener.
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
        target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
        target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onClick'");
        target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onClick'");
        target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both editor rows are LinearLayouts; tapping anywhere in the row reaches onClick with the
        // row's id.
        view = finder.findRequiredView(source, R.id.view_edit_pwd, "field 'viewEditPwd' and method 'onClick'");
        target.viewEditPwd = finder.castView(view, R.id.view_edit_pwd, "field 'viewEditPwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view_address, "field 'viewAddress' and method 'onClick'");
        target.viewAddress = finder.castView(view, R.id.view_address, "field 'viewAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Fields are nulled so the activity holds no view references after unbinding; the click
        // listeners stay on the views themselves.
        target.layoutTitle = null;
        target.layoutTitleLeft = null;
        target.layoutTitleRight = null;
        target.imvAvatar = null;
        target.tvNickname = null;
        target.tvUsername = null;
        target.tvSex = null;
        target.tvBirthday = null;
        target.tvSign = null;
        target.viewEditPwd = null;
        target.viewAddress = null;
    }
}
