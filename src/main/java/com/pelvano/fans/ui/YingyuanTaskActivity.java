/*
 * Shows four Weibo support tasks for one star and records when the user performs them. initEvent
 * reads the star and the Weibo targets from the launching Intent and asks checkPresenter which
 * tasks are already done, and MyView greys out those buttons. Clicking a button that is not yet
 * marked done reports it through doPresenter and sets isGoToWeibo; the Weibo page opens either
 * way, and when the user comes back onResume shows YingyuanSucActivity once. DoView marks the
 * reported button done when the reply arrives, using the TYPE constants to pick the button.
 */
package com.pelvano.fans.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.presenter.UniversalPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.sina.weibo.sdk.call.WeiboNotInstalledException;
import com.sina.weibo.sdk.call.WeiboPageUtilsV2;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.YingyuanSearchBean;
import com.pelvano.fans.mvp.model.YingyuanDoModel;
import com.pelvano.fans.mvp.model.YingyuanSearchModel;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.weibo_sdk_util.WeiboPageUtils;
import com.pelvano.fans.utils.weibo_sdk_util.WeiboUtils;

import java.util.HashMap;

/**
 * 应援界面
 */
public class YingyuanTaskActivity extends BaseGeneralActivity {

    /**
     * Filled in by the generated ViewBinder from these ids, so the fields must stay non-private
     * and keep their declared view types.
     */
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;
    @Bind(R.id.line_top)
    View lineTop;
    @Bind(R.id.tv_support1)
    TextView tvSupport1;
    @Bind(R.id.tv_support2)
    TextView tvSupport2;
    @Bind(R.id.tv_support3)
    TextView tvSupport3;
    @Bind(R.id.tv_support4)
    TextView tvSupport4;


    /**
     * Sends the report that a task was done; its reply reaches DoView.
     */
    private UniversalPresenter doPresenter;//执行任务
    /**
     * Read from the star_id extra and, unlike the Weibo fields, not turned into an empty string
     * when the extra is missing.
     */
    private String star_id;

    /**
     * Queries which tasks are already done; its reply reaches MyView.
     */
    private UniversalPresenter checkPresenter;//检查任务执行状态

    private String id;//任务id
    private String weibo_uid;//微博任务所用到的uid
    /**
     * Each of these is the target of one button: uid for tvSupport1, name for tvSupport2,
     * containerid for tvSupport3, bang_id for tvSupport4; weibo_mid is read only by
     * openWeiboDetailPage.
     */
    private String weibo_mid;
    private String weibo_name;
    private String weibo_containerid;
    private String weibo_bang_id;

    /**
     * Set only when a click has sent a report, and consumed by onResume so the success screen
     * appears once per such click.
     */
    private boolean isGoToWeibo = false;//标记，是否进入微博执行了操作


    @Override
    public void initView() {
        setContentView(R.layout.activity_yingyuan_task);
    }

