/*
 * Fills item_task_cooker_dongtai rows from StealRechargesBean items. One text joins the user name
 * and message with no separator, and the other shows created_at exactly as given.
 */
package com.pelvano.fans.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.HomePageTaskShouhuoBean;

import java.util.List;

/**
 * 电饭煲任务详情动态的适配器
 */

public class CookerTaskDetailAdapter extends BaseMyAdapter<HomePageTaskShouhuoBean.DataBean.StealRechargesBean> {
    private Context context;

    public CookerTaskDetailAdapter(Context ctx, List<HomePageTaskShouhuoBean.DataBean.StealRechargesBean> lists) {
        super(ctx, lists, R.layout.item_task_cooker_dongtai);
        this.context = ctx;
    }

    /**
     * Views of the row bound last, reassigned by assignViews at the start of each convert.
     */
    TextView tvName;
    TextView tvTime;

    private void assignViews(BaseViewHolder vh) {
        tvName = (TextView) vh.getView(R.id.tv_name);
        tvTime = (TextView) vh.getView(R.id.tv_time);
    }

    @Override
    public void convert(BaseViewHolder vh, HomePageTaskShouhuoBean.DataBean.StealRechargesBean item, int position) {
        assignViews(vh);
        // Plain concatenation: user_name "u1" and message "m" display as "u1m".
        tvName.setText(item.getUser_name() + item.getMessage());
        tvTime.setText(item.getCreated_at());
    }
}
