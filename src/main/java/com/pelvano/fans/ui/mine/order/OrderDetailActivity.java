/*
 * Shows one order, built only from the intent extras the screen was started with; nothing is
 * fetched here. initView sets the layout, init fixes the title bar, and initEvent copies the
 * extras into fields and writes them to the views, so both depend on the views being bound. The
 * finished flag picks the status background and decides whether the finish time row appears.
 * onClick handles back and copies the order number that initEvent stored.
 */
package com.pelvano.fans.ui.mine.order;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.OtherUtils.ClipboardManagerUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;

public class OrderDetailActivity extends BaseGeneralActivity {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.imv_avatar)
    ImageView imvAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_info)
    TextView tvInfo;
    @Bind(R.id.tv_person)
    TextView tvPerson;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;
    @Bind(R.id.tv_create_at)
    TextView tvCreateAt;
    @Bind(R.id.tv_finish_at)
    TextView tvFinishAt;
    @Bind(R.id.tv_copy)
    TextView tvCopy;
    @Bind(R.id.view_status)
    View view_status;

    /**
     * These empty defaults are replaced in initEvent by getStringExtra, which yields null for any
     * extra the caller did not put.
     */
    private String avatar = "";
    private String title = "";
    private String info = "";
    private String person = "";
    private String address = "";
    private String phone = "";
    private String number = "";
    private String create_at = "";
    private String finish_at = "";
    private boolean isFinish = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    public void init() {
        // Works on bound views, so it needs binding to have happened after initView set the
        // layout.
        layoutTitle.setText("订单中心");
        layoutTitleLeft.setVisibility(View.VISIBLE);
        layoutTitleRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initEvent() {
        Intent intent = getIntent();
        avatar = intent.getStringExtra("avatar");
        title = intent.getStringExtra("title");
        info = intent.getStringExtra("info");
        person = intent.getStringExtra("person");
        address = intent.getStringExtra("address");
        phone = intent.getStringExtra("phone");
        number = intent.getStringExtra("number");
        create_at = intent.getStringExtra("create_at");
        finish_at = intent.getStringExtra("finish_at");
        isFinish = intent.getBooleanExtra("isFinish", false);

        // Only title and info are reset to an empty string; the labeled values below keep a
        // missing extra as null, and string concatenation then shows the text null after the
        // label.
        if (StringUtils.isEmpty(title)) {
            title = "";
        }
        if (StringUtils.isEmpty(info)) {
            info = "";
        }
        tvName.setText(title);
        tvInfo.setText(info);
        // isFit(false) is set through the builder for the avatar load; the loader comes from
        // getInstance with the context UIUtils returns.
        ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().isFit(false).build();
        ImageLoaderPresenter.getInstance(UIUtils.getContext())
                .load(avatar, imvAvatar, imageLoaderBean);
        tvPerson.setText("收货人：" + person);
        tvAddress.setText("收货地址：" + address);
        tvPhone.setText("联系电话：" + phone);
        tvOrderNumber.setText("订单编号：" + number);
        // The converted time is shown without a label; if conversion throws a RuntimeException,
        // the raw value is shown after the creation label instead, so a malformed time does not
        // end the screen.
        try {
            tvCreateAt.setText(com.pelvano.fans.utils.StringUtils.changeT000800TimeToNormalTime(create_at));
        } catch (RuntimeException e) {
            e.printStackTrace();
            tvCreateAt.setText("创建时间：" + create_at);
        }
        if (isFinish) {//已完成的
            view_status.setBackgroundResource(R.drawable.bg_order_detail_finish);
            tvFinishAt.setVisibility(View.VISIBLE);
            // A literal "null" string counts as missing just like an empty one, and then the row
            // is hidden even though the order is finished.
            if (StringUtils.isNotEmpty(finish_at) && !finish_at.equals("null")) {
                try {
                    tvFinishAt.setText(com.pelvano.fans.utils.StringUtils.changeT000800TimeToNormalTime(finish_at));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    tvFinishAt.setText("完成时间：" + finish_at);
                }
            } else {
                tvFinishAt.setVisibility(View.GONE);
            }
        } else {
            view_status.setBackgroundResource(R.drawable.bg_order_detail_unfinish);
            tvFinishAt.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.layout_title_left, R.id.tv_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.tv_copy:
                // Copies the number received in initEvent; the toast reports the boolean result of
                // the copy.
                boolean copy = ClipboardManagerUtil.copyToClipboard(this, number);
                if (copy) {
                    UIUtils.showToastSafe("订单编号已复制到剪贴板");
                } else {
                    UIUtils.showToastSafe("复制失败");
                }
                break;
            default:
                break;
        }
    }
}
