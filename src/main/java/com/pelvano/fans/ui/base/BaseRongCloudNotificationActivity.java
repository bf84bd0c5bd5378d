package com.pelvano.fans.ui.base;

import android.widget.ImageView;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 群聊设置页：读取并切换融云群消息提醒（免打扰），结果显示在getSwitchImageView的开关上
 */
public abstract class BaseRongCloudNotificationActivity extends BaseGeneralActivity {
    private boolean isOpen;

    protected abstract ImageView getSwitchImageView();

    public void getNotifitionStatusIsOpen(String groupId) {
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, new StatusCallback());
    }

    /**
     * 提醒开着时设为免打扰，否则打开提醒
     */
    public void changeNotifitionStatus(String groupId) {
        Conversation.ConversationNotificationStatus status = isOpen
                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                : Conversation.ConversationNotificationStatus.NOTIFY;
        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, status, new StatusCallback());
    }

    private class StatusCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {
        @Override
        public void onSuccess(Conversation.ConversationNotificationStatus status) {
            isOpen = status == Conversation.ConversationNotificationStatus.NOTIFY;
            ImageView switchImageView = getSwitchImageView();
            if (switchImageView != null) {
                switchImageView.setImageResource(isOpen ? R.drawable.address_addoredit_on : R.drawable.address_addoredit_off);
            }
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            UIUtils.showToastSafe(R.string.neterror);
        }
    }
}
