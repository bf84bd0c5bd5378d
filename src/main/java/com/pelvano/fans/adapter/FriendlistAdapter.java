/*
 * Binds each friend of a friend list to a row that shows the name and a circular, non-fitted
 * avatar. The row background is controlled by a flag that the caller can switch.
 */
package com.pelvano.fans.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.FriendListBean;

import java.util.List;

public class FriendlistAdapter extends BaseMyAdapter<FriendListBean.DataBean.FriendBean> {

    private Context context;
    TextView tvName;
    ImageView imvAvatar;//头像
    View viewRoot;//背景

    public FriendlistAdapter(Context ctx, List<FriendListBean.DataBean.FriendBean> lists) {
        super(ctx, lists, R.layout.item_friendlist);
        this.context = ctx;
    }

    /**
     * Defaults to true. It is read on every bind, so a change affects only rows converted after
     * the change.
     */
    private boolean ShowBackGround = true;

    public boolean isShowBackGround() {
        return ShowBackGround;
    }

    public void setShowBackGround(boolean showBackGround) {
        ShowBackGround = showBackGround;
    }

    private void assignViews(BaseViewHolder vh) {
        tvName = (TextView) vh.getView(R.id.tv_name);
        imvAvatar = (ImageView) vh.getView(R.id.imv_avatar);
        viewRoot = vh.getView(R.id.view_root);
    }

    @Override
    public void convert(BaseViewHolder vh, FriendListBean.DataBean.FriendBean item, final int position) {
        assignViews(vh);
        // True paints the row root opaque white. False uses #00000000, whose zero alpha makes the
        // root fully transparent, so whatever lies behind it shows through.
        if (ShowBackGround) {
            viewRoot.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            viewRoot.setBackgroundColor(Color.parseColor("#00000000"));
        }
        tvName.setText(item.getName());

        ImageLoaderBean bean = new ImageLoaderBean.Builder()
                .isCircle(true)
                .isFit(false)
                .build();

        // The avatar is requested with circle cropping on and fitting off, the same options the
        // other list adapters use for avatars.
        ImageLoaderPresenter.getInstance(context).load(item.getPic(), imvAvatar, bean);
    }

}
