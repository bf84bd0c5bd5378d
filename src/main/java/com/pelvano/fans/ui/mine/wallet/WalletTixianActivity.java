/*
 * Collects bank card, bank, name, amount, phone number and a verification code, checks them, and
 * submits them as a withdrawal request. verivicationCodePresenter sends an SMS or voice code and
 * reports back through the inner VersionCodeView. That view records the phone number used and runs
 * a 60-second countdown that locks the code buttons. tixianPresenter takes the form and reports
 * through this activity's showData or showError. Submission is refused until a code has been sent
 * to the number now in the phone field, and only result code 200 for request 333 posts
 * UpdateWalletEvent and closes the screen.
 */
package com.pelvano.fans.ui.mine.wallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.presenter.VerivicationCodePresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_mvp.view.VerificationCodeView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_ui.UIDialog;
import com.vdolrm.lrmutils.OtherUtils.PhoneNumberUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.Widght.MoneyInputFilter;
import com.pelvano.fans.R;
import com.pelvano.fans.eventbus.UpdateWalletEvent;
import com.pelvano.fans.mvp.presenter.WalletTixianPresenter;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * <li>说明： 提现</li>
 */
public class WalletTixianActivity extends BaseGeneralActivity implements UniversalView<String> {

    /**
     * Balance read from the starting intent in initEvent. The amount check in onClick compares
     * against it, and it stays 0 when the extra is missing.
     */
    private double yue = 0;

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.tv_money_allow_info)
    TextView tvMoneyAllowInfo;
    @Bind(R.id.tv_money_allow)
    TextView tv_money_allow;// 可用余额
    @Bind(R.id.edt_cardnumber)
    EditText edt_cardnumber;
    @Bind(R.id.edt_bank)
    EditText edt_bank;
    @Bind(R.id.edt_name)
    EditText edt_name;
    @Bind(R.id.edt_money_get)
    EditText edt_money_get;
    @Bind(R.id.edt_phonenumber)
    EditText edt_phonenumber;
    @Bind(R.id.edt_vercode)
    EditText edt_vercode;
    @Bind(R.id.btn_vercode)
    TextView btn_vercode;
    @Bind(R.id.wallet_tixian_tips)
    TextView walletTixianTips;
    @Bind(R.id.btn_ok)
    TextView btnOk;
    /**
     * Set by dialogShow and nulled by dialogDismiss once dismissed, so a second dismiss does
     * nothing.
     */
    private ProgressDialog progressDialog;

    /**
     * Holds only the most recently started countdown, which is the one onDestroy cancels.
     */
    private CountDownTimer timer;
    /**
     * Seconds shown on btn_vercode. It is set to 60 when a code is sent and decremented on each
     * tick.
     */
    private int timeLeft;
    private VerivicationCodePresenter verivicationCodePresenter;
    private WalletTixianPresenter tixianPresenter;


    @Override
    public void initView() {
        setContentView(R.layout.activity_wallet_tixian);
    }

    @Override
    public void init() {
        layoutTitle.setText("提现");
        layoutTitleLeft.setVisibility(View.VISIBLE);
        layoutTitleRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initEvent() {

        // Without a "yue" extra the balance is 0, so every positive amount fails the balance check
        // and nothing can be submitted. The double is concatenated as is, so an extra of 100.0
        // shows "100.0元".
        yue = getIntent().getDoubleExtra("yue", 0);
        tv_money_allow.setText(yue + "元");

        walletTixianTips.setText(Html.fromHtml("没收到验证码?请重试或使用<u>" + "语音验证码" + "</u>"));
        walletTixianTips.getPaint().setAntiAlias(true);

        InputFilter[] filter = {new MoneyInputFilter()};
        edt_money_get.setFilters(filter);

        // The code presenter reports to the inner VersionCodeView, which keeps its results apart
        // from this activity's showData and showError; those two handle tixianPresenter.
        verivicationCodePresenter = new VerivicationCodePresenter(new VersionCodeView());
        tixianPresenter = new WalletTixianPresenter(this);
    }

    /**
     * 提现申请成功后通知更新钱包余额
     */
    private void updateWallet() {
        EventBus.getDefault().post(new UpdateWalletEvent());
    }

    @OnClick({R.id.layout_title_left, R.id.wallet_tixian_tips, R.id.btn_vercode, R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.btn_vercode:
                // The phone must be exactly 11 characters after trimming and must also pass
                // PhoneNumberUtil.isMobileNum. A 10-digit entry such as "1381234567" stops here
                // with a toast.
                if (getPhonenumber().length() != 11 || !PhoneNumberUtil.isMobileNum(getPhonenumber())) {
                    Toast.makeText(this, "手机号格式不符", Toast.LENGTH_SHORT).show();
                    return;
                }

                // 收起键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edt_money_get.getWindowToken(), 0);

                // The label reads "获取验证码" only before the first send and after onFinish. During
                // the countdown it shows seconds such as "42s", so taps then send nothing.
                if (btn_vercode.getText().toString().equals("获取验证码")) {
                    getSMSCode();
                }
                break;
            case R.id.btn_ok:
                //申请提现
                if (getPhonenumber().equals("")
                        || getCardnumber().equals("")
                        || getBank().equals("")
                        || getName().equals("")
                        || getMoneyGet().equals("")
                        || getVercode().equals("")
                        ) {
                    Toast.makeText(this, "各项信息不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (getVercode().length() != 6) {
                    Toast.makeText(this, "请输入6位验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (getPhonenumber().length() != 11 || !PhoneNumberUtil.isMobileNum(getPhonenumber())) {
                    Toast.makeText(this, "手机号格式不符", Toast.LENGTH_SHORT).show();
                    return;
                }

                // phonenumber4Vercode starts empty and is set only when a code send succeeds, so
                // this stops any submission before a code has gone out.
                if (phonenumber4Vercode == null || phonenumber4Vercode.equals("")) {
                    Toast.makeText(this, "请先获取验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // If the phone field was edited after a code arrived, the number would no longer
                // be the one the code went to. Submission stays refused until the two match again.
                if (!getPhonenumber().equals(phonenumber4Vercode)) {
                    Toast.makeText(this, "请填写您获取验证码时的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Double.parseDouble throws NumberFormatException, a RuntimeException, for input
                // such as "12a". That lands in the catch below, and the catch also covers
                // networkTixian.
                try {
                    double money = Double.parseDouble(getMoneyGet());
                    // With yue at 100, "120" is refused as above the balance, "30" as below the 50
                    // minimum, and "80.5" goes on to networkTixian.
                    if (money > yue) {//提现金额
                        Toast.makeText(this, "提现金额需小于当前余额", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (money < 50) {
                        Toast.makeText(this, "提现金额要大于50元才可以提现哦", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    networkTixian();
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                    Toast.makeText(this, "金额输入有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.wallet_tixian_tips:
                // 语音验证码
                if (getPhonenumber().length() != 11 || !PhoneNumberUtil.isMobileNum(getPhonenumber())) {
                    Toast.makeText(this, "手机号格式不符", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The voice-code link is disabled before the request goes out, so repeated taps
                // send nothing more. VersionCodeView's showError or the countdown's onFinish
                // enables it again.
                walletTixianTips.setClickable(false);
                walletTixianTips.setTextColor(getResources().getColor(R.color.line_color));

                // The only difference from the SMS request in getSMSCode is the "voice" argument
                // in place of an empty string. A success here starts the same countdown and
                // records the phone number.
                verivicationCodePresenter.receiveData(1, getPhonenumber(), "voice");
                break;
        }
    }

    /**
     * 银行卡号
     */
    private String getCardnumber() {
        return edt_cardnumber.getText().toString().trim();
    }

    /**
     * 开户行
     */
    private String getBank() {
        return edt_bank.getText().toString().trim();
    }

    /**
     * 姓名
     */
    private String getName() {
        return edt_name.getText().toString().trim();
    }

    /**
     * 金额
     */
    private String getMoneyGet() {
        return edt_money_get.getText().toString().trim();
    }

    /**
     * 手机号
     */
    private String getPhonenumber() {
        return edt_phonenumber.getText().toString().trim();
    }

    /**
     * 验证码
     */
    private String getVercode() {
        return edt_vercode.getText().toString().trim();
    }

    /**
     * 获取验证码
     */
    private void getSMSCode() {
        // Repeats the phone check made in onClick, so the method refuses a bad number on its own.
        if (getPhonenumber().length() != 11 || !PhoneNumberUtil.isMobileNum(getPhonenumber())) {
            Toast.makeText(WalletTixianActivity.this, "手机号格式不符", Toast.LENGTH_SHORT).show();
            return;
        }
        // Stays unclickable until the presenter answers. The countdown's onFinish or
        // VersionCodeView.showError makes it clickable again.
        btn_vercode.setClickable(false);
        verivicationCodePresenter.receiveData(1, getPhonenumber(), "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer is null until the first successful code send. Cancelling stops later onTick and
        // onFinish calls that would touch this activity's views after it is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 网络访问 委托 提现
     */
    private void networkTixian() {
        // The progress dialog is shown and btnOk locked before the request, so a second tap cannot
        // submit again while it is pending. Both showData and showError undo this through
        // dialogDismiss.
        dialogShow();
        tixianPresenter.receiveData(1, UserUtil.getUid()
                , getMoneyGet()
                , getCardnumber()
                , getBank()
                , getName()
                , getPhonenumber()
                , getVercode());
    }

    @Override
    public void showData(int page, String data) {
        // data becomes the dialog's content. Request code 333 routes the dialog's result back to
        // onActivityResult.
        dialogDismiss();
        Intent in = new Intent(this, UniversalDialogActivity.class);
        in.putExtra("title", "申请成功");
        in.putExtra("content", data);
        in.putExtra("okbuttonlist", new String[]{"确认"});
        startActivityForResultNoAnim(in, 333);
    }

    @Override
    public void showError(String error) {
        dialogDismiss();
        Intent in = new Intent(this, UniversalDialogActivity.class);
        in.putExtra("title", "申请失败");
        in.putExtra("content", error);
        in.putExtra("okbuttonlist", new String[]{"确认"});
        // Failure opens the same dialog without asking for a result, so this screen stays open
        // with the form filled for another try.
        startActivityNoAnim(in);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 for request 333 refreshes the wallet and closes the screen. Any
        // other result leaves it open.
        if (resultCode == 200) {
            switch (requestCode) {
                case 333:
                    updateWallet();
                    finishAndAnimation();
                    break;
            }
        }
    }


    private void dialogShow() {
        progressDialog = UIDialog.dialogProgress(this, "请稍候", "正在提交...");
        progressDialog.show();
        if (btnOk != null) {
            btnOk.setEnabled(false);
            btnOk.setClickable(false);
        }
    }

    private void dialogDismiss() {
        // Dismisses only a dialog that is still showing and then clears the reference. btnOk is
        // re-enabled in either case.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (btnOk != null) {
            btnOk.setEnabled(true);
            btnOk.setClickable(true);
        }
    }

    /**
     * Phone number that the last successful code send went to. It stays empty until then and is
     * compared with the phone field before submission.
     */
    private String phonenumber4Vercode = "";

    /**
     * Handles the code presenter's results. The Boolean value itself is never read; only the call
     * to showData matters.
     */
    class VersionCodeView implements VerificationCodeView<Boolean> {
        @Override
        public void showData(int page, Boolean data) {
            phonenumber4Vercode = getPhonenumber();
            // Counts down from 60, decrementing before display, so the first tick shows "59s".
            timeLeft = 60;
            // Each successful send builds a new 60-second timer with 1-second ticks and stores it
            // in the field.
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Every tick keeps the voice-code link disabled, so it cannot be tapped during
                    // the countdown.
                    walletTixianTips.setClickable(false);
                    walletTixianTips.setTextColor(getResources().getColor(R.color.line_color));

                    btn_vercode.setText((--timeLeft) + "s");
                    btn_vercode.setTextColor(Color.parseColor("#f5f5f5"));
                    btn_vercode.setBackgroundColor(Color.parseColor("#c4c4c4"));
                }

                @Override
                public void onFinish() {
                    // At the end both code buttons become usable again. btn_vercode's label
                    // returns to "获取验证码", the exact text onClick needs before it sends another
                    // SMS.
                    walletTixianTips.setClickable(true);
                    walletTixianTips.setTextColor(getResources().getColor(R.color.main_color));
                    walletTixianTips.setText(Html.fromHtml("没收到验证码?请重试或使用<u>" + "语音验证码" + "</u>"));
                    walletTixianTips.getPaint().setAntiAlias(true);//抗锯齿

                    walletTixianTips.setVisibility(View.VISIBLE);
                    btn_vercode.setClickable(true);
                    btn_vercode.setText("获取验证码");
                    btn_vercode.setTextColor(getResources().getColor(R.color.main_color));
                    btn_vercode.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            };
            timer.start();
        }

        @Override
        public void showError(String error) {
            walletTixianTips.setTextColor(getResources().getColor(R.color.main_color));
            walletTixianTips.setClickable(true);
            btn_vercode.setClickable(true);
            // A failed send unlocks both code buttons without starting a countdown, and
            // phonenumber4Vercode keeps its earlier value. The toast shows error when
            // StringUtils.isNotEmpty(error) holds, otherwise a generic retry message.
            Toast.makeText(WalletTixianActivity.this, (!StringUtils.isNotEmpty(error) ? "获取验证码失败,请重试" : error), Toast.LENGTH_SHORT).show();
        }
    }

}
