/*
 * Shows which of three social platforms (Sina Weibo, WeChat, QQ) are linked to the current user
 * and lets the user link a missing one. init marks the platforms already listed in the user data
 * passed with the intent. A tap on an unlinked row runs Umeng OAuth, fetches the platform profile
 * and sends the collected fields to ZhudongBindPresenter; for QQ, a unionid is first resolved
 * through TecentGetUnionidPresenter. The asynchronous steps share state through instance fields,
 * DisanfangRequest marks a row as bound and records an event on success, and onDestroy posts the
 * recorded events on EventBus.
 */
package com.pelvano.fans.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baseproject.utils.logger.Logger;
import com.google.gson.Gson;
import com.eltera.lib_base.base_bean.BaseBean;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vdolrm.lrmutils.OtherUtils.MapJsonUtil;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.UserInfoBean;
import com.pelvano.fans.bean.userbean.SinaAccount;
import com.pelvano.fans.bean.userbean.ThirdLoginBean;
import com.pelvano.fans.eventbus.ZhudongBindEvent;
import com.pelvano.fans.mvp.presenter.login_presenter.TecentGetUnionidPresenter;
import com.pelvano.fans.mvp.presenter.login_presenter.ZhudongBindPresenter;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.UserUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 主动绑定
 */
public class ZhudongBindActivity extends BaseGeneralActivity {

    /**
     * The generated ViewBinder assigns these nine fields directly, so they must stay non-private
     * and keep these types, and each id must exist in activity_zhudong_bind or binding fails.
     */
    @Bind(R.id.layout_title_left)
    ImageView mLeftIV;
    @Bind(R.id.layout_title_right)
    ImageView mRightIV;
    @Bind(R.id.layout_title)
    TextView mTitleTV;
    @Bind(R.id.zhudong_weibo_name)
    TextView mWeiboTV;
    @Bind(R.id.zhudong_weixin_name)
    TextView mWeixinTV;
    @Bind(R.id.zhudong_qq_name)
    TextView mQqNameTV;
    @Bind(R.id.zhudong_weibo_icon)
    ImageView mWeiboIconIV;
    @Bind(R.id.zhudong_weixin_icon)
    ImageView mWeixinIconIV;
    @Bind(R.id.zhudong_qq_icon)
    ImageView mQQIconIV;

    /**
     * Obtained in init and used by both OAuth steps and by onActivityResult, so it must be set
     * before any row is tapped.
     */
    private UMShareAPI mShareAPI;
    /**
     * These fields are filled in stages by the authorization and profile callbacks and read later
     * when the bind request is built. They carry one login attempt's state across asynchronous
     * callbacks, and each new attempt overwrites them.
     */
    private String token;
    private String expired_at;
    private String usid;
    private String share_count = "";
    private String data;
    private String pingtai;
    private String username;
    private String avatar;
    private UserInfoBean.DataBean userInfoBean;
    private String mUserId;
    private String old_usid = "";
    /**
     * Each one stays null until DisanfangRequest reports a successful bind for that platform;
     * onDestroy posts only the non-null ones.
     */
    private ZhudongBindEvent qqEvent, sinaEvent, weixinEvent;
    private static final String TAG = ZhudongBindActivity.class.toString();
    private int flagPlat;//1:sina；2:wechat;3:qq

    @Override
    public void initView() {
        setContentView(R.layout.activity_zhudong_bind);
    }