    /**
     * Writes to the bound views, so it relies on the layout from initView having been bound before
     * it runs.
     */
    @Override
    public void init() {
        layoutTitle.setText("微博应援任务");
        layoutTitleLeft.setVisibility(View.VISIBLE);
        layoutTitleRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initEvent() {
        Intent in = getIntent();
        id = in.getStringExtra("id");
        weibo_uid = in.getStringExtra("weibo_uid");
        weibo_mid = in.getStringExtra("weibo_mid");
        weibo_name = in.getStringExtra("weibo_name");
        weibo_containerid = in.getStringExtra("weibo_containerid");
        star_id = in.getStringExtra("star_id");
        weibo_bang_id = in.getStringExtra("weibo_bang_id");
        // Both a missing extra and the literal text "null" become an empty string, so the click
        // handler only tests for empty: for example weibo_uid "null" makes tvSupport1 show the
        // no-star toast.
        id = (StringUtils.isEmpty(id) || id.equals("null")) ? "" : id;
        weibo_uid = (StringUtils.isEmpty(weibo_uid) || weibo_uid.equals("null")) ? "" : weibo_uid;
        weibo_mid = (StringUtils.isEmpty(weibo_mid) || weibo_mid.equals("null")) ? "" : weibo_mid;
        weibo_name = (StringUtils.isEmpty(weibo_name) || weibo_name.equals("null")) ? "" : weibo_name;
        weibo_containerid = (StringUtils.isEmpty(weibo_containerid) || weibo_containerid.equals("null")) ? "" : weibo_containerid;
        weibo_bang_id = (StringUtils.isEmpty(weibo_bang_id) || weibo_bang_id.equals("null")) ? "" : weibo_bang_id;


        MyLog.d("base_net", "weibo_name=" + weibo_name);


        checkPresenter = new UniversalPresenter(new MyView(), YingyuanSearchModel.class);

        // Without a star id no status query is sent, and the buttons keep whatever text they
        // already have.
        if (StringUtils.isNotEmpty(star_id)) {
            checkPresenter.receiveData(1, UserUtil.getUid(), star_id);
        }
        //执行presenter
        doPresenter = new UniversalPresenter(new DoView(), YingyuanDoModel.class);

    }


    /**
     * One handler for the back icon and all four buttons; the generated binder wires the same ids
     * to it.
     */
    @OnClick({R.id.layout_title_left, R.id.tv_support1, R.id.tv_support2, R.id.tv_support3, R.id.tv_support4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;

            // Each support case follows the same order: toast and stop if its Weibo target is
            // empty, otherwise report the task only if the button is not yet marked done, then
            // open the Weibo page, so a done task can be revisited without a second report.
            case R.id.tv_support1:
                if (StringUtils.isEmpty(weibo_uid)) {
                    UIUtils.showToastSafe(getResources().getString(R.string.yingyuan_nostar));
                } else {
                    if (!isYingyuan(tvSupport1)) {
                        isGoToWeibo = true;
                        // The int picks the button DoView later updates, and the string code
                        // carries the same number, e.g. TYPE_WEIBO is 2 and sends "2".
                        doPresenter.receiveData(TYPE_WEIBO, UserUtil.getUid(), star_id, "2");
                    }
                    // Opens the profile of weibo_uid through WeiboPageUtils, built with the auth
                    // info held by WeiboUtils.
                    WeiboPageUtils.getInstance(this, WeiboUtils.getInstance(YingyuanTaskActivity.this).getAuthInfo()).startUserMainPage(weibo_uid, false);
                }
                break;

            case R.id.tv_support2:
                if (StringUtils.isEmpty(weibo_name)) {
                    UIUtils.showToastSafe(getResources().getString(R.string.yingyuan_nostar));
                } else {
                    if (!isYingyuan(tvSupport2)) {
                        isGoToWeibo = true;
                        doPresenter.receiveData(TYPE_SEARCH, UserUtil.getUid(), star_id, "1");
                    }
                    WeiboPageUtils.getInstance(this, WeiboUtils.getInstance(YingyuanTaskActivity.this).getAuthInfo()).openWeiboSearchPage(weibo_name, false);
                }
                break;

            case R.id.tv_support3:
                if (StringUtils.isEmpty(weibo_containerid)) {
                    UIUtils.showToastSafe(getResources().getString(R.string.yingyuan_nostar));
                } else {
                    if (!isYingyuan(tvSupport3)) {
                        isGoToWeibo = true;
                        doPresenter.receiveData(TYPE_TOPIC, UserUtil.getUid(), star_id, "3");
                    }
                    // The topic page is opened by passing containerid and this app's package name
                    // along with the generic Weibo page address.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("containerid", weibo_containerid);
                    map.put("packagename", getPackageName());
                    WeiboPageUtils.getInstance(this, WeiboUtils.getInstance(YingyuanTaskActivity.this).getAuthInfo()).startOtherPage("https://m.weibo.cn/p/index?", map);
                }
                break;

            case R.id.tv_support4:
                if (StringUtils.isEmpty(weibo_bang_id)) {
                    UIUtils.showToastSafe(getResources().getString(R.string.yingyuan_nostar));
                } else {
                    if (!isYingyuan(tvSupport4)) {
                        isGoToWeibo = true;
                        doPresenter.receiveData(TYPE_RANK, UserUtil.getUid(), star_id, "4");
                    }
                    // Same page opener as tvSupport3, but with the ranking id as containerid.
                    HashMap<String, String> map2 = new HashMap<>();
                    map2.put("containerid", weibo_bang_id);
                    map2.put("packagename", getPackageName());
                    WeiboPageUtils.getInstance(this, WeiboUtils.getInstance(YingyuanTaskActivity.this).getAuthInfo()).startOtherPage("https://m.weibo.cn/p/index?", map2);
                }
                break;
        }
    }


    /**
     * 打开微博主页
     */
    private void openWeiboUserMainPage() {
        // Opens the Weibo client on the user's profile; if the client is not installed, the
        // exception is caught and a toast says so instead.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("uid", weibo_uid);
            map.put("packagename", getPackageName());
            WeiboPageUtilsV2.viewUserInfo(this, map);
        } catch (WeiboNotInstalledException e) {
            e.printStackTrace();
            UIUtils.showToastSafe("没有找到微博客户端");
        }
    }

