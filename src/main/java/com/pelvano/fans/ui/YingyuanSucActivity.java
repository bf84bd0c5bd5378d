package com.pelvano.fans.ui;

import android.view.View;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;

/**
 * 微博应援之后的应援成功提示
 */
public class YingyuanSucActivity extends BaseGeneralActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_yingyuan_suc);
    }

    @Override
    public void init() {
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishNoAnimation();
            }
        });
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onBackPressed() {
        onBackPressedNoAnim();
    }
}
