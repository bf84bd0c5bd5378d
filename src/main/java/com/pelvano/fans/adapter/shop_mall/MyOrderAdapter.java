/*
 * Binds each order in the user's order list to a card: convert fills a shared set of header and
 * button views, inflates one row per product into a container, and adds up the quantities for the
 * total line. The order's status string decides which of the three buttons show, what they say and
 * what they do. Clicks open detail or checkout screens, start a support chat, post an EventBus
 * event, or send a status change through the presenter. Its reply comes back to the inner
 * ChangeOrderStatusRequest, which edits mData by index and refreshes the list.
 */
package com.pelvano.fans.adapter.shop_mall;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.shop_mall.ChangeOrderStatusBean;
import com.pelvano.fans.bean.shop_mall.ShopMallTransferBean;
import com.pelvano.fans.bean.shop_mall.ShopMyOrderListBean;
import com.pelvano.fans.eventbus.shop_cart.ConnectKefuEvent;
import com.pelvano.fans.mvp.presenter.shop_mall.ChangeOrderStatusPresenter;
import com.pelvano.fans.ui.shop_mall.MyOrderDetailActivity;
import com.pelvano.fans.ui.shop_mall.ShopMallConfirmOrdersActivity;
import com.pelvano.fans.ui.shop_mall.ShopMallDetailActivity;
import com.pelvano.fans.utils.MoneyUtil;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.TimeChangePatchUtil;

