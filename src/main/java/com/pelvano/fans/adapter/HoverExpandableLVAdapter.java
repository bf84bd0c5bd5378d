/*
 * Adapts help-center data to an expandable list, where group headers are plain strings and each
 * group's children are HelpSubItemBean entries with a title and content. The base class receives
 * the child and group layouts, and the two convert methods fill a header or child row from the
 * holder they are given.
 */
package com.pelvano.fans.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_ui.BaseExpandableAdapterForList;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.HelpSubItemBean;

import java.util.List;

/**
 * 帮助中心列表适配器
 */
public class HoverExpandableLVAdapter extends BaseExpandableAdapterForList<String, HelpSubItemBean> {

    private Drawable drawable_up;
    private Drawable drawable_down;


    /**
     * 带有Holder的ExpendableListView的适配器
     *
     * @param context 请传入activity的context
     * @param group   父列表
     * @param child   子列表
     */
    public HoverExpandableLVAdapter(Context context, List<String> group, List<List<HelpSubItemBean>> child) {
        super(context, group, child, R.layout.layout_hoverexpandablelv_child, R.layout.layout_hoverexpandablelv_group);
        drawable_up = context.getResources().getDrawable(R.drawable.vdo_jiantou_up);
        drawable_down = context.getResources().getDrawable(R.drawable.vdo_jiantou_down);
    }

    @Override
    public void convertChild(BaseViewHolder vh, HelpSubItemBean item, int groupPosition, int childPosition) {
        // A null child leaves the row's views holding whatever text they already had.
        if (item != null) {
            TextView tv_name = (TextView) vh.getView(R.id.tv_name);
            TextView tv_content = (TextView) vh.getView(R.id.tv_content);
            vh.getView(R.id.lastline);
            tv_name.setText(item.getTitle());
            tv_content.setText(item.getContent());
        }
    }

    @Override
    public void convertParent(BaseViewHolder vh, String item, int groupPosition, boolean isExpanded) {
        if (item != null) {
            TextView groupNameTextView = (TextView) vh.getView(R.id.group);
            ImageView imv_jiantou = (ImageView) vh.getView(R.id.imv_jiantou);
            groupNameTextView.setText(item);

            MyLog.d("groupPosition=" + groupPosition + "箭头变成向上");
            // The arrow is first set to the down image and switched to the up image only for a
            // collapsed group. An expanded group therefore shows the down arrow and a collapsed
            // one shows the up arrow.
            imv_jiantou.setImageResource(R.drawable.vdo_jiantou_down);
            if (!isExpanded) {
                MyLog.d("groupPosition=" + groupPosition + "箭头变成向下");
                imv_jiantou.setImageResource(R.drawable.vdo_jiantou_up);
            }
        }
    }

    /**
     * Sets a drawable's bounds to its minimum size, so a 24 by 24 minimum gives bounds (0, 0, 24,
     * 24). A null input is logged as an error and returned as null.
     */
    private Drawable compoundDrawables(Drawable d) {
        if (d == null) {
            d = null;
            MyLog.e("箭头 drawable is null");
        } else {
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        }
        return d;
    }


}
