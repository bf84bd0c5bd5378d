/*
 * Activity whose three lifecycle hooks are all empty, so it sets no layout and loads nothing.
 */
package com.pelvano.fans.ui;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;

/**
 * 申请加群
 */
public class ApplyJoinGroupActivity extends BaseGeneralActivity {
    @Override
    public void initView() {

    }

    @Override
    public void init() {

    }

    @Override
    public void initEvent() {

    }
}
