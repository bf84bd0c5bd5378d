/*
 * Searches auction sale entries by the text typed in the title bar and lists the results with
 * pull-to-refresh paging. afterTextChanged keeps searchStr in step with the field. Only the
 * keyboard search action, the search key or a pull gesture sends a request through
 * AuctionSaleSearchPresenter, and the reply reaches showData or showError. The page field is the
 * next page to ask for: it is reset to 1 for a new search or a pull-down, and raised after each
 * reply that has results. Tapping a row opens AuctionSaleDetailActivity with that entry, and a
 * CreateAuctionEvent removes the entry whose id it carries.
 */
package com.pelvano.fans.ui.mine.auction;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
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
import com.pelvano.fans.bean.AuctionSaleListBean;
import com.pelvano.fans.eventbus.CreateAuctionEvent;
import com.pelvano.fans.mvp.presenter.AuctionSaleSearchPresenter;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 拍卖出售搜索Activity
 */
public class AuctionSaleSearchActivity extends BaseGeneralActivity implements TextWatcher, TextView.OnEditorActionListener, UniversalView<AuctionSaleListBean.DataBean>, AdapterView.OnItemClickListener {

    @Bind(R.id.iv_back_titlebar_search) ImageView ivBack;
    @Bind(R.id.et_titlebar_search) EditText etSearch;
    @Bind(R.id.ptrlv_acitvity_search_auction) PullToRefreshListView ptrlvSearch;

    private CommonAdapter<AuctionSaleListBean.DataBean.BagsEntity> saleAdapter;
    private List<AuctionSaleListBean.DataBean.BagsEntity> auctions;
    private String searchStr;
    private AuctionSaleSearchPresenter presenter;
    private int page;

    @Override
    public void initView() {
        setContentView(R.layout.activity_search_auction);
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        initEtSearch();
        initListView();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initListView() {
        ptrlvSearch.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlvSearch.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, and pull-up asks for the page the field already
                // points to. Both go through search, so neither sends a request without query
                // text.
                page = 1;
                search();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                search();
            }
        });

        auctions = new ArrayList<>();
        saleAdapter = new CommonAdapter<AuctionSaleListBean.DataBean.BagsEntity>(this, auctions, R.layout.fragment_auction_list_item) {
            @Override
            public void convert(ViewHolder holder, AuctionSaleListBean.DataBean.BagsEntity bagsEntity) {
                // Rows reuse the auction list item layout. The user info, the price and the second
                // divider are hidden, and the time line is shown in their place.
                holder.getView(R.id.rl_userinfo_fragment_auction_list_item).setVisibility(View.GONE);
                holder.getView(R.id.tv_price_fragment_auction_list_item).setVisibility(View.GONE);
                holder.getView(R.id.v_divider2_fragment_auction_list_item).setVisibility(View.GONE);
                holder.getView(R.id.tv_usetime_fragment_auction_list_item).setVisibility(View.VISIBLE);

                ImageLoaderBean bean = new ImageLoaderBean.Builder().build();
                ImageLoaderPresenter.getInstance(mContext).load(bagsEntity.getPic(), (ImageView) holder.getView(R.id.iv_pic_fragment_auction_list_item), bean);
                holder.setText(R.id.tv_productname_fragment_auction_list_item, bagsEntity.getName());
                holder.setText(R.id.tv_usetime_fragment_auction_list_item, mContext.getString(R.string.use_time, bagsEntity.getEnd_at()));

                // The last row hides its bottom divider, and the else branch restores it on
                // recycled views. The list's own divider is removed below, so these item dividers
                // are the only ones shown.
                if (holder.getPosition() == auctions.size() - 1) {
                    holder.getView(R.id.v_divider_fragment_auction_list_item).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.v_divider_fragment_auction_list_item).setVisibility(View.VISIBLE);
                }
            }
        };
        ptrlvSearch.setAdapter(saleAdapter);

        ptrlvSearch.getRefreshableView().setSelector(R.color.transparent);
        ptrlvSearch.getRefreshableView().setDivider(null);
        ptrlvSearch.getRefreshableView().setDividerHeight(0);

        ptrlvSearch.setOnItemClickListener(this);
    }

    private void initEtSearch() {
        etSearch.addTextChangedListener(this);
        etSearch.setOnEditorActionListener(this);
        // Makes the keyboard offer a search action, which onEditorAction checks for.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    @Override
    public void initEvent() {
        // No request is made when the screen opens; the first one waits for a search action.
        page = 1;
        presenter = new AuctionSaleSearchPresenter(this);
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
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Copies the field's text on every edit, so search always sees the latest input.
        searchStr = etSearch.getText().toString();
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Handles the keyboard's search action or a hardware search key event. Returning false for
        // anything else leaves other actions to the default handling.
        if (i == EditorInfo.IME_ACTION_SEARCH
                || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            // A new search starts at page 1 so showData replaces the old results.
            page = 1;
            search();
        } else {
            return false;
        }
        return true;
    }

    private void search(){
        // No request is sent until the field holds text. An empty query shows a toast and ends any refresh.
        if (StringUtils.isNotEmpty(searchStr))
            netDataReceive(page);
        else {
            UIUtils.showToastSafe("请输入搜索内容");
            if (ptrlvSearch != null) ptrlvSearch.onRefreshComplete();
        }
    }

    @Override
    public void showData(int page, AuctionSaleListBean.DataBean data) {
        if (ptrlvSearch != null) ptrlvSearch.onRefreshComplete();

        // Here page is the reply's page and this.page is the field. Example: a new search for page
        // 1 returns 8 entries, so the old results are cleared, the 8 are shown and the field
        // becomes 2. An empty reply for page 2 adds nothing and leaves the field at 2.
        if (page == 1) auctions.clear();
        if (data.getBags() != null && data.getBags().size() > 0) {
            ++this.page;
            auctions.addAll(data.getBags());
        }
        saleAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
        if (ptrlvSearch != null) ptrlvSearch.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is not treated as an entry, and position n maps to index n - 1 in auctions.
        if (position > 0) {
            Intent intent = new Intent();
            intent.setClass(this, AuctionSaleDetailActivity.class);
            intent.putExtra("data", auctions.get(position - 1));
            startActivity(intent);
        }
    }

    @Subscribe
    public void onMainThread(CreateAuctionEvent event) {
        // Finds the first entry whose id equals the event's id. The adapter is refreshed whether
        // or not one was found.
        int i = 0, removeId = -1;
        for (AuctionSaleListBean.DataBean.BagsEntity aution : auctions) {
            if (aution.getId() == event.getId()) {
                removeId = i;
                break;
            }
            ++i;
        }
        // only drop the entry whose id matches the event
        if (removeId >= 0) {
            auctions.remove(removeId);
        }
        saleAdapter.notifyDataSetChanged();
    }
}
