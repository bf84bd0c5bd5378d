/*
 * Provides the base network presenter with a model bound to this instance. Apart from model
 * creation, the behaviour is inherited.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.FollowStarModel;

/*
* 关注或取消关注星球
* */
public class FollowStarPresenter extends BaseNetPresenterImpl {
    private FollowStarModel model;
    public FollowStarPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {

        // Each call creates a separate model, and the declared field is left unassigned.
        return new FollowStarModel(this);
    }

}
