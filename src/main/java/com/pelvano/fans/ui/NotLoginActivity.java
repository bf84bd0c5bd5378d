/*
 * Shows the entry screen for a user who is not signed in: a pager of three animated logos, buttons
 * that open the login or register screens, and three buttons that start a UMShareAPI third-party
 * login for QQ, WEIXIN or SINA. thirdLogin first authorizes to get a token, then fetches platform
 * user info, and keeps both in shared fields. Sina and WeChat results go straight to
 * UserConnectCallbackPresenter. QQ first asks TecentGetUnionidPresenter for a unionid, and
 * TecentGetUnionidRequest then calls that same presenter. DisanfangRequest handles the server
 * answer, saves the user through UserUtil and opens the next screen. mShareAPI is created only in
 * initEvent, so thirdLogin and onActivityResult depend on initEvent having run.
 */
package com.pelvano.fans.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baseproject.utils.logger.Logger;
import com.google.gson.Gson;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vdolrm.lrmutils.BaseApplication;
import com.vdolrm.lrmutils.OtherUtils.MapJsonUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.userbean.DisanfangLoginBean;
import com.pelvano.fans.bean.userbean.SinaAccount;
import com.pelvano.fans.bean.userbean.ThirdLoginBean;
import com.pelvano.fans.mvp.presenter.login_presenter.TecentGetUnionidPresenter;
import com.pelvano.fans.mvp.presenter.login_presenter.UserConnectCallbackPresenter;
import com.pelvano.fans.ui.login.FirstLoginActivity;
import com.pelvano.fans.ui.login.LoginActivity;
import com.pelvano.fans.ui.login.RegisterActivity;
import com.pelvano.fans.ui.login.SelectBindActivity;
import com.pelvano.fans.ui.star.AttentStarActivity;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.widget.login_view.CirclePageIndicator;
import com.pelvano.fans.widget.login_view.Proxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NotLoginActivity extends BaseGeneralActivity {

    @Bind(R.id.login_main_login_tv)
    TextView mLoginTV;

    @Bind(R.id.login_main_register_tv)
    TextView mRegisterTV;

    @Bind(R.id.login_main_weibo_iv)
    ImageView mWeiboIV;

    @Bind(R.id.login_main_weixin_iv)
    ImageView mWeixinIV;

    @Bind(R.id.login_main_qq_iv)
    ImageView mqqIV;

    private UMShareAPI mShareAPI;

    /**
     * Read from the launching intent in initEvent. When it is true, pressing back also exits the
     * application.
     */
    private boolean isLoginOut = false;//是否是退出登陆跳转来的
    /**
     * token through data describe the login in progress. They are filled across the two UMShareAPI
     * callbacks and read later by TecentGetUnionidRequest, so starting a second login before the
     * first finishes overwrites them.
     */
    private String token;
    private String usid;
    private String username;
    private String avatar;
    private String pingtai;
    private String expired_at;
    private String data;

    private static final String TAG = NotLoginActivity.class.toString();

    /**
     * Set from the openid in the WeChat and QQ user info and sent as the last presenter argument.
     * The Sina path neither sets it nor sends it.
     */
    private String old_usid = "";

    /**
     * Points at the most recently initialized instance; init assigns it.
     */
    public static NotLoginActivity instance = null;

    @Override
    public void initView() {
        setContentView(R.layout.activity_notlogin);
    }

    @Override
    public void init() {
        instance = this;
    }

    @Override
    public void initEvent() {

        // Defaults to false when the extra is absent.
        isLoginOut = getIntent().getBooleanExtra("isLoginOut", false);
        // Must come before the pager setup, because the adapter reads mList for its page count and
        // images.
        setupMockData();
        setupViewPagerDirectlyInActivity();

        int width = UIUtils.getScreenWidth(NotLoginActivity.this) * 2 / 3;
        int hight = width * 464 / 500;

        // The only place the share API is obtained; later login calls use this field.
        mShareAPI = UMShareAPI.get(this);
    }

    /**
     * Pager items; each Bean carries an animation drawable resource id.
     */
    private List<com.pelvano.fans.widget.login_view.Bean> mList;

    void setupViewPagerDirectlyInActivity() {

        // The pager is two thirds of the screen width, with height in a 464:500 ratio. For a 1080
        // px screen this gives 720 by 668 px, since 720*464/500 = 668.16 and integer division
        // truncates it.
        int width = UIUtils.getScreenWidth(NotLoginActivity.this) * 2 / 3;
        int hight = width * 464 / 500;


        ViewPager vp_lunbo = (ViewPager) findViewById(R.id.vp_lunbo);
        // These layout params assume the pager sits in a LinearLayout.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, hight);
        vp_lunbo.setLayoutParams(lp);
        CirclePageIndicator indicator_lunbo = (CirclePageIndicator) findViewById(R.id.indicator_lunbo);

        indicator_lunbo.setFillColor(getResources().getColor(R.color.start_progress_fd636b));
        // The dot radius is 3.25 dp converted to pixels, while the gap between dots is passed as 5
        // with no dp conversion.
        indicator_lunbo.setRadius(StringUtils.dp2px(NotLoginActivity.this, 3.25f));
        indicator_lunbo.setDistanceBetweenCircles(5);

        // Proxy receives the list, the long value 4000 and an adapter whose hooks supply the item
        // layout, the page count and each page's image.
        Proxy<com.pelvano.fans.widget.login_view.Bean> proxy = new Proxy<com.pelvano.fans.widget.login_view.Bean>(mList, 4000l, new com.pelvano.fans.widget.login_view.Adapter(this) {
            @Override
            protected View showImage(View inflatedLayout, final int position) {
                ImageView imageView = (ImageView) inflatedLayout.findViewById(R.id.iv_lunbo);
                // The resource must produce an AnimationDrawable, as the cast below requires. Each
                // page starts its animation when its view is built.
                imageView.setImageResource(mList.get(position).imageResId);
                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                animationDrawable.start();
                return imageView;
            }

            @Override
            protected int getViewPagerItemLayoutResId() {
                return R.layout.item_in_viewpager;
            }

            @Override
            protected int getImageCount() {
                // The page count follows mList, so adding a Bean in setupMockData adds a page.
                return mList.size();
            }

            @Override
            protected void onImageClick(View view, int position) {

            }
        });
        // Attaches the proxy to the pager and the indicator found above.
        proxy.onBindView(vp_lunbo, indicator_lunbo);

    }

    /**
     * 初始化要滚动的图片数据
     */
    void setupMockData() {
        // Three pages, each an animation resource with an empty first argument.
        mList = new ArrayList<>();
        mList.add(new com.pelvano.fans.widget.login_view.Bean("", R.drawable.anim_notlogin_logo_dunkeng));
        mList.add(new com.pelvano.fans.widget.login_view.Bean("", R.drawable.anim_notlogin_logo_fuli));
        mList.add(new com.pelvano.fans.widget.login_view.Bean("", R.drawable.anim_notlogin_logo_xinao));
    }

    /**
     * Disables the tapped button for the whole flow: doOauthVerify first, then getPlatformInfo on
     * success. Authorization error or cancel re-enables it, as do all three user-info callbacks.
     */
    private void thirdLogin(final SHARE_MEDIA platform, final View view) {
        view.setEnabled(false);
        mShareAPI.doOauthVerify(this, platform, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                try {
                    Logger.d(NotLoginActivity.class.toString(), share_media + " Authorized success");

                    //获取token

                    if (share_media.equals(SHARE_MEDIA.QQ)) {
                        token = map.get("access_token");
                        usid = map.get("uid");
                        pingtai = "QQ";
                        expired_at = StringUtils.formatNowPlustime();
                    } else if (share_media.equals(SHARE_MEDIA.WEIXIN)) {
                        token = map.get("access_token");
                        expired_at = StringUtils.formatNowPlustime();
                    } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                        token = map.get("access_token");
                        expired_at = StringUtils.formatNowPlustime();
                    }
                    for (String key : map.keySet())

                    {
                        // token values are masked in the log
                        Logger.d(TAG, key + " = " + (key != null && key.contains("token") ? "***" : map.get(key)));
                    }
                } catch (RuntimeException e) {

                }

                // Runs whether or not the block above finished, and fetches profile data for the
                // same platform with the same listener pattern.
                mShareAPI.getPlatformInfo(NotLoginActivity.this, share_media, new UMAuthListener() {
                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // The button is re-enabled here, before the server request below has
                        // answered.
                        if (view != null) {
                            view.setEnabled(true);
                        }
                        try {
                            Logger.d(NotLoginActivity.TAG, share_media + " get userinfo success");
                            for (String key : map.keySet()) {
                                Logger.d(NotLoginActivity.TAG, key + " = " + (key != null && key.contains("token") ? "***" : map.get(key)));
                            }

                            ThirdLoginBean third_part_account = new ThirdLoginBean();
                            if (share_media == SHARE_MEDIA.SINA) {
                                Gson gson = new Gson();

                                // Sina returns its profile as a JSON string under "result", which
                                // is parsed into SinaAccount for the id, name and avatar URL.
                                SinaAccount sina = gson.fromJson(map.get("result"), SinaAccount.class);
                                usid = sina.getId();
                                username = sina.getName();
                                avatar = sina.getProfile_image_url();
                                pingtai = "sina";

                                // The whole info map is also sent as JSON text in data.
                                JSONObject json = MapJsonUtil.map2JsonObject(map);
                                data = json.toString();


                                UserConnectCallbackPresenter mUserConnectCallbackPresenter = new UserConnectCallbackPresenter(new DisanfangRequest());
                                mUserConnectCallbackPresenter.receiveData(1, pingtai, usid, token, avatar, username, expired_at, data);

                            } else if (share_media == SHARE_MEDIA.WEIXIN) {


                                // For WeChat, the unionid becomes usid and the openid is sent
                                // separately as old_usid, which is why this overload takes one
                                // more argument.
                                usid = map.get("unionid");
                                old_usid = map.get("openid");
                                username = map.get("nickname");
                                avatar = map.get("headimgurl");
                                pingtai = "wechat";

                                JSONObject json = MapJsonUtil.map2JsonObject(map);
                                data = json.toString();

                                UserConnectCallbackPresenter mUserConnectCallbackPresenter = new UserConnectCallbackPresenter(new DisanfangRequest());
                                mUserConnectCallbackPresenter.receiveData(1, pingtai, usid, token, avatar, username, expired_at, data, old_usid);
                            } else if (share_media == SHARE_MEDIA.QQ) {

                                // Keeps the uid from the authorization step and falls back to the
                                // info map's uid only when that one is empty.
                                if (TextUtils.isEmpty(usid)) {
                                    usid = map.get("uid");
                                }

                                old_usid = map.get("openid");
                                username = map.get("screen_name");
                                avatar = map.get("profile_image_url");

                                pingtai = "QQ";
                                JSONObject json = MapJsonUtil.map2JsonObject(map);
                                data = json.toString();

                                //拿unionid
                                TecentGetUnionidPresenter mTecentGetUnionidPresenter = new TecentGetUnionidPresenter(new TecentGetUnionidRequest());
                                // QQ does not call the connect presenter yet. It requests the
                                // unionid with the token, and TecentGetUnionidRequest then
                                // finishes the login using the fields set above.
                                mTecentGetUnionidPresenter.receiveData(1, token, "1");
                            }

                            Logger.d(TAG, "third_part_account = " + new Gson().toJson(third_part_account));

                        } catch (RuntimeException e) {

                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        Logger.d(NotLoginActivity.TAG, share_media + " get userinfo failed");
                        if (view != null) {
                            view.setEnabled(true);
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        Logger.d(NotLoginActivity.TAG, share_media + " get userinfo canceled");
                        if (view != null) {
                            view.setEnabled(true);
                        }
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // A failed or cancelled authorization only re-enables the button; no message is
                // shown.
                if (view != null) {
                    view.setEnabled(true);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (view != null) {
                    view.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs these results to complete the authorization that thirdLogin started.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One handler for all five ids, matching the listeners the ViewBinder attaches.
     */
    @OnClick({R.id.login_main_login_tv, R.id.login_main_register_tv, R.id.login_main_weixin_iv, R.id.login_main_weibo_iv, R.id.login_main_qq_iv})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.login_main_login_tv://登陆
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.login_main_register_tv://快速注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.login_main_weixin_iv://微信登陆
                try {
                    thirdLogin(SHARE_MEDIA.WEIXIN, view);
                } catch (RuntimeException e) {

                }
                break;
            case R.id.login_main_weibo_iv://微博登陆
                // SINA is the platform constant used for the Weibo button.
                thirdLogin(SHARE_MEDIA.SINA, view);
                break;
            case R.id.login_main_qq_iv://QQ登陆
                try {
                    thirdLogin(SHARE_MEDIA.QQ, view);
                } catch (RuntimeException e) {

                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, an activity that was opened after logout also exits the
        // application through BaseApplication.
        if (isLoginOut) {
            BaseApplication.getInstance().exit(this);
        }
    }

    /**
     * Receives the server's reply from UserConnectCallbackPresenter and decides which screen the
     * user sees next.
     */
    class DisanfangRequest implements UniversalView<DisanfangLoginBean> {

        @Override
        public void showData(int page, DisanfangLoginBean data) {

            // Null data does nothing: no toast and no navigation.
            if (data != null) {

                // A returned user means the account exists. Its id is saved at once, even when the
                // profile fields are incomplete.
                if (data.getData() != null && data.getData().getUser() != null) {

                    UserUtil.getInstance().setUserId(NotLoginActivity.this, data.getData().getUser().getId() + "");

                    // The profile counts as complete only when avatar, gender, name and birthday
                    // are all non-empty. For example, a user with no birthday goes to
                    // FirstLoginActivity with only the id saved.
                    if (!TextUtils.isEmpty(data.getData().getUser().getAvatar()) &&
                            !TextUtils.isEmpty(data.getData().getUser().getGender()) &&
                            !TextUtils.isEmpty(data.getData().getUser().getName()) &&
                            !TextUtils.isEmpty(data.getData().getUser().getBirthday())) {
                        //保存必要信息
                        UserUtil.getInstance().setUserName(NotLoginActivity.this, !TextUtils.isEmpty(data.getData().getUser().getName()) ? data.getData().getUser().getName() : "");
                        UserUtil.getInstance().setUserAvatar(NotLoginActivity.this, !TextUtils.isEmpty(data.getData().getUser().getAvatar()) ? data.getData().getUser().getAvatar() : "");
                        UserUtil.getInstance().setUserGender(NotLoginActivity.this, !TextUtils.isEmpty(data.getData().getUser().getGender()) ? data.getData().getUser().getGender() : "");
                        UserUtil.getInstance().setUserBirthday(NotLoginActivity.this, !TextUtils.isEmpty(data.getData().getUser().getBirthday()) ? data.getData().getUser().getBirthday() : "");
                        UserUtil.getInstance().setMobile(NotLoginActivity.this, !TextUtils.isEmpty(data.getData().getUser().getMobile()) ? data.getData().getUser().getMobile() : "");
                        UserUtil.getInstance().setUserConnection_id(NotLoginActivity.this, !TextUtils.isEmpty(data.getData().getUser().getConnection_id()) ? data.getData().getUser().getConnection_id() : "");

                        // A user who follows no star goes to AttentStarActivity with
                        // intent_jump_from set to true. The follow flag is saved only in the else
                        // branch.
                        if (!data.getData().getUser().is_followed_star()) {
                            Intent intent = new Intent(NotLoginActivity.this, AttentStarActivity.class);
                            intent.putExtra("intent_user_id", data.getData().getUser().getId());
                            intent.putExtra("intent_jump_from", true);
                            startActivity(intent);
                            finishAndAnimation();
                        } else {

                            // In this branch is_followed_star is true, so the stored flag is true.
                            UserUtil.getInstance().setHasFollowStar(NotLoginActivity.this, data.getData().getUser().is_followed_star() ? data.getData().getUser().is_followed_star() : false);

                            Intent intent = new Intent(NotLoginActivity.this, MainActivity.class);
                            intent.putExtra("intent_user_id", data.getData().getUser().getId());
                            startActivity(intent);
                            finishAndAnimation();

                        }
                    } else {
                        //跳到补充信息页
                        Intent intent = new Intent(NotLoginActivity.this, FirstLoginActivity.class);
                        intent.putExtra("intent_user_id", data.getData().getUser().getId() + "");
                        intent.putExtra("intent_avatar", data.getData().getUser().getAvatar());
                        // Passes the name from the platform profile, because the server's profile
                        // was incomplete.
                        intent.putExtra("intent_username", username);
                        startActivity(intent);
                        finishAndAnimation();
                    }
                } else {
                    //跳到关联登陆页
                    if (data.getData() != null && data.getData().getCode().equals("关联登陆")) {
                        Intent intent = new Intent(NotLoginActivity.this, SelectBindActivity.class);
                        intent.putExtra("intent_connect_id", data.getData().getConnection_id() + "");
                        intent.putExtra("intent_username", username);
                        startActivity(intent);
                    }
                }

            }
        }

        @Override
        public void showError(String error) {
            // An empty error shows the generic start-failure toast; otherwise the server's own
            // text is shown.
            if (TextUtils.isEmpty(error)) {
                Toast.makeText(NotLoginActivity.this, "启动失败,请退出重试", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(NotLoginActivity.this, "" + error, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Used by TecentGetUnionidRequest for each of its failure paths.
     */
    private void showErrorToast() {
        Toast.makeText(NotLoginActivity.this, "启动失败,请退出重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * Receives the raw text of the QQ unionid request and extracts the value by string splitting
     * instead of JSON parsing.
     */
    class TecentGetUnionidRequest implements UniversalView<String> {

        @Override
        public void showData(int page, String dataBean) {

            if (!TextUtils.isEmpty(dataBean)) {

                // For example, splitting {"openid":"x","unionid":"ABC"} on "unionid":" gives
                // {"openid":"x", and ABC"}. Splitting the second part on a quote then gives ABC as
                // unionId.
                if (dataBean.contains("\"unionid\":\"")) {
                    String[] unionArray = dataBean.split("\"unionid\":\"");
                    if (!TextUtils.isEmpty(unionArray[1]) && unionArray[1].contains("\"")) {
                        String[] unionArray1 = unionArray[1].split("\"");
                        String unionId = unionArray1[0];
                        UserConnectCallbackPresenter mUserConnectCallbackPresenter = new UserConnectCallbackPresenter(new DisanfangRequest());
                        // Finishes the QQ login through the same presenter as WeChat, with the
                        // unionid in place of the uid stored in usid.
                        mUserConnectCallbackPresenter.receiveData(1, pingtai, unionId, token, avatar, username, expired_at, data, old_usid);
                    } else {
                        // Any missing piece shows the generic failure toast, and the login stops
                        // there.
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
        public void showError(String error) {
            if (TextUtils.isEmpty(error)) {
                showErrorToast();
            } else {
                Toast.makeText(NotLoginActivity.this, "" + error, Toast.LENGTH_SHORT).show();
            }
        }

    }


}
