/*
 * Takes an order string from the launching intent, runs the Alipay SDK PayTask on a new thread,
 * and passes the raw result back to the main thread as a Message on mHandler. The handler parses
 * the result with AlipayResultBean, shows a toast for success, pending or failure, notifies the
 * static PayCallBack listener, and closes the activity. isSuccess is shared across these steps:
 * initEvent resets it, the handler sets it, and a Runnable posted 200 ms later reads it.
 */
package com.pelvano.fans.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.AlipayResultBean;
import com.pelvano.fans.callback.PayCallBack;

public class AliPayActivity extends BaseGeneralActivity {

    /**
     * Payment order string from the "order" extra, passed unchanged to PayTask.pay.
     */
    private String order;
    /**
     * Written by the handler from the result status and read later by the delayed Runnable;
     * initEvent resets it to false before each attempt.
     */
    private boolean isSuccess = false;
    /**
     * Message what value that ties the worker thread's sendMessage to the only case the handler
     * acts on.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the String returned by PayTask.pay, which AlipayResultBean splits
                    // into result text and status.
                    AlipayResultBean payResult = new AlipayResultBean((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.w("lrm", "resultInfo=" + resultInfo + ",resultStatus=" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    Intent intent = new Intent();

                    // TextUtils.equals tolerates null, so a missing status fails both checks and
                    // takes the failure branch, including the alipayFail notice.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        isSuccess = true;
                        MyLog.d("支付成功");
                        Toast.makeText(AliPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        isSuccess = false;
                        intent.putExtra("isOk", "2");
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // 支付结果确认中
                            MyLog.d("支付结果确认中...");
                            Toast.makeText(AliPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值判断为支付失败
                            MyLog.d("支付失败");
                            Toast.makeText(AliPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            // Only a listener that implements PaySuccessCallBackPatch hears about
                            // failure, and only here: a "8000" status notifies no listener.
                            if (PayCallBack.getPaySuccessCallBack() != null && PayCallBack.getPaySuccessCallBack() instanceof PayCallBack.PaySuccessCallBackPatch) {
                                ((PayCallBack.PaySuccessCallBackPatch) PayCallBack.getPaySuccessCallBack()).alipayFail();
                            }
                        }
                    }
                    // This is this Handler's postDelayed, so the success callback runs 200 ms
                    // later on the main thread, after finishAndAnimation has been called, and
                    // reads isSuccess at that moment.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isSuccess && PayCallBack.getPaySuccessCallBack() != null){
                                PayCallBack.getPaySuccessCallBack().alipaySuccess();
                            }
                        }
                    }, 200);

                    // Reached for every status, so each launch handles exactly one payment result.
                    finishAndAnimation();

                    break;
                }

            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_ali_pay);
    }

    @Override
    public void init() {

    }

    @Override
    public void initEvent() {
        order = getIntent().getStringExtra("order");
        isSuccess = false;
        // A null or empty order returns before any thread starts, so no payment runs and no result
        // message ever arrives.
        if (order == null || order.equals("")){
            return;
        }
        // PayTask.pay runs on its own thread here; its result returns to the main thread only
        // through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AliPayActivity.this);
                String result = alipay.pay(order, true);
                // The raw result goes in obj under SDK_PAY_FLAG so the handler's switch picks it
                // up.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
