/*
 * Lets a society member act on another member: add them as a friend, open their zone, make them a
 * manager, cancel their manager role, hand over the master role, or remove them from the society.
 * initEvent reads the target's id, level and friend flag from the launching Intent and compares
 * them with the viewer's own role to pick a queryRole code. It then shows the action views and
 * hides those the code does not allow. Each action click sends one request through its presenter
 * and then closes the screen. The inner request classes report the outcome as a toast or through
 * the base error handler.
 */
package com.pelvano.fans.ui.star;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.mvp.presenter.FriendAddPresenter;
import com.pelvano.fans.mvp.presenter.star.SociatyUpdateCancelManagerPresenter;
import com.pelvano.fans.mvp.presenter.star.SociatyUpdateRemovePresenter;
import com.pelvano.fans.mvp.presenter.star.SociatyUpdateToManagerPresenter;
import com.pelvano.fans.mvp.presenter.star.SociatyUpdateTransferPresenter;
import com.pelvano.fans.ui.UserZoneActivity;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;

public class SociatyUpdateLevelActivity extends BaseGeneralActivity {
    Context context;
    @Bind(R.id.sociaty_updatelevel_addfriend)
    TextView sociaty_updatelevel_addfriend;
    @Bind(R.id.sociaty_updatelevel_tomanager)
    TextView sociaty_updatelevel_tomanager;
    @Bind(R.id.sociaty_updatelevel_getout)
    TextView sociaty_updatelevel_getout;
    @Bind(R.id.sociaty_updatelevel_cancel)
    TextView sociaty_updatelevel_cancel;
    @Bind(R.id.sociaty_updatelevel_tozone)
    TextView sociaty_updatelevel_tozone;
    @Bind(R.id.sociaty_updatelevel_cancelmanager)
    TextView sociaty_updatelevel_cancelmanager;
    @Bind(R.id.sociaty_updatelevel_tomaster)
    TextView sociaty_updatelevel_tomaster;
    /*******
     * 操作部分
     ********/
    String TAG = "SociatyUpdateLevelActivity";

    //转让工会任务
    SociatyUpdateTransferPresenter sociatyUpdateTransferPresenter;
    //选为管理员任务
    SociatyUpdateToManagerPresenter sociatyUpdateToManagerPresenter;
    //删除管理员任务
    SociatyUpdateCancelManagerPresenter sociatyUpdateCancelManagerPresenter;
    //踢出工会任务
    SociatyUpdateRemovePresenter sociatyUpdateRemovePresenter;

    //加好友任务
    private FriendAddPresenter friendAddPresenter;
    /**
     * Stays at 0 when no role pair below matches, for example when the viewer is neither master
     * nor manage.
     */
    private int queryRole = 0;


    //传入的参数
    //用户id
    String user_id;
    //用户工会等级
    String user_level;
    //是否为好友
    private boolean isfri = false;

    //当前用户id
    String uid;
    //当前用户工会等级
    String ulevel;

    @Override
    public void initView() {
        setContentView(R.layout.activity_sociaty_update_level);
    }

    @Override
    public void init() {

    }

