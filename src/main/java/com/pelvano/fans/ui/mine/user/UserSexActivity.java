/*
 * Edits the user's gender. init preselects a choice from the "sex" extra, a click sends the choice
 * through updateUserInfo, and SaveSuccess stores it locally and returns it to the caller with
 * result code 200. The chosen value is kept in the gender field between the click and SaveSuccess.
 */
package com.pelvano.fans.ui.mine.user;

import android.content.Intent;
import android.view.View;

import com.pelvano.fans.R;
import com.pelvano.fans.ui.base.BaseUserInfoEditActivity;
import com.pelvano.fans.utils.SexUtil;
import com.pelvano.fans.utils.UserUtil;

/**
 * 修改性别：性别放在updateUserInfo的第四个参数（male / female），保存后以200返回中文的"sex"
 */
public class UserSexActivity extends BaseUserInfoEditActivity implements View.OnClickListener {

    private String gender;

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_sex);
    }

    @Override
    public void init() {
        String sex = getIntent().getStringExtra("sex");
        View male = findViewById(R.id.tv_male);
        View female = findViewById(R.id.tv_female);
        // Only these two exact values match; a null or any other "sex" value leaves both views
        // unselected.
        male.setSelected("男".equals(sex));
        female.setSelected("女".equals(sex));
        male.setOnClickListener(this);
        female.setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finishAndAnimationFromTop();
            return;
        }
        // This field must be set before updateUserInfo runs, because SaveSuccess reads it to store
        // and return the value.
        gender = v.getId() == R.id.tv_male ? "male" : "female";
        updateUserInfo("", "", "", gender, "");
    }

    @Override
    public void SaveSuccess() {
        UserUtil.getInstance().setUserGender(this, gender);
        Intent in = new Intent();
        in.putExtra("sex", SexUtil.en2Cn(gender));
        setResult(200, in);
        finishAndAnimationFromTop();
    }

    @Override
    public void onBackPressed() {
        onBackPressedTopAnim();
    }
}
