/*
 * Shows the screen after a purchase. init reads the product type and share data from the launching
 * Intent, sets the back icon and picks the tip text by product type. Clicks on back or confirm
 * close the screen with finishAndAnimation. The share button passes the stored data on to
 * ShareDialogActivity.
 */
package com.pelvano.fans.ui.mine.mall;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;
import com.pelvano.fans.ui.mine.ShareDialogActivity;

public class BuySuccessActivity extends BaseGeneralActivity {

    /**
     * init compares only against TYPE_ENTITY, so TYPE_VIRTUAL or any other value gets the
     * virtual-product tip.
     */
    public static final int TYPE_ENTITY = 0;
    public static final int TYPE_VIRTUAL = 1;

    @Bind(R.id.iv_back_layout_title_transparent)
    ImageView ivBack;
    @Bind(R.id.tv_buysuccess_tip_activity_buy_success)
    TextView tvBuySuccessTip;
    @Bind(R.id.btn_share_activity_buy_success)
    Button btnShare;
    @Bind(R.id.btn_confirm_activity_buy_success)
    Button btnConfirm;

    /**
     * These fields hold the Intent extras until share uses them. The strings are null when the
     * caller did not supply them.
     */
    private int productType;
    private String title;
    private String content;
    private String shareUrl;
    private String imageUrl;

    @Override
    public void initView() {
        setContentView(R.layout.activity_buy_success);
    }

    @Override
    public void init() {
        // If the "productType" extra is missing, it defaults to 0, which is TYPE_ENTITY, so the
        // entity tip is shown.
        productType = getIntent().getIntExtra("productType", 0);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        shareUrl = getIntent().getStringExtra("shareUrl");
        imageUrl = getIntent().getStringExtra("imageUrl");

        ivBack.setImageResource(R.drawable.back_circle_shadow);

        // For example, productType 1 or 5 shows the virtual tip, and 0 shows the entity tip.
        if (productType == TYPE_ENTITY) {
            tvBuySuccessTip.setText(getString(R.string.buy_success_tip_entity_product));
        } else {
            tvBuySuccessTip.setText(getString(R.string.buy_success_tip_virtual_product));
        }
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_back_layout_title_transparent, R.id.btn_confirm_activity_buy_success, R.id.btn_share_activity_buy_success})
    public void onClick(View view) {
        // Back and confirm behave the same way: both close the screen.
        switch (view.getId()) {
            case R.id.iv_back_layout_title_transparent:
                finishAndAnimation();
                break;
            case R.id.btn_confirm_activity_buy_success:
                finishAndAnimation();
                break;
            case R.id.btn_share_activity_buy_success:
                share();
                break;
        }
    }

    /**
     * 分享
     */
    private void share() {
        Intent in = new Intent(this, ShareDialogActivity.class);
        in.putExtra("title", title);
        // content is placed inside a fixed sentence. If content is null, string concatenation
        // inserts the text "null".
        in.putExtra("content", "我在饭米粒APP购买了" + content + "，快来一起看看吧~");
        // The link is sent under the key "share_url", while this activity read it from the key
        // "shareUrl".
        in.putExtra("share_url", shareUrl);
        in.putExtra("imageUrl", imageUrl);
        startActivityBottomAnim(in);
    }

}
