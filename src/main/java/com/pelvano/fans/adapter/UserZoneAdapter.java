/*
 * Shows a list of topics, one row per item in the item_user_dongtai layout. The name and creation
 * time go into text views. The first picture, if there is one, is loaded into an image view
 * through the shared ImageLoaderPresenter. Rows without a usable first picture hide the image view
 * entirely.
 */
package com.pelvano.fans.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.UserZoneBean;

import java.util.List;

public class UserZoneAdapter extends BaseMyAdapter<UserZoneBean.DataBean.TopicsBean> {

    TextView tvTitle;
    TextView tvTime;
    ImageView imvAvatar;

    private Context context;

    public UserZoneAdapter(Context ctx, List<UserZoneBean.DataBean.TopicsBean> lists) {
        super(ctx, lists, R.layout.item_user_dongtai);
        this.context = ctx;
    }

    private void assignViews(BaseViewHolder vh) {
        tvTitle = (TextView) vh.getView(R.id.tv_title);
        tvTime = (TextView) vh.getView(R.id.tv_time);
        imvAvatar = (ImageView) vh.getView(R.id.imv_avatar);
    }

    @Override
    public void convert(BaseViewHolder vh, UserZoneBean.DataBean.TopicsBean item, int position) {
        // Re-points the shared view fields at this row's views; every write below goes through
        // them.
        assignViews(vh);

        tvTitle.setText(item.getName());
        tvTime.setText(item.getCreated_at());

        // The list must be non-null and non-empty, and its first entry must not be empty. Only
        // that first picture is used and any later ones are ignored.
        if (item.getPics() != null && item.getPics().size() > 0 && StringUtils.isNotEmpty(item.getPics().get(0))) {
            // Visibility is set in both branches so that a reused row view hidden by an earlier
            // item shows its picture again.
            imvAvatar.setVisibility(View.VISIBLE);
            ImageLoaderBean bean = new ImageLoaderBean.Builder()
                    .isFit(false)
                    .build();
            ImageLoaderPresenter.getInstance(context).load(item.getPics().get(0), imvAvatar, bean);
        } else {
            imvAvatar.setVisibility(View.GONE);
        }
    }
}
