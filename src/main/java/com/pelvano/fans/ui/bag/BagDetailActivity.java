/*
 * Shows the detail of one bag item and lets the user refresh it, sell it or ask how to get it.
 * initEvent reads the list entry passed in the intent, keeps its id and asks
 * BuyAuctionDetailPresenter for page 1. The presenter answers through showData or showError;
 * showData fills the header, a WebView description, the chip list and the merge button state.
 * Pulling down reruns the same request with page reset to 1. The activity stays registered on the
 * default EventBus from initEvent until onDestroy, so a FinishBagDetailEvent posted elsewhere
 * closes it.
 */
package com.pelvano.fans.ui.bag;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.AuctionSaleListBean;
import com.pelvano.fans.bean.BuyAuctionDetailBean;
import com.pelvano.fans.eventbus.FinishBagDetailEvent;
import com.pelvano.fans.mvp.presenter.BuyAuctionDetailPresenter;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.ui.mine.auction.AuctionSaleDetailActivity;
import com.pelvano.fans.ui.star.ImageActivity;
import com.pelvano.fans.utils.JavascriptInterface;
import com.pelvano.fans.utils.SoupUtils;
import com.pelvano.fans.utils.UserUtil;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BagDetailActivity extends BaseGeneralActivity implements UniversalView<BuyAuctionDetailBean.DataBean> {
    @Bind(R.id.scrollView)
    PullToRefreshScrollView scrollView;
    @Bind(R.id.view_info1)
    View view_info1;
    /**
     * The list entry received through the intent; it supplies productId and is passed on unchanged
     * to the sell screen.
     */
    private AuctionSaleListBean.DataBean.BagsEntity data;
    /**
     * Taken from data.getId() in initEvent and sent as text with every request.
     */
    private int productId;//当前详情ID
    /**
     * Page number for the request; the shown code only ever sets it to 1.
     */
    int page;
    BuyAuctionDetailPresenter presenter;
    @Bind(R.id.imv_pic1)
    ImageView imvPic1;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.view_products)
    LinearLayout viewProducts;
    @Bind(R.id.tv_howtoreceive)
    TextView tvHowtoreceive;
    @Bind(R.id.tv_name)
    TextView tvName;
    /**
     * Renders the HTML description; the ViewBinder casts the layout view to WebView for this
     * field.
     */
    @Bind(R.id.tv_info)
    WebView tvInfo;
    @Bind(R.id.view_action_back)
    LinearLayout viewActionBack;
    @Bind(R.id.tv_action_sell)
    TextView tvActionSell;
    @Bind(R.id.tv_action_merge)
    TextView tvActionMerge;

    @Override
    public void initView() {
        setContentView(R.layout.activity_bag_detail);
    }

    @Override
    public void init() {
        initPtrScrollView();
    }

    private void initPtrScrollView() {
        // OnRefreshListener2 separates the two pull directions, and only pull-down triggers a
        // request here. The spinner it starts is stopped by showData or showError calling
        // onRefreshComplete.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //下拉刷新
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
        EventBus.getDefault().register(this);
        //参数接收
        data = (AuctionSaleListBean.DataBean.BagsEntity) getIntent().getSerializableExtra("data");
        productId = data.getId();
        page = 1;
        // Created before the first request because netDataReceive dereferences it; it calls back
        // into this activity as the UniversalView.
        presenter = new BuyAuctionDetailPresenter(this);//presenter创建
        netDataReceive(page);//网络请求数据
    }

    /**
     * 网络请求数据
     *
     * @param page
     */
    private void netDataReceive(int page) {
        // The page argument shadows the field; the user id and the product id, turned into a
        // String, are sent with it.
        presenter.receiveData(page, UserUtil.getUid(), String.valueOf(productId));
    }

    @Override
    public void showData(int page, BuyAuctionDetailBean.DataBean data) {
        // Results can arrive after the user has left, so views are only touched while the activity
        // is not finishing.
        if (!isFinishing()) {//判断该activity是否存在
            if (scrollView != null) {//关闭下拉动画
                scrollView.onRefreshComplete();
            }
            //图标显示
            ImageLoaderBean loaderBean = new ImageLoaderBean.Builder().build();
            new ImageLoaderBean.Builder()
                    .resizeW(UIUtils.getScreenWidth(this)).build();
            ImageLoaderPresenter.getInstance(this).load(data.getPic(), imvPic1, loaderBean);
            tvTitle.setText(data.getName());
            tvName.setText(data.getName());
            // JavaScript is switched on and the "imagelistner" bridge is registered before
            // loading, because the script injected by addImageClickListner calls
            // window.imagelistner.openImage under this same name.
            tvInfo.getSettings().setJavaScriptEnabled(true);
            tvInfo.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
            String newContent = SoupUtils.getNewContent(data.getDirection());
            // The direction text, after SoupUtils rewrites it, is loaded as an inline UTF-8 HTML
            // string with no base URL.
            tvInfo.loadDataWithBaseURL(null, newContent, "text/html", "UTF-8", null);
            // Installed each time data arrives; its onPageFinished injects the image click script
            // once this HTML has loaded.
            tvInfo.setWebViewClient(new MyWebViewClient());
            canBeMerge(data.is_can_pay());
            List<BuyAuctionDetailBean.DataBean.AllChipsBean> all_chips = data.getAll_chips();
            TextView productTv;
            // Old chip rows are removed first, so a refresh replaces the list instead of appending
            // to it; two chips loaded twice would otherwise leave four rows.
            viewProducts.removeAllViews();
            for (BuyAuctionDetailBean.DataBean.AllChipsBean allChip : all_chips) {
                // Each row is inflated without a parent, so the item layout's root must be a
                // TextView and its layout_ attributes are not applied. all_chips is expected to be
                // non-null.
                productTv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_bag_detail_product, null);
                productTv.setText(allChip.getName());
                viewProducts.addView(productTv);
            }

            String location = data.getLocation();
            // The literal text "null" is treated like an empty location and hides both the info
            // block and the how-to-receive link; any other non-empty value shows them.
            if (!TextUtils.isEmpty(location) && !location.equals("null")) {
                view_info1.setVisibility(View.VISIBLE);
                tvHowtoreceive.setVisibility(View.VISIBLE);
            } else {
                view_info1.setVisibility(View.GONE);
                tvHowtoreceive.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs an injected script over the loaded page. Every img gets its index as id and an onclick
     * that passes its own src, the list of all image srcs and that id to openImage on the bridge.
     * With three images, tapping the second sends its src, a three-entry array and id "1".
     */
    private void addImageClickListner(WebView webView) {
        // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webView.loadUrl("javascript:(function(){" +
                "var pics = [];" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "pics.push(objs[i].src);" +
                "objs[i].setAttribute(\"id\",i); " +
                "   objs[i].onclick=function() " +
                "     { " +
                "         window.imagelistner.openImage(this.src,pics,this.id);" +
                "     } " +
                " }" +
                "})()");
    }

    @Override
    public void showError(String error) {
        //网络请求错误提示
        if (scrollView != null) {//关闭下拉动画
            scrollView.onRefreshComplete();
        }
        // The refresh spinner is stopped first so it does not keep running after a failed pull;
        // the base class then reports the error.
        netRequestError(error, false);
    }

    @OnClick({R.id.view_action_back, R.id.tv_action_sell, R.id.tv_action_merge, R.id.tv_howtoreceive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_action_back://返回
                finishAndAnimation();
                break;
            case R.id.tv_howtoreceive:
                // Opens the generic dialog activity with a title, a message and a one-entry array
                // of button labels, without a transition animation.
                Intent in_dialog = new Intent(this, UniversalDialogActivity.class);
                in_dialog.putExtra("title", "提示");
                in_dialog.putExtra("content", "您可以通过 电饭煲任务、分享 获得该碎片");
                in_dialog.putExtra("okbuttonlist", new String[]{"确认"});
                startActivityNoAnim(in_dialog);
                break;
            case R.id.tv_action_sell:
                Intent intent = new Intent();
                intent.setClass(this, AuctionSaleDetailActivity.class);
                // Passes the BagsEntity from the intent, not the detail bean shown by showData,
                // whose parameter only shadows this field there.
                intent.putExtra("data", data);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 是否可以合成
     *
     * @param canbeMerge true为可以合成 false为不可以
     */
    private void canBeMerge(boolean canbeMerge) {
        // Enabled, clickable and background always change together, so the merge button's look
        // matches whether it accepts taps.
        if (canbeMerge) {
            tvActionMerge.setEnabled(true);
            tvActionMerge.setClickable(true);
            tvActionMerge.setBackgroundResource(R.drawable.bg_round_maincolor_50radius);
        } else {
            tvActionMerge.setEnabled(false);
            tvActionMerge.setClickable(false);
            tvActionMerge.setBackgroundResource(R.drawable.bg_round_solid_e6e6e6_50radius);
        }
    }

    private void fubenwen(String content, TextView tv) {
        RichText.from(content)
                .bind(this)
                .clickable(true)
                .autoFix(true)
                .imageClick(new OnImageClickListener() {
                    @Override
                    public void imageClicked(List<String> imageUrls, int position) {
                        // 点击图片回调
                        Intent intent = new Intent(BagDetailActivity.this, ImageActivity.class);
                        intent.putStringArrayListExtra("images", (ArrayList<String>) imageUrls);
                        intent.putExtra("has_hd_image", true);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                })
                .into(tv);
    }

    @Override
    protected void onDestroy() {
        RichText.clear(this);
        super.onDestroy();
        // Pairs with the register call in initEvent; without it the default bus keeps a reference
        // to this destroyed activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMainThread(FinishBagDetailEvent event) {
        // Any posted FinishBagDetailEvent closes this screen; the check skips a second finish if
        // it is already closing.
        if (!isFinishing()) {//判断该activity是否存在
            finishAndAnimation();
        }
    }

    /**
     * Handles the page lifecycle of the description WebView; only onPageFinished adds behaviour
     * beyond the defaults.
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
            // The script is injected only after the page finishes, because the img elements it
            // walks exist only once the HTML is parsed. tvInfo is the only WebView that uses this
            // client.
            addImageClickListner(tvInfo);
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
}
