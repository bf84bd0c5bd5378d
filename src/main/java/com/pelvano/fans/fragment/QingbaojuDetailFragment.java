/*
 * Shows a detail page's question list in a pull-to-refresh ListView that loads further pages when
 * pulled from the end. initEvent reads the arguments, builds the list, footer and adapter, and
 * requests page 1 through a lazily built presenter, which reports back to showData or showError.
 * EventBus events add, edit, reply to, delete or reload items in the shared list, so the fragment
 * registers in initEvent and unregisters in onDestroy. The page counter is the state that pulling,
 * loading, errors and reload events all share.
 */
package com.pelvano.fans.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Bind;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseActivity;
import com.eltera.lib_base.base_ui.BaseMainFragment;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.QingbaojuDetailAdapter;
import com.pelvano.fans.bean.QingbaojuDetailItemBean;
import com.pelvano.fans.eventbus.QingbaojuDetailAddQuestionEvent;
import com.pelvano.fans.eventbus.QingbaojuDetailDelQuestionEvent;
import com.pelvano.fans.eventbus.QingbaojuDetailEditQuestionEvent;
import com.pelvano.fans.eventbus.QingbaojuDetailRefreshEvent;
import com.pelvano.fans.eventbus.QingbaojuDetailReplyQuestionEvent;
import com.pelvano.fans.mvp.presenter.QingbaojuDetailQuestionListPresenter;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.widget.DialogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类说明： 详情页的问题列表
 *
 */
public class QingbaojuDetailFragment extends BaseMainFragment implements UniversalView<List<QingbaojuDetailItemBean>> {


    /**
     * Filled by the view binder and set to null by its unbind, which is why showData and showError
     * check it before use.
     */
    @Bind(R.id.id_stickynavlayout_innerscrollview)
    PullToRefreshListView pullToRefreshListView;
    private ListView listView;
    private QingbaojuDetailAdapter adapter;
    /**
     * Handed to the adapter at construction; every handler below changes it in place and then
     * calls notifyDataSetChanged.
     */
    private List<QingbaojuDetailItemBean> list = new ArrayList<>();
    private String status = "";
    private String questionId = "";
    private String vipUid = "";
    private String master_id = "";
    private QingbaojuDetailQuestionListPresenter listPresenter;
    /**
     * Stays at 1 or above, because showError only decrements it while it is greater than 1.
     */
    private int page = 1;

    /**
     * Created on first use in dialogShow and reused afterwards.
     */
    private Dialog progressDialog;

    /**
     * All five values go into the arguments Bundle, so a fragment rebuilt by the system from its
     * arguments reads them back in initEvent.
     */
    public static BaseMainFragment newInstance(String flag, String questionId, String status, String vipUid, String master_id) {
        QingbaojuDetailFragment newFragment = new QingbaojuDetailFragment();
        newFragment.mContent = flag;
        newFragment.questionId = questionId;
        newFragment.status = status;
        newFragment.vipUid = vipUid;
        newFragment.master_id = master_id;
        Bundle b = new Bundle();
        b.putString("BaseFragment", flag);
        b.putString("questionId", questionId);
        b.putString("status", status);
        b.putString("vipUid", vipUid);
        b.putString("master_id", master_id);
        newFragment.setArguments(b);
        MyLog.d("创建fragment " + flag);
        return newFragment;
    }

    @Override
    public View getSuccessfulView() {
        return UIUtils.inflate(R.layout.fragment_qingbaoju_detail);
    }

