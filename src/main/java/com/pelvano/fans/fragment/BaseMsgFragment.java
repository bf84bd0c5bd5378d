package com.pelvano.fans.fragment;

import android.widget.ImageView;

import com.eltera.lib_base.base_ui.BaseMainFragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

/**
 * 标题栏带消息按钮的fragment：监听融云私聊、群聊未读数，有未读消息时消息按钮为选中状态
 */
public abstract class BaseMsgFragment extends BaseMainFragment {
    private int unreadPrivate;
    private int unreadGroup;

    abstract ImageView getMsgImageView();

    @Override
    public void initEvent() {
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int count) {
                unreadPrivate = count;
                changeMsgButton();
            }
        }, Conversation.ConversationType.PRIVATE);
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int count) {
                unreadGroup = count;
                changeMsgButton();
            }
        }, Conversation.ConversationType.GROUP);
    }

    private void changeMsgButton() {
        // 解绑后按钮为null
        ImageView msgImageView = getMsgImageView();
        if (msgImageView != null) {
            msgImageView.setSelected(unreadPrivate + unreadGroup > 0);
        }
    }
}
