/*
 * Shows the user's points-exchange mall: a header with the user's avatar, name, VIP mark and gold
 * balance, then a pull-to-refresh list where each row is one product category with up to two
 * products side by side. init reads the title and user data from the launching intent and builds
 * the header before the list, because the list attaches it. initEvent creates the presenter and
 * requests page 1, and the presenter answers through showData or showError. The user object is
 * shared by the header, its click handlers and the wallet event handler, which updates it in place
 * so onResume can repaint the balance.
 */
package com.pelvano.fans.ui.mine.mall;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_widght.BounderImageView;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.quick.CommonAdapter;
import com.pelvano.fans.adapter.quick.ViewHolder;
import com.pelvano.fans.bean.MallMainPageLocalBean;
import com.pelvano.fans.bean.MallMainpageBean;
import com.pelvano.fans.bean.UserInfoBean;
import com.pelvano.fans.eventbus.UpdateWalletSubEvent;
import com.pelvano.fans.mvp.presenter.MallListPresenter;
import com.pelvano.fans.ui.mine.auction.AuctionListActivity;
import com.pelvano.fans.ui.mine.order.OrderListActivity;
import com.pelvano.fans.ui.mine.wallet.MyWalletActivity;
import com.pelvano.fans.utils.PayTypeStringUtil;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * As the UniversalView for MallMainpageBean.DataBean, this class receives loaded pages from
 * MallListPresenter through showData and failures through showError.
 */