    /**
     * The presenters are created at the end of this method, and onClick calls them, so onClick
     * relies on this method having run.
     */
    @Override
    public void initEvent() {
        context = this;
        // Extras expected from the caller are "user_id", "user_level" and "isfri", and the last
        // defaults to false when absent.
        user_id = getIntent().getStringExtra("user_id");
        user_level = getIntent().getStringExtra("user_level");
        isfri = getIntent().getBooleanExtra("isfri", false);

        //===========================================
        uid = UserUtil.getUid();
        //自己的工会权限
        ulevel = SociatyUtil.getInstance().getCsrole(context);
        MyLog.e(TAG, "ulevel=" + ulevel + ",user_level=" + user_level);
        //工会权限有会长、管理员、成员
        //queryRole:1为会长->管理员，2为会长->成员，3：管理员->管理员，4：管理员->成员，5：管理员->会长；
        if (ulevel.equals("master")) {//会长身份
            // Levels are compared as "master", "manage" and "poor", and any other pair leaves
            // queryRole at 0. Example: a "manage" viewer and a "master" target give 5.
            if (user_level.equals("manage")) {
                //会长->管理员
                queryRole = 1;
            } else if (user_level.equals("poor")) {
                //会长->成员
                queryRole = 2;
            }
        } else if (ulevel.equals("manage")) {//管理员身份
            if (user_level.equals("manage")) {
                //3：管理员->管理员
                queryRole = 3;
            } else if (user_level.equals("poor")) {
                //4：管理员->成员
                queryRole = 4;
            } else if (user_level.equals("master")) {
                //5：管理员->会长
                queryRole = 5;
            }
        }

        // All action views are made visible first, so the rules below only ever hide views; tozone
        // and cancel are not touched and keep their layout visibility.
        showAll();

        // Add friend is hidden only when the levels differ and the two are already friends; e.g. a
        // master viewing a poor friend hides it, while two manage friends still see it.
        if (!ulevel.equals(user_level) && isfri) {
            sociaty_updatelevel_addfriend.setVisibility(View.GONE);
        }

        //queryRole:1为会长->管理员，2为会长->成员，3：管理员->管理员，4：管理员->成员，5：管理员->会长；
        switch (queryRole) {
            // A master viewing a manager keeps cancel manager, transfer master and remove.
            case 1:
                //1为会长->管理员 隐藏选为管理员
                sociaty_updatelevel_tomanager.setVisibility(View.GONE);

                break;
            // A master viewing a member keeps make manager and remove.
            case 2:
                //2为会长->成员 隐藏取消管理员，成为会长
                sociaty_updatelevel_cancelmanager.setVisibility(View.GONE);
                sociaty_updatelevel_tomaster.setVisibility(View.GONE);

                break;
            // Of the views that showAll sets, only add friend can remain.
            case 3:
                //3：管理员->管理员 隐藏选为管理员,取消管理员,踢出工会,成为会长
                sociaty_updatelevel_tomanager.setVisibility(View.GONE);
                sociaty_updatelevel_cancelmanager.setVisibility(View.GONE);
                sociaty_updatelevel_getout.setVisibility(View.GONE);
                sociaty_updatelevel_tomaster.setVisibility(View.GONE);

                break;
            // A manager viewing a member keeps only remove.
            case 4:
                //4：管理员->成员 隐藏取消管理员,选为管理员,成为会长
                sociaty_updatelevel_cancelmanager.setVisibility(View.GONE);
                sociaty_updatelevel_tomanager.setVisibility(View.GONE);
                sociaty_updatelevel_tomaster.setVisibility(View.GONE);

                break;
            // Hides the same four views as case 3.
            case 5:
                //5：管理员->会长隐藏选为管理员,取消管理员,踢出工会,成为会长
                sociaty_updatelevel_tomanager.setVisibility(View.GONE);
                sociaty_updatelevel_cancelmanager.setVisibility(View.GONE);
                sociaty_updatelevel_getout.setVisibility(View.GONE);
                sociaty_updatelevel_tomaster.setVisibility(View.GONE);

                break;
            // Code 0, for example a poor viewer or an unmatched level, hides every role action and
            // leaves only add friend.
            default:
                sociaty_updatelevel_tomanager.setVisibility(View.GONE);
                sociaty_updatelevel_cancelmanager.setVisibility(View.GONE);
                sociaty_updatelevel_getout.setVisibility(View.GONE);
                sociaty_updatelevel_tomaster.setVisibility(View.GONE);

                break;
        }
        // Each presenter gets its own inner view, so each action's result is reported with its own
        // message.
        sociatyUpdateToManagerPresenter = new SociatyUpdateToManagerPresenter(new ToManagerRequest());
        sociatyUpdateCancelManagerPresenter = new SociatyUpdateCancelManagerPresenter(new CancelManagerRequest());
        sociatyUpdateTransferPresenter = new SociatyUpdateTransferPresenter(new TransRequest());
        sociatyUpdateRemovePresenter = new SociatyUpdateRemovePresenter(new RemoveRequest());

        //加好友任务
        friendAddPresenter = new FriendAddPresenter(new MyAddFriendView());
    }

