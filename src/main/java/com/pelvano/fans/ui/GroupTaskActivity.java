/*
 * Offers two group tasks under a title bar. One entry opens SociatyTaskActivity and passes along
 * the name from the intent. The other reads the current star id from SociatyUtil, such as the one
 * stored by GroupListForStarActivity when a joined group is tapped, and asks a
 * WeiboInfoSearchModel presenter for that star's record. The inner MyView receives the reply,
 * re-enables the entry, and, when data is present, opens YingyuanTaskActivity with the record's
 * fields as extras.
 */
package com.pelvano.fans.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.presenter.UniversalPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.YingyuanWeiboInfoBean;
import com.pelvano.fans.mvp.model.WeiboInfoSearchModel;
import com.pelvano.fans.ui.star.SociatyTaskActivity;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;

public class GroupTaskActivity extends BaseGeneralActivity {


    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.tv_in_nongzuowu)
    TextView tvInNongzuowu;
    @Bind(R.id.tv_in_weibo)
    TextView tvInWeibo;


    private UniversalPresenter searchWeiboInfoPresenter;

    /**
     * Taken from the launching intent only to be forwarded to SociatyTaskActivity.
     */
    private String name = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_group_task);
    }

    @Override
    public void init() {

        layoutTitleLeft.setVisibility(View.VISIBLE);
        layoutTitleRight.setVisibility(View.INVISIBLE);
        layoutTitle.setText("后援会任务");

    }

    @Override
    public void initEvent() {

        name=getIntent().getStringExtra("name");

        // The presenter reports to a separate MyView, not to the activity itself.
        searchWeiboInfoPresenter = new UniversalPresenter(new MyView(), WeiboInfoSearchModel.class);

    }




    @OnClick({R.id.layout_title_left, R.id.tv_in_nongzuowu, R.id.tv_in_weibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left: {
                finishAndAnimation();
                break;
            }
            case R.id.tv_in_nongzuowu: {
                startActivity(new Intent(GroupTaskActivity.this, SociatyTaskActivity.class)
                .putExtra("name",name));
                break;
            }
            case R.id.tv_in_weibo: {
                //获取starId
                String starId = SociatyUtil.getInstance().getCstarid(this);
                MyLog.d("base_net","starId="+starId);
                // Without a stored star id, no request is made and the user only sees a toast.
                if (StringUtils.isNotEmpty(starId)) {
                    // Disabling the entry stops repeat taps from sending overlapping requests;
                    // MyView turns it back on.
                    tvInWeibo.setClickable(false);
                    tvInWeibo.setEnabled(false);

                    // Asks for page 1 with the user's uid and the star id.
                    searchWeiboInfoPresenter.receiveData(1,UserUtil.getUid(),starId);
                } else {
                    UIUtils.showToastSafe("数据获取失败，请稍后重试");
                }

                break;
            }

        }
    }


    class MyView implements UniversalView<YingyuanWeiboInfoBean.DataBean.FundBean> {

        @Override
        public void showData(int page, YingyuanWeiboInfoBean.DataBean.FundBean data) {
            // When finishing, returns before re-enabling the entry, since the screen is going
            // away.
            if (isFinishing()) {
                return;
            }

            tvInWeibo.setClickable(true);
            tvInWeibo.setEnabled(true);

            // A null record re-enables the entry but opens nothing.
            if (data != null) {
                Intent intent = new Intent(GroupTaskActivity.this, YingyuanTaskActivity.class);

                // Each value is joined to an empty string, so the next activity reads every extra
                // as a String.
                intent.putExtra("id", "" + data.getId());
                intent.putExtra("weibo_uid", "" + data.getWeibo_uid());
                intent.putExtra("weibo_mid", "" + data.getWeibo_mid());
                intent.putExtra("weibo_name", "" + data.getWeibo_name());
                intent.putExtra("weibo_containerid", "" + data.getWeibo_containerid());
                // The star id is read again when the reply arrives, and it is sent only when
                // non-empty.
                String starId = SociatyUtil.getInstance().getCstarid(GroupTaskActivity.this);
                if (StringUtils.isNotEmpty(starId)) {
                    intent.putExtra("star_id", starId);
                }
                intent.putExtra("weibo_bang_id", "" + data.getWeibo_bang_id());

                startActivity(intent);
            }
        }


        @Override
        public void showError(String error) {
            // Reports the error through the base activity, then frees the entry for another try.
            netRequestError(error, false);

            tvInWeibo.setClickable(true);
            tvInWeibo.setEnabled(true);
        }
    }
}
