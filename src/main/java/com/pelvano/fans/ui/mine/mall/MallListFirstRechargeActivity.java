/*
 * Shows a two-column, pull-to-refresh grid of products fetched for the current user through
 * ShopFirstRechargePresenter with no category filter. Every cell carries the same fixed price
 * text, and tapping a cell opens ProductDetailActivity. init sets the fixed title and builds the
 * grid, initEvent creates the presenter and requests page 1, and results come back through
 * showData or showError. The page field is shared: a pull-down resets it to 1, showData advances
 * it only when a page had products, and a pull-up requests its current value.
 */
package com.pelvano.fans.ui.mine.mall;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanravio.library.pulltorefresh.GridViewWithHeaderAndFooter;
import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshGridView;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.quick.CommonAdapter;
import com.pelvano.fans.adapter.quick.ViewHolder;
import com.pelvano.fans.bean.MallListBean;
import com.pelvano.fans.mvp.presenter.ShopFirstRechargePresenter;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class MallListFirstRechargeActivity extends BaseGeneralActivity implements UniversalView<MallListBean.DataBean>, AdapterView.OnItemClickListener {

    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.ptrgv_activity_mall_product_list)
    PullToRefreshGridView ptrgvMall;

    private ShopFirstRechargePresenter presenter;
    private List<MallListBean.DataBean.ProductItemBean> mallData;
    private CommonAdapter<MallListBean.DataBean.ProductItemBean> adapter;
    /**
     * Next page to request. It starts at 1 and is advanced only by showData.
     */
    private int page;

    @Override
    public void initView() {
        setContentView(R.layout.activity_mall_product_list);
    }

    @Override
    public void init() {
        // The title is fixed text here rather than coming from a resource or the Intent.
        layoutTitle.setText("首冲奖励");
        layoutTitleLeft.setVisibility(View.VISIBLE);
        layoutTitleRight.setVisibility(View.GONE);
        initGridView();
    }

    private void initGridView() {
        // BOTH enables two gestures: pull-down reloads from page 1 and pull-up fetches the next
        // page.
        ptrgvMall.setMode(PullToRefreshBase.Mode.BOTH);
        ptrgvMall.getRefreshableView().setNumColumns(2);
        ptrgvMall.getRefreshableView().setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        ptrgvMall.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
                page = 1;
                netDataReceive(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
                // page already holds the next page to fetch, because showData increments it after
                // each non-empty reply. For example, after page 1 returns items, this call
                // requests page 2.
                netDataReceive(page);
            }
        });
        // The adapter keeps this same list, so loads must change its contents rather than assign a
        // new list.
        mallData = new ArrayList<>();
        adapter = new CommonAdapter<MallListBean.DataBean.ProductItemBean>(this,
                mallData, R.layout.activity_mall_product_list_item) {
            @Override
            public void convert(final ViewHolder holder, final MallListBean.DataBean.ProductItemBean productItemBean) {
                // Square cell size for two columns: the screen width minus dip2px(30 + 10),
                // halved. With a screen width of 1080 and dip2px giving 120, this is (1080 - 120)
                // / 2 = 480.
                final int width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 30 + 10)) / 2;
                ImageLoaderBean bean = new ImageLoaderBean.Builder().resizeH(width).resizeW(width).build();
                ((ImageView) holder.getView(R.id.iv_product_activity_mall_product_list_item)).setTag(R.id.iv_product_activity_mall_product_list_item, productItemBean.getPic());
                // The URL set as a tag above records which product the reused ImageView now shows.
                // Any URL containing ".gif" takes this branch, while an empty or null URL uses the
                // general loader.
                if (!TextUtils.isEmpty(productItemBean.getPic()) && productItemBean.getPic().contains(".gif")) {
                    Glide.with(mContext).load(productItemBean.getPic()).asGif().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_official_pic).error(R.drawable.default_official_pic).into(new SimpleTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> glideAnimation) {
                            // Cells are reused while scrolling, so a GIF that arrives after its
                            // view has moved on to another product is dropped when the tag no
                            // longer matches.
                            if (!productItemBean.getPic().equals(((ImageView) holder.getView(R.id.iv_product_activity_mall_product_list_item)).getTag(R.id.iv_product_activity_mall_product_list_item))) {
                                return;
                            }
                            // The view is set to width by width before the GIF goes into it, so it
                            // displays as a square.
                            ViewGroup.LayoutParams layoutParams = ((ImageView) holder.getView(R.id.iv_product_activity_mall_product_list_item)).getLayoutParams();
                            layoutParams.width = width;
                            layoutParams.height = width;
                            ((ImageView) holder.getView(R.id.iv_product_activity_mall_product_list_item)).setLayoutParams(layoutParams);
                            // The first request's resource is not shown. This second request loads
                            // the same URL into the ImageView and caches the source data.
                            Glide.with(mContext).load(productItemBean.getPic()).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.default_official_pic).into(((ImageView) holder.getView(R.id.iv_product_activity_mall_product_list_item)));
                        }
                    });
                } else {
                    ImageLoaderPresenter.getInstance(mContext).load(productItemBean.getPic(), (ImageView) holder.getView(R.id.iv_product_activity_mall_product_list_item), bean);
                }

                holder.setText(R.id.tv_name_activity_mall_product_list_item, productItemBean.getName());
                // Unlike the product's own fields, the price is the same fixed text for every
                // item.
                holder.setText(R.id.tv_price_activity_mall_product_list_item, "0元");
                holder.setVisible(R.id.tv_ended, productItemBean.is_ended());
            }
        };
        ptrgvMall.setAdapter(adapter);
        ptrgvMall.setOnItemClickListener(this);
    }

    private void netDataReceive(int page) {
        // The request takes only the page and the user id. presenter must already have been
        // assigned by initEvent.
        presenter.receiveData(page, UserUtil.getUid());
    }

    @Override
    public void initEvent() {
        // The presenter is created before the first request because netDataReceive dereferences
        // it.
        presenter = new ShopFirstRechargePresenter(this);
        page = 1;
        netDataReceive(page);
    }

    @OnClick({R.id.layout_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(int page, MallListBean.DataBean data) {
        // Updates are skipped once the activity is finishing, so a late response does not touch a
        // closing screen.
        if (!isFinishing()) {
            if (ptrgvMall != null) {
                ptrgvMall.onRefreshComplete();
            }
            // This tests the response's page argument, not the field. A page-1 reply replaces the
            // list, covering both the first load and a pull-down.
            if (page == 1) {
                mallData.clear();
            }
            // An empty reply leaves page unchanged, so the next pull-up requests the same page
            // again.
            if (data.getProducts() != null && data.getProducts().size() > 0) {
                this.page++;
                mallData.addAll(data.getProducts());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String error) {
        // The refresh indicator is also stopped on failure. page stays the same, so a retry asks
        // for the same page.
        netRequestError(error, false);
        if (ptrgvMall != null) {
            ptrgvMall.onRefreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(MallListFirstRechargeActivity.this, ProductDetailActivity.class);
        // position indexes mallData directly. The detail screen gets the product id and the fixed
        // type "product".
        intent.putExtra("id", mallData.get(position).getId());
        intent.putExtra("type", "product");
        startActivity(intent);
    }
}
