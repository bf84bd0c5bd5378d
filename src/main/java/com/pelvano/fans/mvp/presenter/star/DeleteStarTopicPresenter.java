/*
 * Creates the model used by the base network presenter for the given view. The inherited presenter
 * performs every request step.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.DeleteStarTopicModel;

/*
* 删除明星→话题
* */
public class DeleteStarTopicPresenter extends BaseNetPresenterImpl {
    private DeleteStarTopicModel model;
    public DeleteStarTopicPresenter(BaseNetView netView) {
        super(netView);
    }
    @Override
    public BaseNetModel getNetModel() {
        // Builds a fresh model each call, with this presenter passed in as its owner, and does not
        // assign it to the field.
        return new DeleteStarTopicModel(this);
    }

}
