/*
 * Shows a two-column, pull-to-refresh grid of mall products for one category read from the
 * launching Intent, and opens ProductDetailActivity when a cell is tapped. init sets up the title
 * and the grid. initEvent creates MallTypeListPresenter and requests page 1, and the presenter
 * answers through showData or showError. The page field is shared by the pull callbacks and
 * showData: a pull-down resets it to 1, showData advances it only when a page returned products,
 * and a pull-up requests whatever page it holds. mallData is the list the adapter draws from, and
 * each change to it is followed by notifyDataSetChanged.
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
import com.pelvano.fans.mvp.presenter.MallTypeListPresenter;
import com.pelvano.fans.utils.PayTypeStringUtil;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class MallListActivity extends BaseGeneralActivity implements UniversalView<MallListBean.DataBean>, AdapterView.OnItemClickListener {

    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.ptrgv_activity_mall_product_list)
    PullToRefreshGridView ptrgvMall;

    private MallTypeListPresenter presenter;
    private List<MallListBean.DataBean.ProductItemBean> mallData;
    private CommonAdapter<MallListBean.DataBean.ProductItemBean> adapter;
    /**
     * Next page to request. It starts at 1 and is read by the pull callbacks and advanced by
     * showData.
     */
    private int page;

    /**
     * Category string from the Intent extra "type". netDataReceive turns it into a category id,
     * and a value other than the four strings it checks leaves that id null.
     */
    private String type;

    @Override
    public void initView() {
        setContentView(R.layout.activity_mall_product_list);
    }

    @Override
    public void init() {
        // This is null when the Intent has no "type" extra. The comparisons in netDataReceive put
        // the constant first, so a null here just yields no category id.
        type = getIntent().getStringExtra("type");
        layoutTitle.setText(getString(R.string.mall_title));
        layoutTitleLeft.setVisibility(View.VISIBLE);
        layoutTitleRight.setVisibility(View.GONE);
        initGridView();
    }

    private void initGridView() {
        // BOTH enables two gestures: pull-down reloads from page 1 and pull-up loads the next
        // page, as handled by the listener below.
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
                // There is no reset here, because page already points at the next unfetched page.
                // For example, if page 1 returned items, showData raised page to 2, so this call
                // asks for page 2.
                netDataReceive(page);
            }
        });
        // This list is created once and handed to the adapter, so later loads must change its
        // contents rather than replace it.
        mallData = new ArrayList<>();
        adapter = new CommonAdapter<MallListBean.DataBean.ProductItemBean>(this,
                mallData, R.layout.activity_mall_product_list_item) {
            @Override
            public void convert(final ViewHolder holder, final MallListBean.DataBean.ProductItemBean productItemBean) {
                // Square cell size for the two-column grid: the screen width minus dip2px(30 +
                // 10), halved. With a screen width of 1080 and dip2px giving 120, width is (1080 -
                // 120) / 2 = 480.
                final int width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 30 + 10)) / 2;
                ImageLoaderBean bean = new ImageLoaderBean.Builder().resizeH(width).resizeW(width).build();
                ((ImageView) holder.getView(R.id.iv_product_activity_mall_product_list_item)).setTag(R.id.iv_product_activity_mall_product_list_item, productItemBean.getPic());
                // The URL set as a tag just above records which product the reused ImageView now
                // shows, and the GIF callback checks it. Any URL containing ".gif" anywhere takes
                // this branch, while an empty or null URL goes to the general loader.
                if (!TextUtils.isEmpty(productItemBean.getPic()) && productItemBean.getPic().contains(".gif")) {
                    Glide.with(mContext).load(productItemBean.getPic()).asGif().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_official_pic).error(R.drawable.default_official_pic).into(new SimpleTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> glideAnimation) {
                            // Grid cells are reused while scrolling, so when this GIF arrives the
                            // view may already belong to another product. In that case the tag
                            // differs and the result is dropped.
                            if (!productItemBean.getPic().equals(((ImageView) holder.getView(R.id.iv_product_activity_mall_product_list_item)).getTag(R.id.iv_product_activity_mall_product_list_item))) {
                                return;
                            }
                            // The view is fixed at width by width before the GIF is loaded into
                            // it, so the GIF is shown as a square.
                            ViewGroup.LayoutParams layoutParams = ((ImageView) holder.getView(R.id.iv_product_activity_mall_product_list_item)).getLayoutParams();
                            layoutParams.width = width;
                            layoutParams.height = width;
                            ((ImageView) holder.getView(R.id.iv_product_activity_mall_product_list_item)).setLayoutParams(layoutParams);
                            // The resource from the first request is not displayed. This second
                            // request loads the same URL straight into the ImageView and caches
                            // the source data.
                            Glide.with(mContext).load(productItemBean.getPic()).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.default_official_pic).into(((ImageView) holder.getView(R.id.iv_product_activity_mall_product_list_item)));
                        }
                    });
                } else {
                    // Non-GIF images go through the shared loader, resized to width by width via
                    // bean.
                    ImageLoaderPresenter.getInstance(mContext).load(productItemBean.getPic(), (ImageView) holder.getView(R.id.iv_product_activity_mall_product_list_item), bean);
                }

                holder.setText(R.id.tv_name_activity_mall_product_list_item, productItemBean.getName());
                // The price text is built from the pay type, the original fee and the related
                // product fields.
                holder.setText(R.id.tv_price_activity_mall_product_list_item, PayTypeStringUtil.getPriceString(mContext, productItemBean.getPay_type(), productItemBean.getOriginal_fee(), productItemBean.getGold_family(), productItemBean.getFans_product_name()));
                holder.setVisible(R.id.tv_ended, productItemBean.is_ended());
            }
        };
        ptrgvMall.setAdapter(adapter);
        ptrgvMall.setOnItemClickListener(this);
    }

    private void netDataReceive(int page) {
        // Maps the category string to the id sent with the request. The four strings checked give
        // "1" to "4" in the order shown, and any other value gives null.
        String ids = null;
        if ("票务".equals(type)) {
            ids = "1";
        } else if ("周边".equals(type)) {
            ids = "2";
        } else if ("卡券".equals(type)) {
            ids = "3";
        } else if ("道具".equals(type)) {
            ids = "4";
        }
        // This relies on initEvent having already set presenter. Results come back through
        // showData or showError.
        presenter.receiveData(page, UserUtil.getUid(), ids);
    }

    @Override
    public void initEvent() {
        // The presenter is created before the first request because netDataReceive dereferences
        // it.
        presenter = new MallTypeListPresenter(this);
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
                // The pull indicator is ended whether or not any products came back.
                ptrgvMall.onRefreshComplete();
            }
            // This tests the page argument the response belongs to, not the field. A page-1
            // response replaces the list, which covers both the first load and a pull-down.
            if (page == 1) {
                mallData.clear();
            }
            // The field advances only for a non-empty page. An empty reply leaves page unchanged,
            // so the next pull-up asks for the same page again.
            if (data.getProducts() != null && data.getProducts().size() > 0) {
                this.page++;
                mallData.addAll(data.getProducts());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String error) {
        // The refresh indicator is also ended on failure, so the grid does not stay refreshing.
        // page is unchanged, so a retry requests the same page.
        netRequestError(error, false);
        if (ptrgvMall != null) {
            ptrgvMall.onRefreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(MallListActivity.this, ProductDetailActivity.class);
        // position indexes mallData directly. The detail screen receives the product id and the
        // fixed type "product".
        intent.putExtra("id", mallData.get(position).getId());
        intent.putExtra("type", "product");
        startActivity(intent);
    }
}
