/*
 * Runs the message center: four entries each open their own screen, and four badges show unread
 * counts. The count request runs from onResume and again whenever a RefreshMsgCountEvent arrives,
 * and each reply updates all four badges through showCount. The EventBus registration made in
 * initEvent is undone in onDestroy.
 */
package com.pelvano.fans.ui.shop_mall;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eltera.lib_base.base_mvp.presenter.UniversalPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.MessageCountBean;
import com.pelvano.fans.eventbus.RefreshMsgCountEvent;
import com.pelvano.fans.mvp.model.MessageCountModel;
import com.pelvano.fans.ui.message.MessageListFriendAskActivity;
import com.pelvano.fans.ui.message.MessageListOfficialActivity;
import com.pelvano.fans.ui.message.MessageListSystemActivity;
import com.pelvano.fans.ui.star.SociatyMineActivity;
import com.pelvano.fans.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心：官方消息、系统消息、好友申请、后援会消息及各自的未读数
 */
public class MessageActivity extends BaseGeneralActivity implements UniversalView<MessageCountBean.DataBean>, View.OnClickListener {
    private TextView tvOfficialCount;
    private TextView tvSystemCount;
    private TextView tvFriendCount;
    private TextView tvGroupCount;
    private UniversalPresenter countPresenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message);
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.layout_title)).setText("消息");
        findViewById(R.id.layout_title_left).setOnClickListener(this);
        findViewById(R.id.message_official).setOnClickListener(this);
        findViewById(R.id.message_system).setOnClickListener(this);
        findViewById(R.id.message_friend).setOnClickListener(this);
        findViewById(R.id.message_group).setOnClickListener(this);
        tvOfficialCount = (TextView) findViewById(R.id.message_official_count);
        tvSystemCount = (TextView) findViewById(R.id.message_system_count);
        tvFriendCount = (TextView) findViewById(R.id.message_friend_count);
        tvGroupCount = (TextView) findViewById(R.id.message_group_count);
    }

    @Override
    public void initEvent() {
        // Paired with the unregister in onDestroy; without that call the bus would keep holding
        // this activity after it closes.
        EventBus.getDefault().register(this);
        // onResume calls this presenter, so initEvent must have run before the first onResume.
        countPresenter = new UniversalPresenter(this, MessageCountModel.class);
    }

    /**
     * 从消息列表返回时已读状态可能变了，每次回到此页都重新取未读数
     */
    @Override
    protected void onResume() {
        super.onResume();
        countPresenter.receiveData(1, UserUtil.getUid());
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the request starts there whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(RefreshMsgCountEvent event) {
        countPresenter.receiveData(1, UserUtil.getUid());
    }

    @Override
    public void showData(int type, MessageCountBean.DataBean data) {
        // The friend badge shows the follow count, and the group badge shows the group request
        // count.
        showCount(tvOfficialCount, data.getOffical_count());
        showCount(tvSystemCount, data.getSystem_count());
        showCount(tvFriendCount, data.getFollow_count());
        showCount(tvGroupCount, data.getGroup_request_count());
    }

    /**
     * Hides the badge when the count is 0 or negative; otherwise the text is capped: 42 shows
     * "42", 99 shows "99", and 100 or 250 show "99+".
     */
    private void showCount(TextView tv, int count) {
        tv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tv.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    public void showError(String error) {
        // An error only shows a toast; the badges keep their last values.
        UIUtils.showToastSafe(error);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.message_official:
                startActivity(new Intent(this, MessageListOfficialActivity.class));
                break;
            case R.id.message_system:
                startActivity(new Intent(this, MessageListSystemActivity.class));
                break;
            case R.id.message_friend:
                startActivity(new Intent(this, MessageListFriendAskActivity.class));
                break;
            case R.id.message_group:
                // The group entry opens SociatyMineActivity rather than a message list.
                startActivity(new Intent(this, SociatyMineActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
