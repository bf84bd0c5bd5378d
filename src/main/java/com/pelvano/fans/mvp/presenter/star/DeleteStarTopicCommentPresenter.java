/*
 * Gives the inherited network presenter a model tied to this instance. The class overrides only
 * model creation and keeps the base request flow.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.DeleteStarTopicCommentModel;

/*
* 删除明星→会所→话题详情的评论
* */
public class DeleteStarTopicCommentPresenter extends BaseNetPresenterImpl {
    private DeleteStarTopicCommentModel model;
    public DeleteStarTopicCommentPresenter(BaseNetView netView) {
        super(netView);
    }
    @Override
    public BaseNetModel getNetModel() {
        // Returns a new instance that is not stored in the field declared above, so that field
        // keeps its default value.
        return new DeleteStarTopicCommentModel(this);
    }

}
