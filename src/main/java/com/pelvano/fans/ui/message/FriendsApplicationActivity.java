/*
 * Screen with a title view, a back view and a list view. initView sets the layout, init writes the
 * title text, and onClick receives the back-view clicks that the generated binder forwards.
 */
package com.pelvano.fans.ui.message;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;

/**
 * 好友申请列表
 */

public class FriendsApplicationActivity extends BaseGeneralActivity {

    String TAG = "FriendsApplicationActivity";

    @Bind(R.id.rong_singlechat_name)
    TextView rong_singlechat_name;

    @Bind(R.id.rong_singlechat_back)
    TextView rong_singlechat_back;

    @Bind(R.id.friendsapp_query)
    ListView friendsapp_query;


    @Override
    public void init() {
        // Needs the binder to have filled rong_singlechat_name from the layout set in initView;
        // before binding the field is null.
        rong_singlechat_name.setText("好友申请");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_friends_application);
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.rong_singlechat_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rong_singlechat_back:
                break;

        }
    }

}
