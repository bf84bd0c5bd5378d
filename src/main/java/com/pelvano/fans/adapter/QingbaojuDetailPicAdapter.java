/*
 * Shows a list of image source strings, each in a square cell sized from the screen width, and
 * loads each image resized to a third of the full screen width.
 */
package com.pelvano.fans.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.utils.ScreenUtil;

import java.util.List;

public class QingbaojuDetailPicAdapter extends BaseMyAdapter<String> {

    private Context context;
    ImageView imvAvatar;
    View viewRoot;
    private int width;
    private int widthForImageView;

    public QingbaojuDetailPicAdapter(Context context, List<String> lists) {
        super(context, lists, R.layout.item_qingbaojudetail_pic);
        this.context = context;
        // Resize target for loading: a third of the screen width, e.g. 360 px on a 1080 px screen.
        width = ScreenUtil.getScreenWidth(context) / 3;
        // Cell side is the screen width minus 80dp, split three ways; on a 1080 px screen where
        // dip2px(80) gives 240, each cell is 280 px.
        widthForImageView = (ScreenUtil.getScreenWidth(context) - UIUtils.dip2px(80)) / 3;
    }

    private void assignViews(BaseViewHolder holder) {
        imvAvatar = (ImageView) holder.getView(R.id.imv_avatar);
        viewRoot = holder.getView(R.id.view_root);

        // LinearLayout params are applied on every bind, so the view_root's parent is expected to
        // be a LinearLayout.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(widthForImageView, widthForImageView);
        viewRoot.setLayoutParams(ll);

    }

    @Override
    public void convert(final BaseViewHolder holder, final String item, final int position) {
        assignViews(holder);

        ImageLoaderBean bean = new ImageLoaderBean.Builder()
                .isFit(false)
                .resizeH(width)
                .resizeW(width)
                .build();
        ImageLoaderPresenter.getInstance(context).load(item, imvAvatar, bean);
    }
}
