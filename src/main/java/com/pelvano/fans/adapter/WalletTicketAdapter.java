/*
 * Lists purchasable point tickets in item_wallet_ticket rows. Each row shows the ticket amount
 * with a 米粒 suffix and its price with a ¥ prefix. The item's checked flag decides which stroked
 * background the row's frame uses.
 */
package com.pelvano.fans.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.WalletTicketBean;

import java.util.List;

public class WalletTicketAdapter extends BaseMyAdapter<WalletTicketBean.DataBean.PointJuanBean> {

    TextView tvTicket;
    TextView tvMoney;
    View view_bg;

    private Context context;

    public WalletTicketAdapter(Context ctx, List<WalletTicketBean.DataBean.PointJuanBean> lists) {
        super(ctx, lists, R.layout.item_wallet_ticket);
        this.context = ctx;
    }

    private void assignViews(BaseViewHolder vh) {
        tvTicket = (TextView) vh.getView(R.id.tv_ticket);
        tvMoney = (TextView) vh.getView(R.id.tv_money);
        view_bg = vh.getView(R.id.view_bg);
    }

    @Override
    public void convert(BaseViewHolder vh, WalletTicketBean.DataBean.PointJuanBean item, int position) {
        assignViews(vh);

        // For example, juan 100 and need_money 10 display as "100米粒" and "¥10".
        tvTicket.setText(item.getJuan() + "米粒");
        tvMoney.setText("¥" + item.getNeed_money());

        // Both branches set a background, so the row always reflects this item's checked state
        // rather than one left over from an earlier bind.
        if (item.isChecked()) {
            view_bg.setBackgroundResource(R.drawable.bg_round_wallet_solid_white_stroke_main);
        } else {
            view_bg.setBackgroundResource(R.drawable.bg_round_wallet_solid_white_stroke_gray);
        }
    }
}
