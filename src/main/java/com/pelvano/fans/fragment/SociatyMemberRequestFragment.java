package com.pelvano.fans.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseMainFragment;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.star.SociatyRequestBean;
import com.pelvano.fans.eventbus.SociatyRequestEvent;
import com.pelvano.fans.mvp.presenter.star.SociatyMemberRequestPresenter;
import com.pelvano.fans.mvp.presenter.star.SociatyRequestAcceptPresenter;
import com.pelvano.fans.mvp.presenter.star.SociatyRequestRefPresenter;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 入会申请：当前公会待处理的申请，每行可同意或拒绝。申请数存入SociatyUtil并发出SociatyRequestEvent，
 * 成员名单页据此更新角标。
 */
public class SociatyMemberRequestFragment extends BaseMainFragment {
    PullToRefreshListView pullRefreshListview;
    View emptyItemNotice;
    private List<SociatyRequestBean.DataBean.RequestBean> requestList;
    private RequestAdapter requestAdapter;
    SociatyMemberRequestPresenter sociatyMemberRequestPresenter;
    SociatyRequestAcceptPresenter sociatyRequestAcceptPresenter;
    SociatyRequestRefPresenter sociatyRequestRefPresenter;
    Context context;

    public static BaseMainFragment newInstance(String content) {
        SociatyMemberRequestFragment fragment = new SociatyMemberRequestFragment();
        fragment.mContent = content;
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        context = getActivity();
        requestList = new ArrayList<>();
        View view = UIUtils.inflate(R.layout.fragment_sociaty_member_request);
        pullRefreshListview = (PullToRefreshListView) view.findViewById(R.id.sociaty_memberrequest_listview);
        emptyItemNotice = view.findViewById(R.id.sociaty_memberrequest_empty_item_notice);
        return view;
    }

    @Override
    public void initEvent() {
        emptyItemNotice.setVisibility(View.GONE);
        pullRefreshListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                netDataReceive();
            }
        });
        requestAdapter = new RequestAdapter(context, requestList);
        pullRefreshListview.getRefreshableView().setAdapter(requestAdapter);
        sociatyMemberRequestPresenter = new SociatyMemberRequestPresenter(new RequestListView());
        sociatyRequestAcceptPresenter = new SociatyRequestAcceptPresenter(new HandleView("已同意入会申请"));
        sociatyRequestRefPresenter = new SociatyRequestRefPresenter(new HandleView("已拒绝入会申请"));
        netDataReceive();
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });
    }

    private void netDataReceive() {
        sociatyMemberRequestPresenter.receiveData(1, UserUtil.getUid(), SociatyUtil.getInstance().getCsociatyid(context));
    }

    class RequestListView implements UniversalView<SociatyRequestBean.DataBean> {
        @Override
        public void showData(int page, SociatyRequestBean.DataBean data) {
            if (pullRefreshListview != null) {
                pullRefreshListview.onRefreshComplete();
            }
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            requestList.clear();
            if (data != null && data.getRequests() != null) {
                requestList.addAll(data.getRequests());
            }
            requestAdapter.notifyDataSetChanged();
            pullRefreshListview.setVisibility(requestList.isEmpty() ? View.GONE : View.VISIBLE);
            emptyItemNotice.setVisibility(requestList.isEmpty() ? View.VISIBLE : View.GONE);
            SociatyUtil.getInstance().setCsociatyUnQuery(context, requestList.size());
            EventBus.getDefault().post(new SociatyRequestEvent());
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
            if (pullRefreshListview != null) {
                pullRefreshListview.onRefreshComplete();
            }
        }
    }

    /**
     * 同意或拒绝的结果：成功后重新加载申请列表
     */
    class HandleView implements UniversalView<String> {
        private final String done;

        HandleView(String done) {
            this.done = done;
        }

        @Override
        public void showData(int page, String data) {
            Toast.makeText(context, done, Toast.LENGTH_SHORT).show();
            netDataReceive();
        }

        @Override
        public void showError(String error) {
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
        }
    }

    class RequestAdapter extends BaseMyAdapter<SociatyRequestBean.DataBean.RequestBean> {
        RequestAdapter(Context context, List<SociatyRequestBean.DataBean.RequestBean> list) {
            super(context, list, R.layout.item_sociaty_member_request);
        }

        @Override
        public void convert(BaseViewHolder vh, final SociatyRequestBean.DataBean.RequestBean item, int position) {
            if (item.getUser() != null) {
                ((TextView) vh.getView(R.id.item_sociaty_request_name)).setText(item.getUser().getName());
                ImageLoaderBean bean = new ImageLoaderBean.Builder().isCircle(true).build();
                ImageLoaderPresenter.getInstance(context).load(item.getUser().getAvatar(), (ImageView) vh.getView(R.id.item_sociaty_request_head), bean);
            }
            ((TextView) vh.getView(R.id.item_sociaty_request_content)).setText(item.getContent());
            vh.getView(R.id.item_sociaty_request_accept).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sociatyRequestAcceptPresenter.receiveData(1, UserUtil.getUid(), item.getUser_id() + "", item.getId() + "");
                }
            });
            vh.getView(R.id.item_sociaty_request_refuse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sociatyRequestRefPresenter.receiveData(1, UserUtil.getUid(), item.getUser_id() + "", item.getId() + "");
                }
            });
        }
    }
}
