package com.pelvano.fans.ui.shop_mall;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.SoftKeyBoardUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.shop_mall.ShopCartAdapter;
import com.pelvano.fans.bean.shop_mall.EditCartProductBean;
import com.pelvano.fans.bean.shop_mall.ShopMallTransferBean;
import com.pelvano.fans.bean.shop_mall.ShopMyCartBean;
import com.pelvano.fans.eventbus.shop_cart.EditCartEvent;
import com.pelvano.fans.eventbus.shop_cart.EditCartProductsEvent;
import com.pelvano.fans.eventbus.shop_cart.MyCartSelectEvent;
import com.pelvano.fans.eventbus.shop_cart.TotalPriceEvent;
import com.pelvano.fans.mvp.presenter.shop_mall.EditCartProductPresenter;
import com.pelvano.fans.mvp.presenter.shop_mall.ShopMyCartPresenter;
import com.pelvano.fans.ui.base.BaseEmptyListActivity;
import com.pelvano.fans.utils.MoneyUtil;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.TimeChangePatchUtil;
import com.pelvano.fans.utils.UserUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Cart screen with two modes: settle mode builds an order from the selected items, and manage mode
 * deletes them. Item check state lives on the beans in mData, and the adapter's item views post
 * EventBus events back to this activity.
 */
public class ShopCartActivity extends BaseEmptyListActivity {

    @Bind(R.id.layout_title_left)
    ImageView layoutLeft;
    @Bind(R.id.layout_title_right_img)
    ImageView rightMessage;
    @Bind(R.id.layout_title_right_set)
    TextView rightSet;
    @Bind(R.id.pull_refresh_listview)
    PullToRefreshListView pullRefreshListview;

    @Bind(R.id.empty_item_notice)
    View emptyItemNotice;

    /**
     * 购物车全选CB
     */
    @Bind(R.id.shop_cart_select_all)
    CheckBox mSelectAllCB;

    /**
     * 购物车总价
     */
    @Bind(R.id.shop_cart_total_price)
    TextView mTotalPriceTV;

    @Bind(R.id.shop_cart_total_price_layout)
    LinearLayout mTotalPriceLayout;

    /**
     * 购物车结算/删除按钮
     */
    @Bind(R.id.shop_cart_goto_next)
    TextView mGotoNextTV;

    @Bind(R.id.shop_cart_total_et)
    EditText meiyongET;

    /**
     * 当前模式
     * 1：结算模式
     * 2：管理模式
     */
    private int currentMode = 1;

    private ShopCartAdapter mAdapter;
    private ShopMyCartPresenter mCartPresenter;
    private EditCartProductPresenter mEditCartPresent;
    private String mUserId;


    private int mPage = 1;//当前页
    private int mPerPage = 10000;//每页显示数量

    /**
     * 购物车数据
     */
    private ArrayList<ShopMyCartBean.DataBean.CartsBean> mData = new ArrayList<>();

    /**
     * 是否为点击CB(false) or 点击Adapter中的CB(true)
     */
    private boolean flagFromAdapterSelect;

    private ListView mListView;

    private int unreadnum_private = 0;
    private int unreadnum_group = 0;
    @Bind(R.id.shop_cart_down_layout)
    View downLayout;

    @Override
    public void initView() {
        setContentView(R.layout.activity_shop_cart);
    }

