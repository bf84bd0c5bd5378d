/*
 * Single shared entry point for image loading that hands every load and bitmap request straight to
 * one ImageLoaderModel. The model is built once, from the Context given on the first getInstance
 * call. Later calls return that same instance and ignore their Context argument.
 */
package com.eltera.lib_base.base_mvp.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.model.ImageLoaderModel;

import java.io.File;
import java.lang.ref.WeakReference;

public class ImageLoaderPresenter {
    private static ImageLoaderPresenter instance;
    private ImageLoaderModel imageLoaderModel;

    private ImageLoaderPresenter(Context context) {
        imageLoaderModel = new ImageLoaderModel(context);
    }

    /** 获取单例 */
    public synchronized static ImageLoaderPresenter getInstance(Context mContext) {
        // The weak reference is read back at once, while the parameter still holds the context, so
        // the model receives the same Context that was passed in.
        WeakReference<Context> weakReference = new WeakReference<>(mContext);
        if (instance == null) {
            synchronized (ImageLoaderPresenter.class) {
                if (instance == null) {
                    instance = new ImageLoaderPresenter(weakReference.get());
                }
            }
        }
        return instance;
    }

    public void load(String url, ImageView imageView, ImageLoaderBean bean){
        imageLoaderModel.load(url,imageView,bean);
    }

    public Bitmap getImage(File file, int[] imageViewSize){
        return imageLoaderModel.getImage(file,imageViewSize);
    }

    public Bitmap getImage(String url, int[] imageViewSize){
        return imageLoaderModel.getImage(url,imageViewSize);
    }
}
