/*
 * Lets a user who arrived with a connect id choose how to attach it to a main account: sign in to
 * an existing account, register a new one, or take the bind_kankan action, which asks
 * QvkankanPresenter to resolve the connect id directly. init reads the connect id and user name
 * from the launching intent. The login and register paths forward the connect id to their screens
 * and close this one. On the bind_kankan path, the nested QvkankaRequest receives the presenter's
 * result, saves the user id and profile through UserUtil, and routes to star following, the main
 * screen or first-login profile completion, depending on which profile fields are filled and
 * whether a star is already followed.
 */
package com.pelvano.fans.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.userbean.ConnectIdResultBean;
import com.pelvano.fans.mvp.presenter.login_presenter.QvkankanPresenter;
import com.pelvano.fans.ui.MainActivity;
import com.pelvano.fans.ui.star.AttentStarActivity;
import com.pelvano.fans.utils.UserUtil;

public class SelectBindActivity extends BaseGeneralActivity {

    @Bind(R.id.bind_login)
    TextView mbindLogin;
    @Bind(R.id.bind_register)
    TextView mbindRegister;
    @Bind(R.id.bind_kankan)
    TextView mKanKan;
    @Bind(R.id.layout_title)
    TextView mTitleTV;
    @Bind(R.id.layout_title_left)
    ImageView mTitleLeft;

    /**
     * Connect id from the launching intent; it is null when the extra is absent, and it is passed
     * on unchanged to login, registration and the presenter.
     */
    private String mConnectId;
    /**
     * User name from the launching intent, used only to prefill the first-login screen on the
     * incomplete-profile path.
     */
    private String name;

    @Override
    public void initView() {
        setContentView(R.layout.activity_select_bind);
    }

    @Override
    public void init() {
        // If there is no intent both fields stay null, and every button then forwards a null
        // connect id.
        if (getIntent() != null) {
            mConnectId = getIntent().getStringExtra("intent_connect_id");
            name = getIntent().getStringExtra("intent_username");
        }
    }

    @Override
    public void initEvent() {
        mTitleTV.setText("绑定主账号");
    }

    /**
     * One handler serves all four clickable views; the binder's listeners call it and the view id
     * chooses the branch.
     */
    @OnClick({R.id.layout_title_left,R.id.bind_login, R.id.bind_register,R.id.bind_kankan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_kankan:
                // A fresh presenter and callback are built on each tap; page 1 and the connect id
                // are passed through, and the answer arrives in QvkankaRequest.
                QvkankanPresenter qvkankanPresenter = new QvkankanPresenter(new QvkankaRequest());
                qvkankanPresenter.receiveData(1,mConnectId);
                break;
            case R.id.bind_login:
               // The connect id travels with the intent so the login screen can attach it, and
               // this screen is finished so back does not return to the choice.
               Intent intent1 = new Intent(SelectBindActivity.this, LoginActivity.class);
                intent1.putExtra("intent_connect_id", mConnectId);
                startActivity(intent1);
                finishAndAnimation();
                break;
            case R.id.bind_register:
                Intent intent2 = new Intent(SelectBindActivity.this, RegisterActivity.class);
                intent2.putExtra("intent_connect_id", mConnectId);
                startActivity(intent2);
                finishAndAnimation();
                break;
            // The title back arrow only closes the screen, without binding anything.
            case  R.id.layout_title_left:
                finishAndAnimation();
                break;
        }
    }
    /**
     * Inner class, so it reads name and starts activities through the enclosing
     * SelectBindActivity.
     */
    class QvkankaRequest implements UniversalView<ConnectIdResultBean> {