    @Override
    public void init() {
        mTitleTV.setText(getResources().getString(R.string.bind_third_plat));
        mShareAPI = UMShareAPI.get(ZhudongBindActivity.this);
        // May be null when the intent carries no userData, in which case the check below leaves
        // all three rows in their unbound state.
        userInfoBean = (UserInfoBean.DataBean) getIntent().getSerializableExtra("userData");
        mUserId = UserUtil.getInstance().getUserId(ZhudongBindActivity.this);
        mRightIV.setVisibility(View.INVISIBLE);
        // Each connection is tested against all three platform names independently: QQ
        // case-insensitively, sina and wechat exactly, so an entry matching none changes nothing.
        // A match selects the icon, makes the name unclickable so it cannot start a second bind,
        // and shows the name with an arrow, e.g. "nick" becomes "nick   >".
        if (userInfoBean != null && userInfoBean.getConnections() != null && userInfoBean.getConnections().size() > 0) {
            for (int i = 0; i < userInfoBean.getConnections().size(); i++) {
                if (userInfoBean.getConnections().get(i).getPlatform().equalsIgnoreCase("QQ")) {
                    mQQIconIV.setSelected(true);
                    mQqNameTV.setClickable(false);
                    mQqNameTV.setText(userInfoBean.getConnections().get(i).getUsername() + "   " + ">");
                }
                if (userInfoBean.getConnections().get(i).getPlatform().equals("sina")) {
                    mWeiboIconIV.setSelected(true);
                    mWeiboTV.setClickable(false);
                    mWeiboTV.setText(userInfoBean.getConnections().get(i).getUsername() + "   " + ">");
                }
                if (userInfoBean.getConnections().get(i).getPlatform().equals("wechat")) {
                    mWeixinIconIV.setSelected(true);
                    mWeixinTV.setClickable(false);
                    mWeixinTV.setText(userInfoBean.getConnections().get(i).getUsername() + "   " + ">");
                }
            }

        }
    }

    @Override
    public void initEvent() {

    }

