/*
 * First screen of a create-association flow. It sets its layout, leaves init and initEvent empty,
 * and only responds to the Next button, which opens the second step.
 */
package com.pelvano.fans.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;

/**
 * 创建协会第一步
 */
public class CreateAssociationFirstActivity extends BaseGeneralActivity {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.imv_head)
    ImageView imvHead;
    @Bind(R.id.ll_name_container)
    LinearLayout llNameContainer;
    @Bind(R.id.ll_channel_container)
    LinearLayout llChannelContainer;
    @Bind(R.id.btn_next)
    Button btnNext;

    @Override
    public void initView() {
        setContentView(R.layout.activity_create_association_first);

    }

    @Override
    public void init() {

    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.btn_next)
    public void onClick(View view) {
        // Only btn_next is handled; any other id that reaches this switch is ignored.
        switch (view.getId()) {
            case R.id.btn_next:
                // Opens CreateAssociationSecondActivity with no extras and does not finish this
                // activity.
                Intent nextIntent = new Intent(this, CreateAssociationSecondActivity.class);
                startActivity(nextIntent);
                break;
        }
    }
}
