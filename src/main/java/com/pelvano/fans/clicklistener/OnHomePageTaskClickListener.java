/*
 * Handles clicks on one home-page task row. The unfinished-status view routes on the task id,
 * compared against ids stored in string resources. One id closes the current screen and posts
 * JumpToMinePageEvent. Another opens the cooker task screen for the current user with zhuliFriend
 * set. A third opens the share detail screen with the user's share count and rewards. The
 * take-goods view requests a harvest, and its reply goes to MyShouhuoView. The outer class is the
 * view for the other presenter: on success it marks the task finished, redraws and posts
 * QiandaoEvent.
 */
package com.pelvano.fans.clicklistener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseActivity;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.HomePageTaskBean;
import com.pelvano.fans.bean.HomePageTaskShouhuoBean;
import com.pelvano.fans.eventbus.JumpToMinePageEvent;
import com.pelvano.fans.eventbus.QiandaoEvent;
import com.pelvano.fans.eventbus.UpdateCookerTaskEvent;
import com.pelvano.fans.mvp.presenter.HomePageTaskDakaPresenter;
import com.pelvano.fans.mvp.presenter.HomePageTaskShouhuoPresenter;
import com.pelvano.fans.ui.CookerTaskActivity;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.ui.mine.ShareDetailActivity;
import com.pelvano.fans.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;

public class OnHomePageTaskClickListener implements View.OnClickListener, UniversalView<String> {

    /**
     * This differs from the cooker listener's 24331, so the two harvest dialogs come back with
     * distinct request codes.
     */
    public static final int CODE_SHOUHUO = 2431;

    private int pos = -1;
    private HomePageTaskBean homePageTaskBean;
    private BaseActivity context;
    private BaseAdapter adapter;
    private HomePageTaskDakaPresenter taskDakaPresenter;
    private HomePageTaskShouhuoPresenter taskShouhuoPresenter;

    public OnHomePageTaskClickListener(BaseActivity c, int pos, HomePageTaskBean homePageTaskBean,
                                       BaseAdapter adapter) {
        this.pos = pos;
        this.homePageTaskBean = homePageTaskBean;
        context = c;
        this.adapter = adapter;
        taskDakaPresenter = new HomePageTaskDakaPresenter(this);
        taskShouhuoPresenter = new HomePageTaskShouhuoPresenter(new MyShouhuoView());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_status_unfinish:
                // An id that matches none of the three resource ids does nothing.
                if (homePageTaskBean.getId().equals(UIUtils.getString(R.string.homepage_task_id_daka))) {
                    // A failure in finishAndAnimation is caught, so the event below is still
                    // posted.
                    try {
                        context.finishAndAnimation();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    EventBus.getDefault().post(new JumpToMinePageEvent());
                } else if (homePageTaskBean.getId().equals(UIUtils.getString(R.string.homepage_task_id_friend))) {
                    Intent in = new Intent(context, CookerTaskActivity.class);
                    in.putExtra("uid", UserUtil.getUid());
                    in.putExtra("zhuliFriend", true);
                    context.startActivity(in);
                } else if (homePageTaskBean.getId().equals(UIUtils.getString(R.string.homepage_task_id_share))) {
                    // Any runtime exception while reading the share figures or starting the screen
                    // is logged, and no screen opens.
                    try {
                        Intent in_share = new Intent(context, ShareDetailActivity.class);
                        in_share.putExtra("share_count", UserUtil.getInstance().getShareCount(context));
                        in_share.putExtra("jiangli_gold", UserUtil.getInstance().getShare_jiangli_gold(context));
                        in_share.putExtra("jiangli_mili", UserUtil.getInstance().getShare_jiangli_rice(context));
                        context.startActivity(in_share);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.view_status_goto_take_goods:
                netDataShouhuo();
                break;
            default:
                break;
        }
    }

    private void netDataDaka() {
        if (context != null) {
            if (!NetCheckUtil.isNetworkConnected(context)) {
                Toast.makeText(context, "暂无网络", Toast.LENGTH_SHORT).show();
            } else {
                taskDakaPresenter.receiveData(1, UserUtil.getUid());
            }
        }
    }

    private void netDataShouhuo() {
        if (context != null) {
            if (!NetCheckUtil.isNetworkConnected(context)) {
                Toast.makeText(context, "暂无网络", Toast.LENGTH_SHORT).show();
            } else {
                // Unlike the cooker listener, this sets no opening state and makes no owner check.
                // It always harvests with the current user's id.
                taskShouhuoPresenter.receiveData(1, UserUtil.getUid(), homePageTaskBean.getCooker_id());
            }
        }
    }

    /**
     * Reached only from taskDakaPresenter, whose String reply is shown as a toast before the task
     * is marked finished.
     */
    @Override
    public void showData(int page, String data) {
        UIUtils.showToastSafe(data);
        homePageTaskBean.setFinishStatus(true);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Posted only after the bean and the adapter have been updated.
        EventBus.getDefault().post(new QiandaoEvent());
    }

    @Override
    public void showError(String error) {
        UIUtils.showToastSafe(error);
    }

    class MyShouhuoView implements UniversalView<HomePageTaskShouhuoBean.DataBean> {

        @Override
        public void showData(int page, HomePageTaskShouhuoBean.DataBean data) {
            if (data != null) {
                EventBus.getDefault().post(new UpdateCookerTaskEvent());
                String message = data.getMessage();
                if (StringUtils.isNotEmpty(message)) {
                    Intent in = new Intent(context, UniversalDialogActivity.class);
                    in.putExtra("title", message);
                    // This dialog always offers both buttons, whereas the cooker listener drops
                    // the record button when the guide has not been shown.
                    in.putExtra("okbuttonlist", new String[]{"查看记录", "确认"});
                    Bundle bundle = new Bundle();
                    bundle.putString("message", data.getMessage());
                    bundle.putSerializable("list", data.getSteal_recharges());
                    in.putExtra("others", bundle);
                    context.startActivityForResultNoAnim(in, CODE_SHOUHUO);
                }
            }
        }

        @Override
        public void showError(String error) {
            UIUtils.showToastSafe(error);
        }
    }
}
