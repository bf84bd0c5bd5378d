/*
 * Renders task records as list rows. For each row, convert first points the shared view fields at
 * that row via assignViews. It then sets a time string built from created_at, and finally builds
 * an HTML line from the user's name and the record's genre.
 */
package com.pelvano.fans.adapter.star;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.star.SociatyTaskBean;
import com.pelvano.fans.utils.StringUtils;

import java.util.List;

public class SociatyTaskRecordAdapter extends BaseMyAdapter<SociatyTaskBean.DataBean.TaskBean> {

    TextView tvName;
    TextView tvTime;
    TextView tvContent;

    private Context context;

    public SociatyTaskRecordAdapter(Context ctx, List<SociatyTaskBean.DataBean.TaskBean> lists) {
        super(ctx, lists, R.layout.item_sociaty_task_record);
        context = ctx;
    }

    @Override
    public void convert(BaseViewHolder vh, SociatyTaskBean.DataBean.TaskBean item, int position) {
        assignViews(vh);
        tvTime.setText(StringUtils.getStringWithHowMuchFewDaysFromNow(item.getCreated_at()));
        // Genres are matched exactly, so any other genre leaves tvName untouched. Each branch
        // wraps the name in a dark font tag, which lets Html.fromHtml set it apart from the fixed
        // action text that follows.
        if (item.getGenre().equals("watering")) {
            tvName.setText(Html.fromHtml("<font color = '#242426'>" + item.getUser().getName() + "</font> 对作物进行了浇水"));
        } else if (item.getGenre().equals("weeding")) {
            tvName.setText(Html.fromHtml("<font color = '#242426'>" + item.getUser().getName() + "</font> 对作物进行了除草"));
        } else if (item.getGenre().equals("manuring")) {
            tvName.setText(Html.fromHtml("<font color = '#242426'>" + item.getUser().getName() + "</font> 对作物进行了施肥"));
        } else if (item.getGenre().equals("reward")) {
            if (TextUtils.isEmpty(item.getContent())) {
                tvName.setText(Html.fromHtml("<font color = '#242426'>" + item.getUser().getName() + "</font> 收取了作物"));
            } else {
                // Content is expected to begin with the user's name; that prefix is cut off and
                // the rest is shown in grey. For example, name "Ann" (3) and content "Ann got 5"
                // (9) give substring(3, 9) = " got 5". Content shorter than the name makes
                // substring throw.
                int nameLength = item.getUser().getName().length();
                int contentLength = item.getContent().length();
                tvName.setText(Html.fromHtml("<font color = '#242426'>" + item.getUser().getName() + "</font>       <font color='#999999'>" + item.getContent().substring(nameLength, contentLength) + "</font>"));
            }

        }
    }

    private void assignViews(BaseViewHolder vh) {
        tvName = vh.getView(R.id.item_sociaty_task_record_name);
        tvTime = vh.getView(R.id.item_sociaty_task_record_time);
    }
}
