/*
 * First-login profile screen that collects a nickname, sex, birthday and avatar and sends them
 * through UserEditInfoPresenter. The submit button stays greyed and unclickable while any of the
 * four is empty. Login data arrives as intent extras in init, and initEvent then installs the
 * listeners that fill mSex and mNickName. Those listeners, the birthday callback and the avatar
 * upload callback each rerun setSubmitClikable with the current values. On a successful save, the
 * collected data and the login extras are handed to AttentStarActivity.
 */
package com.pelvano.fans.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.SoftKeyBoardUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.mvp.presenter.login_presenter.UserEditInfoPresenter;
import com.pelvano.fans.ui.NotLoginActivity;
import com.pelvano.fans.ui.base.BaseAvatarChoiceActivity;
import com.pelvano.fans.ui.mine.user.UserAvatarActivity;
import com.pelvano.fans.ui.star.AttentStarActivity;
import com.pelvano.fans.utils.EdittextInputFilter;
import com.pelvano.fans.utils.EmojiUtil;
import com.pelvano.fans.utils.QiniuUtil;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.widget.SelectBirthdayPopupWindow;

public class FirstLoginActivity extends BaseAvatarChoiceActivity {

    /**
     * Request code for UserAvatarActivity; onActivityResult matches it to read which picture
     * source was chosen.
     */
    private static final int CODE_AVATAR = 447;
    /**
     * Set to this activity in init; because it is static, it holds the most recently initialised
     * instance.
     */
    public static FirstLoginActivity instance = null;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.first_login_user_pic_iv)
    ImageView mUserPicIv;
    @Bind(R.id.first_login_set_pic_iv)
    ImageView mSetPicIv;
    @Bind(R.id.first_login_nickname_et)
    EditText mNicknameET;
    @Bind(R.id.first_login_man_cb)
    CheckBox mManCB;
    @Bind(R.id.first_login_woman_cb)
    CheckBox mWomanCB;
    @Bind(R.id.first_login_birthday_tv)
    TextView mBirthdayTV;
    @Bind(R.id.first_login_submit_tv)
    TextView mSubmitTV;
    //标题
    @Bind(R.id.layout_title)
    TextView mTitleTV;
    @Bind(R.id.layout_title_left)
    ImageView mTitleLeftIV;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;
    @Bind(R.id.activity_first_login)
    ScrollView activityFirstLogin;
    //选取性别
    private String mSex;
    //选取生日
    private String mBirthday;
    //用户登录信息
    private String mNickName;
    private String mUserId;
    private String mUserName;
    private String mAvatar;
    private String mConnectId;
    private String mPwd;
    /**
     * The popup passes back a string that is shown unchanged in the birthday field and kept as
     * mBirthday. An empty string is ignored, so the previous birthday and the gate state remain.
     */
    private SelectBirthdayPopupWindow.SelectBirthday selectBirthday = new SelectBirthdayPopupWindow.SelectBirthday() {
        @Override
        public void selectTime(String milliseconds) {
            if (!TextUtils.isEmpty(milliseconds)) {
                //选取时间
                mBirthdayTV.setText(milliseconds);
                mBirthday = milliseconds;
                setSubmitClikable(mSubmitTV, mNickName, mAvatar, mBirthday, mSex);
            }
        }
    };

    @Override
    public void initView() {
        setContentView(R.layout.activity_first_login);
    }

    @Override
    public void init() {
        instance = this;
        // Any extra may be null. Only the avatar is checked: a non-empty one counts toward the
        // submit gate and is drawn as a fitted circle.
        if (getIntent() != null) {
            mUserId = getIntent().getStringExtra("intent_user_id");
            mUserName = getIntent().getStringExtra("intent_username");
            mConnectId = getIntent().getStringExtra("intent_connect_id");
            mPwd = getIntent().getStringExtra("intent_password");
            String avatar = getIntent().getStringExtra("intent_avatar");
            if (!TextUtils.isEmpty(avatar)) {
                mAvatar = avatar;
                ImageLoaderBean bean = new ImageLoaderBean.Builder().isCircle(true).isFit(true).build();
                ImageLoaderPresenter.getInstance(this).load(avatar, mUserPicIv, bean);
            }
        }
    }

    @Override
    public ImageView getImageView() {
        return mUserPicIv;
    }

    /**
     * The gate here checks the mAvatar held before this upload. The new URL is stored only later,
     * in the upload callback, which runs the gate again.
     */
    @Override
    public void upload(final String path) {
        setSubmitClikable(mSubmitTV, mNickName, mAvatar, mBirthday, mSex);
        uploadImages(path);
    }

    /**
     * Handled the same way as upload: the gate sees the old mAvatar, and the uploaded URL replaces
     * it later in the callback.
     */
    @Override
    public void uploadFromSingleCamera(final String path) {
        setSubmitClikable(mSubmitTV, mNickName, mAvatar, mBirthday, mSex);
        uploadImages(path);
    }

    /**
     * On success the returned URL replaces mAvatar and the submit gate runs again. On failure a
     * toast is shown and mAvatar keeps its previous value.
     */
    private void uploadImages(final String path) {
        // The callback's string is the uploaded URL on success and the error message on failure,
        // and it is logged in both cases.
        QiniuUtil.getInstance().upload(path, new QiniuUtil.QiniuCallBack() {
            @Override
            public void callBack(boolean isSuc, String urlOrErrorMSG) {
                MyLog.d("callBack() called with: isSuc = [" + isSuc + "], urlOrErrorMSG = [" + urlOrErrorMSG + "]");
                if (isSuc) {
                    mAvatar = urlOrErrorMSG;
                    setSubmitClikable(mSubmitTV, mNickName, mAvatar, mBirthday, mSex);
                } else {
                    UIUtils.showToastSafe("图片上传失败 " + urlOrErrorMSG);
                }
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        //隐藏键盘
        SoftKeyBoardUtil.hideTheKeyBorad(mNicknameET);
        mNicknameET.clearFocus();
        mTitleTV.setText(getResources().getString(R.string.first_login));
        // Man starts selected and mSex starts as "male", so sex is never empty for the submit
        // gate.
        mManCB.setSelected(true);
        mSex = "male";
        // The two boxes are kept exclusive through their selected state, and checking one unchecks
        // the other. Unchecking man means female, and unchecking woman means male. mSex is only
        // ever "male" or "female".
        mManCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking man while woman is checked takes this branch, which sets male.
                // Unchecking woman then fires its listener with false, which also sets male, so
                // both listeners agree.
                if (isChecked) {
                    mSex = "male";
                    mManCB.setSelected(true);
                    mWomanCB.setSelected(false);
                    mWomanCB.setChecked(false);
                } else {
                    mSex = "female";
                    mManCB.setSelected(false);
                    mWomanCB.setSelected(true);
                }
                setSubmitClikable(mSubmitTV, mNickName, mAvatar, mBirthday, mSex);
            }
        });
        mWomanCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    mSex = "male";
                    mManCB.setSelected(true);
                    mWomanCB.setSelected(false);
                } else {
                    mSex = "female";
                    mManCB.setSelected(false);
                    mWomanCB.setSelected(true);
                    // This call runs the man listener's else branch, which also sets female, so
                    // mSex ends as female.
                    mManCB.setChecked(false);
                }
                setSubmitClikable(mSubmitTV, mNickName, mAvatar, mBirthday, mSex);
            }
        });
        //昵称
        mNicknameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a nickname of only spaces becomes empty and the gate
                // stays closed.
                mNickName = s.toString().trim();
                setSubmitClikable(mSubmitTV, mNickName, mAvatar, mBirthday, mSex);
            }
        });
        //获取随机用户名
        if (!TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mAvatar)) {
            mNicknameET.setText(mUserName + System.currentTimeMillis());
        }
        //限制输入长度
        mNicknameET.setFilters(new InputFilter[]{new EdittextInputFilter(24)});
    }


    @OnClick({R.id.layout_title_left, R.id.first_login_user_pic_iv,
            R.id.first_login_set_pic_iv, R.id.first_login_birthday_tv,
            R.id.first_login_submit_tv, R.id.activity_first_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.first_login_submit_tv:
                // An emoji in the nickname stops the request with a toast. Otherwise mUserId and
                // the four fields go to the presenter, whose reply arrives in SubmitRequest.
                if (EmojiUtil.isEmoji(mNickName)) {
                    UIUtils.showToastSafe("昵称中包含特殊字符");
                    return;
                }
                new UserEditInfoPresenter(new SubmitRequest())
                        .receiveData(1, mUserId, mNickName, mSex, mAvatar, mBirthday);
                break;
            case R.id.layout_title_left:
                // Calls UserUtil.setSharePreNull as onBackPressed does, but does not finish the
                // NotLoginActivity or SetPasswordActivity instances.
                UserUtil.getInstance().setSharePreNull(this);
                finishAndAnimation();
                break;
            case R.id.first_login_user_pic_iv:
            case R.id.first_login_set_pic_iv:
                // The chosen source comes back in onActivityResult under CODE_AVATAR.
                Intent in_avatar = new Intent(this, UserAvatarActivity.class);
                startActivityForResultBottomAnim(in_avatar, CODE_AVATAR);
                break;
            case R.id.first_login_birthday_tv:
                // A new popup is built on each tap. It reports through selectBirthday and is
                // anchored at the bottom centre of the root scroll view.
                SelectBirthdayPopupWindow window = new SelectBirthdayPopupWindow(this, selectBirthday);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                window.showAtLocation(activityFirstLogin, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            // The root scroll view's id lands here, so tapping the background has no effect.
            default:
                break;
        }
    }

    /**
     * In every call, text1 to text4 are the nickname, avatar, birthday and sex. Any empty or null
     * value gives the grey style and an unclickable view. Example: nickname "fan", an avatar URL
     * and sex "male" but no birthday gives grey; picking a birthday then switches to the
     * vote-button style.
     */
    private void setSubmitClikable(View view, String text1, String text2, String text3, String text4) {
        if (TextUtils.isEmpty(text1) || TextUtils.isEmpty(text2) || TextUtils.isEmpty(text4) || TextUtils.isEmpty(text3)) {
            view.setBackgroundResource(R.drawable.style_all_backgroud_e6e6e6);
            view.setClickable(false);
        } else {
            view.setBackgroundResource(R.drawable.style_vote_button);
            view.setClickable(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only result code 200 with data is acted on; any other result is ignored.
            if (resultCode == 200 && data != null) {
                switch (requestCode) {
                    case CODE_AVATAR:
                        // A missing "type" gives -1, which matches neither branch.
                        int type = data.getIntExtra("type", -1);
                        //0 拍照，1 从相册选取
                        if (type == 0) {
                            startCamera();
                        } else if (type == 1) {
                            startChoice();
                        }
                        break;
                }
            }
        } catch (RuntimeException e) {
            // A RuntimeException from the superclass handling or from starting the camera or
            // gallery is printed and swallowed, so the screen stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Besides closing this screen, back finishes the NotLoginActivity and SetPasswordActivity
        // instances held in their static fields, then calls setSharePreNull.
        if (NotLoginActivity.instance != null) {
            NotLoginActivity.instance.finishAndAnimation();
        }
        if (SetPasswordActivity.instance != null) {
            SetPasswordActivity.instance.finishAndAnimation();
        }
        UserUtil.getInstance().setSharePreNull(this);
        super.onBackPressed();
    }

    class SubmitRequest implements UniversalView<Boolean> {

        @Override
        public void showData(int page, Boolean isSetSuccess) {
            // On success, the profile fields and the login extras go to AttentStarActivity with
            // intent_jump_from set to true; this screen is not finished here.
            if (isSetSuccess) {
                Intent in = new Intent(FirstLoginActivity.this, AttentStarActivity.class);
                in.putExtra("intent_jump_from", true);
                in.putExtra("intent_user_id", mUserId);
                in.putExtra("intent_user_nickname", mNickName);
                in.putExtra("intent_user_avatar", mAvatar);
                in.putExtra("intent_user_gender", mSex);
                in.putExtra("intent_user_birthday", mBirthday);
                in.putExtra("intent_username", mUserName);
                in.putExtra("intent_password", mPwd);
                // The connect id is added only when it is non-empty.
                if (!TextUtils.isEmpty(mConnectId)) {
                    in.putExtra("intent_connect_id", mConnectId);
                }
                startActivity(in);
            } else {
                Toast.makeText(FirstLoginActivity.this, "提交失败,请退出重试", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void showError(String error) {
            // An empty or null error falls back to the same retry message used for a false result.
            if (!TextUtils.isEmpty(error)) {
                Toast.makeText(FirstLoginActivity.this, "" + error, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(FirstLoginActivity.this, "提交失败,请退出重试", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
