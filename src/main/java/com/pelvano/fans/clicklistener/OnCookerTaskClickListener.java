/*
 * Handles the receive button on one cooker row. If the list owner's uid equals the logged-in uid,
 * one presenter collects the harvest. Otherwise a second presenter steals from the other user's
 * cooker, after a local check on the remaining count. Once a request is sent, the row is flagged
 * as opening and the adapter redraws. Each inner view class clears the flag on reply and posts
 * UpdateCookerTaskEvent on success (for harvests, only when data is non-null). It may then open a
 * dialog showing the server's message.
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
import com.pelvano.fans.bean.CookerTaskListBean;
import com.pelvano.fans.bean.HomePageTaskShouhuoBean;
import com.pelvano.fans.eventbus.UpdateCookerTaskEvent;
import com.pelvano.fans.mvp.presenter.CookerTaskStealPresenter;
import com.pelvano.fans.mvp.presenter.HomePageTaskShouhuoPresenter;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.utils.HighLightUtil;
import com.pelvano.fans.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;

public class OnCookerTaskClickListener implements View.OnClickListener {

    /**
     * Request code for the harvest dialog, which is started for a result.
     */
    public static final int CODE_SHOUHUO = 24331;

    private int pos = -1;
    private CookerTaskListBean.DataBean.CookersBean taskBean;
    private BaseActivity context;
    private BaseAdapter adapter;
    private HomePageTaskShouhuoPresenter taskShouhuoPresenter;
    private CookerTaskStealPresenter stealPresenter;
    /**
     * Uid of the cooker list's owner. It is compared with the logged-in uid to choose between
     * harvesting and stealing.
     */
    private String uid = "";

    public OnCookerTaskClickListener(BaseActivity c, int pos, String uid,
                                     CookerTaskListBean.DataBean.CookersBean taskBean,
                                     BaseAdapter adapter) {
        this.pos = pos;
        this.taskBean = taskBean;
        context = c;
        this.adapter = adapter;
        this.uid = uid;
        // Two separate inner view objects keep the presenters' replies apart, because one returns
        // a bean and the other a String.
        taskShouhuoPresenter = new HomePageTaskShouhuoPresenter(new MyShouhuoView());
        stealPresenter = new CookerTaskStealPresenter(new MyStealView());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_receive:
                netDataShouhuo();
                break;
            default:
                break;
        }
    }

    private void netDataShouhuo() {
        if (context != null) {
            if (!NetCheckUtil.isNetworkConnected(context)) {
                Toast.makeText(context, "暂无网络", Toast.LENGTH_SHORT).show();
            } else {
                if (UserUtil.getUid().equals(uid)) {
                    taskShouhuoPresenter.receiveData(1, UserUtil.getUid(), "" + taskBean.getCooker_id());
                } else {
                    // If surplus_num fails to parse or is null, the exception is logged and the
                    // steal request is still sent. A parsed value below 1, such as "0", returns
                    // here with a toast, no request and no opening flag.
                    try {
                        if (Integer.parseInt(taskBean.getSurplus_num()) < 1) {
                            UIUtils.showToastSafe("已经所剩无几了，手下留情啊~");
                            return;
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    stealPresenter.receiveData(1, UserUtil.getUid(), uid, "" + taskBean.getCooker_id());
                }
                // The row keeps its opening state until a reply callback calls closedRice.
                taskBean.setOpenging(true);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears the opening flag and redraws. It does nothing if the bean or the adapter is null.
     */
    private void closedRice() {
        if (taskBean != null && adapter != null) {
            taskBean.setOpenging(false);
            adapter.notifyDataSetChanged();
        }
    }

    class MyShouhuoView implements UniversalView<HomePageTaskShouhuoBean.DataBean> {

        @Override
        public void showData(int page, HomePageTaskShouhuoBean.DataBean data) {
            closedRice();
            if (data != null) {
                EventBus.getDefault().post(new UpdateCookerTaskEvent());
                String message = data.getMessage();
                if (StringUtils.isNotEmpty(message)) {
                    Intent in = new Intent(context, UniversalDialogActivity.class);
                    in.putExtra("title", message);
                    // The guide flag sets both the show_guide extra and whether the dialog offers
                    // a second, record-viewing button.
                    boolean isShowedGuide = HighLightUtil.isShowedGuide();
                    in.putExtra("show_guide", isShowedGuide);
                    if (isShowedGuide) {
                        in.putExtra("okbuttonlist", new String[]{"查看记录", "确认"});
                    } else {
                        in.putExtra("okbuttonlist", new String[]{"确认"});
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("message", data.getMessage());
                    bundle.putSerializable("list", data.getSteal_recharges());
                    in.putExtra("others", bundle);
                    // The harvest dialog is started for a result with CODE_SHOUHUO, whereas the
                    // steal dialog below is started without one.
                    context.startActivityForResultNoAnim(in, CODE_SHOUHUO);
                }
            }
        }

        @Override
        public void showError(String error) {
            closedRice();
            UIUtils.showToastSafe(error);
        }
    }

    class MyStealView implements UniversalView<String> {

        @Override
        public void showData(int page, String data) {
            closedRice();
            // Posted on every successful steal, even when the message is empty.
            EventBus.getDefault().post(new UpdateCookerTaskEvent());
            if (StringUtils.isNotEmpty(data)) {
                Intent in = new Intent(context, UniversalDialogActivity.class);
                in.putExtra("title", data);
                in.putExtra("okbuttonlist", new String[]{"确认"});
                context.startActivityNoAnim(in);
            }
        }

        @Override
        public void showError(String error) {
            closedRice();
            UIUtils.showToastSafe(error);
        }
    }
}
