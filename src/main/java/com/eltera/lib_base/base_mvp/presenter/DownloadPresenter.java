/*
 * Passes file download requests from a view to a DownloadModel, and passes the model's start,
 * progress, success and error callbacks back to that view. The constructor builds the model with
 * this presenter as its listener. Every model event therefore reaches the one view given at
 * construction.
 */
package com.eltera.lib_base.base_mvp.presenter;

import com.eltera.lib_base.base_mvp.listener.OnDownloadListener;
import com.eltera.lib_base.base_mvp.model.DownloadModel;
import com.eltera.lib_base.base_mvp.view.DownloadView;
import com.vdolrm.lrmutils.LogUtils.MyLog;

public class DownloadPresenter implements OnDownloadListener{
    private DownloadModel downloadModel;
    private DownloadView downloadView;

    public DownloadPresenter(DownloadView downloadView) {
        this.downloadView = downloadView;
        downloadModel = new DownloadModel(this);
    }

    /**
     * Returns whatever the model reports for an existing file. It passes the directory first and
     * the URL second, the reverse of this method's own parameter order.
     */
    public String isExitsTheDownloadFile(String url,String destFileDir){
        return downloadModel.isExistTheDownloadFile(destFileDir,url);
    }

    /**
     * 根据url下载文件
     *
     * @param url
     * @param destFileDir 存储目标目录
     */
    public void download(String url,  final String destFileDir){
        downloadModel.download(url,destFileDir);
    }

    @Override
    public void onStartDownLoad() {
        downloadView.onDownLoadStart();
    }

    @Override
    public void onSuccess(String path) {
        MyLog.d("base_net","下载成功：path="+path);
        downloadView.onDownloadSuccess(path);
    }

    @Override
    public void onError(String msg) {
        downloadView.onDownloadError(msg);
    }

    @Override
    public void onLoading(long total, long current,boolean isUploading) {
        downloadView.onDownLoading(total,current,isUploading);
    }
}
