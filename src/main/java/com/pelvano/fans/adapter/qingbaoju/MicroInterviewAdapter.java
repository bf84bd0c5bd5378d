/*
 * Binds each interview question to a list row. A row shows the title, a guest name that opens a
 * user screen, and a banner image at full screen width and half that height. It also shows a
 * status with a countdown. Each item keeps its own countdown timer. Every tick writes the
 * remaining count back into the item and calls notifyDataSetChanged, so the rows are bound again
 * and the time text is redrawn from the item. When a timer finishes, an event is posted on the
 * default EventBus and the item's count is set to zero, after which its row shows the ended
 * labels.
 */
package com.pelvano.fans.adapter.qingbaoju;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_utils.CountDownTimer;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.qingbaoju.QingbaojuListBean;
import com.pelvano.fans.eventbus.QingbaojuListlistEvent;
import com.pelvano.fans.ui.UserDongtaiActivity;
import com.pelvano.fans.ui.UserZoneActivity;
import com.pelvano.fans.utils.MillisecondToLengthUtilsPatch;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MicroInterviewAdapter extends BaseMyAdapter<QingbaojuListBean.DataBean.QuestionsBean> {
    private ArrayList<QingbaojuListBean.DataBean.QuestionsBean> data;
    private Context context;
    /**
     * These view fields are shared by all rows. assignViews points them at the views of whichever
     * row is being bound, so they only hold that row's views during one convert call.
     */
    ImageView imvAvatar;
    TextView tvTitle;//标题
    TextView tvTime;//时间
    TextView tvJiabin;//嘉宾
    TextView tvStatus;//问题状态
    TextView tvWarn;//倒计时状态
    TextView tvBigTtile;//大年份


    public MicroInterviewAdapter(Context context, ArrayList<QingbaojuListBean.DataBean.QuestionsBean> data) {
        super(context, data, R.layout.micro_interview_item);
        this.data = data;
        this.context = context;
    }

    public void setData(ArrayList<QingbaojuListBean.DataBean.QuestionsBean> data) {
        // The base adapter shows the list given to the constructor, so the new items go into it.
        ArrayList<QingbaojuListBean.DataBean.QuestionsBean> fresh = new ArrayList<>(data);
        // Copying first matters when the caller passes this adapter's own list: clearing it before
        // addAll would leave both empty.
        this.data.clear();
        this.data.addAll(fresh);
        this.notifyDataSetChanged();
    }

    private void assignViews(BaseViewHolder viewHolder) {
        tvTitle = viewHolder.getView(R.id.micro_interview_title);
        tvTime = viewHolder.getView(R.id.mocro_interview_time_status);
        tvJiabin = viewHolder.getView(R.id.mocro_interview_jiabin);
        imvAvatar = viewHolder.getView(R.id.micro_interview_pic);
        tvStatus = viewHolder.getView(R.id.micro_interview_status);
        tvWarn = viewHolder.getView(R.id.mocro_interview_time_warn);
        tvBigTtile = viewHolder.getView(R.id.micro_interview_big_title);
    }

    @Override
    public void convert(BaseViewHolder holder, final QingbaojuListBean.DataBean.QuestionsBean item, int pos) {
        assignViews(holder);
        // The item's flag alone decides whether the big title is shown above this row.
        if (item.isFlag()) {
            tvBigTtile.setVisibility(View.VISIBLE);
        } else {
            tvBigTtile.setVisibility(View.GONE);
        }
        tvTitle.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        if (item.getUser() != null) {
            // With no user, the guest text keeps whatever it held before, and a click returns
            // without opening anything.
            tvJiabin.setText(TextUtils.isEmpty(item.getUser().getName()) ? "" : item.getUser().getName());
        }
        tvJiabin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getUser() == null) {
                    return;
                }
                Intent intent;
                // An id of 0 never matches. The current user's own id opens UserDongtaiActivity
                // with the id as a number. Any other id opens UserZoneActivity with it as a string
                // under the same key.
                if (item.getUser() != null && item.getUser().getId() != 0 && ("" + item.getUser().getId()).equals(UserUtil.getUid())) {
                    intent = new Intent(context, UserDongtaiActivity.class);
                    intent.putExtra("intent_user_id", item.getUser().getId());
                } else {
                    intent = new Intent(context, UserZoneActivity.class);
                    intent.putExtra("intent_user_id", "" + item.getUser().getId());
                }
                UIUtils.startActivity(intent);
            }
        });
        int width = ScreenUtil.getScreenWidth(context);
        // Example: a 1080-pixel-wide screen gives a 1080 by 540 image box.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width / 2);
        imvAvatar.setLayoutParams(params);
        ImageLoaderBean bean = new ImageLoaderBean.Builder().resizeW(width).resizeH(0).build();
        ImageLoaderPresenter.getInstance(context)
                .load(item.getPic(), imvAvatar, bean);
        long countTime = item.getCount_down();
        // A null status throws here. A status other than these three leaves both texts unchanged.
        if (item.getStatus().equals("expired")) {
            tvStatus.setText("已结束");
            tvWarn.setText("");
        } else if (item.getStatus().equals("unstart")) {
            tvStatus.setText("问题征集中");
            tvWarn.setText("倒计时");
        } else if (item.getStatus().equals("effective")) {
            tvStatus.setText("正在进行中");
            tvWarn.setText("结束倒计时");
        }
        // A zero or negative count overrides the status texts below, so an "effective" question
        // with count 0 still shows the ended labels.
        if (countTime > 0) {
            try {
                // The count is multiplied by 1000 before formatting. A RuntimeException from the
                // formatter is only printed, and the time text keeps its old value.
                tvTime.setText(MillisecondToLengthUtilsPatch.getStrTimeFromDay(countTime * 1000));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            CountDownTimer countDownTimer;
            // A timer is created only when the item has none. Each tick's notifyDataSetChanged
            // binds this row again, so without this check every tick would start another timer.
            if ((countDownTimer = item.getCountDownTimer()) == null) {
                if (countTime > 0) {
                    item.destroyCountDowntTimer();
                    countDownTimer = new CountDownTimer(countTime, 1, new CountDownTimerStep(item));
                    countDownTimer.start();
                    item.setCountDownTimer(countDownTimer);
                    // Writes the starting count into the item and refreshes the list once straight
                    // away.
                    updateCountDownTime(countTime, item);
                } else {
                    updateCountDownTime(0, item);
                }
            }
        } else {
            tvStatus.setText("已结束");
            tvWarn.setText("");
            tvTime.setText("已结束");
        }
    }

    /**********
     * CountDownTimerStep
     *************/
    class CountDownTimerStep implements CountDownTimer.OnCountDownListenerSupplement {

        /**
         * The item this listener's callbacks update; each timer gets its own listener and item.
         */
        private QingbaojuListBean.DataBean.QuestionsBean bean;

        public CountDownTimerStep(QingbaojuListBean.DataBean.QuestionsBean bean) {
            this.bean = bean;
        }

        @Override
        public void onCountDownTick(long secondUntilFinished) {
            updateCountDownTime(secondUntilFinished, bean);
        }

        @Override
        public void onCountDownFinish() {
            // The event is posted first, then the count is set to 0 and the list refreshed, which
            // sends the row into the ended branch.
            EventBus.getDefault().post(new QingbaojuListlistEvent());
            updateCountDownTime(0, bean);
        }

        @Override
        public void onCountDownCancel() {

        }

        @Override
        public void onCountDownStart() {

        }
    }

    /**
     * Synchronized on the adapter. It stores the remaining count in the item so the next convert
     * reads it, then notifies the adapter.
     */
    private synchronized void updateCountDownTime(long secondUntilFinished, QingbaojuListBean.DataBean.QuestionsBean bean) {
        bean.setCount_down(secondUntilFinished);
        notifyDataSetChanged();
    }


}