import io.rong.imkit.RongIM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyOrderAdapter extends BaseMyAdapter<ShopMyOrderListBean.DataBean.TotalOrdersBean> {
    private Context context;
    /**
     * These view fields are shared by every row and reassigned by assignViews at the start of each
     * convert, so they point at the current row only during that call; listeners read item and
     * position, not these fields.
     */
    TextView timeTV;
    TextView statusTV;
    TextView totalTV;
    TextView totalPriceTV;
    TextView operLeftTV;
    TextView operMiddleTV;
    TextView operRightTV;
    LinearLayout proContainer;
    private String userId;
    /**
     * Created in a field initializer, so it exists before the constructor body runs; the inner
     * callback can reach mData and notifyDataSetChanged through the enclosing adapter.
     */
    private ChangeOrderStatusPresenter presenter = new ChangeOrderStatusPresenter(new ChangeOrderStatusRequest());
    /**
     * The list that ChangeOrderStatusRequest removes from or updates by index; the constructor
     * passes the same reference to super.
     */
    private ArrayList<ShopMyOrderListBean.DataBean.TotalOrdersBean> mData;

    public MyOrderAdapter(Context ctx, String userId, ArrayList<ShopMyOrderListBean.DataBean.TotalOrdersBean> data) {
        super(ctx, data, R.layout.item_my_order);
        this.context = ctx;
        this.userId = userId;
        mData = data;
    }

    /**
     * Only mData is replaced here; the list handed to super in the constructor is not passed
     * again.
     */
    public void setData(ArrayList<ShopMyOrderListBean.DataBean.TotalOrdersBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    private void assignViews(BaseViewHolder vh) {
        timeTV = (TextView) vh.getView(R.id.item_my_order_time_tv);
        statusTV = (TextView) vh.getView(R.id.item_my_order_status_tv);
        totalTV = (TextView) vh.getView(R.id.item_my_order_total_tv);
        totalPriceTV = (TextView) vh.getView(R.id.item_my_order_total_price_tv);
        operLeftTV = (TextView) vh.getView(R.id.item_my_order_ope_left_tv);
        operMiddleTV = (TextView) vh.getView(R.id.item_my_order_ope_middle_tv);
        operRightTV = (TextView) vh.getView(R.id.item_my_order_ope_right_tv);
        proContainer = (LinearLayout) vh.getView(R.id.item_my_order_pro_info_container);
    }

    @Override
    public void convert(BaseViewHolder vh, final ShopMyOrderListBean.DataBean.TotalOrdersBean item, final int position) {
        // Must run first, because everything below writes through the shared view fields.
        assignViews(vh);

        int screenWidth = ScreenUtil.getScreenWidth(context);
        // Product images are scaled from a 375-wide design to the real screen, e.g. 1080 * 88 /
        // 375 = 253 px after integer truncation.
        int width = screenWidth * 88 / 375;

        // One square width-by-width load spec with rounded corners, reused for every product image
        // in this card.
        ImageLoaderBean bean = new ImageLoaderBean.Builder()
                .resizeH(width)
                .resizeW(width)
                .isRoundCorner(true)
                .roundCornerRadiusCompression(30)
                .build();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);

        // Clears product rows added by an earlier bind of this holder; without it, rows would pile
        // up each time the card is rebound.
        proContainer.removeAllViews();
        int totalNum = 0;  // 总数
        for (int i = 0; i < item.getOrders().size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_product_info, proContainer, false);
            ImageView picIV = view.findViewById(R.id.item_my_order_pic_tv);

            final View infoLayout = view.findViewById(R.id.item_my_order_info_layout);
            infoLayout.setTag(i);
            infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击商品信息进入订单详情页面
                    Intent intentOrderDetail = new Intent(context, MyOrderDetailActivity.class);
                    intentOrderDetail.putExtra("intent_object",
                            item);
                    context.startActivity(intentOrderDetail);
                }
            });
            // The loop counter changes, so it is not effectively final and the anonymous listener
            // cannot capture it; the index travels in the view's tag instead.
            picIV.setTag(i);
            picIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Falls back to the first product if the tag is missing or not an Integer.
                    int i = 0;
                    try {
                        i = (int) v.getTag();
                    } catch (Exception e) {
                    }
                    // 商品详情页面
                    Intent intentProDetail = new Intent(context, ShopMallDetailActivity.class);
                    intentProDetail.putExtra("intent_product_id",
                            item.getOrders().get(i).getProduct_id() + "");
                    context.startActivity(intentProDetail);
                }
            });
            TextView nameTV = view.findViewById(R.id.item_my_order_name_tv);
            TextView tagTV = view.findViewById(R.id.item_my_order_tag_tv);
            TextView priceTV = view.findViewById(R.id.item_my_order_price_tv);
            TextView numTV = view.findViewById(R.id.item_my_order_num_tv);

            nameTV.setText(item.getOrders().get(i).getTitle());
            tagTV.setText(item.getOrders().get(i).getCategories());
            // The unit price label is built from MoneyUtil.div with the product's total fee, its
            // quantity and 2.
            priceTV.setText("¥" + MoneyUtil.div(item.getOrders().get(i).getTotal_fee(), item.getOrders().get(i).getQuantity(), 2));
            numTV.setText("x" + item.getOrders().get(i).getQuantity());
            picIV.setLayoutParams(params);

            ImageLoaderPresenter.getInstance(context).load(
                    item.getOrders().get(i).getPic(),
                    picIV, bean);
            proContainer.addView(view);
            // Sums quantities, not rows: products with quantities 2 and 3 give "共5件商品".
            totalNum = totalNum + item.getOrders().get(i).getQuantity();
        }

        // String concatenation turns a null value into the text "null" rather than throwing.
        timeTV.setText(item.getCreated_at() + "");
        statusTV.setText(item.getStatus() + "");
        totalTV.setText("共" + totalNum + "件商品");
        totalPriceTV.setText("合计:  ¥" + item.getTotal_fee());

        // 当为待付款时, 按钮为: 联系客服, 取消订单, 去支付
        if (item.getStatus().equals("待付款")) {
            operLeftTV.setText("联系客服");
            operLeftTV.setVisibility(View.VISIBLE);
            operLeftTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 联系客服
                    connectKefu(context);
                }
            });
            operMiddleTV.setText("取消订单");
            operMiddleTV.setVisibility(View.VISIBLE);
            operMiddleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling only posts a ConnectKefuEvent on the default bus; this adapter
                    // makes no cancel request itself.
                    EventBus.getDefault().post(new ConnectKefuEvent());
                }
            });
            operRightTV.setText("去支付");
            operRightTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ShopMallTransferBean> listTransfer = new ArrayList<>();
                    // Zero means "no product seen yet"; it is replaced by the first in-window age
                    // and then kept at the smallest age.
                    long subTimeMin = 0;

                    // 下单超过 20 分钟的商品视为失效
                    for (ShopMyOrderListBean.DataBean.TotalOrdersBean.OrdersBean ordersBean : item.getOrders()) {
                        // The product's creation time is formatted and converted to a time value,
                        // which is compared with System.currentTimeMillis and so is treated as
                        // milliseconds.
                        long createAt = TimeChangePatchUtil.Date2MillionSeconds(StringUtils.formatTtime(ordersBean.getCreated_at()));
                        long subTime = System.currentTimeMillis() - createAt;
                        // The window is 1000 * 60 * 20 = 1,200,000 ms; e.g. products created 5 and
                        // 8 minutes ago both pass and subTimeMin ends at 300,000 ms.
                        if (subTime < 1000 * 60 * 20) {
                            if (subTimeMin == 0) {
                                subTimeMin = subTime;
                            } else {
                                subTimeMin = Math.min(subTime, subTimeMin);
                            }

                            ShopMallTransferBean bean = new ShopMallTransferBean();
                            bean.setPrice_id(ordersBean.getPrice_id());
                            bean.setOriginal_fee(ordersBean.getOrigin_fee());
                            bean.setName(ordersBean.getTitle());
                            bean.setPic(ordersBean.getPic());
                            bean.setNum(ordersBean.getQuantity());
                            bean.setCategorys(ordersBean.getCategories());
                            listTransfer.add(bean);
                        } else {
                            // Runs once per expired product, so two expired products give two
                            // toasts and two refreshes; valid products in the same order are still
                            // collected.
                            item.setStatus("交易取消");
                            notifyDataSetChanged();
                            UIUtils.showToastSafe("该订单已失效");
                        }
                    }

                    // 跳转确认订单页面, 传入剩余支付秒数
                    if (listTransfer.size() > 0) {
                        Intent intent = new Intent(context, ShopMallConfirmOrdersActivity.class);
                        intent.putExtra("intent_order_num", item.getOrder_no());
                        intent.putExtra("product_list",
                                (Serializable) listTransfer);
                        // Remaining seconds, taken from the newest product: with subTimeMin =
                        // 300,000 ms this is 1200 - 300 = 900.
                        intent.putExtra("subTime", ((20 * 60) - (subTimeMin / 1000)));
                        context.startActivity(intent);
                    }
                }
            });
        }
        // 当为 交易进行中, 按钮为: 联系客服, 取消订单
        else if (item.getStatus().equals("交易进行中")) {
            // Each branch sets the visibility of the left and middle buttons because rows are
            // rebound with a different status; the right button's visibility is never changed
            // here.
            operLeftTV.setVisibility(View.GONE);
            operMiddleTV.setText("联系客服");
            operMiddleTV.setVisibility(View.VISIBLE);
            operMiddleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    connectKefu(context);
                }
            });
            operRightTV.setText("取消订单");
            operRightTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new ConnectKefuEvent());
                }
            });
        }
        // 当为 已发货, 按钮为: 联系客服, 确认收货
        else if (item.getStatus().equals("已发货")) {
            operLeftTV.setVisibility(View.GONE);
            operMiddleTV.setText("联系客服");
            operMiddleTV.setVisibility(View.VISIBLE);
            operMiddleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    connectKefu(context);
                }
            });
            operRightTV.setText("确认收货");
            operRightTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code "4" asks the server to confirm receipt; a matching reply makes showData
                    // set this row to "交易成功".
                    changeOrderStatusPresent(position, userId, item.getId() + "", "4");
                }
            });
        }
        // 交易成功, 按钮为: 退换货
        else if (item.getStatus().equals("交易成功")) {
            operLeftTV.setVisibility(View.GONE);
            operMiddleTV.setVisibility(View.GONE);
            operRightTV.setText("退换货");
            operRightTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    connectKefu(context);
                }
            });
        }
        // 已删除
        else if (item.getStatus().equals("已删除")) {
            operLeftTV.setVisibility(View.GONE);
            operMiddleTV.setText("退换货");
            operMiddleTV.setVisibility(View.VISIBLE);
            operMiddleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    connectKefu(context);
                }
            });
            operRightTV.setText("删除订单");
            operRightTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code "-1" requests deletion; a matching reply makes showData remove the row
                    // at this position from mData.
                    changeOrderStatusPresent(position, userId, item.getId() + "", "-1");
                }
            });
        }
        // 交易取消
        else if (item.getStatus().equals("交易取消")) {
            operLeftTV.setVisibility(View.GONE);
            operMiddleTV.setVisibility(View.GONE);
            operRightTV.setText("删除订单");
            operRightTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeOrderStatusPresent(position, userId, item.getId() + "", "-1");
                }
            });
        }
        // 众筹失败退款中
        else if (item.getStatus().equals("众筹失败退款中")) {
            operLeftTV.setVisibility(View.GONE);
            operMiddleTV.setVisibility(View.GONE);
            operRightTV.setText("联系客服");
            operRightTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    connectKefu(context);
                }
            });
        }
        // 已退款
        else if (item.getStatus().equals("已退款")) {
            operLeftTV.setVisibility(View.GONE);
            operMiddleTV.setText("联系客服");
            operMiddleTV.setVisibility(View.VISIBLE);
            operMiddleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    connectKefu(context);
                }
            });
            operRightTV.setText("删除订单");
            operRightTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeOrderStatusPresent(position, userId, item.getId() + "", "-1");
                }
            });
        }
    }

    /**
     * 连接客服
     */
    private void connectKefu(Context context) {
        if (RongIM.getInstance() != null && context != null) {
            RongIM.getInstance().startPrivateChat(context, "965", "饭米粒小秘书");
        }
    }

    // 修改订单状态
    private void changeOrderStatusPresent(int position, String userId, String orderId, String status) {
        presenter.receiveData(position, userId, orderId, status);
    }

    /**
     * 修改状态接口
     */
    class ChangeOrderStatusRequest implements UniversalView<ChangeOrderStatusBean> {

        @Override
        public void showData(int page, ChangeOrderStatusBean data) {
            // The reply's status field decides the local change: "-1" removes the row, "4" marks
            // it "交易成功", and "-2" and "-3" change nothing.
            if (data.isStatus()) {
                if (data.getData().getStatus().equals("-3")) {
                    // 无需处理
                } else if (data.getData().getStatus().equals("-1")) {
                    // page is used as an index into mData, so the list must not be reordered or
                    // shortened between sending the request and receiving this reply.
                    mData.remove(page);
                    notifyDataSetChanged();
                } else if (data.getData().getStatus().equals("-2")) {
                    // 无需处理
                } else if (data.getData().getStatus().equals("4")) {
                    mData.get(page).setStatus("交易成功");
                    notifyDataSetChanged();
                }
            } else {
                // Any reply with status false shows the same failure toast, whatever code was
                // requested.
                UIUtils.showToastSafe("修改失败");
            }
        }

        @Override
        public void showError(String error) {
            // Errors are only shown as a toast; mData and the visible rows stay unchanged.
            StringUtils.showErrorToast(error);
        }
    }
}
