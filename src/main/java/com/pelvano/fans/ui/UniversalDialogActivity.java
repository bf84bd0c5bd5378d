/*
 * Shows a general-purpose dialog that is configured entirely by Intent extras: up to two button
 * labels, a title, content text, an avatar resource, a Bundle passed back unchanged, and flags for
 * a highlight guide and for logout. initEvent reads the extras and shows or hides each view to
 * match. A button tap either opens NotLoginActivity when the logout flag is set, or returns result
 * code 200 with the Bundle and the tapped button's id. Back press closes without an animation.
 */
package com.pelvano.fans.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.utils.HighLightUtil;

/**
 * 通用dialog弹窗activity
 */
public class UniversalDialogActivity extends BaseGeneralActivity {

    // =========================extras===============================//

    public static final String EXTRA_OK_BUTTON_LIST            = "okbuttonlist";
    /**
     * Callers must use these keys when building the Intent; initEvent reads each one.
     */
    public static final String EXTRA_TITLE                     = "title";
    public static final String EXTRA_CONTENT                   = "content";
    public static final String EXTRA_AVATAR                    = "avatar";
    public static final String EXTRA_OTHER_EXTRAS              = "others";
    public static final String EXTRA_OTHER_BUTTON_ID           = "button_id";
    /**
     * 是否显示高亮引导
     */
    public static final String EXTRA_SHOWING_FUCKING_GUIDE     = "show_guide";
    public static final String EXTRA_LOGINOUT = "login_out";
    public static final String EXTRA_EXITSOCIATY = "sociaty_exit";
    /**
     * These are labels that callers can put in the button array; they are not filled in
     * automatically when the array is empty.
     */
    public static final String DEFAULT_BUTTON_1 = "确认";
    public static final String DEFAULT_BUTTON_2 = "取消";

    // ==============================其他=============================//

    @Bind(R.id.tv_title)    TextView tvTitle;
    @Bind(R.id.tv_content)  TextView tvContent;
    @Bind(R.id.tv_ok1)      TextView tvOk1;
    @Bind(R.id.tv_ok2)      TextView tvOk2;
    @Bind(R.id.view_ok)     View     view_ok;
    @Bind(R.id.imv_avatar)  ImageView        imvAvatar;
    private boolean       isLoginOut       = false;
    private boolean       isSociatyExit       = false;
    private String[]      array_button;
    private String title = "";
    private String n_content = "";
    /**
     * -1 means no avatar; only values above zero are used as a drawable resource id.
     */
    private int avatar = -1;
    private boolean      isShowingFuckingGuide = false;
    private Bundle otherExtra;

    String TAG = UniversalDialogActivity.class.getSimpleName();

    @Override
    public void initView() {
        setContentView(R.layout.dialog_universal);
    }

    @Override
    public void init() {
    }

    @Override
    public void initEvent() {
        //解析
        Intent in = getIntent();
        array_button = in.getStringArrayExtra(EXTRA_OK_BUTTON_LIST);
        title = in.getStringExtra(EXTRA_TITLE);
        n_content = in.getStringExtra(EXTRA_CONTENT);
        avatar = in.getIntExtra(EXTRA_AVATAR, -1);
        otherExtra=in.getBundleExtra(EXTRA_OTHER_EXTRAS);
        isShowingFuckingGuide = in.getBooleanExtra(EXTRA_SHOWING_FUCKING_GUIDE, false);
        isLoginOut= in.getBooleanExtra(EXTRA_LOGINOUT, false);
        isSociatyExit= in.getBooleanExtra(EXTRA_EXITSOCIATY, false);

        //数据为null的处理
        if (array_button == null) array_button = new String[0];

        //设置ok按钮数组
        if (array_button.length > 0) {
            view_ok.setVisibility(View.VISIBLE);
            // Only lengths 1 and 2 have a case; with, say, 3 labels the bar is shown but no text
            // or visibility is set, so the layout's defaults remain.
            switch (array_button.length) {
                case 1:
                    tvOk1.setVisibility(View.VISIBLE);
                    tvOk2.setVisibility(View.GONE);
                    tvOk1.setText(array_button[0]);
                    break;
                case 2:
                    tvOk1.setVisibility(View.VISIBLE);
                    tvOk2.setVisibility(View.VISIBLE);
                    tvOk1.setText(array_button[0]);
                    tvOk2.setText(array_button[1]);
                    break;
            }
        } else {
            view_ok.setVisibility(View.GONE);
        }

        //设置标题
        if (StringUtils.isNotEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        //内容
        if (StringUtils.isNotEmpty(n_content)) {
            tvContent.setText(n_content);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        //头像
        if (avatar > 0) {
            imvAvatar.setVisibility(View.VISIBLE);
            imvAvatar.setImageResource(avatar);
        } else {
            imvAvatar.setVisibility(View.GONE);
        }
        //显示指南
        if(isShowingFuckingGuide&&!HighLightUtil.isShowedGuide()) {
            RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                @Override
                public void loadOver() {
                    // The null check skips highlighting if view_ok is no longer bound when the
                    // callback runs.
                    if(view_ok!=null)
                        HighLightUtil.hightLightCookerTask_get_first_result(UniversalDialogActivity.this,view_ok);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the dialog without an animation and without calling setResult here.
        onBackPressedNoAnim();
    }

    @OnClick({R.id.tv_ok1, R.id.tv_ok2})
    public void onClick(View v) {
        // The logout flag takes priority over which button was tapped: either button leads to
        // NotLoginActivity with isLoginOut set to true.
        if (isLoginOut) {
            Intent in = new Intent(this, NotLoginActivity.class);
            in.putExtra("isLoginOut", true);
            startActivityNoAnim(in);
            finishAndAnimation();
        } else {
            // The caller gets otherExtra back unchanged, which may be null, plus the tapped view's
            // id to tell tv_ok1 from tv_ok2. The result code is 200, so the caller must check for
            // that value.
            Intent in = new Intent();
            in.putExtra(EXTRA_OTHER_EXTRAS, otherExtra);
            in.putExtra(EXTRA_OTHER_BUTTON_ID, v.getId());
            setResult(200, in);
            finishNoAnimation();
        }
    }
}
