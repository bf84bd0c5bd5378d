/*
 * Shows the wallet balance and lets the user top it up through one of two payment channels or open
 * the tixian screen. newInstance seeds the balance string, ticket count and tixian amount;
 * initEvent expects the bound views, renders these values, installs the money filter and live
 * amount echo, selects ZHIFUBAO, creates one presenter per channel and registers with EventBus.
 * Pressing btn_ok disables the button and hands the trimmed amount to the presenter for the chosen
 * channel; its view callback either launches AliPayActivity with the returned order string or
 * starts the WeChat payment. Success returns through PayCallBack and posts UpdateWalletEvent,
 * while UpdateWalletSubEvent refreshes the shown balance and pending amount.
 */
package com.pelvano.fans.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseMainFragment;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.vdolrm.lrmutils.Widght.MoneyInputFilter;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.PayWechatBean;
import com.pelvano.fans.callback.PayCallBack;
import com.pelvano.fans.eventbus.UpdateWalletEvent;
import com.pelvano.fans.eventbus.UpdateWalletSubEvent;
import com.pelvano.fans.mvp.presenter.WalletChongzhiAlipayPresenter;
import com.pelvano.fans.mvp.presenter.WalletChongzhiWechatPresenter;
import com.pelvano.fans.ui.AliPayActivity;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.ui.login.ThirdBindRegisterActivity;
import com.pelvano.fans.ui.mine.wallet.WalletTixianActivity;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.WeChatPayUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述：充值界面
 */

public class WalletMoneyFragment extends BaseMainFragment implements PayCallBack.PaySuccessCallBack {
    private static final String TAG = WalletMoneyFragment.class.getSimpleName();
    public static final String KEY_CONTENT = "WalletMoneyFragment";
    private String content = "";
    /**
     * Balance kept as display text; it starts as "0.00" and is reset to that whenever it arrives
     * empty, so parsing into mymoney has a number to read.
     */
    private String money = "0.00";
    private int myticket = 0;
    /**
     * Numeric copy of money, parsed in initEvent and on each UpdateWalletSubEvent; if parsing
     * fails it keeps its earlier value, and it is what the tixian screen receives as "yue".
     */
    private double mymoney = 0;
    private double tixian = 0;// 正在提现的金额
    /**
     * objects must hold, in order, an Integer ticket count, a String balance and a boxed Double
     * tixian amount; a wrong type throws ClassCastException and fewer than three elements throws
     * ArrayIndexOutOfBoundsException. Only content goes into the arguments Bundle; the other three
     * values live in fields.
     */
    public static WalletMoneyFragment newInstance(String content, Object... objects) {
        WalletMoneyFragment fragment = new WalletMoneyFragment();
        fragment.content = content;
        fragment.myticket = (Integer) objects[0];
        fragment.money = (String) objects[1];
        fragment.tixian = (double) objects[2];
        Bundle b = new Bundle();
        b.putString(KEY_CONTENT, content);
        fragment.setArguments(b);
        return fragment;
    }

    @Bind(R.id.imv_sign)
    ImageView imvSign;//该界面显示的标识
    @Bind(R.id.tv_number)
    TextView tvNumber;//该界面显示的数字
    @Bind(R.id.tv_tixian)
    TextView tvTixian;//提现
    @Bind(R.id.wallet_yueinfo_money_getting)
    TextView wallet_yueinfo_money_getting;//正在提现
    @Bind(R.id.view_line_under_yue)
    View view_line_under_yue;
    @Bind(R.id.edt_money)
    EditText edtMoney;//输入充值的金额
    @Bind(R.id.tv_number_willpay)
    TextView tvNumberWillpay;//将要充值的金额
    @Bind(R.id.view_pay_yue)
    RelativeLayout viewPayYue;//可用余额的支付布局
    @Bind(R.id.imv_selected_zhifubao)
    ImageView imvSelectedZhifubao;//支付宝支付
    @Bind(R.id.view_pay_zhifubao)
    RelativeLayout viewPayZhifubao;
    @Bind(R.id.imv_selected_wechat)
    ImageView imvSelectedWechat;//微信支付
    @Bind(R.id.view_pay_wechat)
    RelativeLayout viewPayWechat;
    @Bind(R.id.btn_ok)
    TextView btnOk;//确认提交

    private enum PAYTYPE {ZHIFUBAO, WECHAT}

    /**
     * Starts at ZHIFUBAO, matching the changePayState call at the end of initEvent.
     */
    private PAYTYPE mytype = PAYTYPE.ZHIFUBAO;

    /**
     * Both presenters are created at the end of initEvent, so payment dispatch from btn_ok relies
     * on initEvent having run.
     */
    private WalletChongzhiAlipayPresenter walletChongzhiAlipayPresenter;
    private WalletChongzhiWechatPresenter walletChongzhiWechatPresenter;

    @Override
    public View getSuccessfulView() {
        return UIUtils.inflate(R.layout.fragment_wallet_money);
    }

