/*
 * Drives the login screen for both ordinary login and, when an "intent_connect_id" extra is
 * present, a bind login that also sends that connect id. Text watchers keep mUserName and
 * mPassWord current, grey out or enable the login button, and set flagUserNameOk from the
 * username's format. A tap on the login button sends the credentials to UserLoginPresenter or
 * UserBindLoginPresenter, and the result comes back through the inner LoginRequest or
 * BindLoginRequest callback. Those callbacks store the profile through UserUtil and choose the
 * next screen from the avatar and followed-star fields.
 */
package com.pelvano.fans.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.OtherUtils.SoftKeyBoardUtil;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.userbean.UserLoginResultBean;
import com.pelvano.fans.mvp.presenter.login_presenter.UserBindLoginPresenter;
import com.pelvano.fans.mvp.presenter.login_presenter.UserLoginPresenter;
import com.pelvano.fans.ui.MainActivity;
import com.pelvano.fans.ui.NotLoginActivity;
import com.pelvano.fans.ui.star.AttentStarActivity;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.UserUtil;

/**
 * 登陆 账号和绑定手机  一样
 */
public class LoginActivity extends BaseGeneralActivity {
    /**
     * These fields are filled by LoginActivity$$ViewBinder and stay null until it has bound them,
     * so code that touches them has to run after binding.
     */
    @Bind(R.id.layout_title)
    TextView mTitleTV;
    @Bind(R.id.layout_title_left)
    ImageView mTitleLeftIV;
    @Bind(R.id.login_input_username_et)
    EditText mUsernameET;
    @Bind(R.id.login_input_username_delete_tv)
    ImageView mUsernameDeleteIV;
    @Bind(R.id.login_input_password_et)
    EditText mPasswordET;
    @Bind(R.id.login_input_password_zhengyan_iv)
    ImageView mPasswordZhengyanIV;
    @Bind(R.id.login_input_login_tv)
    TextView mLoginTV;
    @Bind(R.id.login_forget_password_tv)
    TextView mPasswordTV;

    /**
     * Trimmed copies of the two inputs, written only by the text watchers, so each stays null
     * until its field is first edited.
     */
    private String mUserName;
    private String mPassWord;
    /**
     * Set by the username watcher and read only when the login button is tapped, so a name with a
     * bad format blocks the request there and not through the button state.
     */
    private boolean flagUserNameOk;
    /**
     * True while the password field is in masked mode; each tap on mPasswordZhengyanIV flips it
     * together with the field's input type.
     */
    private boolean flagBiyanFirst = true;

    private String mConnectId;   // 判断是否为 第三方登录账号
    /**
     * Holds the most recently initialised LoginActivity in a static field that other screens can
     * reach.
     */
    public static LoginActivity instance=null;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void init() {
        // A non-empty connect id changes only the button label here; the choice of login or bind
        // request is made again from mConnectId on each tap.
        instance=this;
        if (getIntent() != null) {
            mConnectId = getIntent().getStringExtra("intent_connect_id");

            if (!TextUtils.isEmpty(mConnectId)) {
                mLoginTV.setText(getResources().getString(R.string.bind));
            }
        }
    }

