/*
 * Renders wallet records as item_wallet_record rows: the message, a signed amount, the creation
 * time and an icon picked from the record's from_type. The sign is derived from is_income and is
 * only added when the record string does not already carry it. The icon comes from a fixed
 * string-to-drawable mapping with a catch-all default.
 */
package com.pelvano.fans.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.WalletRecordBean;

import java.util.List;

public class WalletRecordAdapter extends BaseMyAdapter<WalletRecordBean.DataBean.RechargesBean> {

    ImageView imvAvatar;
    TextView tvInfo;
    TextView tvMoney;
    TextView tvTime;

    private Context context;

    public WalletRecordAdapter(Context ctx, List<WalletRecordBean.DataBean.RechargesBean> lists) {
        super(ctx, lists, R.layout.item_wallet_record);
        this.context = ctx;
    }

    private void assignViews(BaseViewHolder vh) {
        imvAvatar = (ImageView) vh.getView(R.id.imv_avatar);
        tvInfo = (TextView) vh.getView(R.id.tv_info);
        tvMoney = (TextView) vh.getView(R.id.tv_money);
        tvTime = (TextView) vh.getView(R.id.tv_time);
    }

    @Override
    public void convert(BaseViewHolder vh, WalletRecordBean.DataBean.RechargesBean item, int position) {
        assignViews(vh);

        tvInfo.setText(item.getMessage());

        // Income records get a leading plus unless the text already contains one anywhere: "50"
        // becomes "+50" and "+50" is left as is. Expenses likewise get a minus, so "20" shows
        // "-20". Null or empty records fall through to the last branch and are shown unchanged.
        if (item.is_income() && StringUtils.isNotEmpty(item.getRecord()) && !item.getRecord().contains("+")) {
            tvMoney.setText("+" + item.getRecord());
        } else if (!item.is_income() && StringUtils.isNotEmpty(item.getRecord()) && !item.getRecord().contains("-")) {
            tvMoney.setText("-" + item.getRecord());
        } else {
            tvMoney.setText(item.getRecord());
        }
        tvTime.setText(item.getCreated_at());

        String type = item.getFrom_type();
        // With a null or empty from_type no icon is assigned at all. Any other non-empty type not
        // listed below falls to the task icon.
        if (StringUtils.isNotEmpty(type)) {
            if (type.equals("recharge_gold")) {
                imvAvatar.setImageResource(R.drawable.wallet_record_ticket);
            } else if (type.equals("recharge_rmb") || type.equals("withdraw")) {
                imvAvatar.setImageResource(R.drawable.wallet_record_chongzhi);
            } else if (type.equals("auction")) {
                imvAvatar.setImageResource(R.drawable.wallet_record_sell);
            } else if (type.equals("buy_auction") || type.equals("deblock_cooker") || type.equals("buy_product")) {
                imvAvatar.setImageResource(R.drawable.wallet_record_buy);
            } else {
                imvAvatar.setImageResource(R.drawable.wallet_record_task);
            }
        }
    }
}
