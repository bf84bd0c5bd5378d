/*
 * Binds a network view to a newly built model. The inherited presenter logic carries the request
 * and its result back to the view.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.CommentTopicModel;

/**
 * 对话题进行评论
 */

public class CommentTopicPresenter extends BaseNetPresenterImpl {

    public CommentTopicPresenter(BaseNetView netView) {
        super(netView);
    }

    @Override
    public BaseNetModel getNetModel() {
        // Passes this presenter to the model so the model has a reference back to it.
        return new CommentTopicModel(this);
    }
}
