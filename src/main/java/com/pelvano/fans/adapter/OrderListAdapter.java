/*
 * Shows the user's orders with title, description, picture, creation time and a status button, and
 * lets the user confirm receipt of a shipped order. convert fills each row from the order's custom
 * part or its message part. It then sets the status button from a local set of confirmed trade
 * numbers or from the server status. Tapping a 'sended' button stores the trade number in
 * pendingTradeNo and asks OrderConfirmProductPresenter to confirm it. The adapter is that
 * presenter's UniversalView, so the result arrives in showData or showError, and on success the
 * row redraws as received.
 */
package com.pelvano.fans.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.OrderListBean;
import com.pelvano.fans.mvp.presenter.OrderConfirmProductPresenter;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.UserUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrderListAdapter extends BaseMyAdapter<OrderListBean.DataBean.OrdersBean> implements UniversalView<String>{

    private Context context;
    private OrderConfirmProductPresenter confirmProductPresenter;
    /**
     * Trade numbers confirmed while this adapter lives. They override the server status, so a row
     * shows as received without reloading the list.
     */
    private final Set<String> receivedTradeNos = new HashSet<String>();
    /**
     * Set on each tap just before the request is sent, and read by showData, which records
     * whichever number was stored last.
     */
    private String pendingTradeNo;

    public OrderListAdapter(Context ctx, List<OrderListBean.DataBean.OrdersBean> lists) {
        super(ctx, lists, R.layout.item_orderlist);
        this.context =ctx;
        // The presenter gets this adapter as its view, so its results come back through showData
        // and showError.
        confirmProductPresenter = new OrderConfirmProductPresenter(this);
    }

    TextView tvName;
    TextView tvInfo;
    TextView tvTime;
    TextView tvStatus;
    ImageView imvAvatar;

    private void assignViews(BaseViewHolder vh) {
        tvName = (TextView) vh.getView(R.id.tv_name);
        tvInfo = (TextView) vh.getView(R.id.tv_info);
        tvTime = (TextView) vh.getView(R.id.tv_time);
        tvStatus = (TextView) vh.getView(R.id.tv_status);
        imvAvatar = (ImageView) vh.getView(R.id.imv_avatar);
    }

    @Override
    public void convert(BaseViewHolder vh, final OrderListBean.DataBean.OrdersBean item, final int position) {
        assignViews(vh);

        // If the time conversion throws, the raw created_at string is shown instead.
        try {
            tvTime.setText(StringUtils.changeT000800TimeToNormalTime(item.getCreated_at()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            tvTime.setText(item.getCreated_at());
        }
        OrderListBean.DataBean.OrdersBean.MessageBean messageBean = item.getMessage();
        OrderListBean.DataBean.OrdersBean.CustomBean customBean = item.getCustom();
        // The custom part takes precedence, and the message part is used only when custom is null.
        // If both are null, the row keeps whatever name, info and picture its recycled views held.
        if (customBean != null) {
            tvName.setText(customBean.getTitle());
            tvInfo.setText(customBean.getDescription());


            MyLog.d("base_net","pic="+customBean.getPic());
            ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().isFit(false).build();
            // An empty custom pic skips loading, so the image view is left as it was.
            if (com.vdolrm.lrmutils.OtherUtils.StringUtils.isNotEmpty(customBean.getPic())) {
                ImageLoaderPresenter.getInstance(UIUtils.getContext()).load(customBean.getPic(),imvAvatar,imageLoaderBean);
            }

        } else if (messageBean != null) {
            tvName.setText(messageBean.getTitle());
            tvInfo.setText("");

            ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().isFit(false).build();
            // The first entry of the message's images list is preferred, with the single pic field
            // as the fallback.
            if (messageBean.getImages() != null && messageBean.getImages().size() > 0) {
                MyLog.d("base_net","pic="+messageBean.getImages().get(0));
                ImageLoaderPresenter.getInstance(UIUtils.getContext()).load(messageBean.getImages().get(0),imvAvatar,imageLoaderBean);
            } else {
                ImageLoaderPresenter.getInstance(UIUtils.getContext()).load(messageBean.getPic(),imvAvatar,imageLoaderBean);
            }
        }

        // Example: an order whose server status is still 'sended' but whose trade number is in
        // receivedTradeNos is drawn as 'received'.
        final String status = receivedTradeNos.contains(item.getFans_trade_no()) ? "received" : item.getStatusX();
        if (com.vdolrm.lrmutils.OtherUtils.StringUtils.isNotEmpty(status)) {
            // Only 'sended' and 'received' show the button: 'sended' as a confirm-receipt action
            // on the main-colour background, 'received' as a grey received label. Any other
            // non-empty status hides it.
            if (status.equals("sended") || status.equals("received")) {
                tvStatus.setVisibility(View.VISIBLE);
                if (status.equals("sended") ) {
                    tvStatus.setText("确认收货");
                    tvStatus.setBackgroundResource(R.drawable.bg_round_maincolor_50radius);
                } else {
                    tvStatus.setText("已收货");
                    tvStatus.setBackgroundResource(R.drawable.bg_round_e6e6e6_50radius);
                }
            } else {
                tvStatus.setVisibility(View.GONE);
            }
            // The listener is set for every non-empty status, but it sends a request only when the
            // captured status is 'sended', so taps on a received label do nothing.
            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (confirmProductPresenter != null && status.equals("sended")) {
                        pendingTradeNo = item.getFans_trade_no();
                        // Passes page 1, the current user id and the trade number; the response
                        // comes back through showData.
                        confirmProductPresenter.receiveData(1, UserUtil.getUid(), item.getFans_trade_no());
                    }
                }
            });
        } else {
            tvStatus.setVisibility(View.GONE);
        }
    }

    /**
     * This toasts the server message, shows the confirmed order as received and redraws. The order items themselves are not changed here.
     */
    @Override
    public void showData(int page, String data) {
        UIUtils.showToastSafe(data);
        receivedTradeNos.add(pendingTradeNo);
        notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        // On error nothing is recorded, so the row stays a confirm button and can be tapped again.
        UIUtils.showToastSafe(error);
    }
}
