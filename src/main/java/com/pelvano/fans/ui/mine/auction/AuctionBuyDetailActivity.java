/*
 * Shows one auction item for purchase. It reads a product id from the launching intent, asks
 * BuyAuctionDetailPresenter for that item's data, and fills in the picture, seller avatar, name,
 * prices and an HTML description when showData is called back. netDataReceive uses presenter,
 * which is assigned only in initEvent, so initEvent must run before any pull-down refresh sends a
 * request. The result is kept in productData, which the buy button passes to
 * ConfirmBuyCommonActivity; until a result arrives, the button does nothing.
 */
package com.pelvano.fans.ui.mine.auction;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshScrollView;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.BuyAuctionDetailBean;
import com.pelvano.fans.mvp.presenter.BuyAuctionDetailPresenter;
import com.pelvano.fans.ui.mine.mall.ConfirmBuyCommonActivity;
import com.pelvano.fans.ui.star.ImageActivity;
import com.pelvano.fans.utils.JavascriptInterface;
import com.pelvano.fans.utils.SoupUtils;
import com.pelvano.fans.utils.UserUtil;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.List;

public class AuctionBuyDetailActivity extends BaseGeneralActivity implements UniversalView<BuyAuctionDetailBean.DataBean> {
    @Bind(R.id.iv_back_layout_title_transparent)
    ImageView ivBack;
    @Bind(R.id.tv_content_actionbar_bottom)
    TextView tvBottomPrice;
    @Bind(R.id.btn_opration_actionbar_bottom)
    Button btnBuy;
    @Bind(R.id.ptrsv_activity_auctionbuy_detail)
    PullToRefreshScrollView ptrsvAuction;
    @Bind(R.id.iv_pic_activity_auctionbuy_detail)
    ImageView ivPic;
    @Bind(R.id.tv_productname_activity_auctionsale_detail)
    TextView tvProductName;
    @Bind(R.id.tv_price_activity_auctionsale_detail)
    TextView tvPrice;
    @Bind(R.id.iv_avatar_activity_auctionsale_detail)
    ImageView ivAvatar;
    @Bind(R.id.tv_username_activity_auctionsale_detail)
    TextView tvUserName;
    @Bind(R.id.tv_checkotherseller_activity_auctionsale_detail)
    TextView tvCheckOtherSeller;
    @Bind(R.id.tv_detail_desc_activity_auctionsale_detail)
    WebView tvDetailDesc;


    /**
     * Set to 1 before every request and handed to the presenter. showData receives a page back but
     * does not use it.
     */
    int page;
    BuyAuctionDetailPresenter presenter;
    private int productId;
    private BuyAuctionDetailBean.DataBean productData;


    @Override
    public void initView() {
        setContentView(R.layout.activity_auctionbuy_detail);
    }

    @Override
    public void init() {
        // When the "id" extra is missing this is 0, and 0 is still sent as "0" to the presenter
        // and passed on to CheckOtherSellerActivity.
        productId = getIntent().getIntExtra("id", 0);
        initPtrScrollView();
    }

