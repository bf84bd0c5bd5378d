/*
 * Binds recommended groups into item_sociaty_my rows with avatar and name. The same TextView that
 * other adapters use as a counter becomes an "apply" button here. When the user already has a
 * group, the button is hidden and the bind ends early. Otherwise each bind sets a fresh listener
 * that opens SociatyAppActivity with the group's id, picture and name.
 */
package com.pelvano.fans.adapter.star;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.star.SociatyMineBean;
import com.pelvano.fans.ui.star.SociatyAppActivity;

import java.util.List;

/**
 * 推荐的后援会：头像、名称；还没有加入后援会时每行有"申请"按钮，点击进入入会申请页
 */
public class SociaMineAdapter extends BaseMyAdapter<SociatyMineBean.DataBean.GroupBean> {
    private Context context;
    private boolean isHaveSociaty;

    public SociaMineAdapter(Context context, List<SociatyMineBean.DataBean.GroupBean> list, boolean isHaveSociaty) {
        super(context, list, R.layout.item_sociaty_my);
        this.context = context;
        this.isHaveSociaty = isHaveSociaty;
    }

    @Override
    public void convert(BaseViewHolder vh, final SociatyMineBean.DataBean.GroupBean item, int position) {
        ImageView imvHead = vh.getView(R.id.item_sociatymy_head);
        TextView tvName = vh.getView(R.id.item_sociatymy_nickname);
        TextView tvApp = vh.getView(R.id.item_sociatymy_msg);
        ImageLoaderBean bean = new ImageLoaderBean.Builder().isCircle(false).build();
        ImageLoaderPresenter.getInstance(context).load(item.getPic(), imvHead, bean);
        tvName.setText(item.getName());
        // With a group already joined, the button is hidden and the method returns before any
        // listener is set.
        if (isHaveSociaty) {
            tvApp.setVisibility(View.GONE);
            return;
        }
        tvApp.setVisibility(View.VISIBLE);
        tvApp.setText("申请");
        // A new listener on each bind replaces the one from the row's previous use, so a recycled
        // row opens its current group.
        tvApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SociatyAppActivity.class);
                // The id is sent as a string, e.g. id 42 becomes "42", under the key groupid, with
                // grouppic and groupname beside it.
                intent.putExtra("groupid", item.getId() + "");
                intent.putExtra("grouppic", item.getPic());
                intent.putExtra("groupname", item.getName());
                context.startActivity(intent);
            }
        });
    }
}
