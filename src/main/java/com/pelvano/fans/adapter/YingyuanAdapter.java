/*
 * Binds each funds entry to an item_yingyuan row, writing its weibo_name into a text view. Its
 * bg_pic is loaded into the image view through the shared ImageLoaderPresenter with fitting turned
 * off. The adapter also holds a show-background flag with a getter and setter.
 */
package com.pelvano.fans.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.YingyuanBean;

import java.util.List;

public class YingyuanAdapter extends BaseMyAdapter<YingyuanBean.DataBean.FundsBean> {

    /**
     * Defaults to true; callers can change it through setShowBackGround.
     */
    private boolean ShowBackGround = true;

    TextView tvName;
    ImageView imvAvatar;

    private Context context;

    public YingyuanAdapter(Context ctx, List<YingyuanBean.DataBean.FundsBean> lists) {
        super(ctx, lists, R.layout.item_yingyuan);
        this.context = ctx;
    }

    public boolean isShowBackGround() {
        return ShowBackGround;
    }

    public void setShowBackGround(boolean showBackGround) {
        ShowBackGround = showBackGround;
    }

    private void assignViews(BaseViewHolder vh) {
        tvName = (TextView) vh.getView(R.id.tv_name);
        imvAvatar = (ImageView) vh.getView(R.id.imv_avatar);
    }

    @Override
    public void convert(BaseViewHolder vh, YingyuanBean.DataBean.FundsBean item, int position) {
        assignViews(vh);

        tvName.setText(item.getWeibo_name());

        // Options are rebuilt for each row, and isFit(false) is the only option set. The image
        // view stays visible whatever bg_pic holds.
        ImageLoaderBean bean = new ImageLoaderBean.Builder()
                .isFit(false)
                .build();
        ImageLoaderPresenter.getInstance(context).load(item.getBg_pic(), imvAvatar, bean);
    }
}
