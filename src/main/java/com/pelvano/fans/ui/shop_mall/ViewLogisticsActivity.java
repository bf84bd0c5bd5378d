/*
 * Shows an order's shipping progress. initEvent fills the status, courier and order number lines
 * from intent extras, then requests the tracking entries for that order number. showData replaces
 * the list with the entries in the reply.
 */
package com.pelvano.fans.ui.shop_mall;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.shop_mall.LogisticsAdapter;
import com.pelvano.fans.bean.shop_mall.ViewLogisticsBean;
import com.pelvano.fans.mvp.presenter.shop_mall.ViewLogisticsPresenter;

import java.util.ArrayList;

/**
 * 查看物流：订单状态、快递公司、订单编号，以及按订单号查询到的物流进度
 */
public class ViewLogisticsActivity extends BaseGeneralActivity implements UniversalView<ViewLogisticsBean.DataBean> {

    private ArrayList<ViewLogisticsBean.DataBean.MessageBean> list = new ArrayList<>();
    private LogisticsAdapter adapter;
    private ListView lvLogistics;

    @Override
    public void initView() {
        setContentView(R.layout.activity_view_logistics);
    }

    @Override
    public void init() {
        findViewById(R.id.layout_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAndAnimation();
            }
        });
        lvLogistics = (ListView) findViewById(R.id.lv_logistics);
        // The ListView shows this view by itself while the adapter has no rows, so an order
        // without tracking entries needs no extra code.
        lvLogistics.setEmptyView(findViewById(R.id.tv_logistics_empty));
        adapter = new LogisticsAdapter(this, list);
        lvLogistics.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        // Used both as the displayed order number and as the only request parameter.
        String orderNum = getIntent().getStringExtra("intent_order_num");
        ((TextView) findViewById(R.id.tv_logistics_status)).setText("订单状态：" + getIntent().getStringExtra("intent_status"));
        ((TextView) findViewById(R.id.tv_logistics_source)).setText("快递公司：" + getIntent().getStringExtra("intent_source"));
        ((TextView) findViewById(R.id.tv_logistics_num)).setText("订单编号：" + orderNum);
        new ViewLogisticsPresenter(this).receiveData(1, orderNum);
    }

    @Override
    public void showData(int page, ViewLogisticsBean.DataBean data) {
        if (isFinishing()) return;
        // Each reply replaces the whole list; a null message list leaves it empty, which brings up
        // the empty view.
        list.clear();
        if (data.getMessage() != null) {
            list.addAll(data.getMessage());
        }
        // list is the same object the adapter was built with.
        adapter.setData(list);
    }

    @Override
    public void showError(String error) {
        // On an error the list keeps whatever it showed before.
        netRequestError(error, false);
    }
}
