/*
 * Shows the auction products for the user id from UserUtil in a pull-to-refresh list, and opens
 * the buy and sale lists. AuctionListPresenter fetches one page at a time and answers through
 * showData or showError. The page field holds the next page to ask for: it is reset to 1 for a
 * fresh load and grows by one after each reply that has products. Cancelling a row opens a confirm
 * dialog, and onActivityResult then asks CancelAuctionPresenter to cancel and removes the row on
 * success. A CreateAuctionEvent from the EventBus reloads from page 1; the registration made in
 * init is dropped in onDestroy.
 */
package com.pelvano.fans.ui.mine.auction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.pelvano.fans.bean.AuctionListBean;
import com.pelvano.fans.bean.CancelAuctionBean;
import com.pelvano.fans.bean.UserInfoBean;
import com.pelvano.fans.eventbus.CreateAuctionEvent;
import com.pelvano.fans.mvp.presenter.AuctionListPresenter;
import com.pelvano.fans.mvp.presenter.CancelAuctionPresenter;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.ui.base.BaseEmptyListActivity;
import com.pelvano.fans.utils.GlideUtils;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 拍卖主页Activity
 */
public class AuctionMainPageActivity extends BaseEmptyListActivity implements UniversalView<AuctionListBean.DataBean> {

    /**
     * Request code passed when the cancel-confirm dialog is started from a row.
     */
    public static final int CANCEL_AUCTION_REQUESTDATA = 3004;

    /**
     * Read from the "userData" extra in init and handed on unchanged to AuctionListActivity.
     */
    private UserInfoBean.DataBean userInfoBean;

