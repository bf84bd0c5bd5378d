/*
 * Shows an About page with the app version and a button that triggers a version check. The title
 * bar has a back arrow that closes the screen, and its right slot is hidden.
 */
package com.pelvano.fans.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.OtherUtils.VersionUtil;
import com.pelvano.fans.R;
import com.pelvano.fans.utils.CheckVersionUtil;

public class AboutActivity extends BaseGeneralActivity {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.tv_checkversion)
    TextView tvCheckversion;

    @Override
    public void initView() {
        setContentView(R.layout.activity_about);
    }

    @Override
    public void init() {
        layoutTitle.setText("关于");
        layoutTitleLeft.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the right slot's space in the title bar, so the title stays where it
        // would be with the icon present.
        layoutTitleRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initEvent() {
        // The version string from VersionUtil is shown with a leading "v".
        tvVersion.setText("v" + VersionUtil.getVersion(this));
    }

    @OnClick({R.id.layout_title_left,R.id.tv_checkversion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.tv_checkversion:
                // Passes this activity and true to CheckVersionUtil, which carries out the check.
                CheckVersionUtil.checkVersion(this,true);
                break;
        }
    }

}
