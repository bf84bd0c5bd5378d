/*
 * Fills each row of a friend request list with the requester's name, a circular avatar loaded
 * through ImageLoaderPresenter, and either an already-handled label or the accept/refuse button
 * group. The item's hasDone flag decides between the label and the buttons. The accept and refuse
 * views share one OnFriendAskListClickListener, which is built from the row position, the item and
 * this adapter.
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
import com.pelvano.fans.R;
import com.pelvano.fans.bean.FriendAskListBean;
import com.pelvano.fans.clicklistener.OnFriendAskListClickListener;

import java.util.List;

public class FriendAskListAdapter extends BaseMyAdapter<FriendAskListBean.DataBean.FollowsBean> {

    private Context context;
    TextView tvName;
    TextView tvContent;
    TextView tvAccent;
    TextView tvRefuse;
    TextView tv_already;
    ImageView imvAvatar;
    View view_button;


    public FriendAskListAdapter(Context ctx, List<FriendAskListBean.DataBean.FollowsBean> lists) {
        super(ctx, lists, R.layout.item_friend_ask);
        this.context = ctx;
    }

    /**
     * Fetches every view from the holder again on each bind. The fields are shared by all rows and
     * describe only the row being converted, which is why convert calls this first.
     */
    private void assignViews(BaseViewHolder vh) {
        tvName = (TextView) vh.getView(R.id.tv_name);
        tvContent = (TextView) vh.getView(R.id.tv_content);
        tvAccent = (TextView) vh.getView(R.id.tv_accent);
        tvRefuse = (TextView) vh.getView(R.id.tv_refuse);
        tv_already = (TextView) vh.getView(R.id.tv_already);
        imvAvatar = (ImageView) vh.getView(R.id.imv_avatar);
        view_button = vh.getView(R.id.view_button);
    }

    @Override
    public void convert(BaseViewHolder vh, FriendAskListBean.DataBean.FollowsBean item, final int position) {
        assignViews(vh);
        tvName.setText(item.getName());

        ImageLoaderBean bean = new ImageLoaderBean.Builder()
                .isCircle(true)
                .isFit(false)
                .build();

        ImageLoaderPresenter.getInstance(context).load(item.getPic(), imvAvatar, bean);
        // Exactly one of the label and the button group is visible. A handled request hides the
        // buttons with GONE, so they take no space in the row.
        if (item.isHasDone()) {
            tv_already.setVisibility(View.VISIBLE);
            view_button.setVisibility(View.GONE);
        } else {
            tv_already.setVisibility(View.GONE);
            view_button.setVisibility(View.VISIBLE);
        }
        // A new listener is made on every bind, so it always carries the position and item of the
        // row being bound.
        OnFriendAskListClickListener listClickListener = new OnFriendAskListClickListener(context, position, item, this);
        tvAccent.setOnClickListener(listClickListener);
        tvRefuse.setOnClickListener(listClickListener);
    }

}
