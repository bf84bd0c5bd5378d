/*
 * Binds rice-cooker task beans to item_task_cooker_list rows through getView, with convertView
 * recycling and a tagged ViewHolder. Each bind sizes the image and gray overlay, then shows the
 * bean as locked, opened, cooked or cooking. A cooking bean gets a countdown timer stored on the
 * bean itself. Its CountDownTimerStep callbacks write the remaining seconds into cooker_time via
 * updateCountDownTime and call notifyDataSetChanged, so getView redraws from the updated bean on
 * each tick.
 */
package com.pelvano.fans.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltera.lib_base.base_ui.BaseActivity;
import com.eltera.lib_base.base_utils.CountDownTimer;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.TimeDateUtils.MillisecondToLengthUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.CookerTaskListBean;
import com.pelvano.fans.clicklistener.OnCookerTaskClickListener;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CookerTaskAdapter2 extends BaseAdapter {
    private BaseActivity context;
    /**
     * Holds the caller's list by reference; getCount and getItem read it directly.
     */
    private List<CookerTaskListBean.DataBean.CookersBean> list = new ArrayList<>();
    private int width;
    private String uid = "";
    /**
     * Read only in getView. setAddEnergying does not redraw, so a change shows after the next
     * notifyDataSetChanged.
     */
    private boolean isAddEnergying = false;// 是否正在加能中

    public CookerTaskAdapter2(BaseActivity ctx, List<CookerTaskListBean.DataBean.CookersBean> lists, String uid) {
        super();
        this.context = ctx;
        this.list = lists;
        this.uid = uid;
        // Cell width is the screen width minus two 10dp and two 20dp margins, divided by 3. For
        // example, 1080px with dip2px(10)=30 and dip2px(20)=60 gives 300px.
        width = (UIUtils.getScreenWidth(context) - UIUtils.dip2px(10) * 2 - UIUtils.dip2px(20) * 2) / 3;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CookerTaskListBean.DataBean.CookersBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position itself is the item id.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Only a new row is inflated and looked up. A recycled row gets its ViewHolder back from
        // the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_task_cooker_list, null);
            viewHolder.view_gray = view.findViewById(R.id.view_gray);
            viewHolder.imvAvatar = (ImageView) view.findViewById(R.id.imv_avatar);
            viewHolder.tvReceive = (TextView) view.findViewById(R.id.tv_receive);
            viewHolder.tvUnLock = (TextView) view.findViewById(R.id.tv_unlock);
            viewHolder.viewLeaveTime = view.findViewById(R.id.view_leave_time);
            viewHolder.tvLeaveTime = (TextView) view.findViewById(R.id.tv_leave_time);
            viewHolder.view_root = view.findViewById(R.id.view_root);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Sizes are applied on every bind, recycled or not: a width-by-width image, and an overlay
        // as tall as the root's measured height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
        viewHolder.imvAvatar.setLayoutParams(lp);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(width, viewHolder.view_root.getMeasuredHeight());
        viewHolder.view_gray.setLayoutParams(lp2);
        final CookerTaskListBean.DataBean.CookersBean item = getItem(i);
        // The owner sees 收获 (harvest) and any other user sees 偷一碗 (steal a bowl).
        if (UserUtil.getUid().equals(uid)) {
            viewHolder.tvReceive.setText("收获");
        } else {
            viewHolder.tvReceive.setText("偷一碗");
        }
        // The overlay shows only in add-energy mode, and only on cooked or locked cookers.
        if (isAddEnergying) {
            if (item.isIs_cooked() || item.isIs_locked()) {
                viewHolder.view_gray.setVisibility(View.VISIBLE);
            } else {
                viewHolder.view_gray.setVisibility(View.GONE);
            }
        } else {
            viewHolder.view_gray.setVisibility(View.GONE);
        }

        // A fresh listener on each bind receives this row's position, the owner uid, the item and
        // this adapter.
        viewHolder.tvReceive.setOnClickListener(new OnCookerTaskClickListener(context, i, uid, item, this));

        if (item.isIs_locked()) {
            viewHolder.tvUnLock.setVisibility(View.VISIBLE);
            viewHolder.tvReceive.setVisibility(View.INVISIBLE);
            viewHolder.viewLeaveTime.setVisibility(View.INVISIBLE);
            // A locked row shows the raw cooker_time text as its unlock label.
            viewHolder.tvUnLock.setText(item.getCooker_time() + "");
            viewHolder.imvAvatar.setImageResource(R.drawable.cooker_rice_lock);
        } else {
            viewHolder.tvUnLock.setVisibility(View.INVISIBLE);
            // The opened check comes before the cooked check, so an opened bean shows the opened
            // image whatever its cooked flag.
            if (item.isOpenging()) {
                viewHolder.imvAvatar.setImageResource(R.drawable.cooker_rice_opened);
            } else if (item.isIs_cooked()) {

                viewHolder.tvReceive.setVisibility(View.VISIBLE);
                viewHolder.viewLeaveTime.setVisibility(View.INVISIBLE);
                viewHolder.imvAvatar.setImageResource(R.drawable.anim_cooker_canbereceive);
                // The cast needs the resource to be an animation-list drawable.
                AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.imvAvatar.getDrawable();
                animationDrawable.start();

            } else {
                viewHolder.tvReceive.setVisibility(View.INVISIBLE);
                viewHolder.viewLeaveTime.setVisibility(View.VISIBLE);

                viewHolder.imvAvatar.setImageResource(R.drawable.anim_cooker_cooking);
                AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.imvAvatar.getDrawable();
                animationDrawable.start();

                // Seconds stored as text are truncated. For example, "90.5" gives 90, shown as
                // getStrTime(90000). Non-numeric text throws NumberFormatException.
                int countTime = (int) Double.parseDouble(item.getCooker_time());
                if (countTime > 0) {
                    try {
                        viewHolder.tvLeaveTime.setText(MillisecondToLengthUtils.getStrTime(countTime * 1000));
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    CountDownTimer countDownTimer = item.getCountDownTimer();
                    // A timer is made only when the bean has none, so tick-driven rebinds just
                    // refresh the label.
                    if (countDownTimer == null) {
                        if (countTime > 0) {
                            item.destroyCountDowntTimer();
                            CountDownTimer countDownTimer1 = new CountDownTimer(countTime, 1, new CountDownTimerStep(item));
                            countDownTimer1.start();
                            item.setCountDownTimer(countDownTimer1);
                            updateCountDownTime(countTime, false, item);
                        } else {
                            updateCountDownTime(0, true, item);
                        }
                    }
                } else {
                    // With no time left, the bean is marked cooked and the list redrawn into the
                    // receive state.
                    item.setIs_cooked(true);
                    notifyDataSetChanged();
                }
            }
        }
        return view;
    }

    /**
     * Holds the child views looked up once per inflated row and reused through the row's tag.
     */
    private static class ViewHolder {
        View view_gray;
        ImageView imvAvatar;//电饭煲
        TextView tvReceive;//收获文字
        TextView tvUnLock;//解锁时间
        View viewLeaveTime;//煮饭剩余时间的View组合
        TextView tvLeaveTime;//煮饭剩余时间
        View view_root;
    }

    public boolean isAddEnergying() {
        return isAddEnergying;
    }

    public void setAddEnergying(boolean addEnergying) {
        isAddEnergying = addEnergying;
    }

    /**
     * Synchronized on the adapter so updates to a bean do not interleave. It stores the seconds as
     * text, sets the cooked flag, then redraws all rows.
     */
    private synchronized void updateCountDownTime(long secondUntilFinished, boolean isFinished, CookerTaskListBean.DataBean.CookersBean bean) {
        bean.setCooker_time(secondUntilFinished + "");
        bean.setIs_cooked(isFinished);
        notifyDataSetChanged();
    }

    /**
     * Listener bound to one bean. Each callback writes that bean's state back through
     * updateCountDownTime.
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
         * A cancel stores 0 as not cooked. The next bind of an unlocked, unopened bean then takes
         * the zero branch and marks it cooked.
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
