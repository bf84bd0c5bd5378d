package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the Rong IM SDK's RongIM (not served by any registry). Calls are accepted
 * and answered through their callbacks; no message exists, so unread counts are 0. Opening a
 * chat starts the app's conversation screen by its address, as the SDK does.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    public static UserInfoProvider userInfoProvider;
    private static ConnectionStatusListener statusListener;

    private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();

    public interface ConnectCallback {
        void onSuccess(String userId);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface ConnectionStatusListener {
        void onChanged(boolean connected);
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing, unlike the SDK, whose init must set it up before connect.
     */
    public static void init(Context context) {
    }

    /** Succeeds at once; with no IM server here the token itself stands for the user id. */
    public static void connect(String token, ConnectCallback callback) {
        // The listener and callback run at once on the caller's thread, unlike the SDK, which
        // answers later.
        if (statusListener != null) {
            statusListener.onChanged(true);
        }
        callback.onSuccess(token);
    }

    public static void setUserInfoProvider(UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startChat(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String targetId, String title) {
        startChat(context, Conversation.ConversationType.GROUP, targetId, title);
    }

    /** The screen the app declares for rong://PACKAGE/conversation/TYPE?targetId=...&title=... */
    private void startChat(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(type.name().toLowerCase()).appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void setCurrentUserInfo(UserInfo info) {
        RongUserInfoManager.getInstance().setUserInfo(info);
    }

    public void refreshUserInfoCache(UserInfo info) {
        RongUserInfoManager.getInstance().setUserInfo(info);
    }

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        // The observer is told 0 once and is not kept, unlike the SDK, which reports each change.
        observer.onCountChanged(0);
    }

    /**
     * Only reports disconnected, unlike the SDK, which also closes the connection.
     */
    public void logout() {
        if (statusListener != null) {
            statusListener.onChanged(false);
        }
    }

    /** Each conversation notifies until it is set otherwise. */
    public synchronized void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus status = notificationStatus.get(type + targetId);
        callback.onSuccess(status != null ? status : Conversation.ConversationNotificationStatus.NOTIFY);
    }

    public synchronized void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
            Conversation.ConversationNotificationStatus status, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        notificationStatus.put(type + targetId, status);
        callback.onSuccess(status);
    }
}
