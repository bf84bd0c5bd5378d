/*
 * Lets the user choose how to pay a shop-mall order (balance, Alipay or WeChat) and starts that
 * payment, while a countdown limits how long the order can be paid. initEvent reads the order
 * number, price and remaining seconds from the launching Intent, creates one presenter per payment
 * route plus a user-info presenter for the balance, registers for PayCallBack results and starts
 * the timer. Tapping a row only changes mytype and the check marks; the confirm button disables
 * itself and dispatches on mytype. Each presenter answers through an inner UniversalView, which
 * moves on to the pay screen, the success screen or the order list, or makes the button usable
 * again. Timer ticks update tv_time, and the timer's finish disables the button.
 */
package com.pelvano.fans.ui.shop_mall;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.CountDownTimer;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.AlipayInfoBean;
import com.pelvano.fans.bean.PayWechatBean;
import com.pelvano.fans.bean.UserInfoBean;
import com.pelvano.fans.callback.PayCallBack;
import com.pelvano.fans.mvp.presenter.ShopMallAliPayPresenter;
import com.pelvano.fans.mvp.presenter.ShopMallBalancePayPresenter;
import com.pelvano.fans.mvp.presenter.ShopMallWeixinPayPresenter;
import com.pelvano.fans.mvp.presenter.UserInfoPresenter;
import com.pelvano.fans.ui.AliPayActivity;
import com.pelvano.fans.ui.ShopMallPaySucActivity;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.utils.MillisecondToLengthUtilsPatch;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.WeChatPayUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城订单支付方式
 */
