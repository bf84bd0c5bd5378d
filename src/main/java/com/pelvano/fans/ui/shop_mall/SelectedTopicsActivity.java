/*
 * Shows a themed product page: a banner header image followed by a two-column product list that
 * can be pulled down to reload and pulled up to fetch more. initEvent builds the header and
 * adapter and asks for page 1, and each pull calls mergeRequest again. mergeRequest runs a
 * ShopMallProductsPresenter request whose GetProductsRequest receiver fills mProductsData. The
 * merge callback then sizes the banner, regroups mProductsData into two-product rows in mData and
 * stops the refresh indicator. mPage is shared by the pull listeners and the error handler.
 */
package com.pelvano.fans.ui.shop_mall;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.quick.CommonAdapter;
import com.pelvano.fans.adapter.quick.ViewHolder;
import com.pelvano.fans.bean.shop_mall.ShopMallProductsBean;
import com.pelvano.fans.bean.shop_mall.ShopMallThemeBean;
import com.pelvano.fans.mvp.presenter.shop_mall.ShopMallProductsPresenter;
import com.pelvano.fans.ui.base.BaseMsgActivity;
import com.pelvano.fans.ui.mine.friend.FriendSearchActivity;
import com.pelvano.fans.utils.ScreenUtil;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

/**
 * 精选专题
 */