    /**
     * The platform cases set flagPlat before starting thirdLogin because the bind request later
     * passes it to ZhudongBindPresenter. DisanfangRequest.showData matches its page argument
     * against the same codes 1, 2 and 3.
     */
    @OnClick({R.id.layout_title_left, R.id.zhudong_weibo_name, R.id.zhudong_weixin_name, R.id.zhudong_qq_name})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.zhudong_weibo_name:
                flagPlat = 1;
                thirdLogin(SHARE_MEDIA.SINA, view);
                break;
            case R.id.zhudong_weixin_name:
                flagPlat = 2;
                thirdLogin(SHARE_MEDIA.WEIXIN, view);
                break;
            case R.id.zhudong_qq_name:
                flagPlat = 3;
                thirdLogin(SHARE_MEDIA.QQ, view);
                break;
            default:
                break;
        }
    }

    /**
     * Disables the tapped row for the whole two-step flow so that repeated taps cannot start
     * parallel logins. A failure or cancel at either step re-enables it, and a successful
     * authorization keeps it disabled until the profile step ends.
     */
    private void thirdLogin(SHARE_MEDIA platform, final View view) {
        view.setEnabled(false);
        mShareAPI.doOauthVerify(ZhudongBindActivity.this, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Any RuntimeException in this block is discarded, so the profile request that
                // follows runs anyway. Fields not set here keep the values from an earlier
                // attempt.
                try {
                    Logger.d(TAG, platform + " Authorized success");
                    // Only QQ takes a user id from the authorization result; WeChat and Sina get
                    // theirs from the profile in the next step. In all three cases the expiry
                    // comes from StringUtils.formatNowPlustime, not from the returned map.
                    if (platform.equals(SHARE_MEDIA.QQ)) {
                        token = data.get("access_token");
                        usid = data.get("uid");
                        pingtai = "QQ";
                        expired_at = StringUtils.formatNowPlustime();
                    } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                        token = data.get("access_token");
                        expired_at = StringUtils.formatNowPlustime();
                    } else if (platform.equals(SHARE_MEDIA.SINA)) {
                        token = data.get("access_token");
                        expired_at = StringUtils.formatNowPlustime();
                    }
                    for (String key : data.keySet()) {
                        // token values are masked in the log
                        Logger.d(TAG, key + " = " + (key != null && key.toLowerCase().contains("token") ? "***" : data.get(key)));
                    }
                } catch (RuntimeException e) {

                }
                //get user info
                mShareAPI.getPlatformInfo(ZhudongBindActivity.this, platform, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        // The row is re-enabled as soon as the profile arrives, before any bind
                        // request, so a failed bind leaves it tappable for another try.
                        if (view != null)
                            view.setEnabled(true);
                        try {
                            Logger.d(TAG, platform + " get userinfo success");
                            for (String key : data.keySet()) {
                                // token values are masked in the log
                                Logger.d(TAG, key + " = " + (key != null && key.toLowerCase().contains("token") ? "***" : data.get(key)));
                            }
                            ThirdLoginBean thirdLoginBean = new ThirdLoginBean();
                            if (platform == SHARE_MEDIA.SINA) {
                                // The Sina profile arrives as a JSON string under "result" and is
                                // parsed into SinaAccount to get the id, name and image.
                                SinaAccount sinaAccount = new Gson().fromJson(data.get("result"), SinaAccount.class);
                                usid = sinaAccount.getId();
                                username = sinaAccount.getName();
                                avatar = sinaAccount.getProfile_image_url();
                                pingtai = "sina";
                                // The whole profile map is also stored as JSON text. The qualified
                                // ZhudongBindActivity.this.data is required because the callback
                                // parameter named data shadows the field.
                                JSONObject object = MapJsonUtil.map2JsonObject(data);
                                ZhudongBindActivity.this.data = object.toString();
                                new ZhudongBindPresenter(new DisanfangRequest()).receiveData(flagPlat, pingtai, usid, token, avatar, username, expired_at, ZhudongBindActivity.this.data, mUserId);
                            } else if (platform == SHARE_MEDIA.WEIXIN) {
                                // WeChat binds by unionid and also sends the openid as old_usid,
                                // using the ten-argument receiveData.
                                usid = data.get("unionid");
                                old_usid = data.get("openid");
                                username = data.get("nickname");
                                avatar = data.get("headimgurl");
                                pingtai = "wechat";
                                JSONObject object = MapJsonUtil.map2JsonObject(data);
                                ZhudongBindActivity.this.data = object.toString();
                                new ZhudongBindPresenter(new DisanfangRequest()).receiveData(flagPlat, pingtai, usid, token, avatar, username, expired_at, ZhudongBindActivity.this.data, mUserId, old_usid);
                            } else if (platform == SHARE_MEDIA.QQ) {
                                // QQ keeps the uid from the authorization step when present and
                                // only falls back to the profile's uid.
                                if (TextUtils.isEmpty(usid))
                                    usid = data.get("uid");
                                old_usid = data.get("openid");
                                username = data.get("screen_name");
                                avatar = data.get("profile_image_url");
                                pingtai = "QQ";
                                JSONObject object = MapJsonUtil.map2JsonObject(data);
                                ZhudongBindActivity.this.data = object.toString();
                                // QQ does not bind yet. It first looks up the unionid with the
                                // access token, and TecentGetUnionidRequest then sends the bind
                                // using the fields stored just above, so those assignments must
                                // come before this call.
                                new TecentGetUnionidPresenter(new TecentGetUnionidRequest()).receiveData(1, token, "1");
                            }
                            String strJSON = new Gson().toJson(thirdLoginBean);
                            Logger.d(TAG, "third_part_account = " + strJSON);
                        } catch (RuntimeException e) {

                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                        Logger.d(TAG, platform + " get userinfo failed");
                        if (view != null)
                            view.setEnabled(true);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {
                        Logger.d(TAG, platform + " get userinfo canceled");
                        if (view != null)
                            view.setEnabled(true);
                    }
                });
            }

            // When authorization fails or is cancelled, only the row is re-enabled: no message is
            // shown and no profile request is made.
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (view != null)
                    view.setEnabled(true);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (view != null)
                    view.setEnabled(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the Umeng SDK deliver the outcome of the platform's
        // authorization screen to the listeners registered in thirdLogin.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Posting here, not at each success, sends each platform's bind at most once, when the
        // user leaves. If the same platform binds twice, only the later event is kept.
        super.onDestroy();
        if (qqEvent != null)
            EventBus.getDefault().post(qqEvent);
        if (weixinEvent != null)
            EventBus.getDefault().post(weixinEvent);
        if (sinaEvent != null)
            EventBus.getDefault().post(sinaEvent);
    }

    /**
     * Used by the unionid parsing failures and when the lookup reports an empty error message.
     */
    private void showErrorToast() {
        Toast.makeText(ZhudongBindActivity.this, "启动失败,请退出重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * Receives the bind result for all three platforms. It reads the usid and username fields when
     * the response arrives, so it reflects the latest login attempt.
     */
    class DisanfangRequest implements UniversalView<BaseBean> {

        @Override
        public void showData(int page, BaseBean bean) {
            // Only a true status changes anything; a false status is silent here. The page value
            // picks the row, 1 Sina, 2 WeChat, 3 QQ, which it marks as bound the same way init
            // does, and it records the event that onDestroy will post.
            if (bean.isStatus()) {
                if (page == 1) {
                    sinaEvent = new ZhudongBindEvent(usid, "sina", username);
                    mWeiboIconIV.setSelected(true);
                    mWeiboTV.setClickable(false);
                    mWeiboTV.setText(username + "   " + ">");
                } else if (page == 2) {
                    weixinEvent = new ZhudongBindEvent(usid, "wechat", username);
                    mWeixinIconIV.setSelected(true);
                    mWeixinTV.setClickable(false);
                    mWeixinTV.setText(username + "   " + ">");
                } else if (page == 3) {
                    qqEvent = new ZhudongBindEvent(usid, "QQ", username);
                    mQQIconIV.setSelected(true);
                    mQqNameTV.setClickable(false);
                    mQqNameTV.setText(username + "   " + ">");
                }
            }
        }

        @Override
        public void showError(String errorMessage) {
            // Falls back to a fixed message when the server supplies none.
            if (TextUtils.isEmpty(errorMessage))
                Toast.makeText(ZhudongBindActivity.this, "启动失败,请退出重试", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(ZhudongBindActivity.this, errorMessage + "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the raw text returned by the unionid lookup; the page argument is not used.
     */
    class TecentGetUnionidRequest implements UniversalView<String> {

        @Override
        public void showData(int page, String result) {
            if (!TextUtils.isEmpty(result)) {
                // Extracts the unionid by splitting the text rather than by JSON parsing. For text
                // ending in "unionid":"UX9"}, the first split gives the tail UX9"} after the
                // marker, and splitting that on the quote gives UX9. A missing marker, or a tail
                // with no closing quote, shows the error toast instead of binding.
                if (result.contains("\"unionid\":\"")) {
                    String[] proJSONArray = result.split("\"unionid\":\"");
                    if (!TextUtils.isEmpty(proJSONArray[1]) && proJSONArray[1].contains("\"")) {
                        String[] proJSONArray1 = proJSONArray[1].split("\"");
                        String unionid = proJSONArray1[0];

                        // Binds with the parsed unionid as the id and the fields stored by the QQ
                        // profile callback for everything else. It passes flagPlat as set by the
                        // QQ tap, so DisanfangRequest updates the QQ row.
                        new ZhudongBindPresenter(new DisanfangRequest()).receiveData(flagPlat, pingtai, unionid, token, avatar, username, expired_at, data, mUserId, old_usid);
                    } else {
                        showErrorToast();
                    }
                } else {
                    showErrorToast();
                }
            } else {
                showErrorToast();
            }
        }

        @Override
        public void showError(String errorMessage) {
            if (TextUtils.isEmpty(errorMessage))
                showErrorToast();
            else
                Toast.makeText(ZhudongBindActivity.this, errorMessage + "", Toast.LENGTH_SHORT).show();
        }
    }
}