public class ShopMallPayTypeActivity extends BaseGeneralActivity implements PayCallBack.PaySuccessCallBackPatch,
CountDownTimer.OnCountDownListenerSupplement {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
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
    @Bind(R.id.tv_content_actionbar_bottom)
    TextView tvContentActionbarBottom;//价钱
    @Bind(R.id.btn_opration_actionbar_bottom)
    TextView btnOk;//确认支付
    @Bind(R.id.tv_time)
    TextView tv_time;//倒计时显示
    private ShopMallAliPayPresenter aliPayInfoPresenter;//支付宝支付
    private ShopMallWeixinPayPresenter weixinPresenter;//微信支付
    private ShopMallBalancePayPresenter balancePayPresenter;//余额支付
    private UserInfoPresenter userInfoPresenter;//先查询用户的余额
    private String aliPayInfo;//待支付信息
    /**
     * Currently selected route. It starts at balance, which matches the check mark that initEvent
     * draws with changePayState(PAYTYPE.YUE).
     */
    private PAYTYPE mytype = PAYTYPE.YUE;//默认用余额
    /**
     * Balance parsed from the user-info reply. It stays 0 until that reply arrives or if the reply
     * cannot be parsed, so until then payByYue refuses any positive price.
     */
    private double mymoney = 0;
    private String order_no = "";//订单号
    private double priceAll = 0;//实付款
    private long countTime = 1200;//倒计时时长（秒）
    private CountDownTimer countDownTimer;
    @Override
    public void initView() {
        setContentView(R.layout.activity_shop_mall_pay_type);
    }

    @Override
    public void init() {
        layoutTitle.setText("付款方式");
        btnOk.setText("确认支付");
    }

    @Override
    public void initEvent() {
        // Registers this activity for the Alipay and WeChat result callbacks; onDestroy removes
        // the registration.
        PayCallBack.setPaySuccessCallBack(this);
        Intent getIntent= getIntent();
        // getStringExtra yields null when the extra is absent, and that null is then sent to the
        // presenters as the order number.
        order_no=getIntent.getStringExtra("order_no");
        priceAll=getIntent.getDoubleExtra("price",0);
        // Without a subTime extra the 1200-second default stays, which is 20 minutes.
        countTime=getIntent.getLongExtra("subTime",countTime);
        aliPayInfoPresenter = new ShopMallAliPayPresenter(new AlipayInfoView());
        weixinPresenter = new ShopMallWeixinPayPresenter(new WeixinPayInfoView());
        balancePayPresenter=new ShopMallBalancePayPresenter(new BalancePayView());
        changePayState(PAYTYPE.YUE);
        userInfoPresenter = new UserInfoPresenter(new MyUserInfoView());
        // The reply lands in MyUserInfoView, which sets mymoney and the balance label.
        userInfoPresenter.receiveData(1, UserUtil.getUid());
        // Shows the price as Java's default double text: 59.9 becomes "59.9" and 60 becomes
        // "60.0".
        tvContentActionbarBottom.setText(""+priceAll);
        try {
            if (countTime>0) {
                // Stops any earlier timer before replacing it, so the old one does not keep
                // driving tv_time.
                if (countDownTimer != null) {
                    countDownTimer.stop();
                    countDownTimer = null;
                }
                countDownTimer = new CountDownTimer(countTime, 1, this);
                countDownTimer.start();
                // Draws the full remaining time right away instead of waiting for the first tick.
                updateCountDownTime(countTime,false);
            }else{
                if (countDownTimer != null) {
                    countDownTimer.stop();
                    countDownTimer = null;
                }
                // A zero or negative time shows the order as expired without starting a timer.
                updateCountDownTime(0,true);
            }
        }catch (RuntimeException e){
            e.printStackTrace();
        }
        // The button is usable only when time remains; a subTime of 0 leaves it disabled.
        checkOkButton(countTime > 0);

    }

    /**
     * 改变标记选中状态
     */
    private void changePayState(PAYTYPE type) {
        // The chosen route's mark gets the selected drawable and the other two are reset, so a
        // single choice is shown.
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
    /**
     * 请求后台获取支付宝信息
     */
    private void payByZhifubao() {
        // The reply arrives in AlipayInfoView, which opens the Alipay screen. The final result
        // comes back through alipaySuccess or alipayFail.
        aliPayInfoPresenter.receiveData(1, UserUtil.getUid(),order_no);
    }
    /**
     * 请求后台获取微信信息
     */
    private void payByWechat() {
        // The reply arrives in WeixinPayInfoView, which hands the prepay id and nonce to
        // WeChatPayUtil. The result comes back through wechatSuccess or wechatFail.
        weixinPresenter.receiveData(1, UserUtil.getUid(),order_no);
    }

    /**
     * 请求后台获取余额支付
     */
    private void payByYue() {
        // Compared with the last loaded balance. For example, a balance of 50.0 against a price of
        // 59.9 shows the shortage toast and re-enables the button without calling the server,
        // while an equal balance goes ahead.
        if(mymoney<priceAll){
            thePayButtonEnabled(true);
            Toast.makeText(this,"余额不足",Toast.LENGTH_SHORT).show();
        }else {
            balancePayPresenter.receiveData(1, UserUtil.getUid(), order_no);
        }
    }
    @Override
    public void alipaySuccess() {
        MyLog.d("alipaySuccess");
        // Opens the success screen for this order; this method does not finish this activity.
        paySuccess();
        Toast.makeText(this,"购买成功",Toast.LENGTH_SHORT).show();
    }
    @Override
    public void wechatSuccess() {
        MyLog.d("wechatpaySuccess");
        paySuccess();
        Toast.makeText(this,"购买成功",Toast.LENGTH_SHORT).show();
    }
    @Override
    public void alipayFail() {
        thePayButtonEnabled(true);//支付宝支付失败后，button可点击
        payFail();
    }
    @Override
    public void wechatFail() {
        thePayButtonEnabled(true);//微信支付失败后，button可点击
        payFail();
    }
    /**
     * 支付成功跳转
     */
    private void paySuccess(){
        Intent in = new Intent(this, ShopMallPaySucActivity.class);
        in.putExtra("order_no", order_no);
        startActivityNoAnim(in);
    }
    /**
     * 支付失败
     */
    private void payFail(){
        Intent in = new Intent(this, UniversalDialogActivity.class);
        in.putExtra("content","支付失败，请重新支付");
        // The dialog receives a single button label through okbuttonlist.
        in.putExtra("okbuttonlist",new String[]{"确认"});
        startActivityNoAnim(in);
    }
    /**
     * 订单支付时button不能被点击
     */
    private void thePayButtonEnabled(boolean enable){
        // Guards against btnOk being null, as it is after unbind. Unlike checkOkButton, this
        // leaves the background colour unchanged.
        if (btnOk!=null){
            btnOk.setEnabled(enable);
            btnOk.setClickable(enable);
        }
    }
    @OnClick({R.id.btn_opration_actionbar_bottom, R.id.view_pay_yue, R.id.view_pay_zhifubao, R.id.view_pay_wechat, R.id.layout_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimationFromTop();
                break;
            case R.id.view_pay_yue://余额支付
                // Re-tapping the current row does nothing. A different row updates mytype and
                // repaints the marks, with no network call.
                if (mytype!=PAYTYPE.YUE) {
                    mytype = PAYTYPE.YUE;
                    changePayState(mytype);
                }
                break;
            case R.id.view_pay_zhifubao://支付宝支付
                if (mytype!=PAYTYPE.ZHIFUBAO) {
                    mytype = PAYTYPE.ZHIFUBAO;
                    changePayState(mytype);
                }
                break;
            case R.id.view_pay_wechat://微信支付
                if (mytype!=PAYTYPE.WECHAT) {
                    mytype = PAYTYPE.WECHAT;
                    changePayState(mytype);
                }
                break;
            case R.id.btn_opration_actionbar_bottom://支付
                // Disabled before the request so a second tap can't start another payment.
                // Re-enabled on insufficient balance, on a balance or pay info error, and in
                // alipayFail and wechatFail.
                thePayButtonEnabled(false);//调后台期间，button不可点击，
                if (mytype==PAYTYPE.ZHIFUBAO){
                    payByZhifubao();
                }else if (mytype==PAYTYPE.WECHAT){
                    payByWechat();
                }else if(mytype==PAYTYPE.YUE){
                    payByYue();
                }
                break;
            default:
                break;
        }
    }
    /**
     * 支付宝页面跳转
     */
    private void aliPay(String aliPayInfo) {
        Intent intent = new Intent(this, AliPayActivity.class);
        // The server's message is passed on unchanged as the order extra for AliPayActivity.
        intent.putExtra("order", aliPayInfo);
        startActivity(intent);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops the PayCallBack registration made in initEvent, then stops the timer started
        // there.
        PayCallBack.removePaySuccessCallBack();
        if(countDownTimer!=null){
            countDownTimer.stop();
            countDownTimer=null;
        }
    }


    /**
     * 接口回调  显示获取到支付宝信息
     */
    class AlipayInfoView implements UniversalView<AlipayInfoBean.DataBean> {
        @Override
        public void showData(int page, AlipayInfoBean.DataBean data) {
            // Replies that arrive while the activity is finishing, or that carry no data, are
            // ignored.
            if (!isFinishing()) {
                if (data != null) {
                    aliPayInfo = data.getMessage();
                    aliPay(aliPayInfo);
                }
            }
        }
        @Override
        public void showError(String error) {
            netRequestError(error, false);
            thePayButtonEnabled(true);//获取支付宝信息失败后，button可点击
        }
    }
    /**
     * 接口回调  显示获取到微信信息
     */
    class WeixinPayInfoView implements UniversalView<PayWechatBean> {
        @Override
        public void showData(int page, PayWechatBean data) {
            if (!isFinishing()) {
                if (data != null) {
                    // Only the prepay id and the nonce string are taken from the reply.
                    WeChatPayUtil.pay(ShopMallPayTypeActivity.this, data.getPrepayid(), data.getNoncestr());
                }
            }
        }
        @Override
        public void showError(String error) {
            netRequestError(error, false);
            thePayButtonEnabled(true);//获取微信信息失败后，button可点击
        }
    }
    /**
     * 接口回调  显示余额支付结果
     */
    class BalancePayView implements UniversalView<String> {
        @Override
        public void showData(int page, String data) {
            // data is the server's message text, shown as a toast. The screen is then replaced by
            // the order list flagged with fromPaySuccess, not by the success screen used for
            // Alipay and WeChat.
            UIUtils.showToastSafe(data);
            Intent in_order = new Intent(ShopMallPayTypeActivity.this, MyOrderActivity.class);
            in_order.putExtra("fromPaySuccess", true);
            startActivity(in_order);
            finishNoAnimation();
        }
        @Override
        public void showError(String error) {
            netRequestError(error, false);
            thePayButtonEnabled(true);//调后台期间，button不可点击，返回后button可点击
        }
    }
    /**
     * 接口回调  显示用户余额数据
     */
    class MyUserInfoView implements UniversalView<UserInfoBean.DataBean> {
        @Override
        public void showData(int page, UserInfoBean.DataBean bean) {
            // Empty replies, and replies arriving after finishing, are skipped.
            if (bean == null || isFinishing()) return;
            String money=bean.getRmb();
            // An empty or null rmb is shown and parsed as 0.00.
            money=TextUtils.isEmpty(money)?"0.00":money;
            tvPaytypeYue.setText("可用余额:"+money);
            try {
                // For example, "12.50" gives 12.5. A non-numeric value keeps the previous mymoney
                // (0 before any successful parse), while the label still shows the raw text.
                mymoney=Double.parseDouble(money);
            }catch (RuntimeException e){
                //可能得到的money 不是数字
                e.printStackTrace();
            }
        }
        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }
    @Override
    public void onBackPressed() {
        // The back key takes the same exit as the title's back arrow.
        finishAndAnimationFromTop();
    }
    @Override
    public void onCountDownTick(final long secondUntilFinished) {
        MyLog.d("正在倒计时，剩余时间:"+secondUntilFinished);
        updateCountDownTime(secondUntilFinished,false);
    }
    @Override
    public void onCountDownFinish() {
        MyLog.d("倒计时结束");
        updateCountDownTime(0,true);
    }
    @Override
    public void onCountDownCancel() {
        MyLog.d("倒计时取消");
        // A cancel shows zero time left but is not treated as expiry, so the button keeps its
        // current state.
        updateCountDownTime(0,false);
    }
    @Override
    public void onCountDownStart() {
        MyLog.d("倒计时开始");
    }

    /**
     * UI 更新倒计时时间
     */
    private synchronized void updateCountDownTime(final long secondUntilFinished,final boolean isFinished) {
        if(isFinished){
            // Expiry relabels the order and disables the button through checkOkButton.
            tv_time.setText("该订单已失效");
            checkOkButton(false);//倒计时结束，按钮不可再点击
        }else {
            try {
                tv_time.setText("支付剩余时间："+ MillisecondToLengthUtilsPatch.getStrTime(secondUntilFinished*1000));
            }catch (RuntimeException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置 button是否可点击
     */
    private void checkOkButton(boolean clickable) {
        // Unlike thePayButtonEnabled, this also switches the background colour to show the state,
        // and it does not check btnOk for null.
        btnOk.setClickable(clickable);
        btnOk.setEnabled(clickable);
        if (clickable) {
            btnOk.setBackgroundColor(Color.parseColor("#fc4e57"));
        } else {
            btnOk.setBackgroundColor(Color.parseColor("#cccccc"));
        }
    }

    /**
     * Payment routes on this screen. onClick maps each row to one value, and the confirm button
     * dispatches on the stored value.
     */
    private enum PAYTYPE{
        YUE,ZHIFUBAO,WECHAT
    }
}
