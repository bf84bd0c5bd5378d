/*
 * Binds logistics messages into rows. Each row's container is emptied and refilled with one
 * inflated child, chosen by position. The first row uses the first layout with red text. The last
 * row uses the last layout, and any other row uses the middle layout, both with dark text.
 */
package com.pelvano.fans.adapter.shop_mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.shop_mall.ViewLogisticsBean;

import java.util.ArrayList;

public class LogisticsAdapter extends BaseMyAdapter<ViewLogisticsBean.DataBean.MessageBean> {
    private ArrayList<ViewLogisticsBean.DataBean.MessageBean> data;
    private Context context;
    LinearLayout container;

    public LogisticsAdapter(Context context, ArrayList<ViewLogisticsBean.DataBean.MessageBean> data) {
        super(context, data, R.layout.item_logistics);
        this.context = context;
        this.data = data;
    }

    public void setData(ArrayList<ViewLogisticsBean.DataBean.MessageBean> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    private void assignViews(BaseViewHolder viewHolder) {
        container = viewHolder.getView(R.id.item_logistics);
    }

    @Override
    public void convert(BaseViewHolder holder, final ViewLogisticsBean.DataBean.MessageBean item, int pos) {
        assignViews(holder);
        // Clearing first means binding the same row again leaves exactly one child instead of
        // stacking them.
        container.removeAllViews();
        if (pos == 0) {
            // The first row always takes the first layout, a single-item list's too.
            View child = LayoutInflater.from(context).inflate(R.layout.item_logistics_first, container, false);
            TextView content = child.findViewById(R.id.item_logistics_content);
            // Concatenating with an empty string turns a null into the text "null" and converts
            // non-string values.
            content.setText(item.getContext() + "");
            content.setTextColor(context.getResources().getColor(R.color.red));
            TextView time = child.findViewById(R.id.item_logistics_time);
            time.setText(item.getTime() + "");
            container.addView(child);
        } else {
            View child1;
            // The last row is judged against the size of the field list, which setData replaces.
            // Example: with three messages, position 0 takes the first layout, 1 the middle, and 2
            // the last.
            if (pos == data.size() - 1) {
                child1 = LayoutInflater.from(context).inflate(R.layout.item_logistics_last, container, false);
            } else {
                child1 = LayoutInflater.from(context).inflate(R.layout.item_logistics_middle, container, false);
            }
            TextView content = child1.findViewById(R.id.item_logistics_content);
            content.setText(item.getContext() + "");
            content.setTextColor(context.getResources().getColor(R.color.text_color_333333));
            TextView time = child1.findViewById(R.id.item_logistics_time);
            time.setText(item.getTime() + "");
            container.addView(child1);
        }
    }


}