    @Override
    public void initEvent() {
        mTitleTV.setText(getResources().getString(R.string.login));

        mUsernameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The value is trimmed, so "  abc  " is stored as "abc" and a field holding only
                // spaces counts as empty.
                mUserName = editable.toString().trim();
                // The button state depends only on both values being non-empty; the format check
                // below just sets a flag.
                setLoginClikable(mLoginTV, mUserName, mPassWord);
                // Numeric names pass if isMobileNO accepts them or, failing that, if they are 11
                // digits starting with "99900" ("99900000001" passes, while the 10-digit
                // "9990000001" passes only through isMobileNO); any other name passes only through
                // isEmail.
                if (!TextUtils.isEmpty(mUserName)) {
                    if (StringUtils.isNumeric(mUserName)) {
                        if (StringUtils.isMobileNO(mUserName)) {
                            flagUserNameOk = true;
                        } else if (mUserName.startsWith("99900") && mUserName.length() == 11) {
                            flagUserNameOk = true;
                        } else {
                            flagUserNameOk = false;
                        }
                    } else {
                        flagUserNameOk = false;
                        if (StringUtils.isEmail(mUserName)) {
                            flagUserNameOk = true;
                        }
                    }

                }
            }
        });

        mPasswordET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mPassWord = editable.toString().trim();
                // This is evaluated against the latest mUserName, so typing a password before any
                // username keeps the button disabled.
                setLoginClikable(mLoginTV, mUserName, mPassWord);
            }
        });
    }

    @OnClick({R.id.layout_title_left, R.id.login_input_login_tv, R.id.login_forget_password_tv,
            R.id.login_input_password_zhengyan_iv, R.id.login_input_username_delete_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.login_input_username_delete_tv:
                mUsernameET.setText("");
                break;
            case R.id.login_input_password_zhengyan_iv:
                // TYPE_CLASS_TEXT alone shows the characters, while adding
                // TYPE_TEXT_VARIATION_PASSWORD masks them again; setSelected changes the icon's
                // drawable state to match.
                if (flagBiyanFirst) {
                    mPasswordET.setInputType(InputType.TYPE_CLASS_TEXT);
                    mPasswordZhengyanIV.setSelected(true);
                    flagBiyanFirst = false;
                } else {
                    mPasswordET.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mPasswordZhengyanIV.setSelected(false);
                    flagBiyanFirst = true;
                }
                break;
            case R.id.login_input_login_tv:
                // A new presenter and callback object are built on every tap, and the credentials
                // used are the trimmed values from the watchers.
                if (flagUserNameOk) {
                    if (TextUtils.isEmpty(mConnectId)) {
                        UserLoginPresenter mLoginPresenter = new UserLoginPresenter(new LoginRequest());
                        mLoginPresenter.receiveData(1, mUserName, mPassWord);
                    } else {
                        UserBindLoginPresenter bindPresenter = new UserBindLoginPresenter(new BindLoginRequest());
                        bindPresenter.receiveData(1, mUserName, mPassWord, mConnectId);
                    }
                } else {
                    // Reached when the username is neither a mobile number, an 11-digit "99900"
                    // number nor an email address, including when no valid name has ever been
                    // typed.
                    Toast.makeText(LoginActivity.this, "请输入正确的邮箱或手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.login_forget_password_tv:
                startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
                break;
        }
    }

    /**
     * For example, a userName of "abc" with an empty pwd gives the grey background and
     * clickable=false, while any two non-empty strings give the style_vote_button background and
     * clickable=true.
     */
    private void setLoginClikable(View view, String userName, String pwd) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(pwd)) {
            view.setBackgroundResource(R.drawable.style_all_backgroud_e6e6e6);
            view.setClickable(false);
        } else {
            view.setBackgroundResource(R.drawable.style_vote_button);
            view.setClickable(true);
        }
    }

    /**
     * Receives the result of an ordinary login. A null user means a failed login and only shows a
     * toast. An empty avatar sends the user to FirstLoginActivity. Otherwise the profile is stored
     * and the followed-star flag decides between AttentStarActivity and MainActivity. Every
     * successful route closes this screen.
     */
    class LoginRequest implements UniversalView<UserLoginResultBean.DataBean.UserBean> {
        @Override
        public void showData(int page, UserLoginResultBean.DataBean.UserBean userBean) {
            if (userBean != null) {
                // The id is stored before the avatar check so that both the FirstLoginActivity
                // route and the full-profile route have it saved.
                UserUtil.getInstance().setUserId(LoginActivity.this, "" + userBean.getId());
                if (TextUtils.isEmpty(userBean.getAvatar())) {
                    // 前往完善头像 个性签名 生日 星座
                    Intent userIntent = new Intent(LoginActivity.this, FirstLoginActivity.class);
                    userIntent.putExtra("intent_user_id", "" + userBean.getId());
                    startActivity(userIntent);
                    finishAndAnimation();
                } else {
                    // Missing text values are stored as "" rather than null, so later reads
                    // through UserUtil get an empty string for an absent name, gender, birthday or
                    // mobile.
                    UserUtil.getInstance().setUserName(LoginActivity.this, !TextUtils.isEmpty(userBean.getName()) ? userBean.getName() : "");
                    UserUtil.getInstance().setUserAvatar(LoginActivity.this, !TextUtils.isEmpty(userBean.getAvatar()) ? userBean.getAvatar() : "");
                    UserUtil.getInstance().setUserGender(LoginActivity.this, !TextUtils.isEmpty(userBean.getGender()) ? userBean.getGender() : "");
                    UserUtil.getInstance().setUserBirthday(LoginActivity.this, !TextUtils.isEmpty(userBean.getBirthday()) ? userBean.getBirthday() : "");
                    UserUtil.getInstance().setMobile(LoginActivity.this, !TextUtils.isEmpty(userBean.getMobile()) ? userBean.getMobile() : "");
                    UserUtil.getInstance().setIs_vip(LoginActivity.this,userBean.is_vip() ? true : false);
                    UserUtil.getInstance().setFreeze_rmb(LoginActivity.this,userBean.getFreeze_rmb());
                    UserUtil.getInstance().setRmb(LoginActivity.this,userBean.getRmb());
                    UserUtil.getInstance().setGold_family(LoginActivity.this,userBean.getGold_family());


                    if (!userBean.isIs_followed_star()) { // 没有关注过明星跳转到明星关注页面
                        Intent attentIntent = new Intent(LoginActivity.this, AttentStarActivity.class);
                        attentIntent.putExtra("intent_user_id", "" + userBean.getId());
                        // The extra "intent_jump_from" set to true is sent only from this login
                        // path; the bind path opens AttentStarActivity without it.
                        attentIntent.putExtra("intent_jump_from", true);
                        startActivity(attentIntent);
                        finishAndAnimation();
                    } else {    // 进入主界面
                        // This branch runs only when isIs_followed_star() is true, so the value
                        // stored here is always true.
                        UserUtil.getInstance().setHasFollowStar(LoginActivity.this,
                                userBean.isIs_followed_star() ? userBean.isIs_followed_star() : false);
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);

                        // The keyboard is hidden from the password field before MainActivity is
                        // started.
                        SoftKeyBoardUtil.hideTheKeyBorad(mPasswordET);
                        intent.putExtra("intent_user_id", userBean.getId());
                        startActivity(intent);
                        // If a NotLoginActivity instance is still registered, it is finished as
                        // well so that it does not remain under MainActivity.
                        if(NotLoginActivity.instance!=null){
                            NotLoginActivity.instance.finishAndAnimation();
                        }

                        finishAndAnimation();

                    }
                }

            } else {
                Toast.makeText(LoginActivity.this, "输入的账号密码错误", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void showError(String erroe) {
            // A null or empty message falls back to the same fixed toast text used when showData
            // receives a null user.
            Toast.makeText(LoginActivity.this, TextUtils.isEmpty(erroe) ? "输入的账号密码错误" : erroe, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the result of a bind login and follows the same routes as LoginRequest, with these
     * differences: AttentStarActivity gets no "intent_jump_from" extra, MainActivity gets the user
     * id as a string, and neither the keyboard nor NotLoginActivity is closed first.
     */
    class BindLoginRequest implements UniversalView<UserLoginResultBean.DataBean.UserBean> {

        @Override
        public void showData(int page, UserLoginResultBean.DataBean.UserBean userBean) {
            if (userBean != null) {
                UserUtil.getInstance().setUserId(LoginActivity.this, "" + userBean.getId());
                if (TextUtils.isEmpty(userBean.getAvatar())) {
                    // 前往完善头像 个性签名 生日 星座
                    Intent userIntent = new Intent(LoginActivity.this, FirstLoginActivity.class);
                    userIntent.putExtra("intent_user_id", "" + userBean.getId());
                    startActivity(userIntent);
                    finishAndAnimation();
                } else {
                    // VIP and balance values are not written on the bind path.
                    UserUtil.getInstance().setUserName(LoginActivity.this, !TextUtils.isEmpty(userBean.getName()) ? userBean.getName() : "");
                    UserUtil.getInstance().setUserAvatar(LoginActivity.this, !TextUtils.isEmpty(userBean.getAvatar()) ? userBean.getAvatar() : "");
                    UserUtil.getInstance().setUserGender(LoginActivity.this, !TextUtils.isEmpty(userBean.getGender()) ? userBean.getGender() : "");
                    UserUtil.getInstance().setUserBirthday(LoginActivity.this, !TextUtils.isEmpty(userBean.getBirthday()) ? userBean.getBirthday() : "");
                    UserUtil.getInstance().setMobile(LoginActivity.this, !TextUtils.isEmpty(userBean.getMobile()) ? userBean.getMobile() : "");

                    if (!userBean.isIs_followed_star()) { // 没有关注过明星跳转到明星关注页面
                        Intent attentIntent = new Intent(LoginActivity.this, AttentStarActivity.class);
                        attentIntent.putExtra("intent_user_id", "" + userBean.getId());
                        startActivity(attentIntent);
                        finishAndAnimation();
                    } else {    // 进入主界面
                        // Like the login path, this stores true, because the branch is entered
                        // only when the user has already followed a star.
                        UserUtil.getInstance().setHasFollowStar(LoginActivity.this,
                                userBean.isIs_followed_star() ? userBean.isIs_followed_star() : false);
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.putExtra("intent_user_id", "" + userBean.getId());
                        startActivity(intent);
                        finishAndAnimation();
                    }
                }

            } else {
                Toast.makeText(LoginActivity.this, "输入的账号密码错误", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void showError(String erroe) {
            Toast.makeText(LoginActivity.this, TextUtils.isEmpty(erroe) ? "输入的账号密码错误" : erroe, Toast.LENGTH_SHORT).show();
        }
    }
}
