/*
 * Binds rice-cooker task beans to rows and runs a countdown for each cooker still cooking. convert
 * shows each bean as locked, opened, cooked (receive button plus animation) or cooking (remaining
 * time plus animation). The countdown timers are stored on the beans. Their callbacks write the
 * remaining seconds back into cooker_time through updateCountDownTime and call
 * notifyDataSetChanged, so every tick rebinds the rows from the beans. destroyCountDown stops the
 * timer of each bean in the list.
 */
package com.pelvano.fans.adapter;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltera.lib_base.base_ui.BaseActivity;
import com.eltera.lib_base.base_utils.CountDownTimer;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.TimeDateUtils.MillisecondToLengthUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.CookerTaskListBean;
import com.pelvano.fans.clicklistener.OnCookerTaskClickListener;
import com.pelvano.fans.utils.MatchBlurUtil;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 电饭煲任务列表适配器
 */

public class CookerTaskAdapter extends BaseMyAdapter<CookerTaskListBean.DataBean.CookersBean> {
    private BaseActivity context;
    /**
     * This is the same List reference passed to the base class, and destroyCountDown walks it.
     */
    private List<CookerTaskListBean.DataBean.CookersBean> list = new ArrayList<>();
    private int width;
    /**
     * Uid of the list's owner. It is compared with the logged-in uid to choose the receive label.
     */
    private String uid = "";
    /**
     * Read only in convert, so a change through setAddEnergying shows on the next rebind.
     */
    private boolean isAddEnergying = false;// 是否正在加能中

    /**
     * Kept for callers through isShowingGuide and setShowingGuide. convert does not read it.
     */
    private boolean isShowingGuide = false;// 是否正在呈现教程

    public CookerTaskAdapter(BaseActivity ctx, List<CookerTaskListBean.DataBean.CookersBean> lists, String uid) {
        super(ctx, lists, R.layout.item_task_cooker_list, false);
        this.context = ctx;
        this.list = lists;
        this.uid = uid;
        // Cell width is the screen width minus two 10dp and two 20dp margins, split in three. For
        // example, 1080px with dip2px(10)=30 and dip2px(20)=60 gives (1080-60-120)/3 = 300px.
        width = (UIUtils.getScreenWidth(context) - UIUtils.dip2px(10) * 2 - UIUtils.dip2px(20) * 2) / 3;
    }

    View view_gray;
    ImageView imvAvatar;//电饭煲
    TextView tvReceive;//收获文字
    TextView tvUnLock;//解锁时间
    View viewLeaveTime;//煮饭剩余时间的View组合
    TextView tvLeaveTime;//煮饭剩余时间
    View view_root;

    private void assignViews(BaseViewHolder vh) {
        view_gray = vh.getView(R.id.view_gray);
        imvAvatar = (ImageView) vh.getView(R.id.imv_avatar);
        tvReceive = (TextView) vh.getView(R.id.tv_receive);
        tvUnLock = (TextView) vh.getView(R.id.tv_unlock);
        viewLeaveTime = vh.getView(R.id.view_leave_time);
        tvLeaveTime = (TextView) vh.getView(R.id.tv_leave_time);
        view_root = vh.getView(R.id.view_root);

        // On every bind, the cooker image is forced to a width-by-width square. The gray overlay
        // gets the cell width and the root's measured height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
        imvAvatar.setLayoutParams(lp);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(width, view_root.getMeasuredHeight());
        view_gray.setLayoutParams(lp2);
    }

    public boolean isAddEnergying() {
        return isAddEnergying;
    }

    public void setAddEnergying(boolean addEnergying) {
        isAddEnergying = addEnergying;
    }

    public boolean isShowingGuide() {
        return isShowingGuide;
    }

    public void setShowingGuide(boolean showingGuide) {
        isShowingGuide = showingGuide;
    }

