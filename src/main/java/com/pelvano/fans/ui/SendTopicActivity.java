/*
 * Shows the layout for publishing a post, with its four title bar views bound by ButterKnife. init
 * and initEvent are empty, so this screen reads no Intent data and registers no listeners of its
 * own.
 */
package com.pelvano.fans.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;

/**
 * Class note：发布动态
 *
 */
public class SendTopicActivity extends BaseGeneralActivity {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;

    @Override
    public void initView() {
        setContentView(R.layout.activity_send_topic);
    }

    @Override
    public void init() {

    }

    @Override
    public void initEvent() {

    }

}
