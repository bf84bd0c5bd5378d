/*
 * Binds each followed-star group row with a circular avatar, its name and the group size in
 * parentheses. The view fields hold the row being bound and are reassigned by assignViews at the
 * start of every convert, so they are valid only during that call.
 */
package com.pelvano.fans.adapter.star;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.star.FollowedStarsBean;

import java.util.ArrayList;

public class RecommandGroupAdapter2 extends BaseMyAdapter<FollowedStarsBean.DataBean.StarsBean> {
    ImageView imvAvatar;
    TextView tvName;
    TextView tv_num;

    private Activity context;
    private ArrayList<FollowedStarsBean.DataBean.StarsBean> list;

    public RecommandGroupAdapter2(Activity context, ArrayList<FollowedStarsBean.DataBean.StarsBean> list) {
        super(context, list, R.layout.item_recommand_group, true);
        this.list = list;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder vh, FollowedStarsBean.DataBean.StarsBean item, int position) {
        assignViews(vh);

        // The avatar side is a third of the screen width, e.g. 1080 / 3 = 360, with a circular
        // crop and fit turned off.
        ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().resizeH(UIUtils.getScreenWidth(context) / 3).resizeW(UIUtils.getScreenWidth(context) / 3).isCircle(true).isFit(false).build();
        ImageLoaderPresenter.getInstance(context).load(item.getAvatar(), imvAvatar, imageLoaderBean);
        tvName.setText(item.getName());
        // The group size is wrapped in full-width parentheses with 个, so a size of 5 shows as
        // （5个）.
        tv_num.setText("（" + item.getGroup_size() + "个）");
    }

    private void assignViews(BaseViewHolder vh) {
        tvName = (TextView) vh.getView(R.id.tv_name);
        imvAvatar = (ImageView) vh.getView(R.id.imv_avatar);
        tv_num = (TextView) vh.getView(R.id.tv_num);
    }

}
