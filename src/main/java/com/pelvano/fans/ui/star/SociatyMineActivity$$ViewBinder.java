/*
 * Wires the views of a SociatyMineActivity to its fields and click handler, the ButterKnife way.
 * bind looks up each required view by id in the source through the finder, casts it to the field's
 * type and stores it on the target. Three of those views also get a click listener that forwards
 * to the target's onClick. unbind later sets every bound field back to null, so the fields hold
 * views only between the two calls.
 */
package com.pelvano.fans.ui.star;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;

public class SociatyMineActivity$$ViewBinder<T extends SociatyMineActivity> implements ButterKnife.ViewBinder<T> {
    public SociatyMineActivity$$ViewBinder() {
    }

    /**
     * Each lookup passes a description naming the field, plus the method for clickable views.
     * ButterKnife puts that text in the exception it raises when the id is absent from the source
     * or the view is not of the cast type, so the layout must contain all thirteen ids.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The found view is kept in the local variable so the listener can be attached after the
        // field is set; the same local is reused for each clickable view.
        View view = (View)finder.findRequiredView(source, R.id.rong_singlechat_back, "field \'rong_singlechat_back\' and method \'onClick\'");
        target.rong_singlechat_back = (TextView)finder.castView(view, R.id.rong_singlechat_back, "field \'rong_singlechat_back\'");
        // DebouncingOnClickListener drops a click that arrives too soon after a previous one, then
        // hands the clicked view to the target's single onClick, which tells the sources apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rong_singlechat_name = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.rong_singlechat_name, "field \'rong_singlechat_name\'"), R.id.rong_singlechat_name, "field \'rong_singlechat_name\'");
        view = (View)finder.findRequiredView(source, R.id.rong_singlechat_right, "field \'rong_singlechat_right\' and method \'onClick\'");
        target.rong_singlechat_right = (TextView)finder.castView(view, R.id.rong_singlechat_right, "field \'rong_singlechat_right\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.item_sociatyrecomm_head = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.item_sociatyrecomm_head, "field \'item_sociatyrecomm_head\'"), R.id.item_sociatyrecomm_head, "field \'item_sociatyrecomm_head\'");
        target.item_sociatyrecomm_nickname = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_sociatyrecomm_nickname, "field \'item_sociatyrecomm_nickname\'"), R.id.item_sociatyrecomm_nickname, "field \'item_sociatyrecomm_nickname\'");
        target.item_sociatyrecomm_hot = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_sociatyrecomm_hot, "field \'item_sociatyrecomm_hot\'"), R.id.item_sociatyrecomm_hot, "field \'item_sociatyrecomm_hot\'");
        target.item_sociatyrecomm_member = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_sociatyrecomm_member, "field \'item_sociatyrecomm_member\'"), R.id.item_sociatyrecomm_member, "field \'item_sociatyrecomm_member\'");
        target.item_sociatyrecomm_app = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_sociatyrecomm_app, "field \'item_sociatyrecomm_app\'"), R.id.item_sociatyrecomm_app, "field \'item_sociatyrecomm_app\'");
        target.sociaty_mine_nojoin = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.sociaty_mine_nojoin, "field \'sociaty_mine_nojoin\'"), R.id.sociaty_mine_nojoin, "field \'sociaty_mine_nojoin\'");
        target.sociaty_mine_joingroup = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.sociaty_mine_joingroup, "field \'sociaty_mine_joingroup\'"), R.id.sociaty_mine_joingroup, "field \'sociaty_mine_joingroup\'");
        // The my-group row is the third clickable view; its clicks reach the same onClick as the
        // back and right-hand title views.
        view = (View)finder.findRequiredView(source, R.id.sociaty_mine_mysociarlay, "field \'sociaty_mine_mysociarlay\' and method \'onClick\'");
        target.sociaty_mine_mysociarlay = (RelativeLayout)finder.castView(view, R.id.sociaty_mine_mysociarlay, "field \'sociaty_mine_mysociarlay\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sociaty_mine_recommend = (PullToRefreshListView)finder.castView((View)finder.findRequiredView(source, R.id.sociaty_mine_recommend, "field \'sociaty_mine_recommend\'"), R.id.sociaty_mine_recommend, "field \'sociaty_mine_recommend\'");
        // No cast is needed here because the field is declared as a plain View.
        target.emptyItemNotice = (View)finder.findRequiredView(source, R.id.sociaty_mine_empty_item_notice, "field \'emptyItemNotice\'");
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on the views, and any
     * bound field read after this call is null.
     */
    @Override
    public void unbind(T target) {
        target.rong_singlechat_back = null;
        target.rong_singlechat_name = null;
        target.rong_singlechat_right = null;
        target.item_sociatyrecomm_head = null;
        target.item_sociatyrecomm_nickname = null;
        target.item_sociatyrecomm_hot = null;
        target.item_sociatyrecomm_member = null;
        target.item_sociatyrecomm_app = null;
        target.sociaty_mine_nojoin = null;
        target.sociaty_mine_joingroup = null;
        target.sociaty_mine_mysociarlay = null;
        target.sociaty_mine_recommend = null;
        target.emptyItemNotice = null;
    }
}
