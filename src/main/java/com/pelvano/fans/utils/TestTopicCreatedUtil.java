/*
 * Builds a TopicCreatePresenter whose view callbacks toast a success message or the error text,
 * then hands it the current user id and fixed sample arguments.
 */
package com.pelvano.fans.utils;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.mvp.presenter.TopicCreatePresenter;

public class TestTopicCreatedUtil {

  /**
   * Each call replaces this shared reference with a new presenter.
   */
  static TopicCreatePresenter presenter ;
  public static void createdTopic( ){
      presenter = new TopicCreatePresenter(new UniversalView<Boolean>() {
          @Override
          public void showData(int page, Boolean data) {
              UIUtils.showToastSafe("发帖成功");
          }

          @Override
          public void showError(String error) {
             UIUtils.showToastSafe(error);
          }
      });
      presenter.receiveData(1,UserUtil.getUid(),"1","这是title","这是content","http://timage.example/o_1b9329cgqept1de71nlts091mjpe.jpg");
  }
}
