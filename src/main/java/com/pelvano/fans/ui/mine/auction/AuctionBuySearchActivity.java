/*
 * Searches auction items by keyword and lists the results. Every edit to the search box updates
 * searchStr. A keyboard search action or a pull-down resets page to 1 and searches, while a
 * pull-up asks for the current page value. AuctionBuySearchPresenter replies through showData,
 * which clears the list for page 1, appends the returned bags and advances page only when the
 * batch is non-empty. Tapping a row opens AuctionBuyDetailActivity with that product's id.
 */
package com.pelvano.fans.ui.mine.auction;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.quick.CommonAdapter;
import com.pelvano.fans.adapter.quick.ViewHolder;
import com.pelvano.fans.bean.AuctionBuyListBean;
import com.pelvano.fans.bean.AuctionBuySearchBean;
import com.pelvano.fans.mvp.presenter.AuctionBuySearchPresenter;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class AuctionBuySearchActivity extends BaseGeneralActivity implements
        TextWatcher, TextView.OnEditorActionListener,
        UniversalView<AuctionBuySearchBean.DataBean> {

    @Bind(R.id.iv_back_titlebar_search)
    ImageView ivBack;
    @Bind(R.id.et_titlebar_search)
    EditText etSearch;


    /**
     * The adapter and products share one list. showData changes products and then notifies
     * buyAdapter to redraw.
     */
    private CommonAdapter<AuctionBuyListBean.DataBean.ProductsEntity> buyAdapter;
    private List<AuctionBuyListBean.DataBean.ProductsEntity> products;
    private AuctionBuySearchPresenter presenter;
    @Bind(R.id.ptrlv_acitvity_search_auction)
    PullToRefreshListView ptrlvSearch;

    /**
     * The latest text of the search box, kept in step by afterTextChanged. It is null until the
     * user types.
     */
    private String searchStr;
    /**
     * The next page to request. It is 1 after a fresh search and grows by one for each non-empty
     * page received.
     */
    private int page;

    @Override
    public void initView() {
        setContentView(R.layout.activity_search_auction);
    }

    @Override
    public void init() {
        initEtSearch();
        initListView();
    }

    private void initListView() {

        // BOTH enables pull-down, which restarts at page 1, and pull-up, which loads the next
        // page.
        ptrlvSearch.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlvSearch.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                search();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                search();
            }
        });
        products = new ArrayList<>();
        buyAdapter = new CommonAdapter<AuctionBuyListBean.DataBean.ProductsEntity>(this, products, R.layout.fragment_auction_list_item) {
            @Override
            public void convert(ViewHolder holder, AuctionBuyListBean.DataBean.ProductsEntity product) {
                // The anonymous click listener below can only capture a final local variable, so
                // the parameter is copied here.
                final AuctionBuyListBean.DataBean.ProductsEntity finalProduct = product;
                // The row layout is shared with other auction lists, so each bind sets which parts
                // show: seller info, price and the second divider are visible, and the use-time
                // text and first divider are hidden.
                holder.getView(R.id.rl_userinfo_fragment_auction_list_item).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_price_fragment_auction_list_item).setVisibility(View.VISIBLE);
                holder.getView(R.id.v_divider2_fragment_auction_list_item).setVisibility(View.VISIBLE);

                holder.getView(R.id.tv_usetime_fragment_auction_list_item).setVisibility(View.GONE);
                holder.getView(R.id.v_divider_fragment_auction_list_item).setVisibility(View.GONE);
                ImageLoaderBean bean = new ImageLoaderBean.Builder().build();
                ImageLoaderPresenter.getInstance(mContext).load(product.getPic(), (ImageView) holder.getView(R.id.iv_pic_fragment_auction_list_item), bean);

                bean = new ImageLoaderBean.Builder().isCircle(true).build();
                ImageLoaderPresenter.getInstance(mContext).load(product.getPic(), (ImageView) holder.getView(R.id.iv_avatar_fragment_auction_list_item), bean);

                holder.setText(R.id.tv_productname_fragment_auction_list_item, product.getName());
                holder.setText(R.id.tv_usetime_fragment_auction_list_item, product.getUser_name());
                holder.setText(R.id.tv_price_fragment_auction_list_item, mContext.getString(R.string.numofrmb, product.getOriginal_fee()));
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
        ptrlvSearch.setAdapter(buyAdapter);
        // A transparent selector and zero-height dividers give the list no tap highlight and no
        // row separators.
        ptrlvSearch.getRefreshableView().setSelector(R.color.transparent);
        ptrlvSearch.getRefreshableView().setDivider(null);
        ptrlvSearch.getRefreshableView().setDividerHeight(0);
    }

    private void initEtSearch() {
        etSearch.addTextChangedListener(this);
        etSearch.setOnEditorActionListener(this);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    @Override
    public void initEvent() {
        // Only the presenter is set up here. No request is sent until the user searches.
        page = 1;
        presenter = new AuctionBuySearchPresenter(this);
    }

    private void netDataReceive(int page) {
        presenter.receiveData(page, UserUtil.getUid(), searchStr);
    }

    @OnClick(R.id.iv_back_titlebar_search)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_titlebar_search:
                finishAndAnimation();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the text box directly instead of s; both hold the same text.
        searchStr = etSearch.getText().toString();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the IME search action or a hardware search key; event can be null for IME
        // actions, hence the null check. Returning true marks the action as handled, and false
        // leaves other actions to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            page = 1;
            search();
            return true;
        }
        return false;
    }

    private void search() {
        // When searchStr is null or empty, a toast prompts for input and the refresh animation is
        // ended so the indicator does not hang; otherwise the current page is requested.
        if (StringUtils.isNotEmpty(searchStr))
            netDataReceive(page);
        else {
            UIUtils.showToastSafe("请输入搜索内容");
            if (ptrlvSearch != null) ptrlvSearch.onRefreshComplete();
        }
    }

    @Override
    public void showData(int page, AuctionBuySearchBean.DataBean data) {
        if (ptrlvSearch != null)
            ptrlvSearch.onRefreshComplete();
        // Here page is the parameter, the page this result belongs to, while this.page is the next
        // page to request. Page 1 is a fresh search, so old rows are dropped first. For example, a
        // first search returning 10 bags leaves 10 rows and page 2; a pull-up returning 5 gives 15
        // rows and page 3; an empty batch leaves page at 3, so the next pull-up asks for it again.
        if (page == 1) {
            products.clear();
        }

        if (data.getBags() != null && data.getBags().size() > 0)
            this.page++;
        if (data.getBags() != null)
            products.addAll(data.getBags());

        buyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        // Also stops the refresh indicator, so a failed request does not leave it spinning.
        netRequestError(error, false);
        if (ptrlvSearch != null)
            ptrlvSearch.onRefreshComplete();
    }
}
