/*
 * Holds the app-wide session for a single process: profile fields, flags, tokens and IM
 * credentials are loaded in onCreate through the inherited get and kept in step by setters that
 * write both the store and the field. It also sets up the IM kit, the chat UI bindings and the
 * social-share panel, and exposes static caches for items and super items that screens read
 * directly. A timer polls super items once a minute and turns each queued entry into a local
 * broadcast. Callers reach everything through getInstance, which is only non-null after onCreate
 * has run.
 */
package com.pelvano.fans;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.logger.Logger;
import com.umeng.openim.OpenIMAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.pelvano.fans.base.BaseApplication;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.ItemCache;
import com.pelvano.fans.model.vo.ItemResult;
import com.pelvano.fans.model.vo.Message;
import com.pelvano.fans.model.vo.PersonalInfoResult;
import com.pelvano.fans.model.vo.SuperConsumeStar;
import com.pelvano.fans.model.vo.SuperItemConsumeData;
import com.pelvano.fans.model.vo.SuperItemQueue;
import com.pelvano.fans.model.vo.SuperItemResult;
import com.pelvano.fans.ui.im.ChatCustomUI;
import com.pelvano.fans.ui.im.ChatGifMessage;
import com.pelvano.fans.utils.CollectionUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AppContext extends BaseApplication {

    private final String TAG = AppContext.class.getSimpleName();
    /**
     * Assigned in onCreate, so static helpers such as loginOpenIm and fetchItems must not run
     * before the Application is created.
     */
    private static AppContext instance;
    /**
     * Local broadcast action sent by fetchSuperItem, one per polled star, carrying gif_url and
     * star_name plus tribe, message and up to two star extras.
     */
    public static final String ACTION_PUSH_GIF_MESSAGE = "ACTION_PUSH_GIF_MESSAGE";

    private String token;
    private String password;
    private String mobile;
    private String name;
    private String gender;
    private int follow;
    private String avatar;
    private int balance;
    private boolean first;
    //显示VSRule
    private boolean showVSRule;
    //显示VS活动的提示气泡
    private boolean showVSHint;

    /**
     * Unlike the other fields this flag is never written to the store, so it starts false in every
     * new process.
     */
    private boolean login;

    /**
     * Loaded lazily by getImUserId and getImPassword rather than in onCreate.
     */
    private String imUserId;
    private String imPassword;

    public static SparseArray<Boolean> messageOrderOrNotArray = new SparseArray<>();
    //道具缓存
    public static ItemCache itemCache;
    //超级道具队列
    public static SuperItemQueue superItemQueue;
    /**
     * Non-null exactly while super-item polling runs; fetchSuperItem and stopFetchSuperItem use
     * that as the running state.
     */
    private Timer timer;


    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBalance() {
        return balance;
    }

    public String getGender() {
        return gender;
    }

    public boolean isLogin() {
        return login;
    }

    public int getFollowNumber() {
        return follow;
    }

    public boolean isFirst() {
        return first;
    }

    public UMSocialService getUMSocialService() {
        return mController;
    }

    public boolean isShowVSRule() {
        return showVSRule;
    }

    public boolean isShowVSHint() {
        return showVSHint;
    }

    /**
     * Built by the field initializer at construction, before onCreate configures platforms on it,
     * and shared by showShareSelectPopupWindow and getUMSocialService.
     */
    final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

    public void onCreate() {
        super.onCreate();
        instance = this;
        // Defaults apply when a key is absent: null strings, zero counts, and true for First,
        // VSRule and VSHint so first-run hints show.
        this.token = this.get("Token", null);
        this.mobile = this.get("Mobile", null);
        this.password = this.get("Password", null);
        this.name = this.get("Name", null);
        this.avatar = this.get("Avatar", null);
        this.balance = this.get("Balance", 0);
        this.gender = this.get("Gender", null);
        this.follow = this.get("Follow", 0);
        this.first = this.get("First", true);
        this.showVSRule = this.get("VSRule", true);
        this.showVSHint = this.get("VSHint", true);

        // Items are prefetched only when a stored token survives from an earlier session;
        // otherwise AppStart or a later login triggers fetchItems.
        if (getToken() != null) {
            fetchItems();
        }

        OpenIMAgent im = OpenIMAgent.getInstance(this);
        im.init();

        // 绑定聊天界面的自定义UI和操作
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, ChatCustomUI.class);
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, ChatGifMessage.class);

        // 移除腾讯微博平台
        mController.getConfig().removePlatform(SHARE_MEDIA.TENCENT);
        //根据需求，来设置分享面板平台图标的排序
        mController.getConfig().setPlatformOrder(SHARE_MEDIA.SINA,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ , SHARE_MEDIA.QZONE);

        // 微信 appid appsecret
        String appId = "YOUR_WEIXIN_APP_ID";
        String appSecret = "YOUR_WEIXIN_APP_SECRET";
        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(this,appId,appSecret);
        wxHandler.addToSocialSDK();

        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(this,appId,appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        //设置新浪SSO handler
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
    }


    public static AppContext getInstance() {
        return instance;
    }

    /**
     * Reads credentials through the getters, which fall back to the stored values, so it works
     * after a restart without a fresh setImUserId call; only errors are reported, through the log.
     */
    public static void loginOpenIm() {
        //1.用户登录
        //appKey是该应用在openIM平台的唯一标志
        String userid = AppContext.getInstance().getImUserId();
        String password = AppContext.getInstance().getImPassword();
        String appKey = AppContext.getInstance().getResources().getString(R.string.app_key);
        final YWIMKit mIMKit = YWAPI.getIMKitInstance(userid, appKey);
        //开始登录
        IYWLoginService loginService = mIMKit.getLoginService();
        YWLoginParam loginParam = YWLoginParam.createLoginParam(userid, password, appKey);
        loginService.login(loginParam, new IWxCallback() {
            @Override
            public void onSuccess(Object... results) {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int errCode, String description) {
                Logger.e(AppContext.class.getSimpleName(), "errCode = " + errCode + ", description = " + description);
            }
        });

    }


    /**
     * Cancels and purges the timer, then clears it so a later fetchSuperItem can start a new one;
     * a no-op when polling is not running.
     */
    public void stopFetchSuperItem() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Repeated calls while the timer exists do nothing, so polling never doubles; the queue is
     * created once and kept across stop and restart.
     */
    public void fetchSuperItem() {
        if (timer == null) {
            timer = new Timer();
            if (superItemQueue == null) {
                superItemQueue = new SuperItemQueue();
            }

            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    NetworkRequest.getSuperItems(3600, new IHttpRequest.IHttpRequestCallBack<SuperItemResult>() {
                        @Override
                        public void onSuccess(HttpRequestManager<SuperItemResult> httpRequestManager) {
                            SuperItemConsumeData data = httpRequestManager.getDataObject().data;
                            // The gif and queue change only when both data and its star list are
                            // present, so a reply without data still lets already queued stars
                            // drain.
                            if (data != null && data.comsume_to_stars != null) {
                                superItemQueue.gif = httpRequestManager.getDataObject().data.gif;
                                superItemQueue.queue.addAll(data.comsume_to_stars);
                            }

                            // Each tick sends at most one broadcast: if a reply adds three stars
                            // to an empty queue, the first goes out now and the other two on the
                            // next two ticks, along with whatever those ticks add.
                            if (!superItemQueue.queue.isEmpty()) {
                                SuperConsumeStar star = superItemQueue.queue.poll();
                                Intent intent = new Intent(ACTION_PUSH_GIF_MESSAGE);
                                // The gif is overwritten on each non-empty reply, so every queued
                                // star is sent with the latest gif, not the one fetched with it.
                                intent.putExtra("gif_url", superItemQueue.gif);
                                intent.putExtra("star_name", star.name);
                                // Without a message, the intent carries only gif_url and
                                // star_name.
                                if (star.message != null) {
                                    intent.putExtra("tribe_id", star.message.tribe_id);
                                    intent.putExtra("tribe_name", star.message.tribe_name);
                                    intent.putExtra("message_id", star.message.id);
                                    // Only the first two stars are sent: one star yields star_id_1
                                    // and star_avatar_1, two or more add star_id_2 and
                                    // star_avatar_2.
                                    if (!CollectionUtils.isEmpty(star.message.stars)) {
                                        intent.putExtra("star_id_1", star.message.stars.get(0).id);
                                        intent.putExtra("star_avatar_1", star.message.stars.get(0).avatar);
                                        if (star.message.stars.size() > 1) {
                                            intent.putExtra("star_id_2", star.message.stars.get(1).id);
                                            intent.putExtra("star_avatar_2", star.message.stars.get(1).avatar);
                                        }
                                    }
                                    intent.putExtra("created_at", star.message.created_at);
                                    intent.putExtra("prepare_duration", star.message.prepare_duration);
                                    intent.putExtra("fight_duration", star.message.fight_duration);
                                }
                                LocalBroadcastManager.getInstance(AppContext.getInstance()).sendBroadcast(intent);
                            }
                        }

                        @Override
                        public void onFailed(String s) {
                            Logger.d(TAG, "Fetch super item failed : " + s);
                        }
                    });
                }
            };
            // First run is immediate (delay 0), then every 60 * 1000 = 60000 ms, one minute.
            timer.scheduleAtFixedRate(timerTask, 0, 60 * 1000);
        }
    }



    /**
     * Static so AppStart can call it, and so can onCreate.
     */
    public static void fetchItems() {
        if (itemCache == null) {
            itemCache = new ItemCache();
            // fetched is set on creation, before the reply arrives; onFailed resets it to false,
            // which AppStart checks to decide whether to fetch again.
            itemCache.fetched = true;
        }

        NetworkRequest.getItems(new IHttpRequest.IHttpRequestCallBack<ItemResult>() {
            @Override
            public void onSuccess(HttpRequestManager<ItemResult> httpRequestManager) {
                // A successful reply replaces the whole item array instead of merging.
                itemCache.itemArray = httpRequestManager.getDataObject().data;
            }

            @Override
            public void onFailed(String s) {
                itemCache.fetched = false;
            }
        });
    }


    public static boolean isFirstStart() {
        return false;
    }

    public static void setFirstStart(boolean isLogin) {
    }

    public String getToken() {
        return this.token;
    }

    /**
     * Every setter below writes the store under its key first, then the field, so values survive
     * restarts and match what onCreate reads back.
     */
    public void setToken(String val) {
        this.set("Token", val);
        this.token = val;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String val) {
        this.set("Password", val);
        this.password = val;
    }

    public void setName(String val) {
        this.set("Name", val);
        this.name = val;
    }

    public void setGender(String val) {
        this.set("Gender", val);
        this.gender = val;
    }

    public void setMobile(String val) {
        this.set("Mobile", val);
        this.mobile = val;
    }

    public void setAvatar(String val) {
        this.set("Avatar", val);
        this.avatar = val;
    }

    public void setBalance(int val) {
        this.set("Balance", val);
        this.balance = val;
    }

    public void setFollowNumber(int val) {
        this.set("Follow", val);
        this.follow = val;
    }

    public void setFirst(boolean val) {
        this.set("First", val);
        this.first = val;
    }

    public void setShowVSRule(boolean val) {
        this.set("VSRule", val);
        this.showVSRule = val;
    }

    public void setShowVSHint(boolean val) {
        this.set("VSHint", val);
        this.showVSHint = val;
    }

    /**
     * Kept in memory only; nothing reads it back in onCreate.
     */
    public void setLogin(boolean isLogin) {
        this.login = isLogin;
    }

    public void setImUserId(String uid) {
        this.set("ImUserId", uid);
        this.imUserId = uid;
    }


    public String getImUserId() {
        // An empty or null field is treated as not loaded and is re-read from the store on every
        // call until a value is found.
        if (TextUtils.isEmpty(imUserId)) {
            imUserId = this.get("ImUserId", null);
        }
        return imUserId;
    }

    public void setImPassword(String uid) {
        this.set("ImPassword", uid);
        this.imPassword = uid;
    }

    public String getImPassword() {
        if (TextUtils.isEmpty(imPassword)) {
            imPassword = this.get("ImPassword", null);
        }
        return imPassword;
    }

    public void refreshPersonalProfile() {
        NetworkRequest.getPersonalInfo(new IHttpRequest.IHttpRequestCallBack<PersonalInfoResult>() {
            @Override
            public void onSuccess(HttpRequestManager<PersonalInfoResult> httpRequestManager) {
                PersonalInfoResult result = httpRequestManager.getDataObject();
                if (result != null && result.status.equals("success") && result.data != null) {
                }
            }

            @Override
            public void onFailed(String s) {
                Logger.d(TAG, "refresh Personal profile failed...");
            }
        });
    }

    /**
     * Clears only the profile and token; IM credentials, First, the VS flags and the login flag
     * keep their values.
     */
    public void resetLoginInfo() {
        setName(null);
        setMobile(null);
        setPassword(null);
        setGender(null);
        setBalance(0);
        setFollowNumber(0);
        setAvatar(null);
        setToken(null);
    }

    public void showShareSelectPopupWindow(Message message, Activity context) {
        // One decoded bitmap is reused for the Weixin, circle, QQ and QZone content, each with the
        // message title as both text and title.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),R.drawable.share_image);
        //设置微信好友分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        //设置分享文字
        weixinContent.setShareContent(message.title);
        //设置title
        weixinContent.setTitle(message.title);

        weixinContent.setShareImage(new UMImage(context, icon));

        //设置点击分享内容的跳转链接
        weixinContent.setTargetUrl(message.share_url);
        // Each content type is registered on the same controller, so the panel can give every
        // platform its own version of the message.
        mController.setShareMedia(weixinContent);


        //设置微信朋友圈分享内容
        CircleShareContent circleMedia = new CircleShareContent();

        circleMedia.setShareContent(message.title);
        //设置朋友圈title
        circleMedia.setTitle(message.title);
        circleMedia.setShareImage(new UMImage(context, icon));

        circleMedia.setTargetUrl(message.share_url);
        mController.setShareMedia(circleMedia);


        //设置QQ分享内容
        QQShareContent qqShareContent = new QQShareContent();

        qqShareContent.setShareContent(message.title);

        qqShareContent.setTitle(message.title);

        qqShareContent.setShareImage(new UMImage(context, icon));

        qqShareContent.setTargetUrl(message.share_url);

        mController.setShareMedia(qqShareContent);


        // 设置QZoneShare 内容
        QZoneShareContent  qzone = new QZoneShareContent();
        qzone.setShareContent(message.title);
        qzone.setTargetUrl(message.share_url);
        qzone.setTitle(message.title);
        qzone.setShareImage(new UMImage(context, icon));
        mController.setShareMedia(qzone);

        //打开分享面板
        mController.openShare(context, false);
    }

}