    /**
     * 打开微博详情页
     */
    private void openWeiboDetailPage() {
        // Same pattern as openWeiboUserMainPage, keyed by the post id as mblogid.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("mblogid", weibo_mid);
            map.put("packagename", getPackageName());
            WeiboPageUtilsV2.weiboDetail(this, map);
        } catch (WeiboNotInstalledException e) {
            e.printStackTrace();
            UIUtils.showToastSafe("没有找到微博客户端");
        }
    }

    /**
     * 打开微博搜索话题
     */
    private void openWeiboSearchPage() {
        // Same pattern, with weibo_name as the search query q, handed to WeiboUtils' own search
        // opener.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("q", weibo_name);
            map.put("packagename", getPackageName());
            WeiboUtils.getInstance(YingyuanTaskActivity.this).openWeiboSearchPage2(YingyuanTaskActivity.this, map);
        } catch (WeiboNotInstalledException e) {
            e.printStackTrace();
            UIUtils.showToastSafe("没有找到微博客户端");
        }
    }


    /**
     * Builds a plain VIEW intent for a fixed http address, so the system picks whichever app
     * handles that link.
     */
    private void openWeiboMainPageScheme() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        Uri content_url2 = Uri.parse("http://i2.api.weibo.com/2/darwin/platform/rank/show.json");
        intent.setData(content_url2);
        startActivity(intent);
    }

    /**
     * 改变按钮点击状态
     */
    private void changeButtonStatus(TextView tv, boolean isCanbeClick) {
        // A null view is skipped. The label set for the clickable state is exactly the text
        // isYingyuan compares against, so the two methods must keep the same string.
        if (tv != null) {
            if (isCanbeClick) {
                tv.setBackgroundResource(R.drawable.style_vote_button_whiteunselect2);
                tv.setText("支持一下");
            } else {
                tv.setBackgroundResource(R.drawable.style_vote_button_whiteunselect_gray);
                tv.setText("已支持");
            }
        }
    }

    /**
     * 判断按钮上的文字
     */
    private boolean isYingyuan(TextView tv) {
        // True for any text other than exactly "支持一下": "已支持" from changeButtonStatus gives true,
        // and a null view gives false, so it is treated as not done.
        return tv != null && !tv.getText().toString().equals("支持一下");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before YingyuanSucActivity starts so that returning from the success
        // screen does not open it again; it is shown whether or not doPresenter's request
        // succeeded.
        if (isGoToWeibo) {
            isGoToWeibo = false;//置为false
            Intent in_suc = new Intent(this, YingyuanSucActivity.class);
            startActivityNoAnim(in_suc);
        }
    }

    /**
     * DoView switches on the page it receives using these same values, so they must match what
     * onViewClicked passes to doPresenter.
     */
    private static final int TYPE_SEARCH = 1;
    private static final int TYPE_WEIBO = 2;
    private static final int TYPE_TOPIC = 3;
    private static final int TYPE_RANK = 4;

    /**
     * Receives the per-star status object and sets each button, where a true flag means the task
     * is done.
     */
    class MyView implements UniversalView<YingyuanSearchBean.DataBean.FundBean> {

        @Override
        public void showData(int page, YingyuanSearchBean.DataBean.FundBean data) {
            // Skips the update once the activity is finishing or when no data came back, leaving
            // the buttons as they are.
            if (!YingyuanTaskActivity.this.isFinishing() && data != null) {
                // Example: is_weibo true and the other three false turns tvSupport1 grey with
                // "已支持" and sets the other three to "支持一下".
                boolean is_weibo = data.isIs_weibo();
                boolean is_search = data.isIs_search();
                boolean is_topic = data.isIs_topic();
                boolean is_rank = data.isIs_rank();

                //执行状态不为true才可以点击
                changeButtonStatus(tvSupport1, !is_weibo);
                changeButtonStatus(tvSupport2, !is_search);
                changeButtonStatus(tvSupport3, !is_topic);

                changeButtonStatus(tvSupport4, !(is_rank));
            }
        }

        /**
         * Errors go to the base activity's netRequestError with false as its second argument.
         */
        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }


    class DoView implements UniversalView<String> {

        @Override
        public void showData(int page, String data) {
            // A non-empty server message is shown as a toast before the button is updated.
            if (StringUtils.isNotEmpty(data)) {
                UIUtils.showToastSafe(data);
            }


            // Only the button for the returned page is marked done, and an unknown page changes
            // nothing; TYPE_SEARCH (1) maps to tvSupport2 and TYPE_WEIBO (2) to tvSupport1,
            // matching the clicks that send them.
            switch (page) {
                case TYPE_SEARCH:
                    changeButtonStatus(tvSupport2, false);
                    break;

                case TYPE_WEIBO:
                    changeButtonStatus(tvSupport1, false);
                    break;

                case TYPE_TOPIC:
                    changeButtonStatus(tvSupport3, false);
                    break;

                case TYPE_RANK:
                    changeButtonStatus(tvSupport4, false);
                    break;
                default:
                    break;
            }
        }

        /**
         * Same error path as MyView; the button is not marked done, so the next click reports the
         * task again.
         */
        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }

}
