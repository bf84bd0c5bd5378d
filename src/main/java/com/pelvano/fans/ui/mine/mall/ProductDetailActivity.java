/*
 * Shows a single mall product fetched by id and lets the user exchange it or share it. init reads
 * the "id" extra and disables the buy button. initEvent creates the presenter and requests page 1,
 * and a pull-down sends the same request again. The presenter answers through showData or
 * showError: showData fills the picture, name, HTML description, price, stock, end time and chip
 * list, keeps the product for buy and share, and enables buying only while the product has not
 * ended. Until the first data arrives, buy and share do nothing.
 */
package com.pelvano.fans.ui.mine.mall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshScrollView;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.MallProductBean;
import com.pelvano.fans.mvp.presenter.ProductDetailPresenter;
import com.pelvano.fans.ui.mine.ShareDialogActivity;
import com.pelvano.fans.ui.star.ImageActivity;
import com.pelvano.fans.utils.HighLightUtil;
import com.pelvano.fans.utils.JavascriptInterface;
import com.pelvano.fans.utils.PayTypeStringUtil;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.SoupUtils;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.UserUtil;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * UniversalView is typed with the product bean, so the presenter can push back either one product
 * or an error string.
 */
public class ProductDetailActivity extends BaseGeneralActivity implements UniversalView<MallProductBean.DataBean> {

    @Bind(R.id.iv_back_layout_title_transparent)
    ImageView ivBack;
    @Bind(R.id.iv_opration_layout_title_transparent)
    ImageView ivShare;

    @Bind(R.id.ptrsv_activity_mall_product_list)
    PullToRefreshScrollView ptrsvProduct;

    @Bind(R.id.iv_picture_activity_commondity_detail)
    ImageView ivPic;
    @Bind(R.id.tv_commondity_name_activity_commondity_detail)
    TextView tvProductName;
    @Bind(R.id.tv_description_activity_commondity_detail)
    WebView tvDescription;

