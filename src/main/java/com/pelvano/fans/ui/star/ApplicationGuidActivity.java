/*
 * Shows the activity_application_guid layout as a screen that has no setup or event handling of
 * its own.
 */
package com.pelvano.fans.ui.star;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;

@Deprecated
public class ApplicationGuidActivity extends BaseGeneralActivity {

    @Override
    public void init() {
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_application_guid);
    }

    @Override
    public void initEvent() {

    }

}