public class MallActivity extends BaseGeneralActivity implements UniversalView<MallMainpageBean.DataBean> {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.ptrlv_acitvity_mall)
    PullToRefreshListView ptrlvMall;
    private CommonAdapter<MallMainPageLocalBean> adapter;
    /**
     * Handed to the adapter in initListView; showData edits this list in place and then calls
     * notifyDataSetChanged.
     */
    private List<MallMainPageLocalBean> mallData;
    private MallListPresenter presenter;
    /**
     * Page number last requested; it is only ever set to 1 here, and showData clears the rows only
     * when the delivered page is 1.
     */
    private int page;
    /**
     * This view and the header views below are found once in initHeader and stay null until then.
     */
    private View headerView;
    private BounderImageView ivAvatar;
    private ImageView ivVip;
    private TextView tvUserName;
    private TextView tvGoldRiceNum;
    private ImageView ivAddGoldRice;
    private TextView tvCheckMyBag;
    /**
     * Read from the "userData" intent extra and null when that extra is missing; each use here
     * either checks for null or passes the value on unchanged.
     */
    private UserInfoBean.DataBean userInfoBean;

    @Override
    public void initView() {
        setContentView(R.layout.activity_mall);
    }

    @Override
    public void init() {
        // Registered here and unregistered in onDestroy, so wallet update events reach
        // onMainThread for the activity's whole life.
        EventBus.getDefault().register(this);
        Intent getIntent = getIntent();
        String title = getIntent.getStringExtra("title");
        // A missing title, an empty one or the literal text "null" falls back to the default
        // title.
        if(StringUtils.isEmpty(title)||title.equals("null")){
            title="积分兑换";
        }
        userInfoBean = (UserInfoBean.DataBean) getIntent.getSerializableExtra("userData");
        layoutTitle.setText(title);
        layoutTitleLeft.setVisibility(View.VISIBLE);
        layoutTitleRight.setVisibility(View.VISIBLE);
        layoutTitleRight.setText("兑换记录");
        layoutTitleRight.setTextColor(Color.parseColor("#999999"));
        // Order matters: initHeader inflates and finds the header views that initHeaderViewData
        // fills and initListView adds to the list.
        initHeader();
        initHeaderViewData();
        initListView();
    }

    /**
     * Fills the header from userInfoBean when present; without it the header keeps its layout
     * defaults, but both click listeners are still attached.
     */
    private void initHeaderViewData() {
        if (userInfoBean != null) {
            ImageLoaderBean bean = new ImageLoaderBean.Builder().isCircle(true).build();
            ImageLoaderPresenter.getInstance(this).load(userInfoBean.getPic(), ivAvatar, bean);
            tvUserName.setText(userInfoBean.getName());
            ivVip.setVisibility(userInfoBean.is_vip() ? View.VISIBLE : View.GONE);
            tvGoldRiceNum.setText(String.valueOf(userInfoBean.getGold_family()));
        }
        // Opens the wallet with the three balance fields of userInfoBean; does nothing when no
        // user data was passed in.
        ivAddGoldRice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfoBean == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(MallActivity.this, MyWalletActivity.class);
                intent.putExtra("ticket", userInfoBean.getGold_family());
                intent.putExtra("money", userInfoBean.getRmb());
                intent.putExtra("tixian", userInfoBean.getFreeze_rmb());
                startActivity(intent);
            }
        });
        // Opens AuctionListActivity with type TYPE_SALE and isBag true; userInfoBean is passed
        // even when it is null.
        tvCheckMyBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MallActivity.this, AuctionListActivity.class);
                intent.putExtra("userData", userInfoBean);
                intent.putExtra("type", AuctionListActivity.TYPE_SALE);
                intent.putExtra("isBag", true);
                startActivity(intent);
            }
        });
    }

    private void initHeader() {
        // A ListView header needs AbsListView.LayoutParams; here it takes full width and its
        // content's height.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        // Inflating with the ListView as parent but attachToRoot false resolves layout attributes
        // against it without adding the view; it is added later through addHeaderView.
        headerView = LayoutInflater.from(this).inflate(R.layout.mall_mainpage_head, ptrlvMall.getRefreshableView(), false);
        headerView.setLayoutParams(params);
        ivAvatar = (BounderImageView) headerView.findViewById(R.id.biv_avatar_mall_mainpage_head);
        tvUserName = (TextView) headerView.findViewById(R.id.tv_username_mall_mainpage_head);
        ivVip = (ImageView) headerView.findViewById(R.id.iv_vip_mall_mainpage_head);
        tvGoldRiceNum = (TextView) headerView.findViewById(R.id.tv_ricenum_mall_mainpage_head);
        ivAddGoldRice = (ImageView) headerView.findViewById(R.id.iv_addgoldrice_mall_mainpage_head);
        tvCheckMyBag = (TextView) headerView.findViewById(R.id.tv_checkmybag_mall_mainpage_head);
    }

    /**
     * Builds the presenter, then requests page 1; netDataReceive calls presenter, so a refresh
     * before this point would have no presenter to use.
     */
    @Override
    public void initEvent() {
        presenter = new MallListPresenter(this);
        page = 1;
        netDataReceive(page);
    }

    private void initListView() {
        // Only pull-from-start is enabled, so only onPullDownToRefresh fires, and it restarts at
        // page 1.
        ptrlvMall.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrlvMall.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                netDataReceive(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        // The header is added before setAdapter below, which ListView requires on older Android
        // versions for headers to appear.
        ptrlvMall.getRefreshableView().addHeaderView(headerView);
        ptrlvMall.getRefreshableView().setSelector(R.color.transparent);
        mallData = new ArrayList<>();
        // Each row is a MallMainPageLocalBean, a category title plus its product list, of which
        // only the first two items are shown.
        adapter = new CommonAdapter<MallMainPageLocalBean>(this, mallData, R.layout.mall_mainpage_item) {
            @Override
            public void convert(final ViewHolder holder, final MallMainPageLocalBean mallMainPageLocalBean) {
                final MallMainPageLocalBean finalMallMainPageLocalBean = mallMainPageLocalBean;
                // These titles match the ones showData gives each product group and map to string
                // resources; any other title leaves the text view as it was.
                if ("周边".equals(mallMainPageLocalBean.getTitle())) {
                    holder.setText(R.id.tv_title_mall_mainpage_item, mContext.getString(com.pelvano.fans.R.string.circum));
                } else if ("票务".equals(mallMainPageLocalBean.getTitle())) {
                    holder.setText(R.id.tv_title_mall_mainpage_item, mContext.getString(com.pelvano.fans.R.string.tickets));
                } else if ("卡券".equals(mallMainPageLocalBean.getTitle())) {
                    holder.setText(R.id.tv_title_mall_mainpage_item, mContext.getString(com.pelvano.fans.R.string.card));
                } else if ("道具".equals(mallMainPageLocalBean.getTitle())) {
                    holder.setText(R.id.tv_title_mall_mainpage_item, mContext.getString(com.pelvano.fans.R.string.prop));
                }
                // Product images are square, each half of the screen width minus 40 dp; for
                // example a 1080-pixel screen with dip2px returning 120 gives (1080 - 120) / 2 =
                // 480 pixels a side.
                final int width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dip2px(mContext, 40)) / 2;
                ImageLoaderBean bean = new ImageLoaderBean.Builder().resizeH(width).resizeW(width).build();
                // With a null or empty product list neither product slot is updated, and only the
                // check-all link below is bound.
                if (mallMainPageLocalBean.getData() != null) {
                    if (mallMainPageLocalBean.getData().size() > 0) {
                        ((ImageView) holder.getView(R.id.iv_leftproduct_mall_maipage_item)).setTag(R.id.iv_leftproduct_mall_maipage_item, mallMainPageLocalBean.getData().get(0).getPic());
                        // GIF pictures go through Glide so they stay animated; the view is sized once the GIF is ready
                        if (!TextUtils.isEmpty(mallMainPageLocalBean.getData().get(0).getPic())
                                && mallMainPageLocalBean.getData().get(0).getPic().contains(".gif")) {
                            Glide.with(mContext)
                                    .load(mallMainPageLocalBean.getData().get(0).getPic())
                                    .asGif()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.default_official_pic)
                                    .error(R.drawable.default_official_pic)
                                    .into(new SimpleTarget<GifDrawable>() {
                                        @Override
                                        public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> glideAnimation) {
                                            // Rows are recycled, so the tag set before loading
                                            // holds the URL this view should now show; if it
                                            // differs from this callback's URL, the view was
                                            // rebound and the result is dropped.
                                            if (!mallMainPageLocalBean.getData().get(0).getPic().equals(((ImageView) holder.getView(R.id.iv_leftproduct_mall_maipage_item)).getTag(R.id.iv_leftproduct_mall_maipage_item))) {
                                                return;
                                            }
                                            // The view is given the square size only once the GIF
                                            // is ready, and the same URL is then loaded a second
                                            // time directly into the view.
                                            ViewGroup.LayoutParams params = ((ImageView) holder.getView(R.id.iv_leftproduct_mall_maipage_item)).getLayoutParams();
                                            params.width = width;
                                            params.height = width;
                                            ((ImageView) holder.getView(R.id.iv_leftproduct_mall_maipage_item)).setLayoutParams(params);

                                            Glide.with(mContext)
                                                    .load(mallMainPageLocalBean.getData().get(0).getPic())
                                                    .asGif()
                                                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                                    .placeholder(R.drawable.default_official_pic)
                                                    .into((ImageView) holder.getView(R.id.iv_leftproduct_mall_maipage_item));

                                        }
                                    });
                        } else {
                            // Non-GIF images go through the shared loader with the square resize
                            // settings held in bean.
                            ImageLoaderPresenter.getInstance(mContext).load(mallMainPageLocalBean.getData().get(0).getPic(),
                                    (ImageView) holder.getView(R.id.iv_leftproduct_mall_maipage_item), bean);
                        }

                        holder.setText(R.id.tv_name_leftproduct_mall_maipage_item, mallMainPageLocalBean.getData().get(0).getName());
                        // The price text is built by PayTypeStringUtil from the pay type, original
                        // fee, gold amount and fans product name.
                        holder.setText(R.id.tv_price_leftproduct_mall_maipage_item,
                                PayTypeStringUtil.getPriceString(mContext, mallMainPageLocalBean.getData().get(0).getPay_type(),
                                        mallMainPageLocalBean.getData().get(0).getOriginal_fee(),
                                        mallMainPageLocalBean.getData().get(0).getGold_family(),
                                        mallMainPageLocalBean.getData().get(0).getFans_product_name()));
                        // The listener is set on every bind so a recycled row opens the product it
                        // currently shows.
                        holder.getView(R.id.rl_leftproduct_mall_maipage_item).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, ProductDetailActivity.class);
                                intent.putExtra("id", finalMallMainPageLocalBean.getData().get(0).getId());
                                intent.putExtra("type", "product");
                                mContext.startActivity(intent);
                            }
                        });

                        // The right slot is shown only when the category has a second product.
                        if (mallMainPageLocalBean.getData().size() > 1) {
                            holder.getView(R.id.rl_rightproduct_mall_maipage_item).setVisibility(View.VISIBLE);
                            ((ImageView) holder.getView(R.id.iv_rightproduct_mall_maipage_item)).setTag(R.id.iv_rightproduct_mall_maipage_item, mallMainPageLocalBean.getData().get(1).getPic());
                            if (!TextUtils.isEmpty(mallMainPageLocalBean.getData().get(1).getPic())
                                    && mallMainPageLocalBean.getData().get(1).getPic().contains(".gif")) {
                                Glide.with(mContext)
                                        .load(mallMainPageLocalBean.getData().get(1).getPic())
                                        .asGif()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.default_official_pic)
                                        .error(R.drawable.default_official_pic)
                                        .into(new SimpleTarget<GifDrawable>() {
                                            @Override
                                            public void onResourceReady(GifDrawable resource, GlideAnimation<? super GifDrawable> glideAnimation) {
                                                // Same stale-row check as the left slot, using the
                                                // right image view's tag.
                                                if (!mallMainPageLocalBean.getData().get(1).getPic().equals(((ImageView) holder.getView(R.id.iv_rightproduct_mall_maipage_item)).getTag(R.id.iv_rightproduct_mall_maipage_item))) {
                                                    return;
                                                }
                                                ViewGroup.LayoutParams params = ((ImageView) holder.getView(R.id.iv_rightproduct_mall_maipage_item)).getLayoutParams();
                                                params.width = width;
                                                params.height = width;
                                                ((ImageView) holder.getView(R.id.iv_rightproduct_mall_maipage_item)).setLayoutParams(params);

                                                Glide.with(mContext)
                                                        .load(mallMainPageLocalBean.getData().get(1).getPic())
                                                        .asGif()
                                                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                                        .placeholder(R.drawable.default_official_pic)
                                                        .into((ImageView) holder.getView(R.id.iv_rightproduct_mall_maipage_item));
                                            }
                                        });
                            } else {
                                ImageLoaderPresenter.getInstance(mContext).load(mallMainPageLocalBean.getData().get(1).getPic(),
                                        (ImageView) holder.getView(R.id.iv_rightproduct_mall_maipage_item), bean);
                            }

                            holder.setText(R.id.tv_name_rightproduct_mall_maipage_item, mallMainPageLocalBean.getData().get(1).getName());
                            holder.setText(R.id.tv_price_rightproduct_mall_maipage_item,
                                    PayTypeStringUtil.getPriceString(mContext, mallMainPageLocalBean.getData().get(1).getPay_type(),
                                            mallMainPageLocalBean.getData().get(1).getOriginal_fee(), mallMainPageLocalBean.getData().get(1).getGold_family(),
                                            mallMainPageLocalBean.getData().get(1).getFans_product_name()));
                            holder.getView(R.id.rl_rightproduct_mall_maipage_item).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent();
                                    intent.setClass(mContext, ProductDetailActivity.class);
                                    intent.putExtra("id", finalMallMainPageLocalBean.getData().get(1).getId());
                                    intent.putExtra("type", "product");
                                    mContext.startActivity(intent);
                                }
                            });

                        } else {
                            // INVISIBLE rather than GONE keeps the empty slot's space, so a lone
                            // product stays in the left half.
                            holder.getView(R.id.rl_rightproduct_mall_maipage_item).setVisibility(View.INVISIBLE);
                        }
                    }
                }
                // Passes the raw category title as the "type" extra for MallListActivity.
                holder.getView(R.id.tv_checkall_mall_mainpage_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, MallListActivity.class);
                        intent.putExtra("type", finalMallMainPageLocalBean.getTitle());
                        mContext.startActivity(intent);
                    }
                });
            }
        };
        ptrlvMall.setAdapter(adapter);
    }

    /**
     * Requests a page for the current user id; the presenter reports back through showData or
     * showError.
     */
    private void netDataReceive(int page) {
        presenter.receiveData(page, UserUtil.getUid(), "4");
    }

    /**
     * Reached through the ViewBinder's debounced listeners: the left title view closes the page
     * with its animation, and the right one opens the order list.
     */
    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                Intent in_order = new Intent(MallActivity.this, OrderListActivity.class);
                startActivity(in_order);
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(int page, MallMainpageBean.DataBean data) {
        // Ignored once the activity is finishing, so the list is not touched during teardown.
        if (!this.isFinishing()) {
            if (ptrlvMall != null) {
                ptrlvMall.onRefreshComplete();
            }
            // Page 1 replaces all rows; any other page would append to them.
            if (page == 1) {
                mallData.clear();
            }
            // Each non-empty product group adds one row, in the order products1 to products4, so a
            // response yields zero to four rows; null or empty groups are skipped.
            if (data.getProducts1() != null && data.getProducts1().size() > 0) {
                mallData.add(new MallMainPageLocalBean("票务", data.getProducts1()));
            }
            if (data.getProducts2() != null && data.getProducts2().size() > 0) {
                mallData.add(new MallMainPageLocalBean("周边", data.getProducts2()));
            }
            if (data.getProducts3() != null && data.getProducts3().size() > 0) {
                mallData.add(new MallMainPageLocalBean("卡券", data.getProducts3()));
            }
            if (data.getProducts4() != null && data.getProducts4().size() > 0) {
                mallData.add(new MallMainPageLocalBean("道具", data.getProducts4()));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports the error through the base class's netRequestError, then stops the refresh spinner
     * so the list can be pulled again.
     */
    @Override
    public void showError(String error) {
        netRequestError(error, false);
        if (ptrlvMall != null) {
            ptrlvMall.onRefreshComplete();
        }
    }

    /**
     * Updates the shared user object in place, so the wallet button and the bag screen later pass
     * current values; the balance text itself is repainted in onResume.
     */
    @Subscribe
    public void onMainThread(UpdateWalletSubEvent event) {
        if (userInfoBean == null) {
            return;
        }
        userInfoBean.setGold_family(event.getTicket());
        userInfoBean.setRmb(event.getMoney());
        userInfoBean.setFreeze_rmb(event.getFreeze_rmb());
    }

    /**
     * Repaints the gold count each time the activity resumes, picking up changes onMainThread made
     * while another screen was in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (userInfoBean != null) {
            tvGoldRiceNum.setText(String.valueOf(userInfoBean.getGold_family()));
        }
    }

    /**
     * Unregistering before super.onDestroy stops wallet events from reaching the activity during
     * teardown.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
