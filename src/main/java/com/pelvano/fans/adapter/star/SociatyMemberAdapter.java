/*
 * Reuses SociatyWelfaresHandAdapter's member rows unchanged and hides the selection checkbox after
 * every bind.
 */
package com.pelvano.fans.adapter.star;

import android.content.Context;
import android.view.View;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.star.SociatyMemberBean;

import java.util.List;

/**
 * 后援会成员列表：与发放福利的成员行相同，只是不带选择框
 */
public class SociatyMemberAdapter extends SociatyWelfaresHandAdapter {

    public SociatyMemberAdapter(Context ctx, List<SociatyMemberBean.DataBean.UserBean> lists) {
        super(ctx, lists);
    }

    @Override
    public void convert(BaseViewHolder vh, SociatyMemberBean.DataBean.UserBean item, int position) {
        super.convert(vh, item, position);
        // Runs after super.convert on every bind, so the checkbox is hidden on recycled rows as
        // well.
        vh.getView(R.id.item_sociaty_welfhand_cb).setVisibility(View.GONE);
    }
}
