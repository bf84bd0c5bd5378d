/*
 * Binds nine views of the member management screen onto SociatyMemberManagerActivity's fields.
 * Clicks on the two tab labels and on the back button are routed to its onClick. The two tab
 * underlines and the header line are stored as plain View fields without a cast, while the typed
 * fields go through castView. unbind clears the same nine fields.
 */
package com.pelvano.fans.ui.star;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;

public class SociatyMemberManagerActivity$$ViewBinder<T extends com.pelvano.fans.ui.star.SociatyMemberManagerActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with the quoted description if the id is absent, so the
        // layout must contain every id bound here.
        view = finder.findRequiredView(source, R.id.socmember_tab_left, "field 'socmember_tab_left' and method 'onClick'");
        target.socmember_tab_left = finder.castView(view, R.id.socmember_tab_left, "field 'socmember_tab_left'");
        // Debounced so that a burst of taps on a tab reaches onClick once; onClick switches on the
        // view id to choose the page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.socmember_tab_right, "field 'socmember_tab_right' and method 'onClick'");
        target.socmember_tab_right = finder.castView(view, R.id.socmember_tab_right, "field 'socmember_tab_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.socmember_tab_lineleft, "field 'leftview'");
        // No castView is needed here because the field's type is View itself.
        target.leftview = view;
        view = finder.findRequiredView(source, R.id.socmember_tab_lineright, "field 'rightview'");
        target.rightview = view;
        view = finder.findRequiredView(source, R.id.rong_singlechat_line, "field 'rong_singlechat_line'");
        target.rong_singlechat_line = view;
        view = finder.findRequiredView(source, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
        target.rong_singlechat_name = finder.castView(view, R.id.rong_singlechat_name, "field 'rong_singlechat_name'");
        view = finder.findRequiredView(source, R.id.rong_singlechat_back, "field 'rong_singlechat_back' and method 'onClick'");
        target.rong_singlechat_back = finder.castView(view, R.id.rong_singlechat_back, "field 'rong_singlechat_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.socmember_tab_rightnum, "field 'socmember_tab_rightnum'");
        target.socmember_tab_rightnum = finder.castView(view, R.id.socmember_tab_rightnum, "field 'socmember_tab_rightnum'");
        // The ViewPager is cast from the found view; the activity attaches the adapter to it
        // later, in initEvent.
        view = finder.findRequiredView(source, R.id.socmember_manager_viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.socmember_manager_viewpager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here, so the two methods must stay in step.
        target.socmember_tab_left = null;
        target.socmember_tab_right = null;
        target.leftview = null;
        target.rightview = null;
        target.rong_singlechat_line = null;
        target.rong_singlechat_name = null;
        target.rong_singlechat_back = null;
        target.socmember_tab_rightnum = null;
        target.viewPager = null;
    }
}
