/*
 * Shows the second step of creating an association, which is a form with name, age and sex
 * spinners, city, a phone input, a code field and a confirm button. Only the layout is set; the
 * bound fields are filled by its ViewBinder, and init and initEvent do nothing yet.
 */
package com.pelvano.fans.ui;

import android.support.v7.widget.AppCompatSpinner;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;

/**
 * 创建协会
 */
public class CreateAssociationSecondActivity extends BaseGeneralActivity {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.sp_age)
    AppCompatSpinner spAge;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.sp_sex)
    AppCompatSpinner spSex;
    @Bind(R.id.tv_weibo_id)
    TextView tvWeiboId;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * The layout set here must hold every id bound below with the matching widget type, because
     * each binding is required.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_create_association_second);

    }

    @Override
    public void init() {

    }

    @Override
    public void initEvent() {

    }
}
