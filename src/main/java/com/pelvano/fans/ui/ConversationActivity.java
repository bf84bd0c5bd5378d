/*
 * Reads the chat target from the intent URI, shows the title, and for group chats wires the guild
 * entry buttons. It stores the group as the current guild in SociatyUtil and fires a role request
 * whose answer lands in the inner SociatyRoleRequest view. The stored role later decides which
 * settings page opens. The red packet button goes through a second presenter whose result comes
 * back to this activity's own showData and showError.
 */
package com.pelvano.fans.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.eltera.lib_base.base_mvp.presenter.UniversalPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.RedPacketCheckBean;
import com.pelvano.fans.bean.star.SociatyGetRoleBean;
import com.pelvano.fans.mvp.model.RedPacketCheckModel;
import com.pelvano.fans.mvp.presenter.star.SociatyGetRolePresenter;
import com.pelvano.fans.ui.star.SociatyHouseActivity;
import com.pelvano.fans.ui.star.SociatyManagerNormalActivity;
import com.pelvano.fans.ui.star.SociatyMemberManagerActivity;
import com.pelvano.fans.ui.star.SociatyPublicActivity;
import com.pelvano.fans.ui.star.SociatySetActivity;
import com.pelvano.fans.ui.star.SociatyWelfaresActivity;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;

/**
 * 会话页：融云的startPrivateChat/startGroupChat按会话地址 rong://包名/conversation/类型?targetId=&title= 打开它，
 * 显示标题和融云的会话fragment。群聊时也是公会各页面和公会红包的入口，公会是会话地址的targetId，打开时存为SociatyUtil里的当前公会；
 * 私聊、客服没有这些入口。
 */
public class ConversationActivity extends BaseGeneralActivity implements View.OnClickListener, UniversalView<RedPacketCheckBean.DataBean.RedEnvelopeBean> {
    /**
     * Set only for group chats, from the targetId query parameter; it stays null in private chats,
     * where no entry that reads it has a listener.
     */
    private String groupId;
    /**
     * Built in initEvent; only the red packet button uses it, and that button has a listener only
     * in group chats.
     */
    private UniversalPresenter redPacketCheckPresenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_conversation);
    }

    @Override
    public void init() {
        // The intent must carry a data URI; getQueryParameter is called on it directly with no
        // null check.
        Uri uri = getIntent().getData();
        ((TextView) findViewById(R.id.rong_singlechat_name)).setText(uri.getQueryParameter("title"));
        findViewById(R.id.rong_singlechat_back).setOnClickListener(this);
        // Any last path segment other than group hides the whole guild bar and returns early, so
        // only the back button gets a listener.
        if (!"group".equals(uri.getLastPathSegment())) {
            findViewById(R.id.conversation_guild).setVisibility(View.GONE);
            return;
        }
        // Every id here shares the onClick switch; an id added here without a matching case would
        // leave the intent null at startActivity.
        int[] entries = {R.id.rong_singlechat_right, R.id.conversation_members, R.id.conversation_requests, R.id.conversation_tasks,
                R.id.conversation_welfares, R.id.conversation_house, R.id.conversation_public, R.id.conversation_redpacket};
        for (int id : entries) {
            findViewById(id).setOnClickListener(this);
        }
        groupId = uri.getQueryParameter("targetId");
        // Stored before the role request, so pages opened from here read this guild even while the
        // role is still loading.
        SociatyUtil.getInstance().setCsociatyid(this, groupId);
        // 角色按这个公会取一次，设置和成员页都读它；先清掉旧的，取不到时不留别的公会或别的用户的角色
        SociatyUtil.getInstance().setCsrole(this, "");
        // The uid and group id go out as request parameters; the result is handled by
        // SociatyRoleRequest, not by this activity's showData, which is typed for red packets.
        new SociatyGetRolePresenter(new SociatyRoleRequest()).receiveData(1, UserUtil.getUid(), groupId);
    }

    @Override
    public void initEvent() {
        // Uses the generic presenter with RedPacketCheckModel, so results arrive typed as
        // RedEnvelopeBean in showData below.
        redPacketCheckPresenter = new UniversalPresenter(this, RedPacketCheckModel.class);
    }

    @Override
    public void onClick(View v) {
        // Every listened id either returns early or assigns this, so startActivity is reached only
        // with a built intent.
        Intent in = null;
        switch (v.getId()) {
            case R.id.rong_singlechat_back:
                finishAndAnimation();
                return;
            case R.id.rong_singlechat_right:
                // 会长、管理员进公会设置，其他成员进普通成员的设置（可退出公会）
                String role = SociatyUtil.getInstance().getCsrole(this);
                in = role.equals("master") || role.equals("manage") ? new Intent(this, SociatySetActivity.class)
                        : new Intent(this, SociatyManagerNormalActivity.class).putExtra("group_id", groupId);
                break;
            case R.id.conversation_members:
                in = new Intent(this, SociatyMemberManagerActivity.class).putExtra("pos", 0);
                break;
            case R.id.conversation_requests:
                in = new Intent(this, SociatyMemberManagerActivity.class).putExtra("pos", 1);
                break;
            case R.id.conversation_tasks:
                in = new Intent(this, GroupTaskActivity.class).putExtra("name", SociatyUtil.getInstance().getCstarname(this));
                break;
            case R.id.conversation_welfares:
                in = new Intent(this, SociatyWelfaresActivity.class);
                break;
            case R.id.conversation_house:
                in = new Intent(this, SociatyHouseActivity.class);
                break;
            case R.id.conversation_public:
                in = new Intent(this, SociatyPublicActivity.class).putExtra("group_id", groupId);
                break;
            case R.id.conversation_redpacket:
                // The check is asynchronous; returning here skips startActivity, and the outcome
                // is handled in showData.
                redPacketCheckPresenter.receiveData(1, UserUtil.getUid(), groupId);
                return;
        }
        startActivity(in);
    }

    /** 公会红包：有就打开红包弹窗 */
    @Override
    public void showData(int page, RedPacketCheckBean.DataBean.RedEnvelopeBean data) {
        // A null envelope means the check found nothing to open, so the user only sees a toast.
        if (data == null) {
            UIUtils.showToastSafe(R.string.conversation_no_redpacket);
            return;
        }
        // Passes the red packet id, whether it was already accepted and its amount, together with
        // the current group id.
        startActivity(new Intent(this, RedPacketActivity.class).putExtra("groupId", groupId).putExtra("redPacketId", data.getId())
                .putExtra("is_accept", data.isIs_accept()).putExtra("money", data.getAmount()));
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
    }

    /**
     * A separate view lets the role result use its own bean type apart from the red packet
     * callbacks on the activity.
     */
    class SociatyRoleRequest implements UniversalView<SociatyGetRoleBean.DataBean> {

        @Override
        public void showData(int page, SociatyGetRoleBean.DataBean data) {
            // The role is written only when the group user is present; otherwise the empty value
            // from init stays in place.
            if (data != null && data.getGroup_user() != null) {
                SociatyUtil.getInstance().setCsrole(ConversationActivity.this, data.getGroup_user().getRole());
            }
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }
}
