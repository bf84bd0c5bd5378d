/*
 * Lists the orders for the user id UserUtil returns, page by page, and opens the detail screen for
 * a tapped order. init wires the inner ListView and the pull gestures, initEvent creates the
 * presenter and asks for page 1, and the presenter answers through showData or showError. The page
 * field is shared state: pull-down resets it to 1, pull-up advances it, and showError steps it
 * back. The list is shared with the adapter, so clearing or appending rows and then calling
 * notifyDataSetChanged is how the screen updates.
 */
package com.pelvano.fans.ui.mine.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.OrderListAdapter;
import com.pelvano.fans.bean.OrderListBean;
import com.pelvano.fans.mvp.presenter.OrderListPresenter;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseGeneralActivity implements UniversalView<List<OrderListBean.DataBean.OrdersBean>> {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.pull_refresh_listview)
    PullToRefreshListView pullRefreshListview;
    @Bind(R.id.empty_item_notice)
    View emptyItemNotice;
    private OrderListPresenter presenter;
    /**
     * The inner list taken from the pull-to-refresh wrapper; the adapter and item clicks are set
     * on it, not on the wrapper.
     */
    private ListView listview;
    private List<OrderListBean.DataBean.OrdersBean> list = new ArrayList<>();
    private OrderListAdapter adapter;
    /**
     * One-based number of the most recently requested page.
     */
    private int page = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_order_list);
    }

    @Override
    public void init() {
        layoutTitle.setText("订单中心");
        layoutTitleRight.setVisibility(View.INVISIBLE);
        emptyItemNotice.setVisibility(View.GONE);

        listview = pullRefreshListview.getRefreshableView();
        initListView();
    }

    @Override
    public void initEvent() {
        presenter = new OrderListPresenter(this);
        page = 1;
        netDataReceive(page);
    }

    /**
     * 接收数据
     */
    private void netDataReceive(int page) {
        // Uses the presenter created in initEvent, so no load may be triggered before initEvent
        // has run.
        presenter.receiveData(page, UserUtil.getUid());
    }

    private void initListView() {
        // BOTH enables pull-down and pull-up, each routed to one of the two callbacks below.
        pullRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                netDataReceive(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page advances before the response arrives. showError steps it back, so the
                // next pull-up asks for a failed page again.
                page++;
                netDataReceive(page);
            }
        });
        adapter = new OrderListAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Subtracts one because the clicked position counts one row ahead of the data;
                // position 1 maps to list index 0.
                OrderListBean.DataBean.OrdersBean ordersBean = list.get(position - 1);
                if (ordersBean != null) {
                    Intent in = new Intent(OrderListActivity.this, OrderDetailActivity.class);
                    OrderListBean.DataBean.OrdersBean.MessageBean messageBean = ordersBean.getMessage();
                    OrderListBean.DataBean.OrdersBean.CustomBean customBean = ordersBean.getCustom();
                    // Image, title and description come from the custom part when present,
                    // otherwise from the message part, whose first image is preferred over its
                    // pic. With neither part these extras are absent, and the detail screen shows
                    // empty title and info.
                    if (customBean != null) {
                        in.putExtra("avatar",customBean.getPic());
                        in.putExtra("title",customBean.getTitle());
                        in.putExtra("info",customBean.getDescription());
                    }else if (messageBean != null) {
                        if (messageBean.getImages() != null && messageBean.getImages().size() > 0) {
                            in.putExtra("avatar",messageBean.getImages().get(0));
                        }else {
                            in.putExtra("avatar",messageBean.getPic());
                        }
                        in.putExtra("title",messageBean.getTitle());
                        in.putExtra("info",messageBean.getContent());
                    }

                    OrderListBean.DataBean.OrdersBean.AddressBean addressBean = ordersBean.getAddress();
                    if (addressBean != null) {
                        in.putExtra("person",addressBean.getName());
                        in.putExtra("address",addressBean.getDetail());
                        in.putExtra("phone",addressBean.getMobile());
                    }
                    // These keys must match the names OrderDetailActivity reads from its intent.
                    in.putExtra("number",ordersBean.getFans_trade_no());
                    in.putExtra("create_at",ordersBean.getCreated_at());
                    in.putExtra("finish_at",ordersBean.getReceived_at());
                    // The detail screen treats the order as finished exactly when its status
                    // equals the string received.
                    in.putExtra("isFinish",ordersBean.getStatusX().equals("received"));

                    startActivity(in);
                }
            }
        });

    }

    @OnClick({R.id.layout_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(int page, List<OrderListBean.DataBean.OrdersBean> data) {
        // Skips all view updates once the activity is finishing, since a response can arrive after
        // the screen is closing.
        if (!isFinishing()) {
            if (pullRefreshListview != null) {
                pullRefreshListview.onRefreshComplete();
            }
            // An empty first page swaps the list for the empty notice; an empty later page leaves
            // the shown rows untouched.
            if (data == null || data.size() == 0) {
                if (page == 1) {
                    pullRefreshListview.setVisibility(View.GONE);
                    emptyItemNotice.setVisibility(View.VISIBLE);
                }
            } else {
                pullRefreshListview.setVisibility(View.VISIBLE);
                emptyItemNotice.setVisibility(View.GONE);
                // Uses the page passed back with the data, not the field; with ten rows shown, a
                // page 1 reply of five rows leaves five, while a page 2 reply of five leaves
                // fifteen.
                if (page == 1) {
                    list.clear();
                }
                list.addAll(data);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
        // A failed request for page 3 leaves the field at 2; a failure on page 1 keeps it at 1.
        if (page > 1) {
            page--;
        }
        // Stops the refresh indicator whether the failed request came from a pull-down or a
        // pull-up; the null check covers fields cleared by unbind.
        if (pullRefreshListview != null) {
            pullRefreshListview.onRefreshComplete();
        }
    }
}
