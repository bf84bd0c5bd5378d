/*
 * Fragment screen for buying tickets ("juan") from a grid of packages, paid from the wallet
 * balance ("yue"), through zhifubao, or through WeChat. initEvent shows the ticket count and
 * balance passed to newInstance, creates one presenter per request, and asks for the package list,
 * which showData loads with the first package preselected. The confirm button disables itself and
 * sends the purchase according to mytype; each path's result view or early exit turns it back on.
 * A successful purchase posts wallet and task refresh events and then asks for user info, which
 * can open the first-recharge screen. An EventBus subscription keeps the ticket count and balance
 * current.
 */
package com.pelvano.fans.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseMainFragment;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.lib_base.base_widght.InnerGridView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.WalletTicketAdapter;
import com.pelvano.fans.bean.PayWechatBean;
import com.pelvano.fans.bean.UserInfoBean;
import com.pelvano.fans.bean.WalletBuyTacketByYueBean;
import com.pelvano.fans.bean.WalletTicketBean;
import com.pelvano.fans.callback.PayCallBack;
import com.pelvano.fans.eventbus.UpdateCookerTaskEvent;
import com.pelvano.fans.eventbus.UpdateWalletEvent;
import com.pelvano.fans.eventbus.UpdateWalletSubEvent;
import com.pelvano.fans.mvp.presenter.UserInfoPresenter;
import com.pelvano.fans.mvp.presenter.WalletBuyTicketByYuePresenter;
import com.pelvano.fans.mvp.presenter.WalletChongzhiAlipayPresenter;
import com.pelvano.fans.mvp.presenter.WalletChongzhiWechatPresenter;
import com.pelvano.fans.mvp.presenter.WalletTicketPresenter;
import com.pelvano.fans.ui.AliPayActivity;
import com.pelvano.fans.ui.mine.mall.MallListFirstRechargeActivity;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.WeChatPayUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WalletTicketFragment extends BaseMainFragment implements PayCallBack.PaySuccessCallBack, UniversalView<WalletTicketBean.DataBean> {
    public static final String KEY_CONTENT = "WalletTicketFragment";
    private static final String TAG = WalletTicketFragment.class.getSimpleName();
    @Bind(R.id.imv_sign)
    ImageView imvSign;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_tixian)
    TextView tvTixian;
    @Bind(R.id.gridview)
    InnerGridView gridview;
    @Bind(R.id.tv_number_willpay)
    TextView tvNumberWillpay;
    @Bind(R.id.tv_paytype_yue)
    TextView tvPaytypeYue;
    @Bind(R.id.imv_selected_yue)
    ImageView imvSelectedYue;
    @Bind(R.id.view_pay_yue)
    RelativeLayout viewPayYue;
    @Bind(R.id.imv_selected_zhifubao)
    ImageView imvSelectedZhifubao;
    @Bind(R.id.view_pay_zhifubao)
    RelativeLayout viewPayZhifubao;
    @Bind(R.id.imv_selected_wechat)
    ImageView imvSelectedWechat;
    @Bind(R.id.view_pay_wechat)
    RelativeLayout viewPayWechat;
    @Bind(R.id.btn_ok)
    TextView btnOk;
    private WalletBuyTicketByYuePresenter walletBuyTicketByYuePresenter;
    private WalletChongzhiWechatPresenter walletChongzhiWechatPresenter;
    private WalletChongzhiAlipayPresenter walletChongzhiAlipayPresenter;
    private WalletTicketPresenter walletTicketPresenter;
    private UserInfoPresenter userInfoPresenter;

    /**
     * Set by newInstance and also stored in the arguments bundle under KEY_CONTENT.
     */
    private String content = "";

    private int myticket = 0;
    /**
     * Balance as text, shown in the balance label; it falls back to "0.00" when empty.
     */
    private String money = "0.00";
    /**
     * Parsed form of money, used only by payByYue for the local balance check. A failed parse
     * keeps the previous value, which is 0 at the start.
     */
    private double mymoney = 0D;

    /**
     * Starts as YUE to match the changePayState(YUE) call in initEvent.
     */
    private PAYTYPE mytype = PAYTYPE.YUE;

    /**
     * The adapter holds this same instance. It is filled in place with clear and addAll, then
     * followed by notifyDataSetChanged; assigning a new list would leave the grid showing stale
     * data.
     */
    private List<WalletTicketBean.DataBean.PointJuanBean> list = new ArrayList<>();

    private WalletTicketAdapter buyGoldAdapter;

    /**
     * Cleared before each WeChat request and set from the order number in the WeChat response.
     */
    private String trideNo = "";

    @Override
    public View getSuccessfulView() {
        return UIUtils.inflate(R.layout.fragment_wallet_ticket);
    }

    /**
     * objects[0] must be an Integer ticket count and objects[1] a String balance, or the casts
     * fail. These two values are kept only in fields, not in the arguments bundle.
     */
    public static WalletTicketFragment newInstance(String content, Object... objects) {
        WalletTicketFragment fragment = new WalletTicketFragment();
        fragment.content = content;
        fragment.myticket = (int) objects[0];
        fragment.money = (String) objects[1];
        Bundle b = new Bundle();
        b.putString(KEY_CONTENT, content);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void initEvent() {
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        PayCallBack.setPaySuccessCallBack(this);
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });

        // The fallback happens before display and parsing, so a null or empty balance shows as
        // 0.00 and parses to 0.0.
        if (TextUtils.isEmpty(money)) {
            money = "0.00";
        }

        tvNumber.setText("" + myticket);
        tvPaytypeYue.setText("可用余额:" + money);
        imvSign.setImageResource(R.drawable.wallet_status_ticket);

        // For a balance text such as "12.50", mymoney becomes 12.5. A text that does not parse
        // leaves mymoney unchanged.
        try {
            mymoney = Double.parseDouble(money);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        buyGoldAdapter = new WalletTicketAdapter(getActivity(), list);
        gridview.setAdapter(buyGoldAdapter);
        // The grid uses single selection. Tapping position 2 first unchecks every item, then
        // checks item 2 and shows its need_money in the amount label.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChecked(false);
                }
                list.get(position).setChecked(true);
                buyGoldAdapter.notifyDataSetChanged();
                tvNumberWillpay.setText("支付金额：" + list.get(position).getNeed_money() + "元");
            }
        });
        tvTixian.setVisibility(View.GONE);
        // Keeps the highlighted row in step with the initial mytype.
        changePayState(PAYTYPE.YUE);

        // This fragment is the view for the package list. Each payment presenter and the user info
        // presenter gets its own inner view class, so every response lands in its own showData and
        // showError.
        walletTicketPresenter = new WalletTicketPresenter(this);
        walletChongzhiAlipayPresenter = new WalletChongzhiAlipayPresenter(new MyAliPayView());
        walletChongzhiWechatPresenter = new WalletChongzhiWechatPresenter(new MyWechatView());
        walletBuyTicketByYuePresenter = new WalletBuyTicketByYuePresenter(new MyYueView());
        userInfoPresenter = new UserInfoPresenter(new MyUserInfoView());

        refreshProducts();
    }

    /**
     * With no threadMode given, EventBus delivers this on the thread that posts the event.
     */
    @Subscribe
    public void onMainThread(UpdateWalletSubEvent e) {
        String money = e.getMoney();
        int ticket = e.getTicket();
        this.myticket = ticket;
        this.money = money;
        // The views are checked for null because the event can arrive after unbind has cleared
        // them.
        if (tvNumber != null) {
            tvNumber.setText("" + myticket);
        }
        if (tvPaytypeYue != null) {
            tvPaytypeYue.setText("可用余额:" + money);
        }

        // The label is set before the empty fallback. An empty money therefore leaves the label
        // blank after the colon, while mymoney still becomes 0.0.
        if (TextUtils.isEmpty(this.money)) {
            this.money = "0.00";
        }

        try {
            mymoney = Double.parseDouble(this.money);
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Exactly one of the three indicators gets the selected drawable; the other two are reset to
     * unselected.
     */
    private void changePayState(PAYTYPE type) {
        switch (type) {
            case YUE:
                imvSelectedYue.setImageResource(R.drawable.paytype_selected);
                imvSelectedZhifubao.setImageResource(R.drawable.paytype_unselected);
                imvSelectedWechat.setImageResource(R.drawable.paytype_unselected);
                break;
            case ZHIFUBAO:
                imvSelectedYue.setImageResource(R.drawable.paytype_unselected);
                imvSelectedZhifubao.setImageResource(R.drawable.paytype_selected);
                imvSelectedWechat.setImageResource(R.drawable.paytype_unselected);
                break;
            case WECHAT:
                imvSelectedYue.setImageResource(R.drawable.paytype_unselected);
                imvSelectedZhifubao.setImageResource(R.drawable.paytype_unselected);
                imvSelectedWechat.setImageResource(R.drawable.paytype_selected);
                break;
        }
    }

    private enum PAYTYPE {
        YUE, ZHIFUBAO, WECHAT
    }

    /**
     * Like the WeChat path, this sends the package's juan and need_money as strings, but with "0"
     * as the third argument where WeChat sends "2". The reply arrives in MyAliPayView.
     */
    private void payByZhifubao() {
        WalletTicketBean.DataBean.PointJuanBean product = getSelectedGold();
        if (product == null) {
            thePayButtonEnabled(true);
            Toast.makeText(getActivity(), "请先选择充值选项", Toast.LENGTH_SHORT).show();
        } else {
            walletChongzhiAlipayPresenter.receiveData(1, UserUtil.getUid(), "0", "" + product.getJuan(), "" + product.getNeed_money());
        }
    }

    private void payByWechat() {
        WalletTicketBean.DataBean.PointJuanBean product = getSelectedGold();
        if (product == null) {
            thePayButtonEnabled(true);
            Toast.makeText(getActivity(), "请先选择充值选项", Toast.LENGTH_SHORT).show();
        } else {
            trideNo = "";
            walletChongzhiWechatPresenter.receiveData(1, UserUtil.getUid(), "2", "" + product.getJuan(), "" + product.getNeed_money());
        }
    }

    /**
     * The balance check is done locally with mymoney before any request. With mymoney 5.0 and
     * need_money 6, the button is re-enabled, a toast is shown and no request is sent. Equal
     * amounts pass the check.
     */
    private void payByYue() {
        WalletTicketBean.DataBean.PointJuanBean product = getSelectedGold();
        if (product == null) {
            thePayButtonEnabled(true);
            Toast.makeText(getActivity(), "请先选择充值选项", Toast.LENGTH_SHORT).show();
        } else if (this.mymoney < product.getNeed_money()) {
            thePayButtonEnabled(true);
            Toast.makeText(getActivity(), "余额不足", Toast.LENGTH_SHORT).show();
        } else {
            walletBuyTicketByYuePresenter.receiveData(1, UserUtil.getUid(), "" + product.getJuan(), "" + product.getNeed_money());
        }
    }

    /**
     * Returns the first checked package, or null when none is checked, for example before the list
     * has loaded.
     */
    private WalletTicketBean.DataBean.PointJuanBean getSelectedGold() {
        for (WalletTicketBean.DataBean.PointJuanBean bean : this.list) {
            if (bean.isChecked()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 获取商品列表
     */
    private void refreshProducts() {
        // The reply arrives in this fragment's own showData and showError.
        walletTicketPresenter.receiveData(1, UserUtil.getUid());
    }

    /**
     * Re-enables the button, posts the wallet and cooker-task refresh events, and then checks
     * first-recharge status, the same follow-up that MyYueView runs.
     */
    @Override
    public void alipaySuccess() {
        MyLog.d("alipaySuccess");
        thePayButtonEnabled(true);
        Toast.makeText(getActivity(), "购买成功", Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new UpdateWalletEvent());
        //刷新国厨任务列表
        EventBus.getDefault().post(new UpdateCookerTaskEvent());
        //判断是否首冲
        getIsOrNotFirstRecharge();
    }

    @Override
    public void wechatSuccess() {
        MyLog.d("wechatpaySuccess");
        Toast.makeText(getActivity(), "购买成功", Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new UpdateWalletEvent());
        //刷新国厨任务列表
        EventBus.getDefault().post(new UpdateCookerTaskEvent());
        //判断是否首冲
        getIsOrNotFirstRecharge();
    }

    /**
     * btnOk is null after unbind, and network callbacks can still arrive then, so the null check
     * avoids a crash.
     */
    private void thePayButtonEnabled(boolean isenabled) {
        if (btnOk != null) {
            btnOk.setEnabled(isenabled);
            btnOk.setClickable(isenabled);
        }
    }

    /**
     * Confirm first disables the button so repeated taps cannot start a second purchase. Every pay
     * path re-enables it on an early exit or when its result arrives. The three row cases only
     * redraw the indicators when the pay type actually changes.
     */
    @OnClick({R.id.view_pay_yue, R.id.view_pay_wechat, R.id.view_pay_zhifubao, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                thePayButtonEnabled(false);
                PayCallBack.setPaySuccessCallBack(this);// 本页发起的支付，结果回到本页
                if (mytype == PAYTYPE.ZHIFUBAO) {
                    payByZhifubao();
                } else if (mytype == PAYTYPE.WECHAT) {
                    payByWechat();
                } else if (mytype == PAYTYPE.YUE) {
                    payByYue();
                }
                break;
            case R.id.view_pay_wechat:
                if (mytype != PAYTYPE.WECHAT) {
                    mytype = PAYTYPE.WECHAT;
                    changePayState(mytype);
                }
                break;
            case R.id.view_pay_yue:
                if (mytype != PAYTYPE.YUE) {
                    mytype = PAYTYPE.YUE;
                    changePayState(mytype);
                }
                break;
            case R.id.view_pay_zhifubao:
                if (mytype != PAYTYPE.ZHIFUBAO) {
                    mytype = PAYTYPE.ZHIFUBAO;
                    changePayState(mytype);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the static payment callback registered in initEvent and again on each confirm.
        PayCallBack.removePaySuccessCallBack();
    }

    /**
     * Results are ignored when the activity is gone. If point_juan is null the current list is
     * kept; otherwise a reply with three packages replaces the list, checks the first one and
     * shows its need_money.
     */
    @Override
    public void showData(int type, WalletTicketBean.DataBean data) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (data != null) {
                if (data.getPoint_juan() != null) {
                    list.clear();
                    list.addAll(data.getPoint_juan());
                    if (list.size() > 0) {
                        list.get(0).setChecked(true);
                        tvNumberWillpay.setText("支付金额：" + list.get(0).getNeed_money() + "元");
                    }
                    buyGoldAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * List load failures go to the base fragment's netRequestError without a retry.
     */
    @Override
    public void showError(String s) {
        netRequestError(s, false);
    }

    /**
     * Receives the zhifubao order string. An empty string re-enables the button and shows a toast.
     * Otherwise the button is re-enabled and AliPayActivity is opened with the string under the
     * extra "order".
     */
    class MyAliPayView implements UniversalView<String> {

        @Override
        public void showData(int type, String data) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (StringUtils.isEmpty(data)) {
                    UIUtils.showToastSafe("交易号为空，请稍后重试");
                    thePayButtonEnabled(true);
                } else {
                    thePayButtonEnabled(true);
                    Intent in = new Intent(getActivity(), AliPayActivity.class);
                    in.putExtra("order", data);
                    startActivity(in);
                }
            }
        }

        @Override
        public void showError(String s) {
            netRequestError(s, false);
            thePayButtonEnabled(true);
        }
    }

    /**
     * Stores the returned order number in trideNo, then starts the WeChat payment with the prepay
     * id and nonce string from the response.
     */
    class MyWechatView implements UniversalView<PayWechatBean> {

        @Override
        public void showData(int type, PayWechatBean data) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                thePayButtonEnabled(true);
                trideNo = data.getOrder_no();
                WeChatPayUtil.pay(getActivity(), data.getPrepayid(), data.getNoncestr());
            }
        }

        @Override
        public void showError(String s) {
            netRequestError(s, false);
            thePayButtonEnabled(true);
        }
    }

    /**
     * A reply here means the balance purchase is complete. It runs the same toast, refresh events
     * and first-recharge check as alipaySuccess.
     */
    class MyYueView implements UniversalView<WalletBuyTacketByYueBean.DataBean> {

        @Override
        public void showData(int type, WalletBuyTacketByYueBean.DataBean data) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                UIUtils.showToastSafe("购买成功");
                thePayButtonEnabled(true);
                EventBus.getDefault().post(new UpdateWalletEvent());
                EventBus.getDefault().post(new UpdateCookerTaskEvent());
                //判断是否首冲
                getIsOrNotFirstRecharge();
            }
        }

        @Override
        public void showError(String s) {
            netRequestError(s, false);
            thePayButtonEnabled(true);
        }
    }

    //获取用户信息
    private void getIsOrNotFirstRecharge() {
        // The reply goes to MyUserInfoView.
        userInfoPresenter.receiveData(1, UserUtil.getUid(), "1");
    }

    //判断是否是首冲会员
    private class MyUserInfoView implements UniversalView<UserInfoBean.DataBean> {

        /**
         * Opens the first-recharge mall screen only when the returned user data has first_recharge
         * set and the activity is still running.
         */
        @Override
        public void showData(int i, UserInfoBean.DataBean dataBean) {
            if (dataBean != null) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    boolean isFirstRecharge = dataBean.isFirst_recharge();
                    //如果是首充会员则跳首充专享
                    if (isFirstRecharge) {
                        Intent in = new Intent(getActivity(), MallListFirstRechargeActivity.class);
                        startActivity(in);
                    }
                }
            }
        }

        /**
         * Errors from the user info request are dropped without any message.
         */
        @Override
        public void showError(String s) {

        }
    }
}
