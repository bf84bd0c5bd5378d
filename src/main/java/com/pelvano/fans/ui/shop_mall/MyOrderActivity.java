/*
 * Shows the signed-in user's orders in a pull-to-refresh list, loading ten per page through
 * ShopMyOrderListPresenter, whose results come back through the inner GetOrderListRequest. init
 * registers with EventBus, styles the title bar, builds the list and adapter, creates the
 * presenter and requests page 1. Pulling down reloads page 1 and pulling up asks for the next
 * page; showData either replaces or extends the shared mData list, and showError rolls the page
 * back. A ConnectKefuEvent opens a confirm dialog, and confirming it starts the customer-service
 * chat. Leaving through back or the left button also opens MainActivity when the screen was
 * launched with fromPaySuccess.
 */
package com.pelvano.fans.ui.shop_mall;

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
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.shop_mall.MyOrderAdapter;
import com.pelvano.fans.bean.shop_mall.ShopMyOrderListBean;
import com.pelvano.fans.eventbus.shop_cart.ConnectKefuEvent;
import com.pelvano.fans.mvp.presenter.shop_mall.ShopMyOrderListPresenter;
import com.pelvano.fans.ui.MainActivity;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.ui.base.BaseMsgActivity;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.UserUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的订单
 */

public class MyOrderActivity extends BaseMsgActivity {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.line_top)
    View lineTop;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.pull_refresh_listview)
    PullToRefreshListView pullRefreshListview;
    @Bind(R.id.empty_item_notice)
    View emptyItemNotice;

    /**
     * The only list of orders; the adapter is built on this same list, and showData clears or
     * appends to it.
     */
    private ArrayList<ShopMyOrderListBean.DataBean.TotalOrdersBean> mData = new ArrayList<>();
    /**
     * 1-based page last requested; raised before a load-more request and lowered again if that
     * request fails.
     */
    private int mPage = 1;
    private int mPerPage = 10;

    private ListView mListView;
    private MyOrderAdapter mAdapter;
    private ShopMyOrderListPresenter presenter;
    private String mUserId;
    private boolean fromPaySuccess = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_order);
    }


    @Override
    public void init() {
        // Paired with the unregister in onDestroy so events stop reaching a destroyed activity.
        EventBus.getDefault().register(this);
        mUserId = UserUtil.getUid();
        layoutTitleRight.setImageResource(R.drawable.style_right_message_select);
        layoutTitleRight.setSelected(true);
        layoutTitle.setText(getResources().getString(R.string.my_order));
        lineTop.setBackgroundColor(getResources().getColor(R.color.backgroud_color_ffdbdd));
        emptyItemNotice.setVisibility(View.GONE);
        // The adapter and item listener go on the inner ListView, not on the pull-to-refresh
        // wrapper.
        mListView = pullRefreshListview.getRefreshableView();
        initListView();
        // The presenter must exist before the first request here and before any pull, since both
        // refresh callbacks call it.
        presenter = new ShopMyOrderListPresenter(new GetOrderListRequest());
        // Sends the page as an int and also the page and page size as strings, here page 1 and
        // size 10.
        presenter.receiveData(mPage, mUserId, "" + mPage, "" + mPerPage);
    }

    @Override
    public ImageView getMsgImageView() {
        return layoutTitleRight;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Defaults to false, so a plain launch never opens MainActivity on exit.
        fromPaySuccess = getIntent().getBooleanExtra("fromPaySuccess",false);
    }

    private void initListView() {
        // BOTH enables both pull down (reload) and pull up (load more).
        pullRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to 1 makes showData clear the list, so the reload replaces rather than
                // appends.
                mPage = 1;
                presenter.receiveData(mPage, mUserId, "" + mPage, "" + mPerPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after pages 1 and 2 are loaded, a pull up requests page 3; if it fails,
                // showError puts mPage back to 2.
                mPage++;
                presenter.receiveData(mPage, mUserId, "" + mPage, "" + mPerPage);
            }
        });
        mAdapter = new MyOrderAdapter(this, mUserId, mData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            }
        });
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                // MainActivity is started before this screen finishes, so a user who came from
                // payment lands on the main screen.
                mayBeGotoMain();
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                startActivity(new Intent(this, MessageActivity.class));
                break;
        }
    }

    private void completeRefresh() {
        // The first load in init is not started by a pull, so completion is only signalled while a
        // refresh is actually showing.
        if (pullRefreshListview.isRefreshing())
            pullRefreshListview.onRefreshComplete();
    }

    @Override
    public void onBackPressed() {
        mayBeGotoMain();
        finishAndAnimation();
    }

    private void mayBeGotoMain(){
        if(fromPaySuccess){
            Intent in = new Intent(this,MainActivity.class);
            startActivity(in);
        }
    }

    /**
     * No threadMode is given, so greenrobot EventBus delivers on the thread that posted the event.
     */
    @Subscribe
    public void onMainThread(ConnectKefuEvent bean) {
        Intent in = new Intent(this, UniversalDialogActivity.class);
        in.putExtra("content","如要取消订单请先与客服联系");
        in.putExtra("okbuttonlist", new String[]{"确认", "取消"});
        // Request code 2 is the value onActivityResult checks for.
        startActivityForResult(in, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chat starts only when the dialog returns result 200 and its button id is tv_ok1; any
        // other button, or a cancelled dialog, does nothing.
        if (requestCode == 2 && resultCode == 200
                && data.getIntExtra("button_id", 0) == R.id.tv_ok1) {
            // Opens a private chat with a fixed target id and title through RongIM.
            RongIM.getInstance().startPrivateChat(this, "965", "在线客服");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class GetOrderListRequest implements UniversalView<ShopMyOrderListBean.DataBean> {

        @Override
        public void showData(int page, ShopMyOrderListBean.DataBean data) {
            // Page 1 replaces the list; later pages append, so ten orders plus a second page of
            // ten gives twenty rows.
            if (page == 1) {
                mData.clear();
            }
            mData.addAll(data.getTotal_orders());
            // Hands the adapter the same list it already holds, after the change.
            mAdapter.setData(mData);
            completeRefresh();
        }

        @Override
        public void showError(String error) {
            // The guard keeps mPage at least 1, so a failed first load does not go to page 0.
            if (mPage > 1) {
                mPage--;
            }
            completeRefresh();
            StringUtils.showErrorToast(error);
        }
    }
}
