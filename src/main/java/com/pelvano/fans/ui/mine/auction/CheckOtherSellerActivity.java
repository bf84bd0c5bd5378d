/*
 * Shows a paged, pull-to-refresh list of products from other sellers, tied to the auction id given
 * in the launching intent, and opens a product's buy detail page on tap. initEvent creates the
 * SameAuctionPresenter and asks for page 1; pull-down and pull-up go through netDataReceive, and
 * the presenter answers through showData or showError on this activity. The page field is shared
 * by both pull directions and the result handler: requests read it, and only a non-empty result
 * moves it forward.
 */
package com.pelvano.fans.ui.mine.auction;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.quick.CommonAdapter;
import com.pelvano.fans.adapter.quick.ViewHolder;
import com.pelvano.fans.bean.SameAuctionBean;
import com.pelvano.fans.mvp.presenter.SameAuctionPresenter;
import com.pelvano.fans.ui.base.BaseEmptyListActivity;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckOtherSellerActivity extends BaseEmptyListActivity implements UniversalView<SameAuctionBean.DataBean> {

    @Bind(R.id.layout_title_left)
    ImageView ivBack;
    @Bind(R.id.layout_title)
    TextView tvTitle;
    @Bind(R.id.layout_title_right)
    ImageView ivOpration;
    @Bind(R.id.ptrlv_acitvity_check_otherseller)
    PullToRefreshListView ptrlvOtherSeller;
    @Bind(R.id.empty_item_notice)
    View emptyItemNotice;


    /**
     * Next page to request; set to 1 in initEvent and reset to 1 by pull-down.
     */
    private int page;
    private int auctionId;//上个页面传进来的id

    private SameAuctionPresenter presenter;
    private List<SameAuctionBean.DataBean.ProductsEntity> products;
    private CommonAdapter<SameAuctionBean.DataBean.ProductsEntity> buyAdapter;


    @Override
    public void initView() {
        setContentView(R.layout.activity_check_otherseller);
    }

    @Override
    public void init() {
        // With no "id" extra the id is 0, and it is still sent as the string "0".
        auctionId = getIntent().getIntExtra("id", 0);

        tvTitle.setText(getString(R.string.otherseller));
        ivOpration.setVisibility(View.GONE);

        initListView();
        // The empty view starts hidden, so nothing shows as empty before the first result arrives.
        hideEmptyView();
        setEmptyResId(R.drawable.empty_address);
        setEmptyTxt("");

    }

    private void initListView() {
        ptrlvOtherSeller.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlvOtherSeller.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from page 1; showData then clears the old rows because the
                // answered page is 1.
                page = 1;
                netDataReceive(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up does not advance the page here; it asks for the value showData left
                // after the last non-empty page. Example: after page 1 returns rows, page is 2, so
                // pull-up requests 2.
                netDataReceive(page);
            }
        });

        ptrlvOtherSeller.getRefreshableView().setSelector(R.color.transparent);
        ptrlvOtherSeller.getRefreshableView().setDivider(null);
        ptrlvOtherSeller.getRefreshableView().setDividerHeight(0);

        products = new ArrayList<>();
        buyAdapter = new CommonAdapter<SameAuctionBean.DataBean.ProductsEntity>(this, products, R.layout.fragment_auction_list_item) {
            @Override
            public void convert(ViewHolder holder, final SameAuctionBean.DataBean.ProductsEntity product) {

                // The item layout is shared, so each row sets which parts show: seller info, price
                // and the second divider on; the use-time text and the first divider off.
                holder.getView(R.id.rl_userinfo_fragment_auction_list_item).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_price_fragment_auction_list_item).setVisibility(View.VISIBLE);
                holder.getView(R.id.v_divider2_fragment_auction_list_item).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_usetime_fragment_auction_list_item).setVisibility(View.GONE);
                holder.getView(R.id.v_divider_fragment_auction_list_item).setVisibility(View.GONE);

                ImageLoaderBean imagerLoaderBean = new ImageLoaderBean.Builder().build();
                ImageLoaderPresenter.getInstance(mContext).load(product.getPic(), (ImageView) holder.getView(R.id.iv_pic_fragment_auction_list_item), imagerLoaderBean);
                // A fresh builder with isCircle(true) gives the avatar a round image while the
                // product picture keeps the default options.
                imagerLoaderBean = new ImageLoaderBean.Builder().isCircle(true).build();
                ImageLoaderPresenter.getInstance(mContext).load(product.getUser_pic(), (ImageView) holder.getView(R.id.iv_avatar_fragment_auction_list_item), imagerLoaderBean);

                holder.setText(R.id.tv_productname_fragment_auction_list_item, product.getName());
                holder.setText(R.id.tv_username_fragment_auction_list_item, product.getUser_name());
                holder.setText(R.id.tv_price_fragment_auction_list_item, mContext.getString(R.string.numofrmb, product.getOriginal_fee()));

                // The whole row opens AuctionBuyDetailActivity with the product id under the same
                // "id" key this screen reads.
                holder.getView(R.id.rl_all_fragment_auction_list_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, AuctionBuyDetailActivity.class);
                        intent.putExtra("id", product.getId());
                        mContext.startActivity(intent);
                    }
                });

            }
        };

        ptrlvOtherSeller.setAdapter(buyAdapter);
    }


    private void netDataReceive(int page) {
        presenter.receiveData(page, UserUtil.getUid(), String.valueOf(auctionId));
    }

    @Override
    public View getEmptyView() {
        return emptyItemNotice;
    }

    @Override
    public void initEvent() {
        page = 1;
        presenter = new SameAuctionPresenter(this);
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
    public void showData(int page, SameAuctionBean.DataBean data) {
        // Results that arrive after the activity has begun finishing are dropped.
        if (!isFinishing()) {
            if (ptrlvOtherSeller != null) {
                ptrlvOtherSeller.onRefreshComplete();
            }

            if (data != null && data.getProducts() != null && data.getProducts().size() != 0) {
                ptrlvOtherSeller.setVisibility(View.VISIBLE);
                hideEmptyView();
                // The parameter page is the page that was answered; the field this.page is the one
                // that advances.
                if (page == 1) {
                    products.clear();
                }
                if (data.getProducts() != null && data.getProducts().size() > 0) {
                    // Advancing only when rows come back keeps a later pull-up asking for the same
                    // page until it returns something.
                    this.page++;
                }

                products.addAll(data.getProducts());
                buyAdapter.notifyDataSetChanged();

            } else {
                // An empty later page changes nothing: rows stay and the page does not advance. An
                // empty first page shows the empty view and clears old rows.
                if (page == 1) {

                    showEmptyView();
                    products.clear();
                    buyAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
        // Stops the refresh indicator so the user can pull again; page is left as it was, so a
        // pull-up after a failed one asks for the same page again.
        if (ptrlvOtherSeller != null) {
            ptrlvOtherSeller.onRefreshComplete();
        }
    }

}
