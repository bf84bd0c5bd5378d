/*
 * Displays one order passed in as a serialized TotalOrdersBean: delivery address, status, totals,
 * order numbers and times, plus one inflated row per product in the order. init styles the title
 * bar and reads the order from the intent; initEvent relies on that and fills the views only when
 * an order was found. initOrderView builds each product row with a square, rounded image sized
 * from the screen width. Taps on the left title button finish the screen, the contact view opens a
 * customer-service chat, and the logistics view opens ViewLogisticsActivity with the order number,
 * status and courier value.
 */
package com.pelvano.fans.ui.shop_mall;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.shop_mall.ShopMyOrderListBean;
import com.pelvano.fans.ui.base.BaseMsgActivity;
import com.pelvano.fans.utils.MoneyUtil;
import com.pelvano.fans.utils.ScreenUtil;

import io.rong.imkit.RongIM;

/**
 * 我的订单 详情
 */

public class MyOrderDetailActivity extends BaseMsgActivity {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.line_top)
    View lineTop;

    @Bind(R.id.my_order_detail_container)
    LinearLayout container;//包含所有rootView的 容器
    @Bind(R.id.harvest_address_name)
    TextView nameTv;//名字
    @Bind(R.id.harvest_address_phone)
    TextView phoneTv;//手机号
    @Bind(R.id.harvest_address_info)
    TextView addressTv;//收货地址
    @Bind(R.id.my_order_detail_time)
    TextView timeTv;//时间
    @Bind(R.id.my_order_detail_status)
    TextView statusTv;//状态
    @Bind(R.id.my_order_detail_product_total)
    TextView productTotalTv;//商品总金额
    @Bind(R.id.my_order_detail_freight)
    TextView freightTv;//运费
    @Bind(R.id.my_order_detail_order_total)
    TextView orderTotalTv;//订单总金额

    @Bind(R.id.my_order_detail_lianxikefu)
    View lianxikefu;//联系客服
    @Bind(R.id.my_order_detail_chakanwuliu)
    View chakanwuliu;//查看物流

    @Bind(R.id.my_order_detail_order_num)
    TextView orderNumTv;//订单编号
    @Bind(R.id.my_order_detail_transaction_num)
    TextView transactNumTv;//交易单号
    @Bind(R.id.my_order_detail_create_time)
    TextView createTimeTv;//创建时间
    @Bind(R.id.my_order_detail_goods_time)
    TextView goodsTimeTv;//发货时间
    @Bind(R.id.my_order_detail_deal_time)
    TextView dealTimeTv;//成交时间

    /**
     * Set in init from the intent extra; it stays null when the extra is absent, and initEvent
     * then leaves every view unfilled.
     */
    private ShopMyOrderListBean.DataBean.TotalOrdersBean data;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_order_detail);
    }

    @Override
    public void init() {
        layoutTitleRight.setImageResource(R.drawable.style_right_message_select);
        layoutTitleRight.setSelected(true);
        layoutTitle.setText(getResources().getString(R.string.order_detail));
        lineTop.setBackgroundColor(getResources().getColor(R.color.backgroud_color_ffdbdd));

        // The extra must be a TotalOrdersBean; any other Serializable type under this key fails
        // the cast.
        data = (ShopMyOrderListBean.DataBean.TotalOrdersBean) getIntent().getSerializableExtra("intent_object");
    }

    @Override
    public ImageView getMsgImageView() {
        return layoutTitleRight;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        if (data != null){
            // Product rows go in first, then the fixed text views are filled.
            initOrderView(data, container);

            // Concatenating with "" turns each value into a String so setText can take it whatever
            // its type.
            nameTv.setText(""+data.getAddress_name());
            phoneTv.setText(""+data.getAddress_mobile());
            addressTv.setText(""+data.getAddress());

            timeTv.setText(data.getCreated_at());
            statusTv.setText(data.getStatus());
            // The product total is derived as order total minus freight, so an order of 105 with
            // freight 5 shows a product total of 100.
            productTotalTv.setText("¥"+ MoneyUtil.sub(data.getTotal_fee(),data.getFreight_fee()));
            freightTv.setText("¥"+data.getFreight_fee());
            orderTotalTv.setText("¥"+data.getTotal_fee());

            orderNumTv.setText(data.getOrder_no());
            transactNumTv.setText(""+data.getPlatform_trade_no());
            createTimeTv.setText(""+data.getCreated_at());
            goodsTimeTv.setText(""+data.getSend_at());
            dealTimeTv.setText(""+data.getReceived_at());
        }
    }

    @OnClick({R.id.layout_title_left, R.id.my_order_detail_lianxikefu, R.id.my_order_detail_chakanwuliu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.my_order_detail_lianxikefu:
                //联系客服
                if (RongIM.getInstance() != null && MyOrderDetailActivity.this != null) {
                    // Same fixed chat target and title as the list screen uses after its confirm
                    // dialog.
                    RongIM.getInstance().startPrivateChat(MyOrderDetailActivity.this, "965", "在线客服");
                }
                break;
            case R.id.my_order_detail_chakanwuliu:
                //查看物流
                Intent intentCha = new Intent(MyOrderDetailActivity.this,ViewLogisticsActivity.class);
                // Order number, status and courier value are passed under the extra keys
                // ViewLogisticsActivity reads.
                intentCha.putExtra("intent_order_num",data.getOrder_no());
                intentCha.putExtra("intent_status",data.getStatus());
                intentCha.putExtra("intent_source",data.getKuaidi());
                startActivity(intentCha);
                break;
        }
    }

    /**
     * Appends one row per product to the container; it never clears it, so each call adds another
     * full set of rows.
     */
    private void initOrderView(ShopMyOrderListBean.DataBean.TotalOrdersBean data, LinearLayout container) {
        //创建本控件所需要的ImageLoaderBean
        for (int i = 0; i < data.getOrders().size(); i++) {
            int screenWidth = ScreenUtil.getScreenWidth(this);
            // The image edge scales from a 375-wide design: a 750-pixel screen gives 750 * 88 /
            // 375 = 176 pixels, with integer division dropping any fraction.
            int width = screenWidth * 88 / 375;
            // Decodes the image at the square size with rounded corners.
            ImageLoaderBean bean = new ImageLoaderBean.Builder()
                    .resizeH(width)
                    .resizeW(width)
                    .isRoundCorner(true)
                    .roundCornerRadiusCompression(30)
                    .build();
            // Square params so the ImageView matches the decoded size.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            // Passing the container with attach false applies its layout params while the row is
            // still set up before addView.
            View view = LayoutInflater.from(this)
                    .inflate(R.layout.layout_item_product_info, container, false);
            ImageView picIV = (ImageView) view.findViewById(R.id.item_my_order_pic_tv);
            View infoLayout = view.findViewById(R.id.item_my_order_info_layout);
            // Both tap handlers only show a short toast.
            infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIUtils.showToastSafe("right");
                }
            });
            picIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIUtils.showToastSafe("left");
                }
            });
            TextView nameTV = (TextView) view.findViewById(R.id.item_my_order_name_tv);
            TextView tagTV = (TextView) view.findViewById(R.id.item_my_order_tag_tv);
            TextView priceTV = (TextView) view.findViewById(R.id.item_my_order_price_tv);
            TextView numTV = (TextView) view.findViewById(R.id.item_my_order_num_tv);
            nameTV.setText(data.getOrders().get(i).getTitle() + "");
            tagTV.setText(data.getOrders().get(i).getCategories() + "");
            // Unit price is line total divided by quantity to two decimals, so a total of 30 for
            // quantity 3 shows 10.00.
            priceTV.setText("¥" + MoneyUtil.div(data.getOrders().get(i).getTotal_fee(), data.getOrders().get(i).getQuantity(), 2));
            numTV.setText("x" + data.getOrders().get(i).getQuantity());
            picIV.setLayoutParams(params);
            ImageLoaderPresenter
                    .getInstance(this)
                    .load(data.getOrders().get(i).getPic(), picIV, bean);
            // Rows appear in the order of getOrders().
            container.addView(view);
        }
    }
}
