package com.pelvano.fans.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eltera.lib_base.base_mvp.presenter.UniversalPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.mvp.model.ShopMallCheckOrderModel;
import com.pelvano.fans.ui.shop_mall.MyOrderActivity;
import com.pelvano.fans.utils.UserUtil;

/**
 * 商城订单支付宝、微信支付成功后：向后台确认订单"order_no"的支付结果，可前往我的订单
 */
public class ShopMallPaySucActivity extends BaseGeneralActivity implements View.OnClickListener, UniversalView<String> {

    private TextView tvMsg;

    @Override
    public void initView() {
        setContentView(R.layout.activity_shop_mall_pay_suc);
    }

    @Override
    public void init() {
        tvMsg = (TextView) findViewById(R.id.tv_pay_suc_msg);
        findViewById(R.id.layout_title_left).setOnClickListener(this);
        findViewById(R.id.tv_pay_suc_orders).setOnClickListener(this);
    }

    @Override
    public void initEvent() {
        String orderNo = getIntent().getStringExtra("order_no");
        ((TextView) findViewById(R.id.tv_pay_suc_order_no)).setText("订单号：" + orderNo);
        new UniversalPresenter(this, ShopMallCheckOrderModel.class).receiveData(1, UserUtil.getUid(), orderNo);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pay_suc_orders) {
            Intent in = new Intent(this, MyOrderActivity.class);
            in.putExtra("fromPaySuccess", true);
            startActivity(in);
        }
        finishNoAnimation();
    }

    @Override
    public void showData(int page, String data) {
        if (!isFinishing() && StringUtils.isNotEmpty(data)) {
            tvMsg.setText(data);
        }
    }

    @Override
    public void showError(String error) {
        if (!isFinishing() && StringUtils.isNotEmpty(error)) {
            tvMsg.setText(error);
        }
    }
}
