/*
 * Shows a shop-mall home list: a header with a banner pager and one featured theme picture, then a
 * pull-to-refresh list whose rows each show two products. initEvent sets up the title bar, the
 * refresh listener and the list with its header, and then calls mergeRequest. mergeRequest builds
 * four observables for banners, theme, products and default search text. Each one creates a
 * presenter whose inner callback class writes its result into a shared field. When
 * RxJavaUtil.mergeAsk reports success, the merge callback reads those fields to fill the pager and
 * the header, and pairs the products into list rows. mPage is shared by the refresh listener, the
 * products request and the products error handler.
 */
package com.pelvano.fans.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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
import com.eltera.lib_base.base_ui.BaseMainFragment;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.quick.CommonAdapter;
import com.pelvano.fans.adapter.quick.ViewHolder;
import com.pelvano.fans.bean.shop_mall.ShopHistorySearchBean;
import com.pelvano.fans.bean.shop_mall.ShopMallBannerBean;
import com.pelvano.fans.bean.shop_mall.ShopMallProductsBean;
import com.pelvano.fans.bean.shop_mall.ShopMallThemeBean;
import com.pelvano.fans.mvp.presenter.shop_mall.ShopHistorySearchPresenter;
import com.pelvano.fans.mvp.presenter.shop_mall.ShopMallBannerPresenter;
import com.pelvano.fans.mvp.presenter.shop_mall.ShopMallProductsPresenter;
import com.pelvano.fans.ui.shop_mall.MessageActivity;
import com.pelvano.fans.ui.shop_mall.SelectedTopicsActivity;
import com.pelvano.fans.ui.shop_mall.ShopCartActivity;
import com.pelvano.fans.ui.shop_mall.ShopMallDetailActivity;
import com.pelvano.fans.ui.shop_mall.ShopMallSearchActivity;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.widget.login_view.Adapter;
import com.pelvano.fans.widget.login_view.CirclePageIndicator;
import com.pelvano.fans.widget.login_view.Proxy;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

