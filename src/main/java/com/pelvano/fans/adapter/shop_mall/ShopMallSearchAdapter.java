/*
 * Binds product search results, each row showing the title with the current keyword highlighted,
 * the minimum price followed by "元", and a thumbnail. setKeyword stores the term used by every
 * later bind and redraws; setData refills the held list in place instead of replacing it.
 */
package com.pelvano.fans.adapter.shop_mall;

import android.content.Context;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.shop_mall.ShopProductsSearchBean;
import com.pelvano.fans.utils.MatchBlurUtil;
import com.pelvano.fans.utils.ScreenUtil;

import java.util.ArrayList;

public class ShopMallSearchAdapter extends BaseMyAdapter<ShopProductsSearchBean.DataBean.ProductsBean> {

    private Context context;
    /**
     * The constructor replaces this empty list with the one it is given, so setData edits the
     * caller's list.
     */
    private ArrayList<ShopProductsSearchBean.DataBean.ProductsBean> data = new ArrayList<>();
    TextView content;
    ImageView pic;
    TextView price;

    private String keyword;

    public ShopMallSearchAdapter(Context ctx, ArrayList<ShopProductsSearchBean.DataBean.ProductsBean> data) {
        super(ctx, data, R.layout.item_shop_mall_search);
        this.context = ctx;
        this.data = data;
    }

    /**
     * Replaces the contents of the held list and redraws.
     */
    public void setData(ArrayList<ShopProductsSearchBean.DataBean.ProductsBean> data) {
        // Copying before clear keeps the contents intact when the caller passes the same list this
        // adapter holds; clearing first would empty the source before addAll.
        ArrayList<ShopProductsSearchBean.DataBean.ProductsBean> fresh = new ArrayList<>(data);
        this.data.clear();
        this.data.addAll(fresh);
        notifyDataSetChanged();
    }

    /**
     * Affects highlighting only; the items themselves are not filtered here.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    private void assignViews(BaseViewHolder vh) {
        content = (TextView) vh.getView(R.id.item_shop_mall_search_content);
        pic = (ImageView) vh.getView(R.id.item_shop_mall_search_pic);
        price = (TextView) vh.getView(R.id.item_shop_mall_search_price);
    }

    @Override
    public void convert(final BaseViewHolder vh, final ShopProductsSearchBean.DataBean.ProductsBean item, final int position) {

        assignViews(vh);

        int screenWidth = ScreenUtil.getScreenWidth(context);

        // Thumbnail is 64 by 48 design units out of 375, e.g. 184 by 138 px on a 1080 px screen
        // after integer division.
        int width = screenWidth * 64 / 375;

        int height = screenWidth * 48 / 375;


        final ImageLoaderBean bean = new ImageLoaderBean.Builder()
                .resizeH(height).resizeW(width).isRoundCorner(true).roundCornerRadiusCompression(15).build();

        // The highlight color, the stored keyword and the title go to MatchBlurUtil, whose result
        // is shown as the row text.
        SpannableString result = MatchBlurUtil.blurMatch(context.getResources().getColor(R.color.text_color_f6a623), keyword, item.getTitle());
        content.setText(result);

        // The same scaled width and height size both the image load request and the view, so the
        // image fills its view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                height);
        price.setText(item.getMin_price() + "元");

        pic.setLayoutParams(params);
        ImageLoaderPresenter.getInstance(context).load(item.getShow_pic(), pic, bean);


    }

}
