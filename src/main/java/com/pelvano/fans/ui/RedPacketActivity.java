/*
 * Shows a red packet popup as a centered window 295 dp wide with a transparent background.
 * initEvent reads the group id, packet id and amount from the launching Intent and draws the
 * closed state. Tapping open plays the opening frame animation, waits for its full length and then
 * asks RedPacketAcceptPresenter to accept the packet. The presenter answers through showData,
 * which reveals the amount, or showError, which returns to the closed state and re-enables the
 * button. isOpened is the flag shared by the click handler, changeStatus and that error path.
 */
package com.pelvano.fans.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nineoldandroids.animation.ObjectAnimator;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.mvp.presenter.RedPacketAcceptPresenter;
import com.pelvano.fans.utils.UserUtil;

/**
 * Class note：红包弹窗
 */
public class RedPacketActivity extends BaseGeneralActivity implements UniversalView<String> {
    @Bind(R.id.tv_open)
    TextView tvOpen;
    @Bind(R.id.imv_close)
    ImageView imvClose;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.vg_number)
    LinearLayout vgNumber;
    @Bind(R.id.tv_info2)
    TextView tvInfo2;
    @Bind(R.id.vg_bg)
    ViewGroup vgBg;
    @Bind(R.id.imv_opening)
    ImageView imvOpening;

    /**
     * Created at the end of initEvent, and used only by the delayed callback in animStart, which
     * runs after a tap.
     */
    private RedPacketAcceptPresenter acceptPresenter;
    private boolean isOpened = false;

    private String groupId = "";//发送红包的群

    private String redPacketId = "";//红包id

    private String money = "";//获取到的钱

    private boolean is_accept = false;//是否已经领取过这个红包

    @Override
    public void initView() {
        setContentView(R.layout.activity_red_packet);
    }

    @Override
    public void init() {
        // The dialog size is set on the window's attributes: the width becomes 295 dp converted to
        // pixels, and the height keeps its existing value.
        Window w = this.getWindow();
        WindowManager.LayoutParams windowParams = w.getAttributes();
        w.setGravity(Gravity.CENTER);
        Rect rectgle = new Rect();
        Window window = this.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
        windowParams.width = UIUtils.dip2px(295);
        w.setBackgroundDrawableResource(android.R.color.transparent);
        w.setAttributes(windowParams);
    }

    @Override
    public void initEvent() {
        Intent getIntent = this.getIntent();
        groupId = getIntent.getStringExtra("groupId");
        redPacketId = getIntent.getStringExtra("redPacketId");
        is_accept = getIntent.getBooleanExtra("is_accept", false);
        money = getIntent.getStringExtra("money");
        // The amount is filled in now, but vgNumber stays invisible until showMoney runs after a
        // successful accept.
        tvNumber.setText(money);

        // isOpened is still false here, so this draws the closed packet.
        changeStatus(isOpened);

        acceptPresenter = new RedPacketAcceptPresenter(this);
    }

    @OnClick({R.id.tv_open, R.id.imv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_open:
                // The button is disabled before the state check, so further taps during the
                // animation and request cannot start a second accept; showMoneyError is the path
                // that re-enables it.
                tvOpen.setEnabled(false);
                tvOpen.setClickable(false);

                if (!isOpened) {
                    // Flips false to true; the if makes this run once per opening attempt.
                    isOpened = !isOpened;
                    changeStatus(isOpened);
                    animStart();
                }
                break;
            case R.id.imv_close:
                finishNoAnimation();
                break;
        }
    }
    //修改UI
    private void changeStatus(boolean open) {
        // The open branch only swaps the button for the animation image; the amount, the info text
        // and the opened background come later from showMoney.
        if (open) {
            tvOpen.setVisibility(View.INVISIBLE);
            imvOpening.setVisibility(View.VISIBLE);
        } else {
            tvOpen.setVisibility(View.VISIBLE);
            vgNumber.setVisibility(View.INVISIBLE);
            tvInfo2.setVisibility(View.INVISIBLE);
            vgBg.setBackgroundResource(R.drawable.redpacket_bg_closed);
            imvOpening.setVisibility(View.GONE);
        }
    }

    //开启动画
    private void animStart() {
        // This requires imvOpening's drawable to be an AnimationDrawable; any other drawable makes
        // the cast throw.
        AnimationDrawable animationDrawable = (AnimationDrawable) imvOpening.getDrawable();
        animationDrawable.start();

        // The delay is the sum of the frame durations, e.g. 8 frames of 100 ms give 800 ms, so the
        // request starts after one full pass of the animation.
        int delay = 0;
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            delay = delay + animationDrawable.getDuration(i);
        }
        RxJavaUtil.delayLoad(delay, new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                // The network accept runs only when both ids are non-empty; otherwise the dialog
                // goes straight back to its closed, clickable state.
                if (StringUtils.isNotEmpty(groupId) && StringUtils.isNotEmpty(redPacketId))
                    acceptPresenter.receiveData(1, UserUtil.getUid(), groupId, redPacketId);
                else {
                    showMoneyError();
                }
            }
        });
    }

    //显示红包的钱
    private void showMoney() {
        // Each view is null-checked, so a view that is no longer bound when the response arrives
        // is skipped.
        if (tvInfo2 != null) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(tvInfo2, "alpha", 0f, 1f).setDuration(100);
            animator.start();
            tvInfo2.setVisibility(View.VISIBLE);
        }
        if (vgNumber != null) {
            // The amount fades in over 200 ms, twice as long as the 100 ms info text.
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(vgNumber, "alpha", 0f, 1f).setDuration(200);
            animator2.start();
            vgNumber.setVisibility(View.VISIBLE);
        }
        if (imvOpening != null) {
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(imvOpening, "alpha", 1f, 0f).setDuration(150);
            animator3.start();
            imvOpening.setVisibility(View.GONE);
        }
        if (vgBg != null) {
            vgBg.setBackgroundResource(R.drawable.redpacket_bg_opened);
        }
    }

    //显示红包钱错误时的处理
    private void showMoneyError() {
        // Resetting the flag lets the next tap of the open button run the whole flow again.
        isOpened = false;
        changeStatus(isOpened);
        tvOpen.setEnabled(true);
        tvOpen.setClickable(true);
    }

    @Override
    public void showData(int type, String data) {
        // The response data is not read; the amount shown is the one taken from the Intent.
        showMoney();
    }

    @Override
    public void showError(String pError) {
        // The base class reports the error first, then the UI reverts so the user can try again.
        netRequestError(pError, false);
        showMoneyError();
    }

}
