/*
 * Activity base whose onCreate runs a fixed setup order: window features, then initView, init and
 * initEvent.
 */
package com.vdolrm.lrmutils;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

/**
 * activity基类：onCreate中依次调用 windowFeature、initView(设置布局)、init、initEvent
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because requestWindowFeature throws once content has been
        // set.
        windowFeature();
        initView();
        init();
        initEvent();
    }

    /**
     * 窗口设置，须在setContentView之前；默认去掉标题栏
     */
    public void windowFeature() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract void initView();

    public abstract void init();

    public abstract void initEvent();
}
