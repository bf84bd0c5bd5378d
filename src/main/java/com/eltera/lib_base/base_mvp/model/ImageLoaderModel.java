/*
 * Builds and runs Picasso image requests for ImageViews from the options in an ImageLoaderBean,
 * and also offers blocking bitmap fetches and tag-based pause, resume and cancel. The context is
 * held weakly and every request is tagged with it, so pauseTag, resumeTag and cancelTag called
 * with that same context act on all requests started here. In load the options are applied in a
 * fixed order: source, placeholder, error image, transform, cache, sizing. It then either calls
 * into() at once or, for compressed local files, computes a size in the background before into().
 */
package com.eltera.lib_base.base_mvp.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.eltera.lib_base.R;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_utils.ImageCompressUtil;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.lib_base.base_widght.CircleTransform;
import com.eltera.lib_base.base_widght.RoundCornerTransform;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.vdolrm.lrmutils.BaseApplication;
import com.vdolrm.lrmutils.FileUtils.FileUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class ImageLoaderModel {

    /**
     * Weak so this model does not keep an Activity alive; once it is cleared, load falls back to
     * the ImageView's own context.
     */
    private WeakReference<Context> weakContext;

    public ImageLoaderModel(Context context) {
        if (context == null) {
            // A null context falls back to the application instance, so weakContext starts
            // non-null.
            context = BaseApplication.getInstance();
        }
        this.weakContext = new WeakReference<>(context);
        try {
            // Picasso failure logging only when both hosts match
            if ("http://i.service.example".equals("http://app.service.example")) {
                Picasso picasso = new Picasso.Builder(context)
                        .listener(new Picasso.Listener() {
                            @Override
                            public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                                MyLog.e("base_net", "onImageLoadFailed() called with: picasso = [" + picasso + "], uri = [" + uri + "], exception = [" + exception + "]");
                            }
                        })
                        .build();
                // Picasso.setSingletonInstance throws IllegalStateException if a singleton already
                // exists, for example on a second construction; the catch below absorbs it.
                Picasso.setSingletonInstance(picasso);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void load(final String url, final ImageView imageView, ImageLoaderBean imageLoaderBean) {
        if (imageView == null) {
            return;
        }
        // A null bean is replaced by the builder's defaults, so callers may pass null for plain
        // loading.
        if (imageLoaderBean == null) {
            imageLoaderBean = new ImageLoaderBean.Builder().build();
        }
        boolean isLocialFile = imageLoaderBean.isLocialFile();
        final boolean isCircle = imageLoaderBean.isCircle();
        boolean isFit = imageLoaderBean.isFit();
        boolean isNoMemoryCache = imageLoaderBean.isNoMemoryCache();
        int resizeW = imageLoaderBean.getResizeW();
        int resizeH = imageLoaderBean.getResizeH();
        boolean isCompress = imageLoaderBean.isCompress();
        boolean isPlaceHolder = imageLoaderBean.isPlaceHolder();
        boolean isRoundCorner = imageLoaderBean.isRoundCorner();
        int roundCornerRadiusCompression = imageLoaderBean.getRoundCornerRadiusCompression();
        Context context = weakContext.get();
        if (context == null) {
            context = imageView.getContext();
        }
        RequestCreator requestCreator;
        // For an empty URL the default drawable is set directly and no Picasso request is made.
        // Circle takes priority over round corner, the same order used for placeholder and error
        // images.
        if (StringUtils.isEmpty(url)) {
            if (isCircle) {
                imageView.setImageResource(R.drawable.default_picasso_circle);
            } else {
                if (isRoundCorner) {
                    imageView.setImageResource(R.drawable.default_picasso_roundcorner);
                } else {
                    imageView.setImageResource(R.drawable.default_picasso);
                }
            }
        } else {
            if (isLocialFile) {
                final File file = new File(url);
                if (!FileUtil.isFileExists(file)) {
                    MyLog.e("file is not exists " + MyLog.printSimpleBaseInfo());
                    // A missing local file returns without touching the view, so it keeps whatever
                    // image it showed before.
                    return;
                }
                requestCreator = Picasso.with(context)
                        .load(file);
            } else {
                requestCreator = Picasso.with(context)
                        .load(url);
            }
            if (isPlaceHolder) {
                if (isCircle) {
                    requestCreator.placeholder(R.drawable.default_picasso_circle);
                } else {
                    if (isRoundCorner) {
                        requestCreator.placeholder(R.drawable.default_picasso_roundcorner);
                    } else {
                        requestCreator.placeholder(R.drawable.default_picasso);
                    }
                }
            }
            if (isCircle) {
                requestCreator.error(R.drawable.default_picasso_circle);
            } else {
                if (isRoundCorner) {
                    requestCreator.error(R.drawable.default_picasso_roundcorner);
                } else {
                    requestCreator.error(R.drawable.default_picasso);
                }
            }
            // Tagging with the context ties this request to pauseTag, resumeTag and cancelTag.
            requestCreator.tag(context);
            if (isCircle) {
                try {
                    requestCreator.transform(new CircleTransform());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            } else {
                if (isRoundCorner) {
                    requestCreator.transform(new RoundCornerTransform(roundCornerRadiusCompression));
                } else {
                    // Only plain images use RGB_565, which stores two bytes per pixel with no
                    // alpha. Circle and round-corner output keep the default config.
                    requestCreator.config(Bitmap.Config.RGB_565);
                }
            }
            if (isNoMemoryCache) {
                requestCreator.skipMemoryCache();
            }
            // Either positive dimension triggers resize, but centerCrop is added only when both
            // are positive. For example, 200 by 0 resizes to width 200 keeping the aspect ratio,
            // while 200 by 100 crops to fill exactly.
            if (resizeW > 0 || resizeH > 0) {
                if (resizeW > 0 && resizeH > 0) {
                    requestCreator.centerCrop();
                }
                requestCreator.resize(resizeW, resizeH);
            } else {
                // fit is skipped for local circle images and local compressed images; the
                // compressed path later calls resize, and Picasso rejects fit combined with
                // resize.
                if ((!isLocialFile || !isCircle) && (!isLocialFile || !isCompress)) {
                    if (isFit) {
                        requestCreator.fit();
                    }
                }
            }
            if (isCompress) {
                if (isLocialFile) {
                    final File file = new File(url);
                    if (FileUtil.isFileExists(file)) {
                        final RequestCreator creator = requestCreator;
                        // The scale is computed in onBackGround, then the request gets centerCrop
                        // and resize from scaleNum, replacing any size set earlier, before into.
                        RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
                            @Override
                            public Void onBackGround() {
                                int[] scaleNum = ImageCompressUtil.getImageScaleNum(file);
                                creator.centerCrop();
                                creator.resize(scaleNum[0], scaleNum[1]);
                                return null;
                            }

                            @Override
                            public void onLoadError(Throwable e) {
                            }

                            @Override
                            public void onLoadOver(Void result) {
                                if (creator != null && imageView != null) {
                                    creator.into(imageView);
                                }
                            }
                        });
                    } else {
                        MyLog.e("fill is not exist path=" + file.getAbsolutePath() + MyLog.printSimpleBaseInfo());
                        // The earlier existence check means this branch runs only if the file
                        // disappears in between; the image still loads, without compression.
                        requestCreator.into(imageView);
                    }
                } else {
                    requestCreator.into(imageView);
                }
            } else {
                requestCreator.into(imageView);
            }
        }
    }


    /**
     * Blocking fetch through Picasso's get(), which must not run on the main thread. Returns null
     * for null arguments or on an IOException. newSize needs at least two entries, width then
     * height.
     */
    public Bitmap getImage(File file, int[] newSize) {
        Bitmap bitmap = null;
        if (file != null && newSize != null) {
            try {
                bitmap = Picasso.with(weakContext.get()).load(file).resize(newSize[0], newSize[1]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public Bitmap getImage(String url, int[] newSize) {
        Bitmap bitmap = null;
        if (!StringUtils.isEmpty(url) && newSize != null) {
            try {
                bitmap = Picasso.with(weakContext.get()).load(url).resize(newSize[0], newSize[1]).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Does nothing once the context is collected or when tag is null; pauseTag and cancelTag use
     * the same guards.
     */
    public void resumeTag(Object tag) {
        if (weakContext != null && weakContext.get() != null) {
            if (tag != null) {
                Picasso.with(weakContext.get()).resumeTag(tag);
            }
        }
    }

    public void pauseTag(Object tag) {
        if (weakContext != null && weakContext.get() != null) {
            if (tag != null) {
                Picasso.with(weakContext.get()).pauseTag(tag);
            }
        }
    }

    public void cancelTag(Object tag) {
        if (weakContext != null && weakContext.get() != null) {
            if (tag != null) {
                Picasso.with(weakContext.get()).cancelTag(tag);
            }
        }
    }
}
