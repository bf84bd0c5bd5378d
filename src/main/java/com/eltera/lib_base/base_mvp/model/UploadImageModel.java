/*
 * Uploads an image in two stages. First, receiveData checks that the path in from[0] names an
 * existing file. RxJavaUtil.threadLoad then runs onBackGround, which decodes a scaled bitmap and
 * saves it as a new JPEG in the picture cache directory. onLoadOver hands that copy to upload. The
 * Uploader sends the copy with a "type" form field taken from from[1]. Its callbacks report the
 * outcome to the OnImageUploadedListener, passing both the original path and the compressed path.
 * An optional Subscriber set through setSubscriber is completed after each callback that ends the
 * upload.
 */
package com.eltera.lib_base.base_mvp.model;

import android.graphics.Bitmap;

import com.eltera.lib_base.R;
import com.eltera.lib_base.base_bean.UploadImageBean;
import com.eltera.lib_base.base_mvp.BaseNetModel;
import com.eltera.lib_base.base_mvp.listener.OnImageUploadedListener;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_utils.Constant;
import com.eltera.lib_base.base_utils.ImageCompressUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.Uploader;
import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.FileUtils.StorageUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OpenSourceUtils.net.download.OSIHttpDownloadCallBack;
import com.vdolrm.lrmutils.OpenSourceUtils.net.upload.OSBaseUpLoadPresenter;
import com.vdolrm.lrmutils.OtherUtils.Md5Util;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * 上传图片
 */

public class UploadImageModel implements BaseNetModel {
    private OnImageUploadedListener listener;
    private OSBaseUpLoadPresenter uploader;
    /**
     * Optional. When set, onCompleted is called once an upload ends in an exception, an error or a
     * response, so an Rx chain learns that this upload has finished.
     */
    private Subscriber<? super Object> subscriber;

    public UploadImageModel(OnImageUploadedListener listener) {
        this.listener = listener;
        uploader = new Uploader();
    }

    public Subscriber<? super Object> getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(Subscriber<? super Object> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void receiveData(final int page, String... from) {
        // from[1] is read below without a length check, so callers must pass at least the path and
        // the type. A null path, or a file that does not exist, returns without telling the
        // listener.
        if (from == null || from[0] == null) {
            return;
        }
        // 准备文件
        final File file = new File(from[0]);
        boolean isExiests = FileUtil.isFileExists(file);
        MyLog.d("base_net", "上传时文件是否存在 " + isExiests + ",path=" + file.getAbsolutePath());
        if (!isExiests) {
            return;
        }
        // Final because the background callbacks read this map and the original file after
        // receiveData has returned.
        final Map<String, String> map = new HashMap();
        map.put("type", from[1]);
        RxJavaUtil.threadLoad(file, new RxJavaUtil.RxThreadLoadCallBack<String>() {
            @Override
            public String onBackGround() {
                // 根据当前压缩成适作当前机器的分辨率
                int[] newSize = ImageCompressUtil.getImageScaleNum(file);
                // 保存处理后的位图
                String dir = Constant.getPicCacheDir(UIUtils.getContext());
                // 压缩加密后的名字应该唯一
                String fileName = dir + StorageUtil.getItalicLine() + "compress_"
                        + Md5Util.getMD5(file.getName()) + "_"
                        + System.currentTimeMillis() + ".jpg";
                boolean isSaveSus = false;
                // 根据上述处理后的长宽获取位图
                Bitmap bm = ImageLoaderPresenter.getInstance(UIUtils.getContext()).getImage(file, newSize);
                // A failed save, or any IOException or RuntimeException, leaves isSaveSus false.
                // The method then returns "" and onLoadOver skips the upload.
                try {
                    isSaveSus = FileUtil.saveBitmapToFile(dir, bm, fileName, true, 60);
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    // Recycling in finally frees the bitmap's pixel memory whether saving
                    // succeeded or threw; the null check keeps a missing bitmap from throwing
                    // here.
                    if (bm != null) {
                        bm.recycle();
                    }
                }
                return isSaveSus ? fileName : "";
            }

            @Override
            public void onLoadOver(String path) {
                // An empty path means the compressed copy was not saved. It is only logged, so the
                // listener gets neither success nor error for this image.
                if (StringUtils.isNotEmpty(path)) {
                    MyLog.d("保存到缓存路径 " + path);
                    // oldPath is the original file and file is the compressed copy, which is what
                    // actually gets sent under the form key "file".
                    upload("", file.getAbsolutePath(), new File(path), "file", page, map);
                } else {
                    MyLog.e("路径为空 " + MyLog.printSimpleBaseInfo());
                }
            }

            @Override
            public void onLoadError(Throwable e) {

            }
        });
    }

    /**
     * 上传
     */
    private void upload(String url, final String oldPath, final File file, String fileKey, final int page, Map<String, String> map) {
        MyLog.d("base_net", " 准备上传 upload() called with: url = [" + url + "], file = [" + file + "], fileKey = [" + fileKey + "], page = [" + page + "]");
        // Each callback that ends the upload reports both paths to the listener, so the caller can
        // match the result to the image it picked. It then completes the subscriber if one is set.
        uploader.upload(url, new OSIHttpDownloadCallBack<UploadImageBean>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                MyLog.d("base_net", file.getAbsolutePath() + ",onLoading() called with: total = [" + total + "], current = [" + current + "], isUploading = [" + isUploading + "]");
            }

            @Override
            public void onException(Exception e) {
                MyLog.e("base_net", file.getAbsolutePath() + ",e=" + e.getMessage() + MyLog.printSimpleBaseInfo());
                if (listener != null) {
                    listener.onError(UIUtils.getString(R.string.uploadFail), oldPath, file.getAbsolutePath());
                }
                if (subscriber != null) {
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onError(String errorMsg) {
                MyLog.e("base_net", file.getAbsolutePath() + ",errorMsg=" + errorMsg + MyLog.printSimpleBaseInfo());
                if (listener != null) {
                    listener.onError(errorMsg, oldPath, file.getAbsolutePath());
                }
                if (subscriber != null) {
                    subscriber.onCompleted();
                }
            }

            @Override
            public void onResponse(String strResponse, UploadImageBean response) {
                MyLog.d("base_net", file.getAbsolutePath() + ",response=" + response);
                // Success needs both a response and a body. If either is null, the listener is
                // told about the noData error instead.
                if (response != null) {
                    UploadImageBean.BodyBean edata = response.getBody();
                    if (edata != null) {
                        MyLog.d("base_net", "上传成功:" + file.getAbsolutePath() + ",response=" + edata.getFileurl());
                        listener.onSuccess(page, edata, oldPath, file.getAbsolutePath());
                    } else {
                        listener.onError(UIUtils.getString(R.string.noData), oldPath, file.getAbsolutePath());
                    }
                } else {
                    listener.onError(UIUtils.getString(R.string.noData), oldPath, file.getAbsolutePath());
                }
                // Runs on every response path, after the listener has been told.
                if (subscriber != null) {
                    subscriber.onCompleted();
                }
            }
        }, file, fileKey, map);
    }
}
