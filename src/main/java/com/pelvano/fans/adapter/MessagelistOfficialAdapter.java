/*
 * Binds each official notification to a row that shows its content and creation time. The content
 * color marks whether the notification has been read.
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

public class MessagelistOfficialAdapter extends BaseMyAdapter<MessageListBean.DataBean.NotificationsBean> {

    private Context context;
    TextView tvName;
    TextView tvTime;

    public MessagelistOfficialAdapter(Context ctx, List<MessageListBean.DataBean.NotificationsBean> lists) {
        super(ctx, lists, R.layout.item_messagelist_official);
        this.context = ctx;
    }

    private void assignViews(BaseViewHolder vh) {
        tvName = (TextView) vh.getView(R.id.tv_name);
        tvTime = (TextView) vh.getView(R.id.tv_time);
    }

    @Override
    public void convert(BaseViewHolder vh, MessageListBean.DataBean.NotificationsBean item, final int position) {
        assignViews(vh);
        tvName.setText(item.getContent());
        tvTime.setText(item.getCreated_at());
        // Read notifications use the lighter #999999 and unread ones the darker #666666. Both
        // branches set a color, so no earlier color survives a rebind.
        if (item.isIs_read()) {
            tvName.setTextColor(Color.parseColor("#999999"));
        } else {
            tvName.setTextColor(Color.parseColor("#666666"));
        }
    }

}
