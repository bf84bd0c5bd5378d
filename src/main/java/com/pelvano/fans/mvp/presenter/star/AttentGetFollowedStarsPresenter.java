/*
 * Runs paged requests for a network view. A model stored by getNetModel receives a subscriber
 * chosen by the caller, so receiveData relies on getNetModel having been called first.
 */
package com.pelvano.fans.mvp.presenter.star;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.BaseNetView;
import com.pelvano.fans.mvp.model.star.AttentGetFollowedStarsModel;

import rx.Subscriber;

/*
* 获取已关注的签约明星
* */
public class AttentGetFollowedStarsPresenter extends BaseNetPresenterImpl {
    private AttentGetFollowedStarsModel model;
    public AttentGetFollowedStarsPresenter(BaseNetView netView) {
        super(netView);

    }

    @Override
    public BaseNetModel getNetModel() {
        // Keeps a reference to the new model, because receiveData needs the same instance that is
        // handed back to the base class.
        model = new AttentGetFollowedStarsModel(this);
        return model;
    }
    public void receiveData(int page, Subscriber<? super Object> subscriber, String... params) {
        // For example, receiveData(1, sub, "x") gives sub to the model, then forwards page 1 and
        // "x" to the base class.
        model.setSubscriber(subscriber);
        super.receiveData(page,params);
    }
}