    /**
     * 初始化scrollview
     */
    private void initPtrScrollView() {
        // Pull-down reloads page 1 through the same request used for the first load. Pull-up has
        // an empty body.
        ptrsvAuction.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 1;
                netDataReceive(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
    }

    @Override
    public void initEvent() {
        page = 1;
        presenter = new BuyAuctionDetailPresenter(this);
        netDataReceive(page);
    }

    @OnClick({R.id.btn_opration_actionbar_bottom, R.id.iv_back_layout_title_transparent,R.id.tv_checkotherseller_activity_auctionsale_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_opration_actionbar_bottom:
                // productData stays null until showData has run, so taps before the first result
                // do nothing. The intent also records this class name under "from" as the sending
                // screen.
                if (productData != null) {
                    Intent intent = new Intent();
                    intent.setClass(this, ConfirmBuyCommonActivity.class);
                    intent.putExtra("auctionData", productData);
                    intent.putExtra("from", AuctionBuyDetailActivity.class.getName());
                    startActivity(intent);
                }
                break;
            case R.id.iv_back_layout_title_transparent:
                finishAndAnimation();
                break;
            case R.id.tv_checkotherseller_activity_auctionsale_detail:
                Intent checkOtherSellerIntent = new Intent();
                checkOtherSellerIntent.setClass(this, CheckOtherSellerActivity.class);
                // Passes on the same product id this screen was opened with, including 0 when none
                // was given.
                checkOtherSellerIntent.putExtra("id", productId);
                startActivity(checkOtherSellerIntent);
                break;
        }
    }

    private void netDataReceive(int page) {
        // Sends the page, the current user id and the product id as a string; for example, id 42
        // becomes "42".
        presenter.receiveData(page, UserUtil.getUid(), String.valueOf(productId));
    }

    @Override
    public void showData(int page, BuyAuctionDetailBean.DataBean data) {
        // Ignores a result that arrives while the activity is finishing, so the views are not
        // filled during teardown.
        if (isFinishing()) return;
        // Stops the refresh indicator. The null check covers views that are already unbound.
        if (ptrsvAuction != null) {
            ptrsvAuction.onRefreshComplete();
        }
        // Stored before the views are filled, so the buy button uses this latest data.
        this.productData = data;
        ImageLoaderBean bean;

        bean = new ImageLoaderBean.Builder().build();
        ImageLoaderPresenter.getInstance(this).load(data.getPic(), ivPic, bean);


        // The avatar is loaded with the circle option; the product picture above uses the default
        // options.
        bean = new ImageLoaderBean.Builder().isCircle(true).build();
        ImageLoaderPresenter.getInstance(this).load(data.getUser_pic(), ivAvatar, bean);


        tvProductName.setText(data.getName());

        // JavaScript is turned on before the page loads. The interface is registered under
        // "imagelistner", the same name the script injected in onPageFinished calls.
        tvDetailDesc.getSettings().setJavaScriptEnabled(true);

        tvDetailDesc.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        // The description HTML passes through SoupUtils.getNewContent and is then loaded as UTF-8
        // text/html with a null base URL.
        tvDetailDesc.loadDataWithBaseURL(null, SoupUtils.getNewContent(data.getDirection()), "text/html", "UTF-8", null);
        tvDetailDesc.setWebViewClient(new MyWebViewClient());
        // The same price text appears in the header and in the bottom bar, formatted with the
        // numofrmb string resource.
        tvPrice.setText(getString(R.string.numofrmb, data.getOriginal_fee()));
        tvBottomPrice.setText(getString(R.string.numofrmb, data.getOriginal_fee()));
        tvUserName.setText(data.getUser_name());


    }


    private void updateView() {

    }

    /**
     * Passes the message to the base class's netRequestError. Unlike the search screen, it does
     * not stop the refresh indicator here.
     */
    @Override
    public void showError(String error) {
        netRequestError(error, false);
    }

    /**
     * After each page finishes loading, the script collects every img src into pics and sets each
     * image's id to its index. On a click it calls openImage on "imagelistner" with the clicked
     * src, the full list and that index.
     */
    private void addImageClickListner(WebView webview) {
        // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webview.loadUrl("javascript:(function(){var pics = [];var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {pics.push(objs[i].src);objs[i].setAttribute(\"id\",i);    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src,pics,this.id);      }  }})()");
    }

    /**
     * Re-injects the image click script each time a page finishes loading. The other overrides
     * only call through to WebViewClient.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);

            // Uses the tvDetailDesc field rather than the view parameter. This client is set only
            // on tvDetailDesc, so they are the same WebView.
            addImageClickListner(tvDetailDesc);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Renders content as rich text into tv, bound to this activity. Tapping an image opens
     * ImageActivity with all image URLs, the tapped position and has_hd_image set to true.
     */
    private void fubenwen(final String content, TextView tv) {
        RichText.from(content).bind(this).clickable(true).autoFix(true).imageClick(new OnImageClickListener() {
            @Override
            public void imageClicked(List<String> imageUrls, int position) {

                Intent intent = new Intent(AuctionBuyDetailActivity.this, ImageActivity.class);
                // The raw cast is needed because putStringArrayListExtra accepts only an
                // ArrayList.
                intent.putStringArrayListExtra("images", (ArrayList) imageUrls);
                intent.putExtra("has_hd_image", true);
                intent.putExtra("position", position);
                startActivity(intent);

            }
        }).into(tv);
    }

    //active destroy
    @Override
    protected void onDestroy() {
        // Clears the RichText state tied to this activity, matching bind(this) in fubenwen, before
        // normal destruction.
        RichText.clear(this);
        super.onDestroy();
    }

}
