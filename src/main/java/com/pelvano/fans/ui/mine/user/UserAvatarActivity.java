/*
 * Lets the user choose where a new avatar comes from and returns that choice to the caller. The
 * camera choice returns result code 200 with "type" 0, and the gallery choice returns 200 with
 * "type" 1. Cancel sets no result and only closes the screen.
 */
package com.pelvano.fans.ui.mine.user;

import android.content.Intent;
import android.view.View;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;

/**
 * 选择头像来源：以200返回type（0 拍照，1 从相册选取），由调用的界面打开相机或相册并上传
 */
public class UserAvatarActivity extends BaseGeneralActivity implements View.OnClickListener {

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_avatar);
    }

    @Override
    public void init() {
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_gallery).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_cancel) {
            Intent in = new Intent();
            // Any clicked view other than the camera counts as the gallery; the gallery view is
            // the only other one that reaches this line.
            in.putExtra("type", v.getId() == R.id.tv_camera ? 0 : 1);
            setResult(200, in);
        }
        finishAndAnimationFromTop();
    }

    @Override
    public void onBackPressed() {
        onBackPressedTopAnim();
    }
}