public class SelectedTopicsActivity extends BaseMsgActivity implements View.OnClickListener {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.pull_refresh_listview)
    PullToRefreshListView pull_refresh_listview;
    /**
     * A new presenter is created on every request, so this field only holds the most recent one.
     */
    private ShopMallProductsPresenter mProductsPresenter;
    /**
     * Each element is one list row that holds a left product and, optionally, a right product.
     */
    private ArrayList<ShopMallProductsBean.DataBean> mData = new ArrayList<>();
    private CommonAdapter<ShopMallProductsBean.DataBean> adapter;
    /**
     * Passed unchanged to the presenter on every request.
     */
    private String is_special_thme = "true";
    //页数
    private int mPage = 1;
    //每页条数
    private int mPerpage = 10;
    /**
     * Flat product list from the responses: page 1 replaces it and later pages append to it, so it
     * holds every product loaded so far.
     */
    private ArrayList<ShopMallThemeBean.DataBean.ProductsBean> mProductsData = new ArrayList<>();
    private ImageView mHeaderViewIv;
    private ListView mListView;
    /**
     * Banner URL taken from the "intent_avatar" extra; when it is empty the header image is never
     * loaded or resized.
     */
    private String pic;

    @Override
    public void initView() {
        setContentView(R.layout.activity_selected_theme);
    }

    @Override
    public void init() {
        layoutTitleRight.setImageResource(R.drawable.style_right_message_select);
        layoutTitleRight.setSelected(true);
        layoutTitle.setText(getResources().getString(R.string.selected_topics));
        // Mode.BOTH turns on both pull-down and pull-up refresh, and the two callbacks below
        // handle each direction.
        pull_refresh_listview.setMode(PullToRefreshBase.Mode.BOTH);

        pull_refresh_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 1 makes showData replace the accumulated products rather than
                // append to them.
                mPage = 1;
                mergeRequest(mPage, mPerpage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is advanced before the request, and showError steps it back on failure
                // so the next pull-up asks for the same page again.
                mPage++;
                mergeRequest(mPage, mPerpage);

            }
        });
    }

    @Override
    public ImageView getMsgImageView() {
        return layoutTitleRight;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Read before the first request so that mergeCallBack can load the banner.
        pic = getIntent().getStringExtra("intent_avatar");
        mListView = pull_refresh_listview.getRefreshableView();
        // The header is added before setAdapter below, which is the order older Android ListView
        // versions require.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_select_topic_headerview, null);
        mHeaderViewIv = (ImageView) headerView.findViewById(R.id.select_topic_headerview_iv);
        // Cached for banner sizing in mergeCallBack and assigned before the first mergeRequest
        // call.
        width = UIUtils.getScreenWidth(this);
        mHeaderViewIv.setOnClickListener(this);
        mListView.addHeaderView(headerView);
        adapter = new CommonAdapter<ShopMallProductsBean.DataBean>(this, mData, R.layout.item_select_topic) {
            @Override
            public void convert(ViewHolder holder, final ShopMallProductsBean.DataBean data) {
                // Each cell takes half the screen after an 18dp margin and keeps a 170:128 ratio;
                // for example, a cell 510px wide gives 510*128/170 = 384px high.
                int resizeW = (ScreenUtil.getScreenWidth(SelectedTopicsActivity.this) - ScreenUtil.dip2px(SelectedTopicsActivity.this, 18)) / 2;
                int resizeH = resizeW * 128 / 170;
                ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().resizeH(resizeH).resizeW(resizeW).isRoundCorner(true).roundCornerRadiusCompression(40).build();
                TextView titleLeft = holder.getView(R.id.item_select_topic_left_title);
                ImageView picLeft = holder.getView(R.id.item_select_topic_left_iv);
                TextView priceLeft = holder.getView(R.id.item_select_topic_left_price);
                TextView titleRight = holder.getView(R.id.item_select_topic_right_title);
                ImageView picRight = holder.getView(R.id.item_select_topic_right_iv);
                TextView priceRight = holder.getView(R.id.item_select_topic_right_price);
                View ViewLeft = holder.getView(R.id.item_select_topic_left);
                View ViewRight = holder.getView(R.id.item_select_topic_right);
                final ShopMallThemeBean.DataBean.ProductsBean left;

                final ShopMallThemeBean.DataBean.ProductsBean right;
                left = data.getAdsLeft();
                right = data.getAdsRight();
                // Rows built in mergeRequest always start with a left product, so this branch
                // covers rows that carry an item.
                if (left != null) {
                    titleLeft.setText(left.getTitle());
                    priceLeft.setText("¥" + left.getMin_price());
                    ImageLoaderPresenter.getInstance(SelectedTopicsActivity.this).load(left.getShowpic(), picLeft, imageLoaderBean);
                    ViewLeft.setVisibility(View.VISIBLE);
                    ViewLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent inShopMall = new Intent(SelectedTopicsActivity.this, ShopMallDetailActivity.class);
                            // The id goes out as a String because it is concatenated to "".
                            inShopMall.putExtra("intent_product_id", "" + left.getId());
                            startActivity(inShopMall);

                        }
                    });
                } else {
                    // The left cell is removed from the layout when it is empty.
                    ViewLeft.setVisibility(View.GONE);
                }

                if (right != null) {
                    titleRight.setText(right.getTitle());
                    priceRight.setText("¥" + right.getMin_price());
                    ImageLoaderPresenter.getInstance(SelectedTopicsActivity.this).load(right.getShowpic(), picRight, imageLoaderBean);
                    ViewRight.setVisibility(View.VISIBLE);
                    ViewRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent inShopMall = new Intent(SelectedTopicsActivity.this, ShopMallDetailActivity.class);
                            inShopMall.putExtra("intent_product_id", "" + right.getId());
                            startActivity(inShopMall);
                        }
                    });
                } else {
                    // The right cell is made INVISIBLE rather than GONE so it keeps its space and
                    // the left cell stays at half width in a row with an odd product out.
                    ViewRight.setVisibility(View.INVISIBLE);
                }

            }
        };
        mListView.setAdapter(adapter);
        // The first load uses page 1 with 10 items per page.
        mergeRequest(mPage, mPerpage);
    }

    /**
     * Wraps a single presenter request in an Observable and passes it to RxJavaUtil.mergeAsk,
     * along with success and error callbacks that update the UI.
     */
    private void mergeRequest(final int page, final int perpage) {
        Observable customObs = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {

                mProductsPresenter = new ShopMallProductsPresenter(new GetProductsRequest());//请求商品列表
                // The page is passed both as an int, which comes back to showData, and as a string
                // next to perpage for the request itself.
                mProductsPresenter.receiveData(page, subscriber, is_special_thme, page + "", perpage + "");
            }
        }, false);

        //这里传递完成后的回调
        RxJavaUtil.mergeAsk(new RxJavaUtil.MergeCallBack() {
            @Override
            public void mergeCallBack() {
                if (!TextUtils.isEmpty(pic)) {
                    // The banner spans the screen width at a 375:150 ratio; for example, width
                    // 1080 gives 1080*150/375 = 432px high.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width * 150 / 375);
                    ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder()
                            .resizeH(width * 150 / 375)
                            .resizeW(width)
                            .build();
                    ImageLoaderPresenter.getInstance(SelectedTopicsActivity.this).load(pic, mHeaderViewIv, imageLoaderBean);
                    mHeaderViewIv.setLayoutParams(layoutParams);

                }
                // Products are paired into rows: even indices start a new row as its left item,
                // and odd index i becomes the right item of row i/2. With 5 products, items 0, 2
                // and 4 open rows 0, 1 and 2, items 1 and 3 fill the right side of rows 0 and 1,
                // and row 2 keeps an empty right side.
                if (mProductsData.size()>0){
                    // mData is rebuilt from the whole accumulated list, so after a pull-up it
                    // contains every page, not just the newest one.
                    mData.clear();
                    for (int i = 0; i < mProductsData.size(); i++) {
                        ShopMallThemeBean.DataBean.ProductsBean productsBean = new ShopMallThemeBean.DataBean.ProductsBean();
                        if (i >= 0) {
                            if (i % 2 == 0) {
                                ShopMallProductsBean.DataBean adsLeft = new ShopMallProductsBean.DataBean();
                                productsBean.setShowpic(mProductsData.get(i).getShowpic());
                                productsBean.setTitle("" + mProductsData.get(i).getTitle());
                                productsBean.setId(mProductsData.get(i).getId());
                                productsBean.setMin_price(mProductsData.get(i).getMin_price());
                                adsLeft.setAdsLeft(productsBean);
                                mData.add(adsLeft);
                            } else if (i % 2 == 1) {
                                productsBean.setShowpic(mProductsData.get(i).getShowpic());
                                productsBean.setTitle("" + mProductsData.get(i).getTitle());
                                productsBean.setId(mProductsData.get(i).getId());
                                productsBean.setMin_price(mProductsData.get(i).getMin_price());
                                mData.get(i / 2).setAdsRight(productsBean);
                            }
                        }
                        adapter.setData(mData);
                    }
                }

                // Runs whether or not any products came back, so the pull indicator always stops
                // after a successful merge.
                pull_refresh_listview.onRefreshComplete();
            }

            @Override
            public void mergeError() {
                // Merge failures are reported through the base class's netRequestError with a
                // fixed message.
                netRequestError("加载失败", false);
            }
        }, new Observable[]{customObs});
    }

    /**
     * Screen width in pixels, used for sizing the header banner.
     */
    private int width;

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                Intent intent = new Intent(this, FriendSearchActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Receives presenter results for mergeRequest and writes them into mProductsData, which
     * mergeCallBack reads afterwards.
     */
    class GetProductsRequest implements UniversalView<ShopMallThemeBean.DataBean> {
        @Override
        public void showData(final int page, ShopMallThemeBean.DataBean data) {
            // For page 1, the list is swapped for the response's products; for any other page,
            // those products are appended.
            if (page == 1) {
                mProductsData.clear();
                mProductsData = data.getProducts();
            } else {
                mProductsData.addAll(data.getProducts());

            }
        }

        @Override
        public void showError(final String error) {
            // The refresh indicator is stopped and the toast shown through RxJavaUtil.delayLoad;
            // an empty error text falls back to a generic message.
            // A failed later page is asked for again on the next pull-up.
            if (mPage > 1) {
                mPage--;
            }
            RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                @Override
                public void loadOver() {
                    pull_refresh_listview.onRefreshComplete();
                    UIUtils.showToastSafe(TextUtils.isEmpty(error) ? "请求失败,请退出重试!" : error);
                }
            });
        }
    }

    /**
     * Its showData leaves the data untouched, and its showError stops the refresh indicator and
     * shows the same toast that GetProductsRequest shows.
     */
    class GetThemeRequest implements UniversalView<ShopMallThemeBean.DataBean> {

        @Override
        public void showData(int page, ShopMallThemeBean.DataBean data) {

        }

        @Override
        public void showError(final String error) {
            RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                @Override
                public void loadOver() {
                    pull_refresh_listview.onRefreshComplete();
                    UIUtils.showToastSafe(TextUtils.isEmpty(error) ? "请求失败,请退出重试!" : error);
                }
            });
        }
    }

}
