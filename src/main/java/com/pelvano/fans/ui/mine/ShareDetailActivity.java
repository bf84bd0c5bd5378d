/*
 * Displays a share count and two reward values that SettingActivity forwards as intent extras. Its
 * share button opens ShareDialogActivity with fixed text.
 */
package com.pelvano.fans.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;

public class ShareDetailActivity extends BaseGeneralActivity {


    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.tv_number)
    TextView tv_number;
    @Bind(R.id.tv_jiangli_gold)
    TextView tv_jiangli_gold;
    @Bind(R.id.tv_jiangli_mili)
    TextView tv_jiangli_mili;


    private String share_count = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_share_detail);
    }

    @Override
    public void init() {

    }

    @Override
    public void initEvent() {
        // Reads the same keys SettingActivity writes. An absent extra is null, and string
        // concatenation then shows the word null after the label.
        Intent intent = getIntent();
        share_count = intent.getStringExtra("share_count");
        String share_jiangli_gold = intent.getStringExtra("jiangli_gold");
        String share_jiangli_mili = intent.getStringExtra("jiangli_mili");
        tv_jiangli_gold.setText("米粒*" + share_jiangli_gold);
        tv_jiangli_mili.setText("经验*" + share_jiangli_mili);
        tv_number.setText(share_count + "人");
    }


    @OnClick({R.id.layout_title_left, R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.tv_share:
                // The dialog gets a title, a message, a share link and an empty image URL. It
                // opens with the base class's bottom animation and no result is requested.
                Intent in = new Intent(this, ShareDialogActivity.class);
                in.putExtra("title", "我最近在玩的APP！要来一起玩吗~");
                in.putExtra("content", "我在这里获得了好多爱豆资讯！快来看看你的爱豆吧~");
                in.putExtra("share_url", "http://a.app.qq.com/o/simple.jsp?pkgname=com.pelvano.fans");
                in.putExtra("imageUrl", "");
                startActivityBottomAnim(in);
                break;


        }

    }
}