    @Bind(R.id.tv_content_actionbar_bottom)
    TextView tvPrice;
    @Bind(R.id.btn_opration_actionbar_bottom)
    Button btnBuy;
    @Bind(R.id.tv_kucun)
    TextView tvKucun;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.tv_suipian)
    TextView tvSuipian;
    @Bind(R.id.vg_suipian)
    LinearLayout vgSuipian;

    /**
     * Set only to 1 in the shown code, because pull-up loads nothing, so every request asks for
     * the first page.
     */
    private int page;
    private ProductDetailPresenter presenter;

    /**
     * Null until the first showData call; buy and share both check it before doing anything.
     */
    private MallProductBean.DataBean productData;
    /**
     * Defaults to 0 when the intent has no "id" extra, and a request is still sent with "0".
     */
    private int productId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_commodity_detail);
    }

    @Override
    public void init() {
        productId = getIntent().getIntExtra("id", 0);
        btnBuy.setText(getString(R.string.exchange));

        ivShare.setImageResource(R.drawable.share_circle_shadow);

        initPtrScrollView();

        // The button starts disabled and grey, because whether the product has ended is only known
        // once data arrives.
        statusBuyButton(false);

    }

    private void initPtrScrollView() {
        ptrsvProduct.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull-down resets to the first page and fetches the whole product again;
                // showData or showError then ends the refresh.
                ProductDetailActivity.this.page = 1;
                netDataReceive(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }

    @Override
    public void initEvent() {
        // The presenter must exist before netDataReceive runs, since that method uses it without a
        // null check.
        this.presenter = new ProductDetailPresenter(this);
        this.page = 1;
        netDataReceive(page);
    }

    private void netDataReceive(int page) {
        // The product id goes to the presenter as a string together with the current user's uid.
        presenter.receiveData(page, UserUtil.getUid(), String.valueOf(productId));
    }

    @OnClick({R.id.btn_opration_actionbar_bottom, R.id.iv_back_layout_title_transparent, R.id.iv_opration_layout_title_transparent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_opration_actionbar_bottom:
                buy();
                break;
            case R.id.iv_back_layout_title_transparent:
                finishAndAnimation();
                break;
            case R.id.iv_opration_layout_title_transparent:
                share();
                break;
        }
    }

    /**
     * A tap before data has loaded is ignored. Otherwise the whole product bean is passed on,
     * along with this class's name as "from" so the confirm screen can tell where it was opened
     * from.
     */
    private void buy() {
        if (productData != null) {
            Intent intent = new Intent();
            intent.setClass(ProductDetailActivity.this, ConfirmBuyCommonActivity.class);
            intent.putExtra("productData", productData);
            intent.putExtra("from", ProductDetailActivity.class.getName());
            startActivity(intent);
        }
    }

    @Override
    public void showData(int page, MallProductBean.DataBean data) {
        // Late answers that arrive after the activity has started finishing, or that carry no
        // product, are dropped before they touch any view.
        if (isFinishing() || data == null) {
            return;
        }
        if (ptrsvProduct != null) {
            ptrsvProduct.onRefreshComplete();
        }
        productData = data;
        // The picture is sized as a square the width of the screen; on a screen 1080 px wide, that
        // is 1080×1080.
        int width = ScreenUtil.getScreenWidth(this);
        ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder()
                .resizeH(width)
                .resizeW(width)
                .build();

        // The GIF check is a substring test, so "a.gif?v=2" also counts as a GIF. A GIF is loaded
        // twice: the first load only signals that the image is ready and then squares ivPic, and
        // the second load puts the animation into ivPic.
        if (!TextUtils.isEmpty(data.getPic()) && data.getPic().contains(".gif")) {
            Glide.with(this).load(data.getPic()).asGif().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_official_pic)
                    .error(R.drawable.default_official_pic)
                    .into(new SimpleTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> glideAnimation) {
                            ViewGroup.LayoutParams lp = ivPic.getLayoutParams();
                            lp.width = width;
                            lp.height = width;
                            ivPic.setLayoutParams(lp);
                            // The second load uses the SOURCE disk cache, so it can reuse the
                            // original bytes that the first load (ALL strategy) has already
                            // cached.
                            Glide.with(ProductDetailActivity.this).load(data.getPic()).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.default_official_pic).into(ivPic);

                        }
                    });
        } else {
            // Other images go through the shared image loader, using the same square resize
            // options.
            ImageLoaderPresenter.getInstance(this).load(data.getPic(), ivPic, imageLoaderBean);
        }
        if (tvProductName != null) {
            tvProductName.setText(data.getName());
        }

        // JavaScript is turned on, and the bridge is registered as "imagelistner", the exact name
        // that the script injected by addImageClickListner calls through window.imagelistner.
        tvDescription.getSettings().setJavaScriptEnabled(true);
        tvDescription.addJavascriptInterface(new JavascriptInterface(ProductDetailActivity.this), "imagelistner");
        // The description HTML is first passed through SoupUtils.getNewContent and loaded with no
        // base URL, so the page has no origin to resolve relative links against.
        tvDescription.loadDataWithBaseURL(null, SoupUtils.getNewContent(data.getDirection()), "text/html", "UTF-8", null);
        // The client is set after the load call; its onPageFinished is what adds the image click
        // handlers.
        tvDescription.setWebViewClient(new MyWebViewClient());

        // productData was just set to data, so in practice only the tvPrice check matters here.
        if (productData != null && tvPrice != null) {
            tvPrice.setText(PayTypeStringUtil.getPriceString(this, productData.getPay_type(), productData.getOriginal_fee(), productData.getGold_family(), productData.getFans_product_name()));
        }

        // This is the stock label followed by surplus_num.
        tvKucun.setText("库存：" + data.getSurplus_num());

        if (StringUtils.isNotEmpty(data.getEnd_at())) {
            tvEndTime.setText("结束时间：" + data.getEnd_at());
        } else {
            // The text is cleared so that a refresh returning no end time does not leave the
            // previous value showing.
            tvEndTime.setText("");
        }

        List<MallProductBean.DataBean.ChipsBean> chips = data.getChips();
        // Chip names are joined one per line and the trailing newline is removed; for example,
        // names "A" and "B" give "A\nB\n", which becomes "A\nB". With no chips, the whole row is
        // hidden.
        if (chips != null && chips.size() > 0) {
            vgSuipian.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            for (MallProductBean.DataBean.ChipsBean temp : chips) {
                sb.append(temp.getName());
                sb.append("\n");
            }
            String suipian = sb.toString();
            // Whenever there is at least one chip the buffer ends in "\n", so removing one
            // character cannot go below zero.
            if (com.vdolrm.lrmutils.OtherUtils.StringUtils.isNotEmpty(suipian)) {
                suipian = suipian.substring(0, suipian.length() - "\n".length());
            }
            tvSuipian.setText(suipian);
        } else {
            vgSuipian.setVisibility(View.GONE);
        }

        // The buy button is enabled only while the product has not ended, and every refresh
        // applies this again.
        statusBuyButton(!data.is_ended());

        // 引导
        if (!HighLightUtil.isShowedGuide()) {
            // The buy button is highlighted only when the guide flag is not set; RxJavaUtil runs
            // this after a delay. Tapping the highlight runs buy, and btnBuy is checked again
            // because the views may already be cleared by the time the callback runs.
            RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                @Override
                public void loadOver() {
                    if (btnBuy != null) {
                        HighLightUtil.hightLightCookerTask_buy_card(ProductDetailActivity.this, btnBuy, new HighLightUtil.OnHighLightClickListener() {
                            @Override
                            public void onClick() {
                                // 兑换
                                buy();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 给图片增加点击事件，回去图片的路径
     *
     * @param webview
     */
    private void addImageClickListner(WebView webview) {
        // 这段js函数的功能就是，遍历所有的img标签，并添加onClick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webview.loadUrl("javascript:(function(){" +
                "var pics = [];" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "pics.push(objs[i].src);" +
                "objs[i].setAttribute(\"id\",i);    " +
                "objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src,pics,this.id);  " +
                "    }  " +
                "}" +
                "})()");

    }

    @Override
    public void showError(String error) {
        // The error is reported and the refresh spinner stopped, but the previous data stays on
        // screen.
        netRequestError(error, false);
        if (ptrsvProduct != null) {
            ptrsvProduct.onRefreshComplete();
        }
    }


    /**
     * Renders content as rich text into tv, tied to this activity so that onDestroy can release
     * it. Tapping an image opens ImageActivity with every image URL and the tapped index, asking
     * it for HD images.
     */
    private void fubenwen(String content, TextView tv) {
        if (tv != null) {
            RichText.from(content)
                    .bind(this)
                    .clickable(true)
                    .autoFix(true)
                    .imageClick(new OnImageClickListener() {
                        @Override
                        public void imageClicked(List<String> imageUrls, int position) {
                            Intent intent = new Intent(ProductDetailActivity.this, ImageActivity.class);
                            // putStringArrayListExtra needs an ArrayList, so the list from the
                            // callback is cast to one.
                            intent.putStringArrayListExtra("images", (ArrayList) imageUrls);
                            intent.putExtra("has_hd_image", true);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    })
                    .into(tv);

        }
    }

    @Override
    protected void onDestroy() {
        // Releases the rich text bound to this activity with bind(this), before the base class
        // tears the activity down.
        RichText.clear(this);
        super.onDestroy();
    }

    private void share() {
        if (productData == null) {
            return;
        }
        // The share dialog gets the product's name, content, share URL and picture, and opens with
        // a bottom animation.
        Intent in = new Intent(this, ShareDialogActivity.class);
        in.putExtra("title", productData.getName());
        in.putExtra("content", productData.getContent());
        in.putExtra("share_url", productData.getShare_url());
        in.putExtra("imageUrl", productData.getPic());
        startActivityBottomAnim(in);
    }

    /**
     * The button is both disabled and made non-clickable, and it turns grey when off and the main
     * color when on.
     */
    private void statusBuyButton(boolean isCanbeBuy) {
        if (btnBuy != null) {
            btnBuy.setEnabled(isCanbeBuy);
            btnBuy.setClickable(isCanbeBuy);
            if (isCanbeBuy) {
                btnBuy.setBackgroundColor(getResources().getColor(R.color.main_color));
            } else {
                btnBuy.setBackgroundColor(getResources().getColor(R.color.text_color_666666));

            }
        }
    }

    /**
     * Keeps JavaScript enabled and, once a page has finished loading, adds click handlers to every
     * image in it. The other callbacks just call the default behavior.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * The handlers are added on every page finish, so each time the description reloads, all
         * its images are hooked up again.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // 在js中调用本地java方法
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // 图片点击放大效果
            addImageClickListner(tvDescription);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // JavaScript is also enabled again when each page starts loading, so the page's
            // scripts can reach the bridge.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

}
