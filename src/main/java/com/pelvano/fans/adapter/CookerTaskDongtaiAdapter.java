/*
 * Binds each dynamic entry of a cooker task list to a row of item_task_cooker_dongtai, putting the
 * entry's content in the name view and its creation time in the time view.
 */
package com.pelvano.fans.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.CookerTaskListBean;

import java.util.List;

public class CookerTaskDongtaiAdapter extends BaseMyAdapter<CookerTaskListBean.DataBean.DynamicBean> {

    private Context context;
    TextView tvName;
    TextView tvTime;


    public CookerTaskDongtaiAdapter(Context ctx, List<CookerTaskListBean.DataBean.DynamicBean> lists) {
        super(ctx, lists, R.layout.item_task_cooker_dongtai);
        this.context = ctx;
    }

    /**
     * Looks up the row's two text views from the holder. The fields are overwritten on every bind,
     * so they refer to the row bound most recently.
     */
    private void assignViews(BaseViewHolder vh) {
        tvName = (TextView) vh.getView(R.id.tv_name);
        tvTime = (TextView) vh.getView(R.id.tv_time);
    }

    @Override
    public void convert(BaseViewHolder vh, CookerTaskListBean.DataBean.DynamicBean item, final int position) {
        assignViews(vh);
        tvName.setText(item.getContent());
        tvTime.setText(item.getCreated_at());
    }

}
