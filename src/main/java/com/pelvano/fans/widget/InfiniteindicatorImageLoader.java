/*
 * Adapts the app's ImageLoaderPresenter to the infinite indicator's ImageLoader interface,
 * center-cropping each target view. String sources are loaded through the presenter with fitting
 * off; any other source, null included, gets the default_picasso drawable. Runtime errors from
 * scale setup or loading are printed and not rethrown.
 */
package com.pelvano.fans.widget;

import android.content.Context;
import android.widget.ImageView;

import cn.lightsky.infiniteindicator.loader.ImageLoader;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.pelvano.fans.R;

public class InfiniteindicatorImageLoader implements ImageLoader {
    /**
     * Nothing to set up here, because the presenter is obtained on each load call.
     */
    @Override
    public void initLoader(Context context) {

    }

    @Override
    public void load(Context context, ImageView targetView, Object res) {
        try {
            targetView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (res instanceof String) {
            try {
                ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder()
                        .isFit(false)
                        .build();
                ImageLoaderPresenter.getInstance(context).load(res.toString(), targetView, imageLoaderBean);

            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else {
            targetView.setImageResource(R.drawable.default_picasso);

        }
    }
}