    @Override
    public void init() {
        // Registration here is matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mUserId = UserUtil.getUid();
        hideEmptyView();
        mListView = pullRefreshListview.getRefreshableView();
        initListView();
        // The icon starts out selected until the first unread count arrives.
        rightMessage.setImageResource(R.drawable.style_right_message_select);
        rightMessage.setSelected(true);
        setEmptyResId(R.drawable.empty_address);

        mSelectAllCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // onCheckedChanged also fires for setChecked calls, such as the one in the
                // MyCartSelectEvent handler. Only a real press may push the state onto every item;
                // otherwise unchecking one item would uncheck all of them.
                if (buttonView.isPressed()) {
                    setAdapterListStatus(isChecked);
                    setTotalPrice();
                }
            }
        });

        mCartPresenter = new ShopMyCartPresenter(new MyCartRequest());
        mEditCartPresent = new EditCartProductPresenter(new EditCartProductRequest());
        // mPage is never changed here, so every load asks for page 1 with up to 10000 items. That
        // means the whole cart arrives in one response.
        mCartPresenter.receiveData(mPage, mUserId, mPage + "", mPerPage + "");
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // 会话页监听未读消息数量
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i) {
                unreadnum_private = i;
                changeMoreButton();
            }
        }, Conversation.ConversationType.PRIVATE);

        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i) {
                unreadnum_group = i;
                changeMoreButton();
            }
        }, Conversation.ConversationType.GROUP);
    }

    private void changeMoreButton() {
        // The unread observers can fire after unbind has set this view to null.
        if (rightMessage != null) {
            rightMessage.setVisibility(View.VISIBLE);
            rightMessage.setImageResource(R.drawable.style_right_message_select);
            MyLog.d("base_net", "BaseMsgFragment 未读消息:private=" + unreadnum_private + ",group=" + unreadnum_group);
            // The icon is selected while the private and group unread counts add up to more than
            // zero.
            if (unreadnum_private + unreadnum_group > 0) {
                rightMessage.setSelected(true);
            } else {
                rightMessage.setSelected(false);
            }
        }
    }

    @OnClick({R.id.shop_cart_goto_next, R.id.layout_title_left, R.id.layout_title_right_img, R.id.layout_title_right_set})
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.layout_title_left:
                finishAndAnimation();
                break;

            case R.id.layout_title_right_img:
                startActivity(new Intent(ShopCartActivity.this, MessageActivity.class));
                break;

            case R.id.layout_title_right_set:
                // The keyboard is hidden before the footer and item rows switch mode.
                SoftKeyBoardUtil.hideTheKeyBorad(meiyongET);
                if (mAdapter != null) {
                    if (currentMode == 1) {
                        mGotoNextTV.setText(getResources().getString(R.string.delete));
                        rightSet.setText(getResources().getString(R.string.complete));
                        mAdapter.setSetMode(true);
                        currentMode = 2;
                    } else if (currentMode == 2) {
                        currentMode = 1;
                        mGotoNextTV.setText(getResources().getString(R.string.settle));
                        rightSet.setText(getResources().getString(R.string.edit));
                        mAdapter.setSetMode(false);
                    }
                }
                // The ids and nums of the whole list are joined with commas in the same order, so
                // the nth id pairs with the nth num.
                for (int i = 0; i < dataEditProducts.size(); i++) {
                    String selectId = "";
                    String selectNum = "";
                    for (int j = 0; j < dataEditProducts.size(); j++) {
                        selectId += dataEditProducts.get(j).getProductId() + ",";
                        selectNum += dataEditProducts.get(j).getNum() + ",";
                    }
                    selectId = StringUtils.deleteDoudian(selectId);
                    selectNum = StringUtils.deleteDoudian(selectNum);
                    //提交到服务器
                    mEditCartPresent.receiveData(dataEditProducts.size(), mUserId, selectId, selectNum, "false");
                }
                break;

            case R.id.shop_cart_goto_next:
                if (currentMode == 2) {//管理模式/删除模式
                    String selectId = "";
                    String selectNum = "";
                    int deleteNum = 0;
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).isSelected()) {
                            selectId += mData.get(i).getId() + ",";
                            // In manage mode every selected item is sent with a quantity of 0, and
                            // the ids and zeros stay in the same order.
                            selectNum += "0" + ",";
                            deleteNum++;
                        }
                    }
                    selectId = StringUtils.deleteDoudian(selectId);
                    selectNum = StringUtils.deleteDoudian(selectNum);
                    // The first argument is 0 when every item is selected, and minus the selected
                    // count otherwise (a count of 1 or more comes from editing quantities).
                    if (deleteNum == mData.size()) {
                        mEditCartPresent.receiveData(0, mUserId, selectId, selectNum, "false");
                    } else {
                        mEditCartPresent.receiveData(-deleteNum, mUserId, selectId, selectNum, "false");
                    }

                } else if (currentMode == 1) {
                    try{
                        List<ShopMallTransferBean> listTransfer = new ArrayList<>();
                        for (ShopMyCartBean.DataBean.CartsBean bean : mData) {
                            if (bean.isSelected()) {
                                if (TimeChangePatchUtil.vetifyCurrentTimeIsGreaterThanTime(bean.getEnd_at())) {
                                    ShopMallTransferBean transferBean = new ShopMallTransferBean();
                                    transferBean.setPrice_id(bean.getPrice_id());
                                    // A price string that is not a number throws
                                    // NumberFormatException here, which the catch below turns into
                                    // a toast.
                                    transferBean.setOriginal_fee(Double.parseDouble(bean.getPrice()));
                                    transferBean.setName(bean.getTitle());
                                    transferBean.setPic(bean.getPic());
                                    transferBean.setNum(bean.getQuantity());
                                    transferBean.setCategorys(bean.getCategories());
                                    listTransfer.add(transferBean);
                                } else {
                                    // One selected item that fails the time check empties the list
                                    // and ends the loop. The order screen then opens for none of
                                    // the items, not for the rest.
                                    listTransfer.clear();
                                    UIUtils.showToastSafe("所选商品中存在失效商品");
                                    break;
                                }
                            }
                        }
                        if (listTransfer.size() > 0) {
                            Intent intent = new Intent(this, ShopMallConfirmOrdersActivity.class);
                            // ArrayList is Serializable. Its elements must be too, or the extra
                            // cannot be written.
                            intent.putExtra("product_list", (Serializable) listTransfer);
                            intent.putExtra("status", 1);
                            startActivity(intent);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        UIUtils.showToastSafe("价格获取失败，请稍后重试");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View getEmptyView() {
        return emptyItemNotice;
    }

    /**
     * 设置购物车中所有商品的CB选中状态
     *
     * @param isSelectAll
     */
    private void setAdapterListStatus(boolean isSelectAll) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelected(isSelectAll);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initListView() {
        pullRefreshListview.setVisibility(View.VISIBLE);
        pullRefreshListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                mCartPresenter.receiveData(mPage, mUserId, mPage + "", mPerPage + "");
            }
        });
    }

    @Subscribe
    public void onMainThread(MyCartSelectEvent event) {
        flagFromAdapterSelect = true;
        boolean flagIsAllSelect = true;
        for (int i = 0; i < mData.size(); i++) {
            // The box ends up checked only when every item is selected. An empty mData leaves
            // flagIsAllSelect true, so the box is checked.
            if (false == mData.get(i).isSelected()) {
                flagIsAllSelect = false;
            }
        }
        mSelectAllCB.setChecked(flagIsAllSelect);
        setTotalPrice();
    }

    @Subscribe
    public void onMainThread(TotalPriceEvent event) {
        setTotalPrice();
    }

    @Subscribe
    public void onMainThread(EditCartEvent event) {
        int position = event.getPosition();
        int num = event.getNum();
        boolean is_all = event.is_all();
        // The event position indexes mData directly and must be within its bounds.
        mEditCartPresent.receiveData(1, mUserId, mData.get(position).getId() + "", num + "", is_all + "");
    }

    private ArrayList<EditCartProductsEvent> dataEditProducts = new ArrayList<>();

    //用于批量提交num数量
    @Subscribe
    public void onMainThread(EditCartProductsEvent event) {
        // The list is keyed by product id. A repeat id overwrites the stored num, and a new id is
        // appended, so each product appears at most once.
        boolean flag = false;
        if (dataEditProducts.size() > 0) {
            for (int i = 0; i < dataEditProducts.size(); i++) {
                if (dataEditProducts.get(i).getProductId() == event.getProductId()) {
                    flag = true;
                    dataEditProducts.get(i).setNum(event.getNum());
                }
            }
            if (!flag) {
                dataEditProducts.add(event);
            }
        } else {
            dataEditProducts.add(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 购物车总价计算
     */
    private void setTotalPrice() {
        double price = 0;

        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelected()) {
                // Each selected line adds price times quantity, so "12.50" with a quantity of 2
                // adds 25.0. Unselected lines add nothing.
                price = MoneyUtil.add(price, MoneyUtil.mul(Double.parseDouble(mData.get(i).getPrice()), mData.get(i).getQuantity()));
            }
        }

        String priceStr = StringUtils.multiplyKeep2Decimal(price);
        // Text size shrinks as the formatted total grows: 4 characters or fewer get 28sp, 7 get
        // 20sp, and 10 or more get 10sp. The ¥ prefix is not counted.
        if (priceStr.length() <= 4) {
            mTotalPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        } else if (priceStr.length() <= 6) {
            mTotalPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        } else if (priceStr.length() <= 7) {
            mTotalPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else if (priceStr.length() <= 8) {
            mTotalPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else if (priceStr.length() <= 9) {
            mTotalPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            mTotalPriceTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
        mTotalPriceTV.setText(""+'¥'+StringUtils.multiplyKeep2Decimal(price));
    }


    /**
     * 停止下拉刷新
     */
    private void onRefreshComplete() {
        if (pullRefreshListview.isRefreshing()) {
            pullRefreshListview.onRefreshComplete();
        }
    }

    /**
     * 购物车详情
     */
    class MyCartRequest implements UniversalView<ShopMyCartBean.DataBean> {
        @Override
        public void showData(int status, ShopMyCartBean.DataBean data) {
            // Status 1 clears the old items before the new ones are appended, so a reload replaces
            // the list instead of duplicating it.
            if (status == 1) {//归零
                mData.clear();
            }

            mData.addAll(data.getCarts());
            // The adapter is only created by the first successful load. Before that, mAdapter is
            // null, which is why the mode switch checks it.
            if (mAdapter == null) {
                mAdapter = new ShopCartAdapter(ShopCartActivity.this, mData);
                mListView.setAdapter(mAdapter);
            } else {
                mAdapter.setData(mData);
            }

            if(mData.size() == 0) {
                showEmptyView();
                downLayout.setVisibility(View.GONE);
            } else {
                hideEmptyView();
                downLayout.setVisibility(View.VISIBLE);
            }
            //停止下拉刷新
            onRefreshComplete();
            setTotalPrice();
        }

        @Override
        public void showError(String msg) {
            onRefreshComplete();
        }
    }

    /**
     * 购物车为空
     */
    private void cartIsEmpty() {
        mData.clear();
        mAdapter.notifyDataSetChanged();
        downLayout.setVisibility(View.GONE);
        showEmptyView();
    }

    /**
     * 编辑数量返回数据
     */
    class EditCartProductRequest implements UniversalView<EditCartProductBean> {
        @Override
        public void showData(int status, EditCartProductBean data) {
            // A status of 0 and an empty local list both lead to the empty state.
            if (status == 0) {
                cartIsEmpty();
            } else if (mData.size() > 0) {
                // A negative status is a partial delete: the selected lines were deleted.
                for (int i = mData.size() - 1; status < 0 && i >= 0; i--) {
                    if (mData.get(i).isSelected()) {
                        mData.remove(i);
                    }
                }
                mAdapter.notifyDataSetChanged();
                setTotalPrice();
            } else {
                cartIsEmpty();
            }
        }

        @Override
        public void showError(String msg) {
            UIUtils.showToastSafe(TextUtils.isEmpty(msg) ? "操作失败,请重试" : msg);
        }
    }
}
