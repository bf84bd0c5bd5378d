/*
 * Shows and edits the signed-in user's profile. Initial values arrive as intent extras. Tapping a
 * field opens a dedicated editor for a result, and returned text is written back into the matching
 * TextView. Avatar changes go through the base class's camera or gallery flow. upload feeds
 * uploadImages, which sends the file to the Qiniu helper and passes the resulting URL to
 * UserInfoEditPresenter. The presenter answers through showData or showError. showData then
 * refreshes the cached user, notifies listeners over EventBus and updates the RongIM identity.
 */
package com.pelvano.fans.ui.mine.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.UserInfoEditBean;
import com.pelvano.fans.eventbus.UpdateAvatarEvent;
import com.pelvano.fans.mvp.presenter.UserInfoEditPresenter;
import com.pelvano.fans.ui.base.BaseAvatarChoiceActivity;
import com.pelvano.fans.ui.mine.EditPasswordActivity;
import com.pelvano.fans.ui.mine.addrss.AddressListActivity;
import com.pelvano.fans.utils.QiniuUtil;
import com.pelvano.fans.utils.SexUtil;
import com.pelvano.fans.utils.UserUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * UniversalView is typed to UserBean, so showData receives the saved user record that the
 * presenter returns.
 */
public class UserInfoEditActivity extends BaseAvatarChoiceActivity implements UniversalView<UserInfoEditBean.DataBean.UserBean> {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.imv_avatar)
    ImageView imvAvatar;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.view_edit_pwd)
    LinearLayout viewEditPwd;
    @Bind(R.id.view_address)
    LinearLayout viewAddress;

    // 修改名称  生日  性别  个性签名 头像
    private static final int CODE_NAME = 0x1BB;//443
    /**
     * These request codes, together with CODE_NAME, must stay distinct because onActivityResult
     * switches on them to decide which field a result belongs to.
     */
    private static final int CODE_SEX = 0x1BE;//446
    private static final int CODE_BIRTHDAY = 0x1BD;//445
    private static final int CODE_SIGN = 0x1BC;//444
    private static final int CODE_AVATAR = 0x1BF;//447

    /**
     * Stays null until initEvent creates it, so any upload callback that arrives earlier is
     * dropped by the null check in uploadImages.
     */
    private UserInfoEditPresenter presenter;

    /**
     * Holds the most recently initialised instance and is never cleared in the code shown here.
     */
    public static UserInfoEditActivity instance;

    @Override
    public void initView() {
        setContentView(R.layout.activity_userinfo_edit);
    }

    @Override
    public void init() {
        // init dereferences bound views, so view binding must already have run by the time it is
        // called.
        instance = this;

        layoutTitle.setText("个人资料");
        layoutTitleRight.setVisibility(View.INVISIBLE);
    }

    /**
     * 实现 相机/相册统一的封面图片展示的Imageview接口
     */
    @Override
    public ImageView getImageView() {
        // Gives the base avatar-choice flow the circular avatar view to draw the chosen picture
        // into.
        return imvAvatar;
    }

    /**
     * 实现 相机/相册统一的  上传接口 （相册）
     */
    @Override
    public void upload(String path) {
        MyLog.d("准备上传图片：" + path);
        // The gallery and camera paths both end in the same upload routine, so the save request is
        // identical whichever source was used.
        uploadImages(path);
    }

    /**
     * 实现 相机/相册统一的 上传接口 （相机）
     */
    @Override
    public void uploadFromSingleCamera(String path) {
        MyLog.d("准备上传图片(camera)：" + path);
        uploadImages(path);
    }

    private void uploadImages(String path) {
        // On success the callback's string is the uploaded file's URL; on failure it is an error
        // message shown in the toast.
        QiniuUtil.getInstance().upload(path, new QiniuUtil.QiniuCallBack() {
            @Override
            public void callBack(boolean isSuc, String urlOrErrorMSG) {
                MyLog.d("callBack() called with: isSuc = [" + isSuc + "], urlOrErrorMSG = [" + urlOrErrorMSG + "]");
                if (isSuc) {
                    if (presenter != null) {
                        // Only the avatar URL is sent, together with the current uid; the other
                        // four fields go as empty strings and the leading 1 is passed through
                        // unchanged.
                        presenter.receiveData(1, UserUtil.getUid(), urlOrErrorMSG, "", "", "", "");
                    }
                } else {
                    UIUtils.showToastSafe("图片上传失败 " + urlOrErrorMSG);
                }
            }
        });
    }

    @Override
    public void initEvent() {
        // The base class's event setup runs first, before the screen is filled from the intent.
        super.initEvent();

        Intent in = getIntent();
        String name = in.getStringExtra("name");
        String avatar = in.getStringExtra("avatar");
        String sex = in.getStringExtra("sex");
        String birthday = in.getStringExtra("birthday");
        String sign = in.getStringExtra("sign");
        String mobile = in.getStringExtra("mobile");

        tvNickname.setText(name);
        // Sex arrives in one form and is converted by SexUtil.en2Cn for display, while values
        // returned from UserSexActivity are shown as received.
        tvSex.setText(SexUtil.en2Cn(sex));
        tvBirthday.setText(birthday);
        tvSign.setText(sign);
        tvUsername.setText(mobile);
        showAvatar(avatar);

        presenter = new UserInfoEditPresenter(this);
    }

    private void showAvatar(String url) {
        // Skips loading when the URL is empty, is the literal text "null", or the view is not
        // bound, so a missing avatar leaves the default image in place.
        if (!StringUtils.isEmpty(url) && !url.equals("null") && imvAvatar != null) {
            ImageLoaderBean bean = new ImageLoaderBean.Builder()
                    .isCircle(true)
                    .build();
            ImageLoaderPresenter.getInstance(this).load(url, imvAvatar, bean);
        }
    }

    @OnClick({R.id.imv_avatar, R.id.layout_title_left, R.id.tv_nickname, R.id.tv_sex, R.id.tv_birthday, R.id.tv_sign, R.id.view_edit_pwd, R.id.view_address})
    public void onClick(View view) {
        // Each editor is seeded with the field's current text, which is read back from the
        // TextViews rather than from stored state.
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.view_edit_pwd:
                Intent in_edit_pwd = new Intent(this, EditPasswordActivity.class);
                startActivity(in_edit_pwd);
                break;
            case R.id.view_address:
                Intent in_address = new Intent(this, AddressListActivity.class);
                startActivity(in_address);
                break;
            case R.id.tv_nickname:
                Intent in_name = new Intent(this, UserNicknameActivity.class);
                in_name.putExtra("name", getName());
                startActivityForResult(in_name, CODE_NAME);
                break;
            case R.id.tv_sex:
                Intent in_sex = new Intent(this, UserSexActivity.class);
                in_sex.putExtra("sex", getSex());
                // Sex and avatar pickers open with the bottom animation; name, sign and birthday
                // open with startActivityForResult.
                startActivityForResultBottomAnim(in_sex, CODE_SEX);
                break;
            case R.id.tv_sign:
                Intent in_sign = new Intent(this, UserSignActivity.class);
                in_sign.putExtra("sign", getSign());
                startActivityForResult(in_sign, CODE_SIGN);
                break;
            case R.id.tv_birthday:
                Intent in_birthday = new Intent(this, UserBirthdayActivity.class);
                in_birthday.putExtra("birthday", getBirthday());
                startActivityForResult(in_birthday, CODE_BIRTHDAY);
                break;
            case R.id.imv_avatar:
                Intent in_avatar = new Intent(this, UserAvatarActivity.class);
                // UserAvatarActivity only chooses a source; the actual capture starts in
                // onActivityResult from the returned type.
                startActivityForResultBottomAnim(in_avatar, CODE_AVATAR);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with code 200 and a non-null intent are handled; cancelled or other results
        // leave every field unchanged.
        if (resultCode == 200 && data != null) {
            switch (requestCode) {
                case CODE_NAME:
                    String name = data.getStringExtra("name");
                    // An empty returned value is ignored, so the field keeps its previous text.
                    if (StringUtils.isNotEmpty(name)) tvNickname.setText(name);
                    break;
                case CODE_SEX:
                    String sex = data.getStringExtra("sex");
                    if (StringUtils.isNotEmpty(sex)) tvSex.setText(sex);
                    break;
                case CODE_BIRTHDAY:
                    String birthday = data.getStringExtra("birthday");
                    if (StringUtils.isNotEmpty(birthday)) tvBirthday.setText(birthday);
                    break;
                case CODE_SIGN:
                    String sign = data.getStringExtra("sign");
                    if (StringUtils.isNotEmpty(sign)) tvSign.setText(sign);
                    break;
                case CODE_AVATAR:
                    // type defaults to -1 when absent: 0 starts the camera, 1 starts gallery
                    // choice, and any other value does nothing.
                    int type = data.getIntExtra("type", -1);
                    if (type == 0) startCamera();
                    else if (type == 1) startChoice();
                    break;
            }
        }
    }


    private String getName() {
        return tvNickname.getText().toString().trim();
    }

    private String getSex() {
        return tvSex.getText().toString().trim();
    }

    private String getSign() {
        // If the label still shows the default placeholder resource, "" is returned, so the editor
        // opens empty instead of prefilled with the placeholder.
        return tvSign.getText().toString().trim().equals(getResources().getString(R.string.mine_userinfo_sign_default)) ? "" :
                tvSign.getText().toString().trim();
    }

    private String getBirthday() {
        return tvBirthday.getText().toString().trim().equals(getResources().getString(R.string.mine_userinfo_birthday_default)) ? "" :
                tvBirthday.getText().toString().trim();
    }

    @Override
    public void showData(int page, UserInfoEditBean.DataBean.UserBean data) {
        // A null result is ignored without a toast, and failures arrive separately through
        // showError.
        if (data != null) {
            UIUtils.showToastSafe("保存成功");
            // Updates the cached avatar and name, then posts UpdateAvatarEvent so screens
            // subscribed to it can refresh the avatar.
            UserUtil.getInstance().setUserAvatar(this, data.getPic());//更新数据
            UserUtil.getInstance().setUserName(this, data.getName());
            EventBus.getDefault().post(new UpdateAvatarEvent());//发送通知 更新用户头像

            // 更新融云用户头像和用户名称
            try {
                // Any RuntimeException from building or setting the chat user info is printed and
                // swallowed, so the local updates above still stand.
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(UserUtil.getUid(), data.getName(), Uri.parse(data.getPic())));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showError(String error) {
        // The false flag is passed through to the base class's error handling unchanged.
        netRequestError(error, false);
    }

}
