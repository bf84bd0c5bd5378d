package com.pelvano.fans.ui.base;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.bean.UserInfoEditBean;
import com.pelvano.fans.mvp.presenter.UserInfoEditPresenter;
import com.pelvano.fans.utils.UserUtil;

/**
 * 修改单项个人资料的activity：updateUserInfo提交，保存成功后更新本地的昵称、头像并回调SaveSuccess
 */
public abstract class BaseUserInfoEditActivity extends BaseGeneralActivity implements UniversalView<UserInfoEditBean.DataBean.UserBean> {
    private UserInfoEditPresenter presenter;

    /**
     * 保存成功
     */
    public abstract void SaveSuccess();

    @Override
    public void initEvent() {
        presenter = new UserInfoEditPresenter(this);
    }

    /**
     * 为空的项不修改
     */
    public void updateUserInfo(String avatar, String name, String birthday, String gender, String sign) {
        presenter.receiveData(1, UserUtil.getUid(), avatar, name, birthday, gender, sign);
    }

    @Override
    public void showData(int page, UserInfoEditBean.DataBean.UserBean data) {
        if (data != null) {
            UserUtil.getInstance().setUserAvatar(this, data.getPic());
            UserUtil.getInstance().setUserName(this, data.getName());
            SaveSuccess();
        }
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
    }
}
