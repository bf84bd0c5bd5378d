/*
 * Lists the user's saved addresses in a pull-to-refresh list and lets the user add one, delete one
 * or pick one to send back to the screen that opened it. AddressListPresenter delivers rows to
 * showData, which fills the shared list that the adapter displays and the item clicks read from. A
 * confirmed delete arrives through onActivityResult and goes to AddressDelPresenter; its success,
 * like a saved address, reloads page 1. When the "from" extra names either confirm-order screen,
 * picking a row or leaving the screen returns an address under "newAddress" with result code 3102.
 */
package com.pelvano.fans.ui.mine.addrss;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.AddressListStandardAdapter;
import com.pelvano.fans.bean.AddressListBean;
import com.pelvano.fans.callback.OnAddressAddCallBack;
import com.pelvano.fans.callback.OnAddressSelectCallBack;
import com.pelvano.fans.clicklistener.OnAddressListClickListener;
import com.pelvano.fans.mvp.presenter.AddressDelPresenter;
import com.pelvano.fans.mvp.presenter.AddressListPresenter;
import com.pelvano.fans.ui.mine.mall.ConfirmBuyCommonActivity;
import com.pelvano.fans.ui.shop_mall.ShopMallConfirmOrdersActivity;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseGeneralActivity implements OnAddressAddCallBack.OnAddressAddListener, UniversalView<List<AddressListBean.DataBean.AddressesBean>> {

    /**
     * Checked against the loaded list size: with 5 rows the add button only shows a toast.
     */
    private static final int MAXADDRESSNUMBER = 5;
    public static final int CHOOSE_ADDRESS_RESULTCODE = 3102;

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.pull_refresh_listview)
    PullToRefreshListView pullRefreshListview;
    @Bind(R.id.empty_item_notice)
    View emptyItemNotice;
    @Bind(R.id.tv_add)
    TextView tv_add;

    private ListView listview;
    private AddressListStandardAdapter adapter;
    /**
     * This only ever holds 1, because pull-up loads nothing, so every load replaces the whole
     * list.
     */
    private int page = 1;
    /**
     * The adapter holds this same list object, and showData changes it in place before notifying.
     * If the field were reassigned, the adapter would keep showing the old list.
     */
    private List<AddressListBean.DataBean.AddressesBean> list = new ArrayList<>();
    private AddressListPresenter presenter;

    // 打开本页面的activity类名
    private String from;

    /**
     * Starts as the address passed in by a confirm-order caller. showData swaps it for the
     * matching reloaded row or the first row, and back() returns it.
     */
    private AddressListBean.DataBean.AddressesBean choosedAddress;

    private AddressDelPresenter delPresenter;
    /**
     * Remembered when the delete request is sent, and passed on when that request succeeds.
     */
    private int deleteAddressId;


    @Override
    public void initView() {
        setContentView(R.layout.activity_address_list);
    }

    @Override
    public void init() {
        // Holds the caller's class name; it is compared with the two confirm-order screen names to
        // decide whether a pick is returned as a result.
        from = getIntent().getStringExtra("from");
        choosedAddress = (AddressListBean.DataBean.AddressesBean) getIntent().getSerializableExtra("choosedAddress");
        layoutTitle.setText("地址管理");
        // The right title stays hidden until showData receives at least one row.
        layoutTitleRight.setVisibility(View.INVISIBLE);
        layoutTitleRight.setText("添加");
        emptyItemNotice.setVisibility(View.GONE);
        listview = pullRefreshListview.getRefreshableView();
        initListView();

    }

    @Override
    public void initEvent() {
        // Registers this activity so that onAddressAdd is called after an address is saved. A
        // successful save reloads page 1.
        OnAddressAddCallBack.setOnAddressAddCallBack(this);
        presenter = new AddressListPresenter(this);
        delPresenter = new AddressDelPresenter(new MyDelView());
        page = 1;
        netDataReceive(page);
    }

    private void netDataReceive(int page) {
        // The presenter answers through showData on success or showError on failure.
        presenter.receiveData(page, UserUtil.getUid());
    }

    private void initListView() {
        // Only pull-down is enabled. The pull-up handler just ends the refresh animation, and it
        // posts that call so it runs after the library finishes starting the refresh.
        pullRefreshListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                page = 1;
                netDataReceive(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pullRefreshListview.post(new Runnable() {
                    @Override
                    public void run() {
                        pullRefreshListview.onRefreshComplete();
                    }
                });

            }
        });

        adapter = new AddressListStandardAdapter(this, list);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
               // The first list position is not a data row, so clicked position 1 reads list index
               // 0 and position 3 reads index 2.
               final AddressListBean.DataBean.AddressesBean address = list.get(i - 1);

                // When a global select listener is registered, it receives the address. The from
                // checks below still run, so a confirm-order caller also gets the address as its
                // result.
                if (OnAddressSelectCallBack.getOnAddressSelectCallBack() != null) {
                    OnAddressSelectCallBack.getOnAddressSelectCallBack().onAddressSelect(address);
                    // 关掉当前activity
                    finishAndAnimation();
                }

                // 确认订单页面选择地址后返回
                if (ConfirmBuyCommonActivity.class.getName().equals(from)) {
                    // The launching intent is reused as the result, with the picked address added
                    // under "newAddress".
                    getIntent().putExtra("newAddress", address);
                    setResult(CHOOSE_ADDRESS_RESULTCODE, getIntent());
                    finishAndAnimation();
                }
                // shoppingmall confirmOrders
                if (ShopMallConfirmOrdersActivity.class.getName().equals(from)) {
                    getIntent().putExtra("newAddress", address);
                    setResult(CHOOSE_ADDRESS_RESULTCODE, getIntent());
                    finishAndAnimation();
                }
            }
        });
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right, R.id.tv_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_left:
                back();
                break;
            case R.id.layout_title_right:
            case R.id.tv_add://点击添加地址
                // 只能添加5个地址
                if (list.size() >= MAXADDRESSNUMBER) {
                    UIUtils.showToastSafe("最多只能设置5个常用地址哦~");
                    return;
                }
                Intent addIntent = new Intent(this, AddressAddOrEditActivity.class);
                addIntent.putExtra("isAdd", true);
                // The first address the user creates is flagged as the default.
                addIntent.putExtra("isDefault", list.size() == 0 ? true : false);
                startActivity(addIntent);
                break;
        }
    }

    @Override
    public void onAddressAdd(boolean isSuc, int deleteAddressId) {
        // A save or delete with isSuc false leaves the list as it is.
        if (isSuc) {//刷新列表
            page = 1;
            netDataReceive(page);
        }
    }

    @Override
    public void showData(int page, List<AddressListBean.DataBean.AddressesBean> dataSet) {
        // Results that arrive after the activity is finishing are ignored.
        if (!isFinishing()) {
            if (pullRefreshListview != null) {
                pullRefreshListview.onRefreshComplete();
            }
            // An empty or null first page shows the empty notice, clears the list and drops
            // choosedAddress, so back() would then return null to a confirm-order caller.
            if (dataSet == null || dataSet.size() == 0) {
                // 第一页无数据显示空白页
                if (page == 1) {
                    pullRefreshListview.setVisibility(View.GONE);
                    emptyItemNotice.setVisibility(View.VISIBLE);
                    layoutTitleRight.setVisibility(View.INVISIBLE);
                    choosedAddress = null;
                    list.clear();
                }
                return;
            }
            pullRefreshListview.setVisibility(View.VISIBLE);
            emptyItemNotice.setVisibility(View.GONE);
            layoutTitleRight.setVisibility(View.VISIBLE);
            if (page == 1) {
                list.clear();
            }
            list.addAll(dataSet);

            // Example: the caller passed id 7. If the reloaded rows contain id 7, that fresh row
            // replaces the stale object. If id 7 was deleted, the first row becomes the selection.
            if (ConfirmBuyCommonActivity.class.getName().equals(from) || ShopMallConfirmOrdersActivity.class.getName().equals(from)) {
                boolean isContainsChoosedAdress = false;
                if (choosedAddress != null) {//比较数据集中是否有之前选中的地址，有则更新地址，没有则为列表的第一个地址
                    for (AddressListBean.DataBean.AddressesBean addressesBean : list) {
                        if (addressesBean.getId()==choosedAddress.getId()) {
                            isContainsChoosedAdress = true;
                            choosedAddress = addressesBean;
                            break;
                        }
                    }
                }
                if (!isContainsChoosedAdress) {
                    if (list.size() > 0) {
                        choosedAddress = list.get(0);
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String errorMsg) {
        // The refresh animation is ended here too, otherwise the list would stay stuck in its
        // refreshing state after a failed load.
        netRequestError(errorMsg, false);
        if (pullRefreshListview != null) {
            pullRefreshListview.onRefreshComplete();
        }
        layoutTitleRight.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the delete result. Success reloads the list through onAddressAdd, and errors are
     * not shown.
     */
    class MyDelView implements UniversalView<Boolean> {
        @Override
        public void showData(int page, Boolean yes) {
            // 删除该地址成功，刷新列表即可
            onAddressAdd(true, deleteAddressId);
        }

        @Override
        public void showError(String errMsg) {
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 from the delete confirmation dialog is handled; any other code or
        // request code does nothing.
        if (resultCode == 200) {
            switch (requestCode) {
                case OnAddressListClickListener.CODE_DEL_ADDRESS: {//删除点击弹出框
                    // A missing button id reads as 0, which matches no case, so nothing is
                    // deleted.
                    int buttonId = data.getIntExtra("button_id", 0);
                    switch (buttonId) {
                        case R.id.tv_ok1: {//删除确认
                            Bundle bundle = data.getBundleExtra("others");
                            if (bundle != null) {
                                String id = bundle.getString("id", "");//ID
                                if (StringUtils.isNotEmpty(id)) {
                                    // The id must be numeric, because parseInt throws
                                    // NumberFormatException otherwise. The presenter gets the
                                    // string form.
                                    deleteAddressId = Integer.parseInt(id);
                                    delPresenter.receiveData(1, UserUtil.getUid(), id);
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back() and returns false without calling super, so the default
        // back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回按扭
            back();
            return false;
        } else {//其他按扭
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The title back button and the back key both end here. For either confirm-order caller, the
     * current choosedAddress is set as the result before finishing; for any other caller the
     * screen just finishes.
     */
    private void back() {
        //商城确认订单的返回键处理
        if (ConfirmBuyCommonActivity.class.getName().equals(from)) {
            getIntent().putExtra("newAddress", choosedAddress);
            setResult(CHOOSE_ADDRESS_RESULTCODE, getIntent());
        }
        // shoppingmall comfirmOrdersActivity返回。
        if (ShopMallConfirmOrdersActivity.class.getName().equals(from)) {
            getIntent().putExtra("newAddress", choosedAddress);
            setResult(CHOOSE_ADDRESS_RESULTCODE, getIntent());
            finishAndAnimation();
        }

        finishAndAnimation();
    }
}
