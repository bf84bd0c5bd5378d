/*
 * Binds each system notification to a single-text row showing its content, with the text color
 * marking whether it has been read.
 */
package com.pelvano.fans.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.MessageListBean;

import java.util.List;

public class MessagelistSystemAdapter extends BaseMyAdapter<MessageListBean.DataBean.NotificationsBean> {

    private Context context;
    TextView tvName;


    public MessagelistSystemAdapter(Context ctx, List<MessageListBean.DataBean.NotificationsBean> lists) {
        super(ctx, lists, R.layout.item_messagelist_system);
        this.context = ctx;
    }

    private void assignViews(BaseViewHolder vh) {
        tvName = (TextView) vh.getView(R.id.tv_name);
    }

    @Override
    public void convert(BaseViewHolder vh, MessageListBean.DataBean.NotificationsBean item, final int position) {
        assignViews(vh);
        tvName.setText(item.getContent());
        // Read entries get the lighter #999999 and unread ones the darker #666666. Setting the
        // color in both branches keeps a rebound row from showing a stale color.
        if (item.isIs_read()) {
            tvName.setTextColor(Color.parseColor("#999999"));
        } else {
            tvName.setTextColor(Color.parseColor("#666666"));
        }
    }

}
