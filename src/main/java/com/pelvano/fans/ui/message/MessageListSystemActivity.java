/*
 * Shows the current user's system notifications, requested with type "2", in a pull-to-refresh
 * list. initEvent creates the presenters and loads page 1. Pulling down reloads page 1 and pulling
 * up asks for the next page; showData and showError then replace or extend the shared list and
 * roll the page counter back when a page is empty or fails. Tapping an item marks it read through
 * MyReadView and may open a question detail or a group chat through SociatyRoleRequest. A long
 * press copies the item's text.
 */
package com.pelvano.fans.ui.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.ClipboardManagerUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.MessagelistSystemAdapter;
import com.pelvano.fans.bean.MessageListBean;
import com.pelvano.fans.bean.star.SociatyGetRoleBean;
import com.pelvano.fans.mvp.presenter.MessageListPresenter;
import com.pelvano.fans.mvp.presenter.MessageReadPresenter;
import com.pelvano.fans.mvp.presenter.star.SociatyGetRolePresenter;
import com.pelvano.fans.ui.base.BaseEmptyListActivity;
import com.pelvano.fans.ui.mine.qingbaoju.QingbaojuDetailActivity;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class MessageListSystemActivity extends BaseEmptyListActivity implements UniversalView<List<MessageListBean.DataBean.NotificationsBean>> {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.pull_refresh_listview)
    PullToRefreshListView pullRefreshListview;

    /**
     * The ListView inside the pull-to-refresh wrapper. It is set in init before initListView
     * attaches the adapter to it.
     */
    private ListView listview;
    /**
     * The adapter receives this same list object, so the code changes it in place and then calls
     * notifyDataSetChanged; it is never reassigned.
     */
    private List<MessageListBean.DataBean.NotificationsBean> list = new ArrayList<>();
    private MessagelistSystemAdapter adapter;
    private MessageListPresenter presenter;
    private MessageReadPresenter messageReadPresenter;
    /**
     * The last page requested. It is raised before a pull-up request and lowered again when that
     * page comes back empty or fails.
     */
    private int page = 1;
    /**
     * Created on the first tap of a group notification and reused for later taps.
     */
    SociatyGetRolePresenter sociatyGetRolePresenter;
    String TAG = "MessageListSystemActivity";
    @Bind(R.id.empty_item_notice)
    View emptyItemNotice;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message_list_official);
    }

    @Override
    public void init() {
        layoutTitle.setText("系统消息");

        layoutTitleRight.setVisibility(View.INVISIBLE);
        hideEmptyView();

        listview = pullRefreshListview.getRefreshableView();
        initListView();
        setEmptyResId(R.drawable.empty_address);
        setEmptyTxt("");
    }

    @Override
    public View getEmptyView() {
        return emptyItemNotice;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        presenter = new MessageListPresenter(this);
        // A separate callback object, so read confirmations do not reach this activity's
        // list-oriented showData.
        messageReadPresenter = new MessageReadPresenter(new MessageListSystemActivity.MyReadView());

        page = 1;
        netDataReceive(page);
    }

    private void netDataReceive(int page) {
        // The page is passed straight through with the uid from UserUtil; results arrive in
        // showData or showError.
        presenter.receiveData(page, UserUtil.getUid(), "2");
    }

    private void initListView() {
        // BOTH enables pull-down and pull-up, which map to the two callbacks below.
        pullRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                netDataReceive(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The counter moves first. Example: page is 2, a pull-up requests 3, and an empty
                // reply brings page back to 2, so the next pull-up asks for 3 again.
                page++;
                netDataReceive(page);
            }
        });


        adapter = new MessagelistSystemAdapter(this, list);

        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // the list view's refresh header takes position 0
                MessageListBean.DataBean.NotificationsBean notificationsBean = list.get(i - 1);

                // A read request goes out only for unread items, carrying the item id as a string.
                // MyReadView uses that id to flip the matching entry.
                if(!notificationsBean.isIs_read()){
                    messageReadPresenter.receiveData(1, UserUtil.getUid(), notificationsBean.getId() + "", "2");
                }

                // Navigation needs a non-empty type and a positive id. Any other type gets only
                // the read request above.
                if (StringUtils.isNotEmpty(notificationsBean.getNotable_type()) && notificationsBean.getNotable_id() > 0) {
                    MyLog.e(TAG, "type" + notificationsBean.getNotable_type());
                    switch (notificationsBean.getNotable_type()) {
                        case "Qa::Question":
                            // A RuntimeException thrown while starting the detail screen is
                            // printed and otherwise ignored, so the list stays usable.
                            try {
                                Intent intent_qbj = new Intent(MessageListSystemActivity.this, QingbaojuDetailActivity.class);
                                intent_qbj.putExtra("question_id", notificationsBean.getNotable_id());
                                startActivity(intent_qbj);
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                            break;
                        case "Gild::Group":
                            MyLog.e(TAG, "Gild:Group=");
                            if (sociatyGetRolePresenter==null) sociatyGetRolePresenter = new SociatyGetRolePresenter(new SociatyRoleRequest());
                            // The group id is sent as a string. SociatyRoleRequest opens the chat
                            // when the role arrives.
                            sociatyGetRolePresenter.receiveData(1, UserUtil.getUid(), notificationsBean.getNotable_id() + "");
                            break;
                    }
                }
            }
        });

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The same header offset as the tap handler applies here.
                MessageListBean.DataBean.NotificationsBean notificationsBean = list.get(position - 1);
                String content = notificationsBean.getContent();
                if (StringUtils.isNotEmpty(content)) {
                    boolean b= ClipboardManagerUtil.copyToClipboard(MessageListSystemActivity.this, content);
                    if(b){
                        UIUtils.showToastSafe("内容已复制到剪贴板");
                    }
                }
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });

    }

    @OnClick({R.id.layout_title_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
        }
    }

    @Override
    public void showData(int page, List<MessageListBean.DataBean.NotificationsBean> data) {
        // Results that arrive after the activity has started finishing are dropped.
        if (!isFinishing()) {
            if (pullRefreshListview != null) {
                pullRefreshListview.onRefreshComplete();
            }
            // An empty page 1 clears the list and shows the empty view. For a later page the
            // counter is lowered only if it still equals the reply's page. Example: with this.page
            // at 3, an empty reply for 3 sets it to 2, while a reply for 2 leaves it at 3.
            if (data == null || data.size() == 0) {
                if (page == 1) {
                    showEmptyView();
                    list.clear();
                    adapter.notifyDataSetChanged();
                } else if (this.page == page) {
                    this.page--;
                }
                return;
            }
            pullRefreshListview.setVisibility(View.VISIBLE);
            hideEmptyView();
            // Page 1 replaces the content and later pages append to it.
            if (page == 1) {
                list.clear();
            }
            list.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
        // Any failure while page is above 1 lowers it by one, whichever request failed. Example: a
        // failed pull-up for page 2 leaves page at 1.
        if (page > 1) {
            page--;
        }
        // Only the exact no-network string switches to the network error view and hides the list.
        if (StringUtils.isNotEmpty(error) && error.equals(UIUtils.getString(R.string.noNet))) {
            showNetErrorView();
            pullRefreshListview.setVisibility(View.GONE);
        }
        if (pullRefreshListview != null) {
            pullRefreshListview.onRefreshComplete();
        }
    }

    class MyReadView implements UniversalView<String> {

        @Override
        public void showData(int page, String data) {
            // data is compared with each item's id turned into a string. The loop stops at the
            // first match, and the adapter is refreshed even when nothing matched.
            for (int i = 0; i < list.size(); i++) {
                if((list.get(i).getId()+"").equals(data)){
                    list.get(i).setIs_read(true);
                    break;
                }
            }
            adapter.notifyDataSetChanged();

        }

        @Override
        public void showError(String error) {
            netRequestError(error,false);
        }
    }

    class SociatyRoleRequest implements UniversalView<SociatyGetRoleBean.DataBean> {

        @Override
        public void showData(int page, SociatyGetRoleBean.DataBean data) {
            // A null result does nothing. Otherwise the role is stored through SociatyUtil before
            // the group chat opens, titled with the group name or "公会" when the name is empty. Any
            // exception thrown along the way is caught and ignored, so no chat opens.
            if (data != null){
                try {
                    MyLog.e(TAG,"sociatycreaterequest data====" + data.getGroup_user().getRole());
                    String sname = data.getGroup_user().getGroup().getName();
                    String id =data.getGroup_user().getGroup().getId() + "";
                    SociatyUtil.getInstance().setCsrole(MessageListSystemActivity.this, data.getGroup_user().getRole());
                    RongIM.getInstance().startGroupChat(MessageListSystemActivity.this, id + "",
                            TextUtils.isEmpty(sname)?"公会":sname+"");
                }catch (Exception e){
                }
            }
        }

        @Override
        public void showError(String error) {
            // The error text is logged and then shown unchanged in a short toast.
            MyLog.e(TAG,"sociatycreaterequest error====" + error);
            Toast.makeText(MessageListSystemActivity.this,error,Toast.LENGTH_SHORT).show();
        }
    }

}
