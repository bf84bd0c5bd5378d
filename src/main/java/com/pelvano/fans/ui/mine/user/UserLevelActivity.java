/*
 * Shows the current user's level and a grid describing every level. initEvent reads the avatar and
 * level from the intent, draws the avatar as a circle and labels the current level. It then fills
 * a list of PersonalLevelBean from ArrayUtil's parallel arrays and hands that list to
 * UserLevelAdapter for the grid. The only interaction is the back button.
 */
package com.pelvano.fans.ui.mine.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_widght.InnerGridView;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.UserLevelAdapter;
import com.pelvano.fans.bean.PersonalLevelBean;
import com.pelvano.fans.utils.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

public class UserLevelActivity extends BaseGeneralActivity {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.tv_level_now)
    TextView tvLevelNow;
    @Bind(R.id.gridview)
    InnerGridView gridview;
    @Bind(R.id.imv_avatar)
    ImageView imvAvatar;

    private UserLevelAdapter adapter;
    /**
     * The same list instance is passed to the adapter, so it must be filled before the adapter is
     * attached.
     */
    private List<PersonalLevelBean> list = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_level);
    }

    @Override
    public void init() {
        layoutTitle.setText("我的等级");
        layoutTitleRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initEvent() {
        Intent in = getIntent();
        String avatar = in.getStringExtra("avatar");
        String level = in.getStringExtra("level");
        // An empty avatar extra skips loading and leaves the view's default image.
        if (StringUtils.isNotEmpty(avatar)) {
            ImageLoaderBean bean = new ImageLoaderBean.Builder()
                    .isCircle(true)
                    .build();
            ImageLoaderPresenter.getInstance(this).load(avatar, imvAvatar, bean);
        }
        // The level extra is concatenated as is, so a missing extra shows "Lv.null".
        tvLevelNow.setText("Lv." + level);

        initData();
        adapter = new UserLevelAdapter(this, list);
        gridview.setAdapter(adapter);
    }

    private void initData() {
        // Clearing first means a repeated call rebuilds the list rather than appending a second
        // copy.
        list.clear();
        // The loop length comes from levelResId while level and levelContent are read at the same
        // index, so both of those arrays need at least as many entries. With three entries, the
        // list gets three beans labelled "Lv." plus level[0] through level[2].
        for (int i = 0; i < ArrayUtil.levelResId.length; i++) {
            PersonalLevelBean bean = new PersonalLevelBean();
            bean.setLevel("Lv." + ArrayUtil.level[i]);
            bean.setJingyan(ArrayUtil.levelContent[i]);
            list.add(bean);
        }
    }

    @OnClick(R.id.layout_title_left)
    public void onClick() {
        // Closes the screen through the base class's finish with its exit animation.
        finishAndAnimation();
    }

}