    @Bind(R.id.layout_title) TextView layoutTitle;
    @Bind(R.id.layout_title_left) ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right) ImageView layoutTitleRight;
    @Bind(R.id.ptrlv_acitvity_auction_mainpage) PullToRefreshListView ptrlvAuction;
    @Bind(R.id.btn_left_actionbar_bottom2) Button btnBuy;
    @Bind(R.id.btn_right_actionbar_bottom2) Button btnSale;

    @Bind(R.id.empty_item_notice) View emptyItemNotice;
    private CommonAdapter<AuctionListBean.DataBean.ProductsEntity> adapter;
    private List<AuctionListBean.DataBean.ProductsEntity> auctionList;

    private AuctionListPresenter presenter;

    /**
     * Next page to request. It is set to 1 on a reset and raised by showData for each reply with
     * products, so a pull-up asks for the page after the last one shown.
     */
    private int page;

    @Override
    public void initView() {
        setContentView(R.layout.activity_auction_mainpage);
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        userInfoBean = (UserInfoBean.DataBean) getIntent().getSerializableExtra("userData");

        layoutTitle.setText(getString(R.string.auction_title));
        layoutTitleLeft.setVisibility(View.VISIBLE);
        layoutTitleRight.setVisibility(View.GONE);

        btnBuy.setText(getString(R.string.auction_buy));
        btnSale.setText(getString(R.string.auction_sale));

        initListView();

        // The empty view starts hidden. showData shows it only when page 1 comes back empty, with
        // the image and blank text set here.
        hideEmptyView();
        setEmptyResId(R.drawable.auction_null_bg);
        setEmptyTxt("");
    }

    private void initListView() {
        ptrlvAuction.setMode(PullToRefreshBase.Mode.BOTH);

        auctionList = new ArrayList<>();
        adapter = new CommonAdapter<AuctionListBean.DataBean.ProductsEntity>(this, auctionList, R.layout.auction_mainpage_list_item) {
            @Override
            public void convert(final ViewHolder holder, AuctionListBean.DataBean.ProductsEntity product) {
                final ViewHolder finalHolder = holder;

                // 60 dp in pixels, used for both sides, so every thumbnail is requested at a
                // square size.
                int width = ScreenUtil.dip2px(AuctionMainPageActivity.this, 60);
                ImageLoaderBean bean = new ImageLoaderBean.Builder()
                        .resizeH(width)
                        .resizeW(width)
                        .build();

                // Picture URLs containing ".gif" go through GlideUtils with the placeholders and
                // the square size. Any other URL, including an empty one, goes to the shared image
                // loader with the resize settings above.
                if (!TextUtils.isEmpty(product.getPic()) && product.getPic().contains(".gif"))
                    GlideUtils.setBitmapAsGif
                            (AuctionMainPageActivity.this, (ImageView) holder.getView(R.id.iv_pic_auction_mainpage_list_item)
                                    , product.getPic(), R.drawable.default_official_pic, R.drawable.default_official_pic, width, width, true);
                else
                    ImageLoaderPresenter.getInstance(AuctionMainPageActivity.this).load(product.getPic(), (ImageView) holder.getView(R.id.iv_pic_auction_mainpage_list_item), bean);

                // Only the first row shows the tv_auctioning label. The else branch is needed
                // because row views are recycled, and a reused first-row view would otherwise keep
                // the label visible.
                if (holder.getPosition() == 0) {
                    holder.getView(R.id.tv_auctioning_auction_mainpage_list_item).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_auctioning_auction_mainpage_list_item).setVisibility(View.GONE);
                }

                holder.setText(R.id.tv_title_auction_mainpage_list_item, product.getName());
                holder.setText(R.id.tv_price_auction_mainpage_list_item, mContext.getString(R.string.numofrmb, product.getOriginal_fee()));

                holder.getView(R.id.tv_cancel_auction_mainpage_list_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent in = new Intent(mContext, UniversalDialogActivity.class);
                        in.putExtra("title", "取消拍卖");
                        in.putExtra("content", "确定取消此商品的拍卖？");
                        in.putExtra("okbuttonlist", new String[]{"取消", "确认"});
                        Bundle bundle = new Bundle();
                        // The position is read from the holder when the click happens. The product
                        // id travels in the "others" bundle so onActivityResult can get it back.
                        bundle.putInt("id", auctionList.get(finalHolder.getPosition()).getId());
                        in.putExtra("others", bundle);
                        startActivityForResult(in, CANCEL_AUCTION_REQUESTDATA);
                    }
                });
            }
        };
        ptrlvAuction.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1 so showData replaces the list. Pull-up sends the
                // page field as it stands, which showData has already moved past the last loaded
                // page.
                page = 1;
                netDataReceive(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                netDataReceive(page);
            }
        });
        ptrlvAuction.setAdapter(adapter);

        ptrlvAuction.getRefreshableView().setSelector(R.color.transparent);
    }

    private void netDataReceive(int page) {
        // Requests one page for the UserUtil id; the reply arrives at showData or showError.
        // presenter must already exist, and initEvent creates it just before its own first call.
        presenter.receiveData(page, UserUtil.getUid());
    }

    @Override
    public View getEmptyView() {
        return emptyItemNotice;
    }

    @Override
    public void initEvent() {
        presenter = new AuctionListPresenter(this);

        page = 1;
        netDataReceive(page);
    }

    @OnClick({R.id.btn_left_actionbar_bottom2, R.id.btn_right_actionbar_bottom2, R.id.layout_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left_actionbar_bottom2:
                toListActivity(0);
                break;
            case R.id.btn_right_actionbar_bottom2:
                toListActivity(1);
                break;
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
        }
    }

    private void toListActivity(int typeBuy) {
        Intent intent = new Intent();
        intent.setClass(AuctionMainPageActivity.this, AuctionListActivity.class);
        intent.putExtra("userData", userInfoBean);
        intent.putExtra("type", typeBuy);
        startActivity(intent);
    }

    @Override
    public void showData(int page, AuctionListBean.DataBean data) {
        // A reply that arrives while the activity is finishing is dropped before any view is
        // touched.
        if (isFinishing()) return;

        if (ptrlvAuction != null) ptrlvAuction.onRefreshComplete();

        // An empty reply changes the screen only for page 1, where the empty view appears and old
        // rows are cleared. For a later page the rows stay and the page field is not raised, so
        // the next pull-up asks for the same page again.
        if (data == null || data.getProducts() == null || data.getProducts().size() == 0) {
            if (page == 1) {
                showEmptyView();
                auctionList.clear();
                adapter.notifyDataSetChanged();
            }
            return;
        }

        ptrlvAuction.setVisibility(View.VISIBLE);
        hideEmptyView();

        // Here page is the reply's page number and this.page is the field. Example: the field is 1
        // and page 1 returns 10 products, so those 10 replace the list and the field becomes 2; a
        // pull-up then requests page 2 and its products are appended.
        if (page == 1) auctionList.clear();

        if (data.getProducts() != null && data.getProducts().size() > 0)
            ++this.page;
        auctionList.addAll(data.getProducts());
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showError(String error) {
        // The error goes to the base class and the refresh indicator stops; the list and the page
        // field are left unchanged.
        netRequestError(error, false);
        if (ptrlvAuction != null) ptrlvAuction.onRefreshComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only when the dialog returns result code 200 with tv_ok2 as "button_id". Any other
        // result code, a missing intent or a different button leaves the list as it is.
        if (resultCode == 200 && data != null && data.getIntExtra("button_id", 0) == R.id.tv_ok2) {
            // The id comes from the bundle built in the row's cancel listener. A missing key reads
            // as 0, which the next check rejects.
            final int cancelId = data.getBundleExtra("others").getInt("id", 0);
            if (cancelId > 0) {
                CancelAuctionPresenter cancelPresenter = new CancelAuctionPresenter(new UniversalView<CancelAuctionBean.DataBean>() {
                    @Override
                    public void showData(int page, CancelAuctionBean.DataBean data) {
                        // On success the row is found again by product id, not by position. So if
                        // the list was reloaded while the dialog was open, the matching entry is
                        // still removed, and nothing is removed if it is gone.
                        int i = 0, removePosition = -1;
                        for (AuctionListBean.DataBean.ProductsEntity auction : auctionList) {
                            if (auction.getId() == cancelId) {
                                removePosition = i;
                                break;
                            }
                            ++i;
                        }

                        if (removePosition >= 0) {
                            auctionList.remove(removePosition);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void showError(String error) {
                        netRequestError(error, false);
                    }
                });

                // The page argument is fixed at 1. The user id and the product id, as a string,
                // identify the auction to cancel.
                cancelPresenter.receiveData(1, UserUtil.getUid(), String.valueOf(cancelId));
            }
        }
    }

    @Subscribe
    public void onMainThread(CreateAuctionEvent event) {
        // Loading restarts at page 1, and showData then replaces the whole list.
        page = 1;
        netDataReceive(page);
    }

}
