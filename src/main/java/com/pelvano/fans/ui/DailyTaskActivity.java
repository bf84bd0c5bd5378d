/*
 * Shows the user's daily tasks in a pull-to-refresh list built from one server reply. The
 * presenter fetches page 1 for the current uid and calls back into showData or showError. showData
 * rebuilds list_task by merging the reply with the task resource arrays. It also restarts a
 * countdown, and each tick of that countdown rewrites the cooker row through updateCountDownTime.
 * A reload happens on pull-down, on an UpdateCookerTaskEvent posted between initEvent and
 * onDestroy, and once at startup.
 */
package com.pelvano.fans.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.CountDownTimer;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.HomePageTaskAdapter;
import com.pelvano.fans.bean.HomePageTaskBean;
import com.pelvano.fans.bean.HomePageTaskNetBean;
import com.pelvano.fans.eventbus.UpdateCookerTaskEvent;
import com.pelvano.fans.mvp.presenter.HomePageTaskPresenter;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DailyTaskActivity extends BaseGeneralActivity implements UniversalView<HomePageTaskNetBean.DataBean>, CountDownTimer.OnCountDownListenerSupplement {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.pull_refresh_listview)
    PullToRefreshListView pullRefreshListview;
    private ListView lvTask;
    /**
     * Holds the rows in display order. showData clears and refills this same list and then
     * notifies the adapter, while the countdown callbacks edit its cooker row in place.
     */
    private List<HomePageTaskBean> list_task = new ArrayList<>();
    private HomePageTaskAdapter homePageTaskAdapter;
    private HomePageTaskPresenter homePageTaskPresenter;
    /**
     * At most one timer is kept. showData stops the previous timer before replacing it, and
     * onDestroy stops it for good.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void initView() {
        setContentView(R.layout.activity_daily_task);
    }

    @Override
    public void init() {
        layoutTitleRight.setVisibility(View.INVISIBLE);
        layoutTitle.setText("每日任务");
        layoutTitleLeft.setVisibility(View.VISIBLE);
        lvTask = pullRefreshListview.getRefreshableView();
        // Only the pull-down gesture is enabled, which is why onPullUpToRefresh is left empty.
        pullRefreshListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The presenter is created later, in initEvent, so a pull before then does
                // nothing.
                if (homePageTaskPresenter != null) {
                    homePageTaskPresenter.receiveData(1, UserUtil.getUid());
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    @Override
    public void initEvent() {
        // Uses lvTask, which init took from the refresh view, so init has to run before this
        // method.
        EventBus.getDefault().register(this);
        homePageTaskAdapter = new HomePageTaskAdapter(this, list_task, lvTask);
        lvTask.setAdapter(homePageTaskAdapter);
        lvTask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row positions here are one ahead of list_task, so position 1 reads
                // list_task.get(0). Only the cooker row opens a screen; taps on any other row do
                // nothing.
                if (list_task.get(position - 1).getId().equals(UIUtils.getString(R.string.homepage_task_id_dianfanbao))) {
                    Intent in = new Intent(DailyTaskActivity.this, CookerTaskActivity.class);
                    in.putExtra("uid", UserUtil.getUid());
                    startActivity(in);
                }
            }
        });

        homePageTaskPresenter = new HomePageTaskPresenter(this);
        homePageTaskPresenter.receiveData(1, UserUtil.getUid());

    }

    /**
     * The refresh indicator is stopped before the null check, so it clears even when the reply
     * carries no data.
     */
    @Override
    public void showData(int page, HomePageTaskNetBean.DataBean data) {
        if (pullRefreshListview != null) {
            pullRefreshListview.onRefreshComplete();
        }
        // With no data, or while the activity is finishing, the previous rows stay untouched.
        if (data == null || isFinishing()) {
            return;
        }
        list_task.clear();
        // The order must match R.array.homepage_task_id: cooker, check-in, friend, share, sign-in.
        // Index i here pairs with entry i of each resource array.
        List<Boolean> list_finishStatus = new ArrayList<>();
        // The cooker row always starts unfinished here. Its real status comes from the countdown
        // block below through updateCountDownTime.
        list_finishStatus.add(false);
        list_finishStatus.add(data.isIs_chock_in());
        list_finishStatus.add(data.isIs_completed_friend());
        list_finishStatus.add(data.isIs_shared());
        list_finishStatus.add(data.isIs_signed());

        List<String> list_content = new ArrayList<>();
        list_content.add(data.getCooker_message());
        list_content.add(data.getChock_message());
        list_content.add(data.getFriend_message());
        list_content.add(data.getShare_message());
        list_content.add(data.getLogin_message());

        String[] stringArray_id = getResources().getStringArray(R.array.homepage_task_id);
        String[] stringArray_title = getResources().getStringArray(R.array.homepage_task_name);
        String[] stringArray_number1 = getResources().getStringArray(R.array.homepage_task_number_1);
        String[] stringArray_number2 = getResources().getStringArray(R.array.homepage_task_number_2);

        // The id and number arrays must be at least as long as homepage_task_name. Rows past the
        // fifth get empty content and an unfinished status.
        for (int i = 0; i < stringArray_title.length; i++) {
            HomePageTaskBean bean = new HomePageTaskBean();
            bean.setId(stringArray_id[i]);
            bean.setTitle(stringArray_title[i]);
            bean.setContent(i < list_content.size() ? list_content.get(i) : "");
            bean.setFinishStatus(i < list_finishStatus.size() ? list_finishStatus.get(i) : false);//状态
            bean.setNumber2(stringArray_number2[i]);//数字
            //好友任务的数字取自接口数据
            if (bean.getId().equals(UIUtils.getString(R.string.homepage_task_id_friend))) {
                // The friend row shows both counts from the reply, so the resource numbers for
                // that row are overwritten.
                bean.setNumber1(data.getFriend_completed_times() + "");
                bean.setNumber2(data.getFriend_times() + "");
            } else {
                // For example, when number2 is "3", a finished row shows number1 "3", while an
                // unfinished row takes number1 from homepage_task_number_1.
                if (bean.isFinishStatus()) {//如果已经是完成状态，number1设置为number2
                    bean.setNumber1(bean.getNumber2());
                } else {
                    bean.setNumber1(stringArray_number1[i]);
                }
            }
            bean.setCooker_id(data.getCooker_id());
            list_task.add(bean);
        }

        homePageTaskAdapter.notifyDataSetChanged();

        // The list is already refreshed at this point, so a bad cooker_time only skips the timer
        // update. For example, "abc" makes parseInt throw a NumberFormatException, which is caught
        // and printed. When StringUtils.isNotEmpty rejects cooker_time, any running timer is left
        // as it was.
        try {
            if (StringUtils.isNotEmpty(data.getCooker_time())) {
                int countDownNumber = Integer.parseInt(data.getCooker_time());
                // For example, "90" stops any old timer, starts a new one from 90, and marks the
                // cooker row at 90 and unfinished right away. "0" or a negative value stops the
                // timer and marks the row finished with a count of 0.
                if (countDownNumber > 0) {
                    if (countDownTimer != null) {
                        countDownTimer.stop();
                        countDownTimer = null;
                    }
                    countDownTimer = new CountDownTimer(countDownNumber, 1, this);
                    countDownTimer.start();
                    updateCountDownTime(countDownNumber, false);
                } else {
                    if (countDownTimer != null) {
                        countDownTimer.stop();
                        countDownTimer = null;
                    }
                    updateCountDownTime(0, true);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the index of the first row whose id matches the cooker id, or -1 when no row matches
     * or the list is empty.
     */
    private int getCookerItem() {
        for (HomePageTaskBean bean : list_task) {
            if (bean.getId().equals(UIUtils.getString(R.string.homepage_task_id_dianfanbao))) {
                return list_task.indexOf(bean);
            }
        }
        return -1;
    }

    @Override
    public void showError(String error) {
        // Passes the message on to the base class and then stops the refresh indicator. The rows
        // already shown stay as they were.
        netRequestError(error, true);
        if (pullRefreshListview != null) {
            pullRefreshListview.onRefreshComplete();
        }
    }

    @Override
    public void onCountDownTick(long secondUntilFinished) {
        MyLog.d("正在倒计时，剩余时间:" + secondUntilFinished);
        updateCountDownTime(secondUntilFinished, false);
    }

    @Override
    public void onCountDownFinish() {
        MyLog.d("倒计时结束");
        // A finished countdown marks the cooker row done, while a cancelled one below resets it to
        // 0 and leaves it unfinished.
        updateCountDownTime(0, true);
    }

    @Override
    public void onCountDownCancel() {
        MyLog.d("倒计时取消");
        updateCountDownTime(0, false);
    }

    @Override
    public void onCountDownStart() {
        MyLog.d("倒计时开始");
    }

    /**
     * Only the first row with the cooker id gets the count and status. The adapter is notified
     * even when no such row exists, for example before the first reply.
     */
    private synchronized void updateCountDownTime(long secondUntilFinished, boolean isFinished) {
        if (list_task == null || homePageTaskAdapter == null) {
            return;
        }
        for (HomePageTaskBean bean : list_task) {
            if (bean.getId().equals(UIUtils.getString(R.string.homepage_task_id_dianfanbao))) {
                bean.setCountDownTime(secondUntilFinished);
                bean.setFinishStatus(isFinished);
                list_task.indexOf(bean);
                break;
            }
        }
        homePageTaskAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // After the activity is torn down, the EventBus registration from initEvent is dropped and
        // the timer is stopped, so later events or ticks no longer reach this activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }
    }

    @OnClick(R.id.layout_title_left)
    public void onClick() {
        finishAndAnimation();
    }

    @Subscribe
    public void onMainThread(UpdateCookerTaskEvent event) {
        if (homePageTaskPresenter != null) {
            homePageTaskPresenter.receiveData(1, UserUtil.getUid());
        }
    }
}
