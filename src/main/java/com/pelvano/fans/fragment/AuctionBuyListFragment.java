/*
 * Shows a paged pull-to-refresh list of auction products and switches between a plain list loaded
 * by AuctionBuyListPresenter and a keyword search loaded by AuctionBuySearchPresenter. Both
 * presenters report back through showData/showError callbacks, and both fill the same buyList
 * behind one CommonAdapter. The isSearch flag decides which request and which page counter the
 * refresh gestures use. A page counter advances only when a response brings items. initEvent must
 * run before setSearchText, because it creates the lists, the adapter and the presenters. When a
 * search starts, the plain list is saved in products so that clearing the search can restore it
 * without a request.
 */
package com.pelvano.fans.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.quick.CommonAdapter;
import com.pelvano.fans.adapter.quick.ViewHolder;
import com.pelvano.fans.bean.AuctionBuyListBean;
import com.pelvano.fans.bean.AuctionBuySearchBean;
import com.pelvano.fans.mvp.presenter.AuctionBuyListPresenter;
import com.pelvano.fans.mvp.presenter.AuctionBuySearchPresenter;
import com.pelvano.fans.ui.base.BaseEmptyListFragment;
import com.pelvano.fans.ui.mine.auction.AuctionBuyDetailActivity;
import com.pelvano.fans.utils.GlideUtils;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class AuctionBuyListFragment extends BaseEmptyListFragment implements UniversalView<AuctionBuyListBean.DataBean> {

    @Bind(R.id.ptrlv_fragment_auction_list)
    PullToRefreshListView ptrlvAuction;
    @Bind(R.id.empty_item_notice)
    View emptyItemNotice;

    /**
     * page and searchPage hold the next page number to request, not the last page loaded. Both
     * start at 1.
     */
    private String tag;
    private int productType;
    private AuctionBuyListPresenter presenter;
    private AuctionBuySearchPresenter searchPresenter;
    private int page;//购买列表页码
    private int searchPage;//搜索列表页码
    private String searchStr;
    private boolean isSearch = false;
    private Context context;
    private CommonAdapter<AuctionBuyListBean.DataBean.ProductsEntity> buyAdapter;
    private List<AuctionBuyListBean.DataBean.ProductsEntity> buyList;
    TextView tvSearch;
    //保存非搜索状态下的产品列表
    private List<AuctionBuyListBean.DataBean.ProductsEntity> products;

    /**
     * objects[0] must be a Context and objects[1] an Integer. Fewer arguments throw
     * ArrayIndexOutOfBoundsException, and other types throw ClassCastException. A productType of 0
     * means requests carry no type filter.
     */
    public static AuctionBuyListFragment newInstance(String content, Object... objects) {
        AuctionBuyListFragment fragment = new AuctionBuyListFragment();
        fragment.tag = content;
        fragment.context = (Context) objects[0];
        fragment.productType = (int) objects[1];
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        return UIUtils.inflate(R.layout.fragment_auction_list);
    }

    @Override
    public View getEmptyView() {
        return emptyItemNotice;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        //控制fragment加载
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });
        hideEmptyView();
        page = 1;
        // 初始化searchPage
        searchPage = 1;
        // In BOTH mode, pulling down reloads page 1 and pulling up requests the current counter,
        // which already points past the last page loaded.
        ptrlvAuction.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlvAuction.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after pages 1 and 2 are loaded, page is 3. Pulling up requests page 3,
                // while pulling down resets the counter to 1, and the callback then clears
                // buyList.
                if (isSearch) {
                    searchPage = 1;
                    netDataReceiveSearch(searchPage);
                } else {
                    page = 1;
                    netDataReceive(page);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (isSearch) {
                    netDataReceiveSearch(searchPage);
                } else {
                    netDataReceive(page);
                }
            }
        });
        ptrlvAuction.getRefreshableView().setSelector(R.color.transparent);
        ptrlvAuction.getRefreshableView().setDivider(null);
        ptrlvAuction.getRefreshableView().setDividerHeight(0);

        products = new ArrayList<>();
        buyList = new ArrayList<>();

        // The adapter holds buyList itself. The callbacks therefore clear and refill that same
        // list object and then call notifyDataSetChanged; replacing the list would leave the
        // adapter showing stale data.
        buyAdapter = new CommonAdapter<AuctionBuyListBean.DataBean.ProductsEntity>(context, buyList, R.layout.fragment_auction_list_item) {
            @Override
            public void convert(ViewHolder holder, AuctionBuyListBean.DataBean.ProductsEntity product) {
                final AuctionBuyListBean.DataBean.ProductsEntity finalProduct = product;
                holder.getView(R.id.rl_userinfo_fragment_auction_list_item).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_price_fragment_auction_list_item).setVisibility(View.VISIBLE);
                holder.getView(R.id.v_divider2_fragment_auction_list_item).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_usetime_fragment_auction_list_item).setVisibility(View.GONE);
                holder.getView(R.id.v_divider_fragment_auction_list_item).setVisibility(View.GONE);
                // The 60dp thumbnail size is converted to pixels and used for both width and
                // height on both image paths.
                int width = ScreenUtil.dip2px(mContext, 60);
                ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().resizeH(width).resizeW(width).build();
                // Picture URLs containing ".gif" are loaded through GlideUtils as animated images
                // with a default placeholder. Other URLs go through the shared image loader with
                // the same resize.
                if (!TextUtils.isEmpty(product.getPic()) && product.getPic().contains(".gif")) {
                    GlideUtils.setBitmapAsGif(mContext, (ImageView) holder.getView(R.id.iv_pic_fragment_auction_list_item), product.getPic(),
                            R.drawable.default_official_pic, R.drawable.default_official_pic, width, width, true);
                } else {
                    ImageLoaderPresenter.getInstance(mContext).load(product.getPic(), (ImageView) holder.getView(R.id.iv_pic_fragment_auction_list_item), imageLoaderBean);
                }

                // The avatar uses a new builder with only the circle flag set, so it is not
                // resized like the thumbnail.
                imageLoaderBean = new ImageLoaderBean.Builder().isCircle(true).build();
                ImageLoaderPresenter.getInstance(mContext).load(product.getUser_pic(), (ImageView) holder.getView(R.id.iv_avatar_fragment_auction_list_item), imageLoaderBean);
                holder.setText(R.id.tv_productname_fragment_auction_list_item, product.getName());
                holder.setText(R.id.tv_username_fragment_auction_list_item, product.getUser_name());
                holder.setText(R.id.tv_price_fragment_auction_list_item, mContext.getString(R.string.numofrmb, Double.valueOf(product.getOriginal_fee())));
                // The listener is set again on every bind, so a recycled row always opens the
                // detail screen with the id of the product it currently shows.
                holder.getView(R.id.rl_all_fragment_auction_list_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, AuctionBuyDetailActivity.class);
                        intent.putExtra("id", finalProduct.getId());
                        mContext.startActivity(intent);
                    }
                });
            }
        };

        ptrlvAuction.setAdapter(buyAdapter);

        presenter = new AuctionBuyListPresenter(this);
        // The search results arrive as "bags" but are added to the same buyList and adapter as the
        // plain list. Only searchPage is advanced here.
        searchPresenter = new AuctionBuySearchPresenter(new UniversalView<AuctionBuySearchBean.DataBean>() {
            @Override
            public void showData(int page, AuctionBuySearchBean.DataBean data) {
                if (ptrlvAuction != null) {
                    ptrlvAuction.onRefreshComplete();
                }
                if (data.getBags() != null && data.getBags().size() != 0) {
                    ptrlvAuction.setVisibility(View.VISIBLE);
                    hideEmptyView();
                    // Here page is the page of the response, not a field. Page 1 replaces the
                    // list, and later pages append to it.
                    if (page == 1) {
                        buyList.clear();
                    }
                    if (data != null) {
                        searchPage++;
                        buyList.addAll(data.getBags());
                        buyAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty page after the first leaves the list as it is and does not advance
                    // the counter, so the next pull-up asks for the same page again.
                    if (page == 1) {
                        setEmptyResId(R.drawable.empty_address);
                        setEmptyTxt("");
                        showEmptyView();
                        buyList.clear();
                        buyAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void showError(String error) {
                // The error is matched against the no-network string resource. On a match, the
                // list is hidden in favour of the network-error view; in every case the refresh
                // indicator is stopped.
                netRequestError(error, false);
                if (StringUtils.isNotEmpty(error) && error.equals(UIUtils.getString(R.string.noNet))) {
                    showNetErrorView();
                    ptrlvAuction.setVisibility(View.GONE);
                }
                if (ptrlvAuction != null) {
                    ptrlvAuction.onRefreshComplete();
                }
            }
        });
        // First load of the plain list, requesting page 1.
        netDataReceive(page);
    }

    /**
     * A non-zero productType is sent as a string filter; 0 selects the overload without a type.
     */
    private void netDataReceiveSearch(int page) {
        if (productType != 0) {
            searchPresenter.receiveData(page, UserUtil.getUid(), searchStr, String.valueOf(productType));
        } else {
            searchPresenter.receiveData(page, UserUtil.getUid(), searchStr);
        }
    }

    private void netDataReceive(int page) {
        if (productType != 0) {
            presenter.receiveData(page, UserUtil.getUid(), String.valueOf(productType));
        } else {
            presenter.receiveData(page, UserUtil.getUid());
        }
    }

    /**
     * page is the page that was requested, and this.page is the counter. Example: a request for
     * page 1 returns 10 products, so the list is cleared, refilled with those 10, and the counter
     * becomes 2.
     */
    @Override
    public void showData(int page, AuctionBuyListBean.DataBean data) {
        if (ptrlvAuction != null) {
            ptrlvAuction.onRefreshComplete();
        }
        if (data.getProducts() != null && data.getProducts().size() != 0) {
            ptrlvAuction.setVisibility(View.VISIBLE);
            hideEmptyView();
            if (page == 1) {
                buyList.clear();
            }
            if (data.getProducts() != null && data.getProducts().size() > 0) {
                this.page++;
            }
            buyList.addAll(data.getProducts());
            buyAdapter.notifyDataSetChanged();
        } else {
            // An empty first page shows the empty view and clears the list. An empty later page
            // changes nothing, so that pull-up can retry.
            if (page == 1) {
                setEmptyResId(R.drawable.empty_address);
                setEmptyTxt("");
                showEmptyView();
                buyList.clear();
                buyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
        if (StringUtils.isNotEmpty(error) && error.equals(UIUtils.getString(R.string.noNet))) {
            showNetErrorView();
            ptrlvAuction.setVisibility(View.GONE);
        }
        if (ptrlvAuction != null) {
            ptrlvAuction.onRefreshComplete();
        }
    }

    /**
     * 根据搜索文本
     *
     * @param searchStr
     */
    public void setSearchText(String searchStr) {
        // This must run after initEvent, since it uses products, buyList, the adapter and the
        // presenters created there.
        this.searchStr = searchStr;
        hideEmptyView();
        if (com.pelvano.fans.utils.StringUtils.isNotEmpty(searchStr)) {
            // The snapshot is taken only on entering search mode. A second search therefore keeps
            // the plain list instead of saving the previous search results.
            if (!isSearch) {
                //保存非搜索状态下的产品列表
                products.clear();
                products.addAll(buyList);
            }
            isSearch = true;
            buyList.clear();
            buyAdapter.notifyDataSetChanged();

            // Each new search text restarts the search at page 1, and the cleared list avoids
            // showing old results while the request runs.
            searchPage = 1;
            netDataReceiveSearch(searchPage);

        } else {
            // Clearing the text restores the saved plain list without a request. Because page
            // keeps its value, a later pull-up continues after the last plain page that was
            // loaded.
            isSearch = false;

            //搜索结果编辑为空字符串，更新界面。
            buyList.clear();
            if (products != null && products.size() > 0) {
                buyList.addAll(products);
                buyAdapter.notifyDataSetChanged();
            } else {
                // With no saved items there is nothing to restore, so the plain list is fetched
                // again from page 1.
                page = 1;
                netDataReceive(page);
            }
        }
    }
}
