/*
 * Searches shop products by keyword and loads the results page by page. initEvent asks for a
 * default search term and shows it as the hint. search() takes the typed text or that hint, resets
 * to page 1 and sends the request, and pulling up at the end of the list asks for the next page
 * with the same keyword. showData replaces the list for page 1 and appends later pages. page moves
 * forward only when a reply brings products, so a pull after an empty page asks for the same page
 * again.
 */
package com.pelvano.fans.ui.shop_mall;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.OtherUtils.SoftKeyBoardUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.shop_mall.ShopMallSearchAdapter;
import com.pelvano.fans.bean.shop_mall.ShopHistorySearchBean;
import com.pelvano.fans.bean.shop_mall.ShopProductsSearchBean;
import com.pelvano.fans.mvp.presenter.shop_mall.ShopHistorySearchPresenter;
import com.pelvano.fans.mvp.presenter.shop_mall.ShopProductsSearchPresenter;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;

/**
 * 商城搜索：搜索框提示后台给的默认搜索词（不输入时按它搜索），结果分页，点击进入商品详情
 */
public class ShopMallSearchActivity extends BaseGeneralActivity implements UniversalView<ShopProductsSearchBean.DataBean> {

    /**
     * Page size sent with every request.
     */
    private static final int PER_PAGE = 10;

    private EditText etSearch;
    private PullToRefreshListView ptrlvSearch;
    private ArrayList<ShopProductsSearchBean.DataBean.ProductsBean> products = new ArrayList<>();
    private ShopMallSearchAdapter adapter;
    private ShopProductsSearchPresenter presenter;
    /**
     * Null until the first accepted search(); later pages always reuse this value, even if the
     * text in the box has changed since.
     */
    private String keyword;
    /**
     * 下一次请求的页码
     */
    private int page = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_shop_mall_search);
    }

    @Override
    public void init() {
        etSearch = (EditText) findViewById(R.id.et_shop_search);
        ptrlvSearch = (PullToRefreshListView) findViewById(R.id.ptrlv_shop_search);
        findViewById(R.id.iv_back_shop_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAndAnimation();
            }
        });
        findViewById(R.id.tv_shop_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // Turns the keyboard's action key into a search key, which the listener below handles.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        adapter = new ShopMallSearchAdapter(this, products);
        ptrlvSearch.setAdapter(adapter);
        // Only the pull-up gesture is enabled; new searches start from search(), not from pulling
        // down.
        ptrlvSearch.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptrlvSearch.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                netDataReceive();
            }
        });
        ptrlvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The instanceof check ignores positions that hold no product; the product id is
                // passed on as a string.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof ShopProductsSearchBean.DataBean.ProductsBean) {
                    Intent in = new Intent(ShopMallSearchActivity.this, ShopMallDetailActivity.class);
                    in.putExtra("intent_product_id", "" + ((ShopProductsSearchBean.DataBean.ProductsBean) item).getId());
                    startActivity(in);
                }
            }
        });
    }

    @Override
    public void initEvent() {
        presenter = new ShopProductsSearchPresenter(this);
        new ShopHistorySearchPresenter(new UniversalView<ShopHistorySearchBean.DataBean>() {
            @Override
            public void showData(int page, ShopHistorySearchBean.DataBean data) {
                // The reply may arrive after the screen has closed, or without a default term; in
                // either case the hint is left as it is.
                if (!isFinishing() && data != null && data.getDefault_search() != null) {
                    etSearch.setHint(data.getDefault_search().getName());
                }
            }

            @Override
            public void showError(String error) {
            }
        }).receiveData(1, UserUtil.getUid());
    }

    private void search() {
        String text = etSearch.getText().toString().trim();
        // An empty box falls back to the hint, so with hint X and no input the search runs for X.
        if (TextUtils.isEmpty(text) && etSearch.getHint() != null) {
            text = etSearch.getHint().toString().trim();
        }
        if (TextUtils.isEmpty(text)) {
            UIUtils.showToastSafe("请输入搜索内容");
            return;
        }
        SoftKeyBoardUtil.hideTheKeyBorad(etSearch);
        keyword = text;
        // A new search starts again at page 1, so showData clears the old results.
        page = 1;
        netDataReceive();
    }

    private void netDataReceive() {
        // Before any search there is no keyword, so a pull-up only stops the refresh indicator.
        if (keyword != null) {
            // The page number goes both as the first argument and as a request parameter;
            // showData's page argument decides whether it replaces or appends.
            presenter.receiveData(page, UserUtil.getUid(), keyword, "" + page, "" + PER_PAGE);
        } else {
            ptrlvSearch.onRefreshComplete();
        }
    }

    @Override
    public void showData(int page, ShopProductsSearchBean.DataBean data) {
        if (isFinishing()) return;
        ptrlvSearch.onRefreshComplete();
        // 第1页替换结果，之后的页追加
        if (page == 1) {
            products.clear();
            // Only an empty first page shows the not-found toast; an empty later page simply adds
            // nothing.
            if (data == null || data.getProducts() == null || data.getProducts().isEmpty()) {
                UIUtils.showToastSafe("没有找到相关商品");
            }
        }
        if (data != null && data.getProducts() != null && data.getProducts().size() > 0) {
            products.addAll(data.getProducts());
            // this.page is needed because the parameter page hides the field. Example: page 1
            // returns 10 products, so the next request asks for page 2; if page 2 returns none,
            // page stays 2.
            this.page = page + 1;
        }
        // The adapter was built on this same products list, and setKeyword is the only call made
        // to it after the list changes.
        adapter.setKeyword(keyword);
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
        // The refresh indicator is stopped on errors as well as on successful replies.
        ptrlvSearch.onRefreshComplete();
    }
}
