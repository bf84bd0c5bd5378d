/*
 * Shows a popup where the user picks a number of hearts on a seek bar and sends them to a star
 * through NetworkRequest.giveHeartToStar. That number is charged against the balance held by
 * AppContext. The constructor reads both parties' names and avatars, the star id and a starting
 * count from the Bundle. It wires the send button and seek bar, then applies the same sizing,
 * backdrop and outside-tap dismissal as the avatar picker. mHeartNum is the shared state: the seek
 * bar writes it, refreshHeartNum shows it, and the send handler spends it.
 */
package com.pelvano.fans.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.logger.Logger;
import com.pelvano.fans.AppContext;
import com.pelvano.fans.R;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.CommonResult;
import com.pelvano.fans.utils.Utils;

public class GivingHeartPopupWindow extends PopupWindow {

    private static final String TAG = GivingHeartPopupWindow.class.getSimpleName();

    private View mPopupView;

    private String mSelfAvatar;
    private String mSelfName;

    private String mStarAvatar;
    private String mStarName;

    private int mStarId;

    /**
     * Holds the hearts to send, which is also the amount deducted locally on success. It stays at
     * one or more once the user moves the seek bar.
     */
    private int mHeartNum;

    private ImageView mSelfAvatarView;
    private TextView mSelfNameView;

    private ImageView mStartAvatarView;
    private TextView mStarNameView;

    private TextView mTextView;

    private Button mGivingBtn;

    private SeekBar mSeekBar;

    public GivingHeartPopupWindow(Activity context, Bundle bundle) {

        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mPopupView = inflater.inflate(R.layout.widget_giving_heart, null);

        mSelfAvatar = bundle.getString("SelfAvatar");
        mSelfName = bundle.getString("SelfName");

        mStarAvatar = bundle.getString("StarAvatar");
        mStarName = bundle.getString("StarName");

        mHeartNum = bundle.getInt("HeartNum");

        mStarId = bundle.getInt("StarID");

        // A missing HeartNum key reads as 0 from the Bundle, so the popup starts at 10 hearts
        // instead.
        if (mHeartNum == 0){
            mHeartNum = 10;
        }

        mTextView = (TextView) mPopupView.findViewById(R.id.heart_indicator);

        mGivingBtn = (Button)mPopupView.findViewById(R.id.giving_heart_button);
        mGivingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A zero balance triggers a profile refresh through AppContext before the
                // affordability check below.
                if (AppContext.getInstance().getBalance() == 0) {
                    AppContext.getInstance().refreshPersonalProfile();
                }

                // With a balance of 5 and 10 hearts chosen, the button shows the shortage message
                // and no request is made. The next seek bar change restores its label through
                // refreshHeartNum.
                if (mHeartNum > AppContext.getInstance().getBalance()) {
                    mGivingBtn.setText("金币不足，请查看金币账户");
                    return;
                }

                NetworkRequest.giveHeartToStar(mStarId, mHeartNum, new IHttpRequest.IHttpRequestCallBack<CommonResult>() {
                    @Override
                    public void onSuccess(HttpRequestManager<CommonResult> httpRequestManager) {
                        CommonResult charge = httpRequestManager.getDataObject();
                        // Only a result with status "success" and a non-null message counts. Any
                        // other reply leaves the balance and the window untouched.
                        if (charge != null && charge.status.equals("success") && charge.message != null) {
                            // The local balance is lowered by the hearts sent, so 50 - 10 leaves
                            // 40.
                            int newBalance = AppContext.getInstance().getBalance() - mHeartNum;
                            AppContext.getInstance().setBalance(newBalance);

                            GivingHeartPopupWindow.this.dismiss();
                            Toast.makeText(AppContext.context(), charge.message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        // A failed request is only logged, so the window stays open and the
                        // balance is unchanged.
                        Logger.d(TAG, "give heart failed");
                    }
                });
            }
        });

        mSeekBar = (SeekBar)mPopupView.findViewById(R.id.heart_num_selector);
        // This runs before the listener is attached, so it does not call onProgressChanged. The
        // final refreshHeartNum call fills the labels instead.
        mSeekBar.setProgress(mHeartNum);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mHeartNum = progress;
                // Zero hearts is not allowed: dragging to 0 sets the count to 1 and moves the
                // thumb back to 1.
                if (mHeartNum == 0) {
                    mHeartNum = 1;
                    mSeekBar.setProgress(mHeartNum);
                }
                refreshHeartNum();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        Utils.loadNetworkImage(TAG, mSelfAvatar, (ImageView) mPopupView.findViewById(R.id.self_avatar));
        Utils.loadNetworkImage(TAG, mStarAvatar, (ImageView) mPopupView.findViewById(R.id.star_avatar));
        ((TextView) mPopupView.findViewById(R.id.self_name)).setText(mSelfName);
        ((TextView) mPopupView.findViewById(R.id.star_name)).setText(mStarName);

        //设置弹出窗体的View
        this.setContentView(mPopupView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mPopupView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mPopupView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // A release above the top of pop_layout dismisses the window, and every touch
                // reaching the root view is consumed.
                int height = mPopupView.findViewById(R.id.pop_layout).getTop();
                int y=(int) event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }
                return true;
            }
        });

        // The seek bar callback does not fire for the starting progress, and this must run after
        // mTextView and mGivingBtn are found.
        refreshHeartNum();
    }


    /**
     * Writes mHeartNum into both the indicator and the button label, replacing any shortage
     * message left on the button.
     */
    private void refreshHeartNum(){
        mTextView.setText("送" + mHeartNum + "颗爱心");
        mGivingBtn.setText(mHeartNum + "爱心");
    }
}
