/*
 * Binds each PersonalLevelBean in the list to a row of the item_personal_level layout, copying its
 * level and jingyan values into two text views. convert resolves the row's views through
 * assignViews before it writes to them.
 */
package com.pelvano.fans.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.PersonalLevelBean;

import java.util.List;

public class UserLevelAdapter extends BaseMyAdapter<PersonalLevelBean> {

    TextView tvLevel;
    TextView tvJingyan;

    private Context context;

    public UserLevelAdapter(Context ctx, List<PersonalLevelBean> lists) {
        super(ctx, lists, R.layout.item_personal_level);
        this.context = ctx;
    }

    private void assignViews(BaseViewHolder vh) {
        tvLevel = (TextView) vh.getView(R.id.tv_level);
        tvJingyan = (TextView) vh.getView(R.id.tv_jingyan);
    }

    @Override
    public void convert(BaseViewHolder vh, PersonalLevelBean item, int position) {
        // The view fields are shared by all rows, so they must be re-read from this row's holder
        // before any setText call.
        assignViews(vh);

        tvLevel.setText(item.getLevel());
        tvJingyan.setText(item.getJingyan());
    }
}
