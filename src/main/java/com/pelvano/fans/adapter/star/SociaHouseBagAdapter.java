/*
 * Binds auction bag entries with a rounded square picture and a name. assignViews must run at the
 * start of every convert, because the view fields point at whichever row was bound last.
 */
package com.pelvano.fans.adapter.star;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.AuctionSaleListBean;
import com.pelvano.fans.widget.roundimageview.SquareRoundedImageView;

import java.util.List;

public class SociaHouseBagAdapter extends BaseMyAdapter<AuctionSaleListBean.DataBean.BagsEntity> {

    private Context context;
    SquareRoundedImageView sociaty_auctitem_head;
    TextView sociaty_auctitem_name;
    TextView sociaty_auctitem_tips;
    TextView sociaty_auctitem_change;

    public SociaHouseBagAdapter(Context ctx, List<AuctionSaleListBean.DataBean.BagsEntity> lists) {
        super(ctx, lists, R.layout.fragment_sociaty_auction_list_item);
        this.context = ctx;

    }

    private void assignViews(BaseViewHolder vh) {
        sociaty_auctitem_head = (SquareRoundedImageView) vh.getView(R.id.sociaty_auctitem_head);
        sociaty_auctitem_name = (TextView) vh.getView(R.id.sociaty_auctitem_name);
        sociaty_auctitem_tips = (TextView) vh.getView(R.id.sociaty_auctitem_tips);
        sociaty_auctitem_change = (TextView) vh.getView(R.id.sociaty_auctitem_change);

    }


    @Override
    public void convert(final BaseViewHolder vh, AuctionSaleListBean.DataBean.BagsEntity item, final int position) {
        assignViews(vh);
        // A null entry leaves the row's views untouched, including any text or image left from a
        // recycled row.
        if (item != null) {
            imageSoso(item.getPic());
            sociaty_auctitem_name.setText(item.getName());
        }
    }

    private void imageSoso(String url) {
        // Empty URLs and the literal text "null" are skipped, so no load starts and the head view
        // keeps whatever it showed before.
        if (TextUtils.isEmpty(url) || url.equals("null")) {
            return;
        }
        if (sociaty_auctitem_head != null) {
            // Only circular cropping is set, and it is turned off; no resize is given.
            ImageLoaderBean bean = new ImageLoaderBean.Builder()
                    .isCircle(false)
                    .build();
            ImageLoaderPresenter.getInstance(context).load(url, sociaty_auctitem_head, bean);
        }

    }

}
