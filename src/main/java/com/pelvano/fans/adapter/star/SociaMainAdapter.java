/*
 * Binds a list of support groups into item_sociaty_my rows: square avatar, name, and an optional
 * counter of pending join requests. The counter appears only when the constructor flag is set and
 * the group has requests; otherwise it is hidden. Both branches set its visibility, so recycled
 * rows stay correct.
 */
package com.pelvano.fans.adapter.star;

import android.app.Activity;
import android.view.View;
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
 * 后援会列表：头像、名称，showRequestCount为true时在右侧显示待审核的入会申请数
 */
public class SociaMainAdapter extends BaseMyAdapter<SociatyMineBean.DataBean.GroupBean> {
    private Activity context;
    private boolean showRequestCount;

    public SociaMainAdapter(Activity context, List<SociatyMineBean.DataBean.GroupBean> list, boolean showRequestCount) {
        super(context, list, R.layout.item_sociaty_my);
        this.context = context;
        this.showRequestCount = showRequestCount;
    }

    @Override
    public void convert(BaseViewHolder vh, SociatyMineBean.DataBean.GroupBean item, int position) {
        ImageView imvHead = vh.getView(R.id.item_sociatymy_head);
        TextView tvName = vh.getView(R.id.item_sociatymy_nickname);
        TextView tvMsg = vh.getView(R.id.item_sociatymy_msg);
        // isCircle(false) loads the avatar uncropped rather than as a circle.
        ImageLoaderBean bean = new ImageLoaderBean.Builder().isCircle(false).build();
        ImageLoaderPresenter.getInstance(context).load(item.getPic(), imvHead, bean);
        tvName.setText(item.getName());
        // A count of zero or below hides the badge, and so does showRequestCount being false
        // whatever the count.
        if (showRequestCount && item.getRequest_count() > 0) {
            tvMsg.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the int into text; setText(int) would instead look up a
            // string resource with that id.
            tvMsg.setText("" + item.getRequest_count());
        } else {
            tvMsg.setVisibility(View.GONE);
        }
    }
}
