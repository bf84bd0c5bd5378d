/*
 * Sets up the whole app in onCreate: it stores the context in Profile, registers a connectivity
 * receiver and configures RongIM, then connects if a user is logged in. RongIM is initialised
 * before connectRong runs, because the connection needs the SDK ready. connectRong is public so it
 * can be called again after a login. netListener is handed out as the live list for network-change
 * callbacks.
 */
package com.pelvano.fans;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.TextUtils;

import com.baseproject.utils.Profile;
import com.eltera.lib_base.base_utils.NetChangeCallBack;
import com.vdolrm.lrmutils.BaseApplication;
import com.pelvano.fans.eventbus.RefreshMsgCountEvent;
import com.pelvano.fans.eventbus.UserKickOffEvent;
import com.pelvano.fans.utils.ConnectionChangeReceiver;
import com.pelvano.fans.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * 应用：网络变化监听、融云初始化与连接
 */
public class MyApplication extends BaseApplication {
    /**
     * getNetListener returns this list itself, so callers add and remove callbacks on the shared
     * instance.
     */
    private final List<NetChangeCallBack> netListener = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        Profile.mContext = this;
        registerReceiver(new ConnectionChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        initRong();
        connectRong();
    }

    public List<NetChangeCallBack> getNetListener() {
        return netListener;
    }

    private void initRong() {
        RongIM.init(this);
        // 当前用户的信息取自本地，其他用户由聊天前的refreshUserInfoCache提供
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // Only the local user's id gets an answer, built from UserUtil; any other id
                // returns null.
                if (userId.equals(UserUtil.getUid())) {
                    return new UserInfo(userId, UserUtil.getUname(), Uri.parse(UserUtil.getUavatar()));
                }
                return null;
            }
        });
        // 仍在登录状态却断开了连接，即被踢下线；退出登录时已先清除了用户
        RongIM.setConnectionStatusListener(new RongIM.ConnectionStatusListener() {
            @Override
            public void onChanged(boolean connected) {
                // Connect events are ignored; a disconnect after logout posts nothing because
                // isLogin is then false.
                if (!connected && UserUtil.isLogin(MyApplication.this)) {
                    EventBus.getDefault().post(new UserKickOffEvent());
                }
            }
        });
        // Watches private and group conversations only; other conversation types do not trigger
        // the refresh.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int count) {
                // The new count is not passed along, because the event is built empty, so
                // subscribers must read the count again themselves.
                EventBus.getDefault().post(new RefreshMsgCountEvent());
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
    }

    /**
     * 已登录且有融云token时连接融云
     */
    public void connectRong() {
        String token = UserUtil.getInstance().getRongToken(this);
        // TextUtils.isEmpty covers both a null and an empty token, so a logged-out user or a
        // missing token means no connection attempt.
        if (UserUtil.isNotLogin(this) || TextUtils.isEmpty(token)) {
            return;
        }
        RongIM.connect(token, new RongIM.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                // The userId returned by the SDK is not used; the current user's info comes from
                // the locally stored uid, name and avatar.
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(UserUtil.getUid(), UserUtil.getUname(), Uri.parse(UserUtil.getUavatar())));
            }
        });
    }
}
