/*
 * Base class for carousel pages. Subclasses provide the page layout, fill each inflated copy, give
 * the page count and handle clicks. Proxy calls createPage for each page the pager instantiates.
 */
package com.pelvano.fans.widget.login_view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 轮播每页的内容：页面布局、图片数和点击，交给 Proxy 使用
 */
public abstract class Adapter {

    private final Activity mActivity;

    public Adapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Inflates the page layout, lets showImage fill it, and sends clicks on the returned view to
     * onImageClick.
     */
    View createPage(ViewGroup container, final int position) {
        // attachToRoot is false, so the caller is the one that adds the page to the container.
        View page = LayoutInflater.from(mActivity).inflate(getViewPagerItemLayoutResId(), container, false);
        // The click listener goes on whatever view showImage returns, so showImage has to return a
        // view.
        showImage(page, position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageClick(v, position);
            }
        });
        return page;
    }

    protected abstract View showImage(View inflatedLayout, int position);

    protected abstract int getViewPagerItemLayoutResId();

    protected abstract int getImageCount();

    protected abstract void onImageClick(View view, int position);
}
