/*
 * Binds groups into item_recommand_group rows with a square avatar, the group name and its member
 * count in full-width brackets. Each bind sets all three views, so a recycled row keeps nothing
 * from its previous group.
 */
package com.pelvano.fans.adapter.star;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.star.SociatyMineBean;

import java.util.List;

/**
 * 后援会列表：头像、名称和成员数
 */
public class SociaMainNewStyleAdapter extends BaseMyAdapter<SociatyMineBean.DataBean.GroupBean> {
    private Context context;

    public SociaMainNewStyleAdapter(Context context, List<SociatyMineBean.DataBean.GroupBean> list) {
        super(context, list, R.layout.item_recommand_group);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder vh, SociatyMineBean.DataBean.GroupBean item, int position) {
        ImageView imvAvatar = vh.getView(R.id.imv_avatar);
        TextView tvName = vh.getView(R.id.tv_name);
        TextView tvNum = vh.getView(R.id.tv_num);
        // isCircle(false) asks the shared image loader for an uncropped avatar.
        ImageLoaderBean bean = new ImageLoaderBean.Builder().isCircle(false).build();
        ImageLoaderPresenter.getInstance(context).load(item.getPic(), imvAvatar, bean);
        // The name goes straight into setText; the member count is built into a string on the next
        // line.
        tvName.setText(item.getName());
        // 例如"（12人）"
        tvNum.setText("（" + item.getUser_count() + "人）");
    }
}