        @Override
        public void showData(int page, ConnectIdResultBean connectIdResultBean) {
            // When the result, its data or its user is missing nothing happens at all: no message
            // and no navigation.
            if(connectIdResultBean!=null&&connectIdResultBean.getData()!=null&&connectIdResultBean.getData().getUser()!=null){
                // The user id is saved before the profile check so every branch leaves it set;
                // concatenating with an empty string turns the id into text.
                UserUtil.getInstance().setUserId(SelectBindActivity.this,""+connectIdResultBean.getData().getUser().getId());
                // The profile counts as complete only when avatar, gender, name and birthday are
                // all non-empty; for example, a user with an empty birthday goes to the completion
                // branch even if the other three are filled.
                if(!TextUtils.isEmpty(connectIdResultBean.getData().getUser().getAvatar())&&!TextUtils.isEmpty(connectIdResultBean.getData().getUser().getGender())&&!TextUtils.isEmpty(connectIdResultBean.getData().getUser().getName())&&!TextUtils.isEmpty(connectIdResultBean.getData().getUser().getBirthday())){
                    UserUtil.getInstance().setUserName(SelectBindActivity.this,!TextUtils.isEmpty(connectIdResultBean.getData().getUser().getName())?connectIdResultBean.getData().getUser().getName():"");
                    UserUtil.getInstance().setUserAvatar(SelectBindActivity.this,!TextUtils.isEmpty(connectIdResultBean.getData().getUser().getAvatar())?connectIdResultBean.getData().getUser().getAvatar():"");
                    UserUtil.getInstance().setUserGender(SelectBindActivity.this,!TextUtils.isEmpty(connectIdResultBean.getData().getUser().getGender())?connectIdResultBean.getData().getUser().getGender():"");
                    UserUtil.getInstance().setUserBirthday(SelectBindActivity.this,!TextUtils.isEmpty(connectIdResultBean.getData().getUser().getBirthday())?connectIdResultBean.getData().getUser().getBirthday():"");
                    // Mobile is not part of the completeness check, so it is the one field here
                    // that can be saved as an empty string.
                    UserUtil.getInstance().setMobile(SelectBindActivity.this,!TextUtils.isEmpty(connectIdResultBean.getData().getUser().getMobile())?connectIdResultBean.getData().getUser().getMobile():"");
                    // The star screen gets the user id plus a true intent_jump_from flag; the
                    // follow flag is saved to UserUtil only on the other branch.
                    if(!connectIdResultBean.getData().getUser().isIs_followed_star()){//没有关注明星过
                        Intent intent = new Intent(SelectBindActivity.this, AttentStarActivity.class);
                        intent.putExtra("intent_user_id",connectIdResultBean.getData().getUser().getId());
                        intent.putExtra("intent_jump_from",true);
                        startActivity(intent);
                        finishAndAnimation();
                    }else{
                        // Reaching this branch means the flag is true, so true is what gets saved.
                        UserUtil.getInstance().setHasFollowStar(SelectBindActivity.this,connectIdResultBean.getData().getUser().isIs_followed_star()?connectIdResultBean.getData().getUser().isIs_followed_star():false);
                        Intent intent = new Intent(SelectBindActivity.this, MainActivity.class);
                        intent.putExtra("intent_user_id",connectIdResultBean.getData().getUser().getId());
                        startActivity(intent);
                        finishAndAnimation();
                    }


                }else{//需要完善用户信息
                    // A connection id of 0 is saved as an empty string and any other value as its
                    // decimal text, for example 42 becomes "42".
                    UserUtil.getInstance().setUserConnection_id(SelectBindActivity.this,connectIdResultBean.getData().getUser().getConnection_id()!=0?(connectIdResultBean.getData().getUser().getConnection_id()+""):"");
                    Intent intent = new Intent(SelectBindActivity.this, FirstLoginActivity.class);
                    // The user name comes from this screen's intent rather than from the result,
                    // and the user id is turned into text here, while the star and main-screen
                    // branches pass getId() unconverted.
                    intent.putExtra("intent_username",name);
                    intent.putExtra("intent_user_id",connectIdResultBean.getData().getUser().getId()+"");
                    intent.putExtra("intent_avatar",connectIdResultBean.getData().getUser().getAvatar());
                    startActivity(intent);
                    finishAndAnimation();
                }
            }
        }

        @Override
        public void showError(String reason) {
            // A null or empty reason gets a generic login-failure message instead of a blank
            // toast.
            if(TextUtils.isEmpty(reason)){
                Toast.makeText(SelectBindActivity.this, "登录失败,请退出重试", Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(SelectBindActivity.this, "" + reason, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
