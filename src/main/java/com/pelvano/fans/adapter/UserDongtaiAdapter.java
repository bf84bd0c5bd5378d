/*
 * Fills one list row per bean, setting the title text from the bean's name.
 */
package com.pelvano.fans.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.UserDongtaiBean;

import java.util.List;

public class UserDongtaiAdapter extends BaseMyAdapter<UserDongtaiBean> {

    private Context context;
    TextView tvTitle, tvTime;
    ImageView imvAvatar;

    public UserDongtaiAdapter(Context context, List<UserDongtaiBean> lists) {
        super(context, lists, R.layout.item_user_dongtai);
        this.context = context;
    }

    /**
     * Rebinds the shared view fields to the current holder; convert must call it before touching
     * them, since the fields are reused across rows.
     */
    private void assignViews(BaseViewHolder holder) {
        tvTitle = (TextView) holder.getView(R.id.tv_title);
        tvTime = (TextView) holder.getView(R.id.tv_time);
        imvAvatar = (ImageView) holder.getView(R.id.imv_avatar);

    }

    @Override
    public void convert(final BaseViewHolder holder, final UserDongtaiBean item, int position) {
        assignViews(holder);

        // Only the title is set here; the time and avatar views keep whatever the layout gives
        // them.
        tvTitle.setText(item.getName());
    }
}
