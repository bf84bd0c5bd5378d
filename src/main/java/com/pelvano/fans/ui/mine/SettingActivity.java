/*
 * Runs a settings screen whose rows open help, feedback, share, about and account-binding screens,
 * clear local data, or log out after a confirmation dialog. initEvent reads intent extras into
 * fields, which are later forwarded: the share values go to ShareDetailActivity and the user data
 * to ZhudongBindActivity. While the activity is registered with EventBus, ZhudongBindEvent posts
 * append connections to the held user data. Logout is a round trip: a dialog started with request
 * code 300 is answered in onActivityResult.
 */
package com.pelvano.fans.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.presenter.SQLPresenter;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.UserInfoBean;
import com.pelvano.fans.eventbus.ZhudongBindEvent;
import com.pelvano.fans.ui.MainActivity;
import com.pelvano.fans.ui.NotLoginActivity;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseGeneralActivity {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.tv_bind)
    TextView tvbind;
    @Bind(R.id.tv_bind_line)
    View tvbindLine;
    @Bind(R.id.tv_clear)
    TextView tvClear;
    @Bind(R.id.tv_help)
    TextView tvHelp;
    @Bind(R.id.tv_idea)
    TextView tvIdea;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.tv_about)
    TextView tvAbout;
    @Bind(R.id.tv_login_out)
    TextView tvLoginOut;


    /**
     * These hold the share extras for forwarding. An absent extra makes getStringExtra return
     * null, which replaces the empty-string start value.
     */
    private String share_count = "";
    private String share_jiangli_gold = "";
    private String share_jiangli_mili = "";
    private UserInfoBean.DataBean userInfoBean;
    private boolean isBindLineVisible;

    @Override
    public void initView() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void init() {
        // This registration pairs with the unregister in onDestroy. Dropping it means onMainThread
        // never receives events.
        EventBus.getDefault().register(this);
        layoutTitle.setText("设置");
        layoutTitleLeft.setVisibility(View.VISIBLE);
        layoutTitleRight.setVisibility(View.INVISIBLE);

    }

    @Override
    public void initEvent() {
        share_count = getIntent().getStringExtra("share_count");
        share_jiangli_gold = getIntent().getStringExtra("jiangli_gold");
        share_jiangli_mili = getIntent().getStringExtra("jiangli_mili");
        userInfoBean = (UserInfoBean.DataBean) getIntent().getSerializableExtra("userData");
        // The bind row and its divider are only ever made visible here. When the extra is false or
        // absent, they keep the visibility the layout gives them.
        isBindLineVisible=getIntent().getBooleanExtra("intent_bind_line",false);
        if(isBindLineVisible){
            tvbindLine.setVisibility(View.VISIBLE);
            tvbind.setVisibility(View.VISIBLE);
        }


    }


    @OnClick({R.id.layout_title_left, R.id.tv_clear, R.id.tv_help, R.id.tv_idea, R.id.tv_share, R.id.tv_about, R.id.tv_login_out,R.id.tv_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.tv_clear:
                // onBackGround calls SQLPresenter.clear and returns null, and onLoadOver then
                // shows the toast. onLoadError is empty, so a failed clear shows nothing.
                RxJavaUtil.threadLoadNoReturn(new RxJavaUtil.RxThreadLoadCallBack<Void>() {
                    @Override
                    public Void onBackGround() {
                        new SQLPresenter().clear();
                        return null;
                    }

                    @Override
                    public void onLoadOver(Void aVoid) {
                        UIUtils.showToastSafe("清除成功");
                    }

                    @Override
                    public void onLoadError(Throwable e) {

                    }
                });
                break;
            case R.id.tv_help:
                Intent in_help = new Intent(this, HelpActivity.class);
                startActivity(in_help);
                break;
            case R.id.tv_idea:
                Intent in_idea = new Intent(this, FeedBackActivity.class);
                startActivity(in_idea);
                break;
            case R.id.tv_share:
                // Forwards the three share values under the same keys that
                // ShareDetailActivity.initEvent reads back. Null values pass through as they are.
                Intent in_share = new Intent(this, ShareDetailActivity.class);
                in_share.putExtra("share_count", share_count);
                in_share.putExtra("jiangli_gold", share_jiangli_gold);
                in_share.putExtra("jiangli_mili", share_jiangli_mili);
                startActivity(in_share);
                break;
            case R.id.tv_about:
                Intent in_about = new Intent(this, AboutActivity.class);
                startActivity(in_about);
                break;
            case R.id.tv_bind:
                Intent intentBind = new Intent();
                intentBind.setClass(this, ZhudongBindActivity.class);
                intentBind.putExtra("userData",userInfoBean);
                startActivity(intentBind);
                break;
            case R.id.tv_login_out:
                //退出登录
                Intent in_loginout = new Intent(this, UniversalDialogActivity.class);
                in_loginout.putExtra("title", "退出登录");
                in_loginout.putExtra("content", "确定要退出登录吗？");
                in_loginout.putExtra("okbuttonlist", new String[]{"确认", "取消"});
                // Request code 300 must match the check in onActivityResult. The dialog receives a
                // title, a message and two button labels.
                startActivityForResultNoAnim(in_loginout, 300);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 300 with result code 200 is handled. If the returned button_id
        // equals R.id.tv_ok1, the user is logged out; any other id leaves them signed in.
        if (requestCode == 300 && resultCode == 200) {
            int buttonId = data.getIntExtra("button_id", 0);
            if (buttonId == R.id.tv_ok1) {
                // Clears the stored user preferences, opens the not-logged-in screen, and closes
                // this screen. If MainActivity.instance is set, it closes the main screen as well.
                UserUtil.getInstance().setSharePreNull(this);
                startActivity(new Intent(this, NotLoginActivity.class));
                finish();
                if(MainActivity.instance!=null){
                    MainActivity.instance.finish();
                }
            }
        }
    }
    /**
     * No thread mode is given, so EventBus calls this on the posting thread. Each of the three
     * recognised platform strings appends an identical ConnectionsBean built from 112, the
     * platform and the username. Any other platform is ignored, and repeated events add duplicate
     * entries.
     */
    @Subscribe
    public void onMainThread(ZhudongBindEvent event){
        //从bus中获取当前被绑定的值
        if(event.getPlatform().equals("wechat")){
            //微信
            userInfoBean.getConnections().add(new UserInfoBean.DataBean.ConnectionsBean(112,event.getPlatform(),event.getUsername()));
        }else if(event.getPlatform().equals("sina")) {
            userInfoBean.getConnections().add(new UserInfoBean.DataBean.ConnectionsBean(112,event.getPlatform(),event.getUsername()));
        }else if(event.getPlatform().equals("QQ")){
            //QQ
            userInfoBean.getConnections().add(new UserInfoBean.DataBean.ConnectionsBean(112,event.getPlatform(),event.getUsername()));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
