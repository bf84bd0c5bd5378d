/*
 * Loading view that always measures to a fixed size, read from two dimension resources in each
 * constructor.
 */
package com.lanravio.library.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lanravio.library.R;

public class PageLoadingView extends LoadingView {

    private Context mContext;
    private int mLoadingWidth;
    private int mLoadingHeight;

    public PageLoadingView(Context context) {
        super(context);
        this.mContext = context;
        // getDimensionPixelOffset converts the dimension to pixels and truncates it to an int.
        mLoadingWidth = getResources().getDimensionPixelOffset(R.dimen.x126);
        mLoadingHeight = getResources().getDimensionPixelOffset(R.dimen.y123);
    }

    public PageLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mLoadingWidth = getResources().getDimensionPixelOffset(R.dimen.x126);
        mLoadingHeight = getResources().getDimensionPixelOffset(R.dimen.y123);
    }

    public PageLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        mLoadingWidth = getResources().getDimensionPixelOffset(R.dimen.x126);
        mLoadingHeight = getResources().getDimensionPixelOffset(R.dimen.y123);
    }

    @Override
    protected void
    onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is not called, so the parent's measure specs are ignored; wrap_content,
        // match_parent and exact sizes in a layout all give the same resource-based size.
        setMeasuredDimension(mLoadingWidth, mLoadingHeight);
    }


    /**
     * 根据手机分辨率从px的单位 转成为dp
     */
    private int px2dip(float pxValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