    /**
     * Restores the visibility of the five views that the role rules may hide.
     */
    private void showAll() {
        //显示所有的控件
        sociaty_updatelevel_addfriend.setVisibility(View.VISIBLE);
        sociaty_updatelevel_tomanager.setVisibility(View.VISIBLE);
        sociaty_updatelevel_cancelmanager.setVisibility(View.VISIBLE);
        sociaty_updatelevel_tomaster.setVisibility(View.VISIBLE);
        sociaty_updatelevel_getout.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.sociaty_updatelevel_tomaster, R.id.sociaty_updatelevel_addfriend,
            R.id.sociaty_updatelevel_tomanager, R.id.sociaty_updatelevel_getout,
            R.id.sociaty_updatelevel_tozone, R.id.sociaty_updatelevel_cancelmanager,R.id.sociaty_updatelevel_cancel})
    public void onClick(View view) {
        // Every branch, including cancel and any unknown id, ends in finishAndAnimation, so the
        // screen closes right after the request is sent and the results arrive through the
        // callbacks.
        switch (view.getId()) {
            case R.id.sociaty_updatelevel_cancel:
                break;
            //成为会长
            case R.id.sociaty_updatelevel_tomaster:
                // The leading 1 fills the presenter's page argument, followed by the viewer id,
                // the target id and the society id.
                sociatyUpdateTransferPresenter.receiveData(1, uid, user_id, SociatyUtil.getInstance().getCsociatyid(context));
                break;
            //加为好友
            case R.id.sociaty_updatelevel_addfriend:
                // The viewer id is read again here rather than taken from the uid cached in
                // initEvent.
                friendAddPresenter.receiveData(1, UserUtil.getUid(), user_id);
                break;
            //设置为管理员
            case R.id.sociaty_updatelevel_tomanager:
                sociatyUpdateToManagerPresenter.receiveData(1, uid, user_id, SociatyUtil.getInstance().getCsociatyid(context));
                break;
            //取消管理员
            case R.id.sociaty_updatelevel_cancelmanager:
                sociatyUpdateCancelManagerPresenter.receiveData(1, uid, user_id, SociatyUtil.getInstance().getCsociatyid(context));
                break;
            //踢出工会
            case R.id.sociaty_updatelevel_getout:
                sociatyUpdateRemovePresenter.receiveData(1, uid, user_id, SociatyUtil.getInstance().getCsociatyid(context));
                break;
            //个人空间
            case R.id.sociaty_updatelevel_tozone:
                // The zone screen receives the target id under the key "intent_user_id".
                startActivity(
                        new Intent(SociatyUpdateLevelActivity.this, UserZoneActivity.class)
                                .putExtra("intent_user_id", user_id));

                break;
        }
        finishAndAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back uses the top-animation exit of the base class.
        onBackPressedTopAnim();
    }

    //踢出工会请求
    class RemoveRequest implements UniversalView<Boolean> {

        @Override
        public void showData(int page, Boolean data) {
            // The Boolean is only logged, and the success toast is shown whatever its value.
            MyLog.e(TAG, "sociatycreaterequest data====" + data);
            Toast.makeText(context, "已踢出", Toast.LENGTH_LONG).show();
        }

        @Override
        public void showError(String error) {
            MyLog.e(TAG, "sociatycreaterequest error====" + error);
            // Errors show the raw message as a short toast, and the transfer and manager callbacks
            // do the same.
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
    }

    //转让工会请求
    class TransRequest implements UniversalView<String> {

        @Override
        public void showData(int page, String data) {
            // The returned string is only logged before a fixed success toast is shown.
            MyLog.e(TAG, "sociatycreaterequest data====" + data);
            Toast.makeText(context, "已移交", Toast.LENGTH_LONG).show();
        }

        @Override
        public void showError(String error) {
            MyLog.e(TAG, "sociatycreaterequest error====" + error);
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
    }

    //设为管理员请求
    class ToManagerRequest implements UniversalView<String> {

        @Override
        public void showData(int page, String data) {
            MyLog.e(TAG, "sociatycreaterequest data====" + data);
            Toast.makeText(context, "已成为管理员", Toast.LENGTH_LONG).show();
        }

        @Override
        public void showError(String error) {
            MyLog.e(TAG, "sociatycreaterequest error====" + error);
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
    }

    //取消管理员请求
    class CancelManagerRequest implements UniversalView<String> {

        @Override
        public void showData(int page, String data) {
            MyLog.e(TAG, "sociatycreaterequest data====" + data);
            Toast.makeText(context, "已取消管理员", Toast.LENGTH_LONG).show();
        }

        @Override
        public void showError(String error) {
            MyLog.e(TAG, "sociatycreaterequest error====" + error);
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
    }

    //加好友请求
    class MyAddFriendView implements UniversalView<String> {

        @Override
        public void showData(int page, String id) {
            // Shows the toast through the UIUtils helper rather than with the stored context, and
            // the returned id is not used.
            UIUtils.showToastSafe("申请成功");
        }

        @Override
        public void showError(String error) {
            // Errors go to the base error handler instead of a local toast.
            netRequestError(error, false);
        }
    }

}
