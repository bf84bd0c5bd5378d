/*
 * Presenter for unfollowing a star, pairing a view with an UnFollowStarModel through
 * BaseNetPresenterImpl.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.UnFollowStarModel;

/**
 * 注释：取关明星
 */

public class UnFollowStarPresenter extends BaseNetPresenterImpl {
    private UnFollowStarModel model;

    public UnFollowStarPresenter(BaseNetView mView) {
        super(mView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Returns a new model per call, built with this presenter, rather than the stored field.
        return new UnFollowStarModel(this);
    }


}
