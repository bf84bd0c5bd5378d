/*
 * Handles the refuse and accept buttons on one friend-request row, sending the request's id
 * through the matching presenter. Both presenters report to this object. Either success shows the
 * server's message, marks the row done and redraws the list. Errors only show a toast.
 */
package com.pelvano.fans.clicklistener;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.FriendAskListBean;
import com.pelvano.fans.mvp.presenter.FriendAccentPresenter;
import com.pelvano.fans.mvp.presenter.FriendRefusePresenter;
import com.pelvano.fans.utils.UserUtil;

public class OnFriendAskListClickListener implements View.OnClickListener, UniversalView<String> {

    private int pos = -1;
    private FriendAskListBean.DataBean.FollowsBean bean;
    private Context context;
    private BaseAdapter adapter;
    private FriendAccentPresenter accentPresenter;
    private FriendRefusePresenter refusePresenter;

    public OnFriendAskListClickListener(Context c, int pos, FriendAskListBean.DataBean.FollowsBean b, BaseAdapter adapter) {
        this.pos = pos;
        bean = b;
        context = c;
        this.adapter = adapter;
        // Because both presenters share one view, showData cannot tell accept from refuse, so the
        // bean only records that the request was handled.
        accentPresenter = new FriendAccentPresenter(this);
        refusePresenter = new FriendRefusePresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refuse:
                // No connectivity check is made before either request, so network failures arrive
                // through showError.
                refusePresenter.receiveData(1, UserUtil.getUid(), bean.getId());
                break;
            case R.id.tv_accent:
                accentPresenter.receiveData(1, UserUtil.getUid(), bean.getId());
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(int page, String data) {
        UIUtils.showToastSafe(data);
        bean.setHasDone(true);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String error) {
        UIUtils.showToastSafe(error);
    }
}
