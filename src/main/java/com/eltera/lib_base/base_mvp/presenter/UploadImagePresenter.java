/*
 * Uploads images through the shared network presenter base, using UploadImageModel as its model
 * and this presenter as the model's upload listener. Results come back per image together with the
 * old and new file paths. They are forwarded unchanged to the UploadImageView.
 */
package com.eltera.lib_base.base_mvp.presenter;

import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.BaseNetPresenterImpl;
import com.eltera.lib_base.base_mvp.listener.OnImageUploadedListener;
import com.eltera.lib_base.base_mvp.model.UploadImageModel;
import com.eltera.lib_base.base_mvp.view.UploadImageView;
import com.vdolrm.lrmutils.LogUtils.MyLog;

import rx.Subscriber;

public class UploadImagePresenter extends BaseNetPresenterImpl implements OnImageUploadedListener {
    private UploadImageModel uploadImageModel;
    private UploadImageView uploadImageView;

    public UploadImagePresenter(UploadImageView uploadImageView) {
        super(uploadImageView);
        this.uploadImageView = uploadImageView;
    }

    @Override
    public BaseNetModel getNetModel() {
        // Also keeps the created model in a field that receiveData dereferences, so getNetModel
        // must have run before receiveData is called.
        uploadImageModel = new UploadImageModel(this);
        return uploadImageModel;
    }

    public void receiveData(int whichList, Subscriber<? super Object> subscriber, String... params) {
        MyLog.d("base_net", "upLoadImageModel=" + uploadImageModel + ",subscriber=" + subscriber);
        // The subscriber is handed to the model before the base request starts.
        uploadImageModel.setSubscriber(subscriber);
        super.receiveData(whichList, params);
    }

    @Override
    public void onSuccess(int whichImage, Object t, String oldFilePath, String filePath) {
        uploadImageView.showData(whichImage, t, oldFilePath, filePath);
    }

    @Override
    public void onError(String errorMsg, String oldFilePath, String filePath) {
        uploadImageView.showError(errorMsg, oldFilePath, filePath);
    }
}