    @Override
    public void initEvent() {
        EventBus.getDefault().register(this);
        // show(6) runs from the delayLoad callback rather than inline; the rest of initEvent
        // carries on without waiting for it.
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });
        if (TextUtils.isEmpty(money)) {
            money = "0.00";
        }
        tvNumber.setText(money);
        // The pending line appears only for a positive amount, and the double is concatenated as
        // it is, e.g. 50 becomes "50.0元正在提现"; zero or less hides it.
        if (tixian > 0) {
            wallet_yueinfo_money_getting.setVisibility(View.VISIBLE);
            wallet_yueinfo_money_getting.setText(tixian + "元正在提现");
        } else {
            wallet_yueinfo_money_getting.setVisibility(View.GONE);
        }
        imvSign.setImageResource(R.drawable.wallet_status_money);//显示充值的标识
        tvTixian.setVisibility(View.VISIBLE);// 显示提现按钮

        InputFilter[] filter = {new MoneyInputFilter()};
        edtMoney.setFilters(filter);
        // The balance-payment row and its divider are hidden, leaving only the two external
        // channels to choose from.
        viewPayYue.setVisibility(View.GONE);
        view_line_under_yue.setVisibility(View.GONE);
        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputed after every edit from the trimmed field, so typing " 12.5" shows 12.5
                // and clearing the field leaves an empty amount between the fixed text.
                tvNumberWillpay.setText("支付金额：" + getWillChongzhiMoney() + "元");
            }
        });
        // parseDouble throws NumberFormatException, a RuntimeException, for text such as
        // "1,000.00"; it is caught, and mymoney keeps 0 or its earlier value.
        try {
            mymoney = Double.parseDouble(money);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        changePayState(PAYTYPE.ZHIFUBAO);

        // Each presenter reports to its own inner view class, and those classes re-enable btnOk
        // when they deliver data or an error.
        walletChongzhiAlipayPresenter = new WalletChongzhiAlipayPresenter(new MyAliPayView());
        walletChongzhiWechatPresenter = new WalletChongzhiWechatPresenter(new MyWechatView());
    }

    /**
     * Updates money and mymoney even when the views are null, so the tixian screen always gets the
     * latest parsed balance; each view is null-checked before it is touched.
     */
    @Subscribe
    public void onMainThread(UpdateWalletSubEvent event) {
        String rmb = event.getMoney();
        int ticket = event.getTicket();
        double tixian_rmb = event.getFreeze_rmb();
        myticket = ticket;
        money = rmb;
        if (tvNumber != null) {
            tvNumber.setText("" + money);
        }
        if (TextUtils.isEmpty(money)) {
            money = "0.00";
        }
        try {
            mymoney = Double.parseDouble(money);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // With the view gone, only the pending-amount display is skipped; the balance fields above
        // are already stored.
        if (wallet_yueinfo_money_getting == null) {
            return;
        }
        if (tixian_rmb > 0) {
            wallet_yueinfo_money_getting.setVisibility(View.VISIBLE);
            wallet_yueinfo_money_getting.setText(tixian_rmb + "元正在提现");
        } else {
            wallet_yueinfo_money_getting.setVisibility(View.GONE);
        }
    }

    /**
     * 改变支付方式的选择状态
     *
     * @param type
     */
    private void changePayState(PAYTYPE type) {
        // Only swaps the two check images so that one shows paytype_selected; the caller updates
        // mytype itself.
        switch (type) {
            case ZHIFUBAO:
                imvSelectedZhifubao.setImageResource(R.drawable.paytype_selected);
                imvSelectedWechat.setImageResource(R.drawable.paytype_unselected);
                break;
            case WECHAT:
                imvSelectedZhifubao.setImageResource(R.drawable.paytype_unselected);
                imvSelectedWechat.setImageResource(R.drawable.paytype_selected);
                break;
            default:
                break;
        }
    }

    /**
     * 选择的支付方式是支付宝
     */
    private void payByZhifubao() {
        // An empty or whitespace-only amount never reaches the presenter, and because no presenter
        // callback will follow, btnOk (disabled in onClick) is re-enabled here.
        if (StringUtils.isEmpty(getWillChongzhiMoney())) {
            thePayButtonEnabled(true);
            Toast.makeText(getActivity(), "请输入要充值的金额", Toast.LENGTH_SHORT).show();
            return;
        }
        // The trimmed amount is sent twice, together with page 1, the uid and "1"; the reply
        // arrives in MyAliPayView.
        walletChongzhiAlipayPresenter.receiveData(1, UserUtil.getUid(), "1", getWillChongzhiMoney(), getWillChongzhiMoney());
    }

    /**
     * 选择的支付方式是微信
     */
    private void payByWechat() {
        if (StringUtils.isEmpty(getWillChongzhiMoney())) {
            thePayButtonEnabled(true);
            Toast.makeText(getActivity(), "请输入要充值的金额", Toast.LENGTH_SHORT).show();
            return;
        }
        // Same arguments as the alipay path; the reply arrives in MyWechatView.
        walletChongzhiWechatPresenter.receiveData(1, UserUtil.getUid(), "1", getWillChongzhiMoney(), getWillChongzhiMoney());
    }

    /**
     * 支付宝支付结果的回调
     */
    @Override
    public void alipaySuccess() {
        thePayButtonEnabled(true);
        Toast.makeText(getActivity(), "充值成功", Toast.LENGTH_SHORT).show();
        // Other subscribers can reload the wallet on UpdateWalletEvent; this fragment itself
        // listens only for UpdateWalletSubEvent.
        EventBus.getDefault().post(new UpdateWalletEvent());
    }

    /**
     * 微信支付结果的回调
     */
    @Override
    public void wechatSuccess() {
        // btnOk is not touched here; MyWechatView.showData already re-enabled it before the
        // payment started.
        Toast.makeText(getActivity(), "充值成功", Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new UpdateWalletEvent());
    }

    /**
     * 支付按钮的是否可用
     *
     * @param yesno
     */
    private void thePayButtonEnabled(boolean yesno) {
        // btnOk is null before binding and after unbind, so a late presenter callback does nothing
        // here instead of throwing.
        if (btnOk != null) {
            btnOk.setEnabled(yesno);
            btnOk.setClickable(yesno);
        }
    }

    class MyAliPayView implements UniversalView<String> {

        @Override
        public void showData(int page, String data) {
            // A reply that arrives after the activity is gone or finishing is dropped: nothing is
            // launched and btnOk is left as it is.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // An empty order string cannot be paid, so the user is asked to retry instead of being
            // sent to AliPayActivity.
            if (StringUtils.isEmpty(data)) {
                thePayButtonEnabled(true);
                UIUtils.showToastSafe("交易号为空，请稍后重试");
            } else {
                thePayButtonEnabled(true);
                // AliPayActivity receives the raw order string under "order"; the outcome returns
                // through the PayCallBack set in onClick.
                Intent in = new Intent(getActivity(), AliPayActivity.class);
                in.putExtra("order", data);
                startActivity(in);
            }
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
            thePayButtonEnabled(true);
        }
    }

    class MyWechatView implements UniversalView<PayWechatBean> {

        @Override
        public void showData(int page, PayWechatBean data) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            thePayButtonEnabled(true);
            // data is read without a null check, so this path requires the presenter to deliver a
            // non-null bean.
            WeChatPayUtil.pay(getActivity(), data.getPrepayid(), data.getNoncestr());// 第一个是预支付订单号，第二个是随机字符串
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
            thePayButtonEnabled(true);
        }
    }

    /**
     * Reads the field on every call, so the empty check and the values sent to the presenter see
     * the same text; trimming turns "   " into "", which the empty check rejects.
     */
    private String getWillChongzhiMoney() {
        return edtMoney.getText().toString().trim();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEvent; without it EventBus would keep delivering
        // UpdateWalletSubEvent to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_tixian, R.id.view_pay_wechat, R.id.view_pay_zhifubao, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Disabled before dispatch so a second tap cannot start a second order;
                // payByZhifubao, payByWechat and the presenter view callbacks enable it again.
                thePayButtonEnabled(false);
                PayCallBack.setPaySuccessCallBack(this);// 本页发起的支付，结果回到本页
                if (mytype == PAYTYPE.ZHIFUBAO) {
                    payByZhifubao();
                } else if (mytype == PAYTYPE.WECHAT) {
                    payByWechat();
                }
                break;
            case R.id.tv_tixian:
                // Without a mobile number on record the user first sees a dialog, whose result
                // comes back to onActivityResult under request code 33278.
                if (TextUtils.isEmpty(UserUtil.getInstance().getMobile(getActivity()))) {
                    Intent in = new Intent(getActivity(), UniversalDialogActivity.class);
                    in.putExtra("title", "提示");
                    in.putExtra("content", "为了您的账号安全，在进行消费时必须绑定手机/邮箱账号。");

                    in.putExtra("okbuttonlist", new String[]{"确认"});
                    startActivityForResult(in, 33278);
                } else {
                    Intent in_tixian = new Intent(getActivity(), WalletTixianActivity.class);
                    // The parsed mymoney is passed, not the display string.
                    in_tixian.putExtra("yue", mymoney);
                    startActivity(in_tixian);
                }
                break;
            case R.id.view_pay_wechat:// 更改支付方式为微信支付
                // Tapping the channel that is already chosen does nothing, which avoids a
                // redundant image refresh.
                if (mytype != PAYTYPE.WECHAT) {
                    mytype = PAYTYPE.WECHAT;
                    changePayState(mytype);
                }
                break;
            case R.id.view_pay_zhifubao:// 更改支付方式为支付宝
                if (mytype != PAYTYPE.ZHIFUBAO) {
                    mytype = PAYTYPE.ZHIFUBAO;
                    changePayState(mytype);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 200 with request 33278 is handled; the chosen dialog button arrives as
        // "button_id", which defaults to 0 when absent.
        if (resultCode == 200) {
            if (requestCode == 33278) {
                int buttonid = data.getIntExtra("button_id", 0);
                switch (buttonid) {
                    // Only tv_ok1 leads on to ThirdBindRegisterActivity; any other button id ends
                    // the flow with no action.
                    case R.id.tv_ok1:
                        Intent intent = new Intent(getActivity(), ThirdBindRegisterActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        }
    }
}
