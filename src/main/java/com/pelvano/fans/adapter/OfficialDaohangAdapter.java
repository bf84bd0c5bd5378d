/*
 * Binds navigation entries to rows of the item_official_daohang layout, showing each entry's name
 * and loading its icon. BaseMyAdapter supplies the view holder and calls convert for each row.
 * convert first points the shared view fields at that row's views and then fills them.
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
import com.pelvano.fans.bean.HomePageDaohangBean;

import java.util.List;

public class OfficialDaohangAdapter extends BaseMyAdapter<HomePageDaohangBean.DataBean> {

    private Context context;

    public OfficialDaohangAdapter(Context ctx, List<HomePageDaohangBean.DataBean> lists) {
        super(ctx, lists, R.layout.item_official_daohang);
        this.context = ctx;
    }

    /**
     * These fields are reassigned for every row in convert, so they hold the current row's views
     * only during that call.
     */
    TextView tvName;
    ImageView imvAvatar;
    View view_root;

    private void assignViews(BaseViewHolder vh) {
        tvName = (TextView) vh.getView(R.id.tv_name);
        imvAvatar = (ImageView) vh.getView(R.id.imv_avatar);
        view_root = vh.getView(R.id.view_root);

    }

    @Override
    public void convert(BaseViewHolder vh, HomePageDaohangBean.DataBean item, int position) {
        assignViews(vh);
        tvName.setText(item.getName());

        // The icon is loaded with the placeholder turned off.
        ImageLoaderBean bean = new ImageLoaderBean.Builder().isPlaceHolder(false).build();
        ImageLoaderPresenter.getInstance(context).load(item.getIcon(), this.imvAvatar, bean);
    }

}