    @Override
    public void convert(BaseViewHolder vh, final CookerTaskListBean.DataBean.CookersBean item, final int position) {
        assignViews(vh);
        // The owner viewing their own list sees 收获 (harvest), and anyone else sees 偷一碗 (steal a
        // bowl).
        if (UserUtil.getUid().equals(uid)) {
            tvReceive.setText("收获");
        } else {
            tvReceive.setText("偷一碗");
        }
        // The gray overlay appears only while adding energy, and then only on cooked or locked
        // cookers.
        if (isAddEnergying) {
            if (item.isIs_cooked() || item.isIs_locked()) {
                view_gray.setVisibility(View.VISIBLE);
            } else {
                view_gray.setVisibility(View.GONE);
            }
        } else {
            view_gray.setVisibility(View.GONE);
        }

        tvReceive.setOnClickListener(new OnCookerTaskClickListener(context, position, uid, item, this));

        if (item.isIs_locked()) {
            tvUnLock.setVisibility(View.VISIBLE);
            tvReceive.setVisibility(View.INVISIBLE);
            viewLeaveTime.setVisibility(View.INVISIBLE);
            // The colored unlock label is rebuilt only when its text differs from the raw
            // cooker_time string. The value is passed to MatchBlurUtil with a color and the { and
            // } delimiters to build the span.
            if (!tvUnLock.getText().toString().equals("" + item.getCooker_time())) {
                String unlockInfo = item.getCooker_time() + "";
                SpannableString result = MatchBlurUtil.blurMatchCookerUnLock(Color.parseColor("#51d6dd"), "{", "}", unlockInfo);
                tvUnLock.setText(result);
            }
            imvAvatar.setImageResource(R.drawable.cooker_rice_lock);
        } else {
            tvUnLock.setVisibility(View.INVISIBLE);
            if (item.isOpenging()) {
                imvAvatar.setImageResource(R.drawable.cooker_rice_opened);
            } else {

                // Clears any View animation left on this recycled row before the frame animation
                // below is set.
                imvAvatar.requestFocus();
                imvAvatar.clearAnimation();

                if (item.isIs_cooked()) {

                    tvReceive.setVisibility(View.VISIBLE);
                    viewLeaveTime.setVisibility(View.INVISIBLE);
                    imvAvatar.setImageResource(R.drawable.anim_cooker_canbereceive);
                    AnimationDrawable animationDrawable = (AnimationDrawable) imvAvatar.getDrawable();
                    animationDrawable.start();

                } else {
                    tvReceive.setVisibility(View.INVISIBLE);
                    viewLeaveTime.setVisibility(View.VISIBLE);

                    imvAvatar.setImageResource(R.drawable.anim_cooker_cooking);
                    AnimationDrawable animationDrawable = (AnimationDrawable) imvAvatar.getDrawable();
                    animationDrawable.start();

                    // cooker_time holds seconds as text and is truncated to an int. For example,
                    // "90.5" becomes 90 and is shown as getStrTime(90000) milliseconds. A
                    // non-numeric value throws NumberFormatException here.
                    int countTime = (int) Double.parseDouble(item.getCooker_time());
                    if (countTime > 0) {
                        try {
                            tvLeaveTime.setText(MillisecondToLengthUtils.getStrTime(countTime * 1000));
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                        CountDownTimer countDownTimer = item.getCountDownTimer();
                        // A bean gets a timer only while it has none. Later rebinds caused by that
                        // timer's ticks find it set and only refresh the text.
                        if (countDownTimer == null) {
                            if (countTime > 0) {
                                item.destroyCountDowntTimer();
                                // Any leftover timer on the bean is destroyed first. The new timer
                                // reports through CountDownTimerStep, and the bean is stored as
                                // not cooked with the full count.
                                CountDownTimer countDownTimer1 = new CountDownTimer(countTime, 1, new CountDownTimerStep(item));
                                countDownTimer1.start();
                                item.setCountDownTimer(countDownTimer1);
                                updateCountDownTime(countTime, false, item);
                            } else {
                                updateCountDownTime(0, true, item);
                            }
                        }
                    } else {
                        // Time is at or below zero, so the bean is marked cooked and redrawn into
                        // the receive state.
                        item.setIs_cooked(true);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * 销毁所有条目的倒计时
     */
    public void destroyCountDown() {
        // A RuntimeException from any bean ends the loop and is only printed, so the beans after
        // it keep their timers.
        try {
            for (CookerTaskListBean.DataBean.CookersBean b : list) {
                b.destroyCountDowntTimer();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized on the adapter, so timer callbacks and binds update beans one at a time. It
     * stores the seconds as text (42 becomes "42"), then redraws every row.
     */
    private synchronized void updateCountDownTime(long secondUntilFinished, boolean isFinished, CookerTaskListBean.DataBean.CookersBean bean) {
        bean.setCooker_time(secondUntilFinished + "");
        bean.setIs_cooked(isFinished);
        notifyDataSetChanged();
    }

    /**
     * A listener tied to one bean; each callback writes that bean's state back and triggers a
     * rebind.
     */
    class CountDownTimerStep implements CountDownTimer.OnCountDownListenerSupplement {

        private CookerTaskListBean.DataBean.CookersBean bean;

        public CountDownTimerStep(CookerTaskListBean.DataBean.CookersBean bean) {
            this.bean = bean;
        }

        @Override
        public void onCountDownTick(long secondUntilFinished) {
            MyLog.d("CookerTaskAdapter" + "正在倒计时，剩余时间:" + secondUntilFinished);
            updateCountDownTime(secondUntilFinished, false, bean);
        }

        @Override
        public void onCountDownFinish() {
            MyLog.d("CookerTaskAdapter" + "倒计时结束");
            updateCountDownTime(0, true, bean);
        }

        /**
         * A cancel sets the time to 0 without marking the bean cooked. On the next bind, an
         * unlocked, unopened bean reaches the zero branch and is marked cooked there.
         */
        @Override
        public void onCountDownCancel() {
            MyLog.d("CookerTaskAdapter" + "倒计时取消");
            updateCountDownTime(0, false, bean);
        }

        @Override
        public void onCountDownStart() {
            MyLog.d("CookerTaskAdapter" + "倒计时开始");
        }
    }

}