public class MainMsgFragment extends BaseMsgFragment {

    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.pull_refresh_listview)
    PullToRefreshListView pull_refresh_listview;
    @Bind(R.id.layout_title)
    View layoutTitle;
    @Bind(R.id.title_edittext)
    TextView title;
    /**
     * Taken from getActivity() in initEvent and later passed to every
     * ImageLoaderPresenter.getInstance call.
     */
    Context context;

    View msgView;
    private ViewPager vp_lunbo;
    private CirclePageIndicator indicator_lunbo;
    private ShopMallProductsPresenter mProductsPresenter;
    private ShopMallBannerPresenter mBannerPresenter;
    private ShopMallBannerPresenter mThemePresenter;
    private ListView mListView;
    private CommonAdapter<ShopMallProductsBean.DataBean> adapter;
    /**
     * Backing list of the adapter; each entry is one row holding a left and a right product, and
     * it is rebuilt from mProductsData on every successful merge.
     */
    private ArrayList<ShopMallProductsBean.DataBean> mData = new ArrayList<>();
    private ArrayList<ShopMallBannerBean.DataBean.BannersBean> mBannerData = new ArrayList<>();
    private ArrayList<ShopMallBannerBean.DataBean.BannersBean> mThemeData = new ArrayList<>();
    /**
     * Flat product list across all loaded pages; GetProductsRequest replaces or extends it, and
     * the merge callback pairs it into mData.
     */
    private ArrayList<ShopMallThemeBean.DataBean.ProductsBean> mProductsData = new ArrayList<>();
    private ImageView mHeaderViewIv;
    private TextView headviewContent;
    private TextView headviewPrice;
    /**
     * The banner and theme requests use the same presenter class, so this value and
     * is_special_thme are the last argument that separates the two requests.
     */
    private String shop_product = "shop_product";
    private String is_special_thme = "special";
    private String is_special_products = "false";
    /**
     * Screen width in pixels, set in initEvent; the banner and theme picture heights are width *
     * 150 / 375, so a 1080 px screen gives 432 px.
     */
    private int width;
    /**
     * One-based page number for the products request: pull-down resets it to 1, pull-up raises it,
     * and a failed later page lowers it again.
     */
    private int mPage = 1;
    private int mPerpage=10;

    private ShopHistorySearchPresenter mHistoryPresenter;

    /**
     * The content string is kept both in mContent and in the arguments Bundle under the key
     * "BaseFragment".
     */
    public static BaseMainFragment newInstance(String content) {
        MainMsgFragment fragment = new MainMsgFragment();
        fragment.mContent = content;
        Bundle args = new Bundle();
        args.putString("BaseFragment", content);
        fragment.setArguments(args);
        MyLog.d("创建fragment " + content);
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        // The inflated root is also kept in msgView.
        msgView = UIUtils.inflate(R.layout.fragment_main_message);
        return msgView;
    }

    @Override
    ImageView getMsgImageView() {
        // Gives the base class the right title-bar icon, which initEvent sets up as the message
        // button.
        return layoutTitleRight;
    }

    @Override
    public void initEvent() {
        // context and width must be set before initListview, because the header pager setup reads
        // width, and initListview must finish before mergeRequest, because the merge callback
        // fills the header views and the adapter it creates.
        super.initEvent();
        context = getActivity();
        width = UIUtils.getScreenWidth(getActivity());
        layoutTitleLeft.setImageResource(R.drawable.shopmall_car);
        layoutTitleRight.setImageResource(R.drawable.style_right_message_select);
        layoutTitleRight.setSelected(true);

        // BOTH turns on pull-down and pull-up, which map to the two callbacks below.
        pull_refresh_listview.setMode(PullToRefreshBase.Mode.BOTH);
        pull_refresh_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 1;
                mergeRequest(mPage,mPerpage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request, so a pull-up on page 1 asks for page 2
                // with the same page size.
                mPage++;
                mergeRequest(mPage,mPerpage);
            }

        });
        initListview();
        // show(6) is also called here after RxJavaUtil's delay, whether or not the requests have
        // returned yet.
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });
        mergeRequest(mPage,mPerpage);

    }


    /**
     * Each call builds new presenters bound to new callback objects, so a pull-down and a pull-up
     * both refetch banners, theme and default search text along with the products page.
     */
    private void mergeRequest(final int page, final int perpage) {
        Observable<Object> bannerRequest = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
                mBannerPresenter = new ShopMallBannerPresenter(new GetBannerRequest());
                mBannerPresenter.receiveData(page, subscriber, shop_product);
            }
        }, false);

        Observable<Object> themeRequest = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
                mThemePresenter = new ShopMallBannerPresenter(new GetThemeRequest());
                mThemePresenter.receiveData(page, subscriber, is_special_thme);
            }
        }, false);
        Observable<Object> productsRequest = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
                mProductsPresenter = new ShopMallProductsPresenter(new GetProductsRequest());
                // page is passed twice, once as the presenter's first argument and once as a
                // string next to perpage, e.g. "2" and "10" for the second page.
                mProductsPresenter.receiveData(page, subscriber, is_special_products, page + "", perpage + "");
            }
        }, false);
        Observable<Object> defaultSearchRequest = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
                mHistoryPresenter = new ShopHistorySearchPresenter(new GetDefaultSearchRequest());
                mHistoryPresenter.receiveData(page, subscriber, UserUtil.getUid());
            }
        }, false);
        // All four observables are merged; mergeCallBack reads the fields the four callbacks
        // filled, and mergeError only reports the failure.
        RxJavaUtil.mergeAsk(new RxJavaUtil.MergeCallBack() {
            @Override
            public void mergeCallBack() {
                show(6);
                // A new pager binding is built every time from the current mBannerData, since
                // GetBannerRequest swaps in a new list on each load.
                bindViewpagerData(mBannerData, vp_lunbo, indicator_lunbo);
                // Only the first theme entry is shown, with the same width and 150/375 height rule
                // as the banner.
                if (mThemeData.size() > 0) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width * 150 / 375);
                    ImageLoaderBean bean=new ImageLoaderBean.Builder().resizeH(width * 150 / 375).resizeW(width).build();
                    ImageLoaderPresenter.getInstance(context).load(mThemeData.get(0).getPic(), mHeaderViewIv,bean);
                    mHeaderViewIv.setLayoutParams(lp);
                    headviewContent.setText("" + mThemeData.get(0).getTitle());
                    ShopMallBannerBean.DataBean.BannersBean bean1=mThemeData.get(0);
                    if(bean1!=null){
                        // A theme entry flagged by is_string() shows its content text; otherwise
                        // it shows its price after a yuan sign.
                        headviewPrice.setText(bean1.is_string()?"" + bean1.getContent():"¥" +bean1.getPrice());
                    }
                }
                // Pairs products two to a row: with 5 products, i=0 starts row 0, i=1 fills its
                // right side, i=2 and i=3 make row 1, and i=4 starts row 2 with no right product.
                if (mProductsData.size() > 0) {
                    mData.clear();
                    // two products per list row: even index on the left, odd index on the right
                    for (int i = 0; i < mProductsData.size(); i++) {
                        ShopMallThemeBean.DataBean.ProductsBean bean=new ShopMallThemeBean.DataBean.ProductsBean();
                        if(i>=0) {
                            if (i % 2 == 0) {
                                ShopMallProductsBean.DataBean dataBean = new ShopMallProductsBean.DataBean();
                                bean.setShowpic(mProductsData.get(i).getShowpic());
                                bean.setTitle(""+mProductsData.get(i).getTitle());
                                bean.setId(mProductsData.get(i).getId());
                                bean.setMin_price(mProductsData.get(i).getMin_price());
                                dataBean.setAdsLeft(bean);
                                mData.add(dataBean);
                            } else if (i % 2 == 1) {
                                bean.setShowpic(mProductsData.get(i).getShowpic());
                                bean.setTitle(""+mProductsData.get(i).getTitle());
                                bean.setId(mProductsData.get(i).getId());
                                bean.setMin_price(mProductsData.get(i).getMin_price());
                                // For odd i, row i/2 was added by the even index just before it,
                                // e.g. i=3 writes into row 1 made at i=2.
                                mData.get(i/2).setAdsRight(bean);
                            }
                        }
                        adapter.setData(mData);
                    }

                }
                // Stops the pull-to-refresh animation once the merged data is bound.
                pull_refresh_listview.onRefreshComplete();


            }

            @Override
            public void mergeError() {
                netRequestError("加载失败", false);
            }
        }, new Observable[]{bannerRequest, themeRequest,productsRequest,defaultSearchRequest});
    }

    @OnClick({R.id.layout_title, R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View v) {
        // Each branch first checks that the activity is attached and not finishing, then opens
        // search, cart or messages.
        switch (v.getId()) {
            case R.id.layout_title:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                startActivity(new Intent(getActivity(), ShopMallSearchActivity.class));
                break;
            case R.id.layout_title_left:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                startActivity(new Intent(getActivity(), ShopCartActivity.class));
                break;
            case R.id.layout_title_right:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            default:

                break;
        }
    }

    /****************************************
     *congfig
     *****头部
     ****************************************/
    private void initListview() {
        // The list inside the pull-to-refresh widget gets the header and the adapter.
        mListView = pull_refresh_listview.getRefreshableView();

        // The header is inflated with no parent, because addHeaderView attaches it later.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_shop_mall_headerview, null);

        setupViewPagerDirectlyInActivity(header);

        mHeaderViewIv= (ImageView) header.findViewById(R.id.select_topic_headerview_iv);
        headviewContent= (TextView) header.findViewById(R.id.select_topic_headview_content);
        headviewPrice= (TextView) header.findViewById(R.id.select_topic_headview_price);
        // The header picture opens the topic screen with the first theme entry's picture, and does
        // nothing while no theme data has arrived.
        mHeaderViewIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity()==null||getActivity().isFinishing()||mThemeData.size()<=0){
                    return;
                }
                Intent intent =new Intent(getActivity(), SelectedTopicsActivity.class);
                intent.putExtra("intent_avatar",mThemeData.get(0).getPic());
                startActivity(intent);
            }
        });
        // The header is added before setAdapter, since older Android versions reject addHeaderView
        // once a ListView has an adapter.
        mListView.addHeaderView(header);
        adapter = new CommonAdapter<ShopMallProductsBean.DataBean>(getActivity(), mData, R.layout.item_select_topic) {
            @Override
            public void convert(ViewHolder holder, ShopMallProductsBean.DataBean bean) {
                // Each card gets half the screen width minus 18 dp, with a 170:128 aspect ratio;
                // on a 1080 px screen where dip2px returns 54 this gives 513 x 386.
                int width = (ScreenUtil.getScreenWidth(context) -ScreenUtil.dip2px(context,18))/ 2;
                int height = width*128/170;
                ImageLoaderBean bean2=new ImageLoaderBean.Builder().resizeH(height).resizeW(width).isRoundCorner(true)
                        .roundCornerRadiusCompression(40)
                        .build();
                TextView titleLeft= (TextView) holder.getView(R.id.item_select_topic_left_title);
                ImageView picLeft= (ImageView) holder.getView(R.id.item_select_topic_left_iv);
                TextView priceLeft= (TextView) holder.getView(R.id.item_select_topic_left_price);

                TextView titleRight= (TextView) holder.getView(R.id.item_select_topic_right_title);
                ImageView picRight= (ImageView) holder.getView(R.id.item_select_topic_right_iv);
                TextView priceRight= (TextView) holder.getView(R.id.item_select_topic_right_price);
                View ViewLeft=holder.getView(R.id.item_select_topic_left);
                View ViewRight=holder.getView(R.id.item_select_topic_right);
                // A row always has a left product but may lack a right one when the product count
                // is odd.
                final ShopMallThemeBean.DataBean.ProductsBean beanLeft=bean.getAdsLeft();
                final ShopMallThemeBean.DataBean.ProductsBean beanRight=bean.getAdsRight();
                if(beanLeft!=null){
                    titleLeft.setText(beanLeft.getTitle());
                    priceLeft.setText("¥"+beanLeft.getMin_price());
                    ImageLoaderPresenter.getInstance(context).load(beanLeft.getShowpic(), picLeft, bean2);
                    ViewLeft.setVisibility(View.VISIBLE);


                    // The listener is set again on every bind, because row views are reused and
                    // each click must open the product currently bound to this card.
                    ViewLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent inShopMall = new Intent(getActivity(), ShopMallDetailActivity.class);
                            inShopMall.putExtra("intent_product_id",""+beanLeft.getId());
                            startActivity(inShopMall);
                        }
                    });
                }else{
                    // GONE removes the left card from the layout, while INVISIBLE on the right
                    // card keeps its space so a lone left card stays at half width.
                    ViewLeft.setVisibility(View.GONE);
                }
                if(beanRight!=null){
                    titleRight.setText(beanRight.getTitle());
                    priceRight.setText("¥"+beanRight.getMin_price());
                    ImageLoaderPresenter.getInstance(context).load(beanRight.getShowpic(), picRight, bean2);
                    ViewRight.setVisibility(View.VISIBLE);

                    ViewRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent inShopMall = new Intent(getActivity(), ShopMallDetailActivity.class);
                            inShopMall.putExtra("intent_product_id",""+beanRight.getId());
                            startActivity(inShopMall);
                        }
                    });
                }else{
                    ViewRight.setVisibility(View.INVISIBLE);
                }

            }
        };
        mListView.setAdapter(adapter);
    }

    /****************************************
     * config
     *****ViewPager
     ****************************************/
    private void setupViewPagerDirectlyInActivity(View view) {
        if (getActivity() != null || !getActivity().isFinishing()) {

            // The pager and indicator are looked up in the header view passed in, not in the
            // fragment's own layout.
            vp_lunbo = (ViewPager) view.findViewById(R.id.vp_lunbo);
            // The pager height follows the same width * 150 / 375 rule as the banner images it
            // shows.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width * 150 / 375);
            vp_lunbo.setLayoutParams(lp);
            indicator_lunbo = (CirclePageIndicator) view.findViewById(R.id.indicator_lunbo);
            //需要attrs设置一些属性，但是在代码中调用也可以达到效果
            indicator_lunbo.setFillColor(getResources().getColor(R.color.start_progress_fd636b));
            indicator_lunbo.setStrokeColor(getResources().getColor(R.color.text_color_999999));
            // Stroke width, radius and spacing are set in code; the radius is converted from 3.25
            // dp to pixels.
            indicator_lunbo.setStrokeWidth(3);
            indicator_lunbo.setRadius(StringUtils.dp2px(getActivity(), 3.25f));
            indicator_lunbo.setDistanceBetweenCircles(5);
        }
    }

    /**
     * Wraps the banner list in a Proxy whose adapter draws, counts and handles clicks for the
     * pages, then attaches it to the pager and indicator.
     */
    private void bindViewpagerData(final ArrayList<ShopMallBannerBean.DataBean.BannersBean> data, ViewPager vp_lunbo, CirclePageIndicator indicator_lunbo) {
        final Proxy<ShopMallBannerBean.DataBean.BannersBean> proxy = new Proxy<ShopMallBannerBean.DataBean.BannersBean>(data, 2000, new Adapter(getActivity()) {
            @Override
            protected View showImage(View inflatedLayout, int position) {
                ImageView imageView = (ImageView) inflatedLayout.findViewById(R.id.iv_lunbo);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width * 150 / 375);
                imageView.setLayoutParams(lp);
                ImageLoaderBean bean=new ImageLoaderBean.Builder().resizeH(width*150 / 375).resizeW(width).build();
                // position indexes the same list that getImageCount sizes, so each page shows the
                // picture of its matching banner.
                ImageLoaderPresenter.getInstance(context).load(data.get(position).getPic(), imageView, bean);
                return imageView;
            }

            @Override
            protected int getViewPagerItemLayoutResId() {
                return R.layout.item_in_viewpager;
            }

            @Override
            protected int getImageCount() {
                return data.size();
            }

            @Override
            protected void onImageClick(View view, int position) {
                // A banner without a link opens the product detail screen, passing its feedable id
                // as a string.
                if(TextUtils.isEmpty(data.get(position).getLink())){
                    Intent inShopMall = new Intent(getActivity(), ShopMallDetailActivity.class);
                    inShopMall.putExtra("intent_product_id",""+data.get(position).getFeedable_id());
                    startActivity(inShopMall);
                }else{
                    try{
                        Intent intent =new Intent();
                        // A banner with a link is opened as a VIEW intent on the parsed URI,
                        // leaving the choice of app to the system.
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url=Uri.parse(data.get(position).getLink());
                        intent.setData(content_url);
                        startActivity(intent);
                    }catch (Exception e){

                    }
                }
            }
        });
        // Binding the proxy here puts the banner pages and the indicator dots on the header.
        proxy.onBindView(vp_lunbo, indicator_lunbo);
    }

    /**
     * Receives products from ShopMallProductsPresenter; the merge callback turns them into rows
     * later.
     */
    class GetProductsRequest implements UniversalView<ShopMallThemeBean.DataBean> {

        @Override
        public void showData(int type, ShopMallThemeBean.DataBean data) {
            // A type of 1 replaces the product list with the one returned in data; any other type
            // appends the new products to it.
            if(type==1){
                mProductsData.clear();
                mProductsData = data.getProducts();

            }else{
               mProductsData.addAll(data.getProducts());
            }

        }

        @Override
        public void showError(String error) {
            // The refresh animation is stopped here too, because a failed request never reaches
            // the merge callback's onRefreshComplete.
            // A failed later page is asked for again on the next pull-up.
            if (mPage > 1) {
                mPage--;
            }
            RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                @Override
                public void loadOver() {
                    pull_refresh_listview.onRefreshComplete();
                    show(3);
                }
            });
        }
    }

    /**
     * Receives the theme list; the merge callback and the header click use only its first entry.
     */
    class GetThemeRequest implements UniversalView<ShopMallBannerBean.DataBean> {

        @Override
        public void showData(int type, ShopMallBannerBean.DataBean data) {
            // The field is replaced by the returned list instead of being cleared and refilled.
            mThemeData = data.getBanners();
        }

        @Override
        public void showError(String error) {
            // After the delay this stops the refresh animation and passes 3 to show, the same as
            // the other request callbacks.
            RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                @Override
                public void loadOver() {
                    pull_refresh_listview.onRefreshComplete();
                    show(3);
                }
            });
        }
    }

    /**
     * Receives the banner list that the next merge callback hands to bindViewpagerData.
     */
    class GetBannerRequest implements UniversalView<ShopMallBannerBean.DataBean> {

        @Override
        public void showData(int type, ShopMallBannerBean.DataBean data) {
            // The field is replaced, so the pager built in the next merge uses this new list.
            mBannerData = data.getBanners();
        }

        @Override
        public void showError(String error) {
            RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                @Override
                public void loadOver() {
                    pull_refresh_listview.onRefreshComplete();
                    show(3);
                }
            });
        }
    }

    /**
     * Sets the title bar's search hint from the server's default search entry.
     */
    class GetDefaultSearchRequest implements UniversalView<ShopHistorySearchBean.DataBean> {

        @Override
        public void showData(int type, ShopHistorySearchBean.DataBean data) {
            // Nothing is updated once the activity is gone or finishing.
            if(getActivity()==null||getActivity().isFinishing()){
                return;
            }
            // With no data or no default search entry, the title falls back to a fixed text.
            if(data!=null&&data.getDefault_search()!=null){
                title.setText(data.getDefault_search().getName());
            }else{
                title.setText("搜索");
            }
        }

        @Override
        public void showError(String error) {
            // Errors here stop the refresh animation after the delay and pass 3 to show, like the
            // banner and theme errors.
            RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                @Override
                public void loadOver() {
                    pull_refresh_listview.onRefreshComplete();
                    show(3);
                }
            });
        }
    }

}