    @Override
    public void initEvent() {
        // Paired with the unregister in onDestroy; without it none of the Subscribe handlers below
        // receive events.
        EventBus.getDefault().register(this);//订阅

        Bundle args = getArguments();
        // A stored key overrides the field, and a missing key keeps the value set directly in
        // newInstance.
        if (args != null) {
            questionId = args.getString("questionId", questionId);
            status = args.getString("status", status);
            vipUid = args.getString("vipUid", vipUid);
            master_id = args.getString("master_id", master_id);
        }

        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });

        page = 1;
        // Only pulling from the end is enabled, so onPullDownToRefresh stays empty and page 1 is
        // reloaded only through the refresh and reply events.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // page is advanced before the request, stepped back if it fails, and is reset to 1
                // by the refresh and reply events.
                page++;
                netData(page);
            }
        });
        listView = pullToRefreshListView.getRefreshableView();

        // 列表底部留白
        View v_footer = new View(getContext());
        // A blank footer, as wide as the screen and 100 dp high, added before setAdapter, which
        // older ListView versions require for footers.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ScreenUtil.getScreenWidth(getContext()), UIUtils.dip2px(100));
        v_footer.setLayoutParams(lp);
        listView.addFooterView(v_footer);

        // The argument values restored above must already be in place here, since the adapter
        // receives them once at construction.
        adapter = new QingbaojuDetailAdapter((BaseActivity) getActivity(), list,
                status, questionId, vipUid, master_id);
        listView.setAdapter(adapter);


        netData(page);
    }

    /**
     * The presenter is built on the first request and reused; it is given this fragment as its
     * view, the user id, questionId and mContent along with the page.
     */
    private void netData(int page) {
        if (listPresenter == null) {
            listPresenter = new QingbaojuDetailQuestionListPresenter(this);
        }
        listPresenter.receiveData(page, UserUtil.getUid(), questionId, mContent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void showData(int page, List<QingbaojuDetailItemBean> data) {
        // A response can arrive after the activity is gone or before initEvent has set listView,
        // so both cases return without touching the list.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (listView == null) {
            return;
        }
        dialogDismiss();
        if (pullToRefreshListView != null) {
            pullToRefreshListView.onRefreshComplete();
        }
        // Page 1 replaces the list and later pages append, e.g. 10 items on page 1 then 10 on page
        // 2 give 20; a null or empty response leaves the list unchanged.
        if (data != null && data.size() != 0) {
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
        // Undoes the increment made before a failed pull so the same page is requested again next
        // time; page 1 is never lowered to 0.
        if (page > 1) {
            page--;
        }
        dialogDismiss();
        if (pullToRefreshListView != null) {
            pullToRefreshListView.onRefreshComplete();
        }
    }


    @Subscribe
    public void onMainThread(QingbaojuDetailAddQuestionEvent event) {
        QingbaojuDetailItemBean eventBean = event.getBean();
        if (eventBean != null) {
            // Inserted at index 0 so a newly added question appears first.
            list.add(0, eventBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onMainThread(QingbaojuDetailEditQuestionEvent event) {
        QingbaojuDetailItemBean eventBean = event.getBean();
        if (eventBean != null) {
            // Only the first item with a matching id gets the new content; other fields of the
            // event bean are not copied.
            for (QingbaojuDetailItemBean b : list) {
                if (b.getId() == eventBean.getId()) {
                    b.setContent(eventBean.getContent());
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Subscribe
    public void onMainThread(QingbaojuDetailReplyQuestionEvent event) {//回复
        QingbaojuDetailItemBean.ChildrenBean eventBean = event.getBean();
        boolean isVipReply = event.isVipReply();
        boolean isMasterReply = event.isMasterReply();
        if (eventBean != null) {
            for (QingbaojuDetailItemBean b : list) {
                if (StringUtils.isNotEmpty(eventBean.getAsk_id())) {
                    // The item id is turned into text for the comparison, so an ask_id of "42"
                    // matches the item whose id is 42.
                    if (eventBean.getAsk_id().equals(b.getId() + "")) {
                        List<QingbaojuDetailItemBean.ChildrenBean> childrenBeanList = b.getChildren();
                        // An item without replies gets a new list, which is stored back through
                        // setChildren so the reply is kept.
                        if (childrenBeanList == null) {
                            childrenBeanList = new ArrayList<QingbaojuDetailItemBean.ChildrenBean>();
                        }
                        childrenBeanList.add(eventBean);
                        b.setChildren(childrenBeanList);
                        if (!isVipReply && !isMasterReply) {//既不是达人也不是主持回复时，清除 is_reply 标记
                            b.setIs_reply(false);
                        }
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else {//没有回复内容时重新加载第一页
            page = 1;
            netData(page);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//反订阅
    }


    @Subscribe
    public void onMainThread(QingbaojuDetailRefreshEvent event) {
        // Shows the loading dialog, which the next showData or showError dismisses.
        dialogShow();
        page = 1;
        netData(page);
    }

    private void dialogShow() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.dialogLoading(getContext());
        }
        progressDialog.show();
    }

    private void dialogDismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Subscribe
    public void onMainThread(QingbaojuDetailDelQuestionEvent event) {
        String delId = event.getDelId();
        if (list != null && com.vdolrm.lrmutils.OtherUtils.StringUtils.isNotEmpty(delId)) {
            // Breaking right after the removal means the iterator is never advanced again after
            // the list has changed.
            Iterator<QingbaojuDetailItemBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                QingbaojuDetailItemBean b = iterator.next();
                if (delId.equals(b.getId()+"")) {
                    list.remove(b);
                    break;
                }
            }
        }
        // The adapter is checked because this event can arrive before initEvent has created it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
