/*
 * Shows the members of the current society in a pull-to-refresh list, with a search box that
 * switches it to search results. Two page counters, page for the full list and spage for the
 * search, share one row list, userBeanList, and one result handler class. Whether searchStr is
 * empty decides which counter and presenter each refresh or resume uses. getSuccessfulView creates
 * userBeanList and the context that initEvent and the presenters rely on. Tapping a member other
 * than the current user opens SociatyUpdateLevelActivity for that member.
 */
package com.pelvano.fans.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseMainFragment;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.star.SociatyMemberAdapter;
import com.pelvano.fans.bean.star.SociatyMemberBean;
import com.pelvano.fans.mvp.presenter.star.SociatyMemberListPresenter;
import com.pelvano.fans.mvp.presenter.star.SociatyMemberSearchPresenter;
import com.pelvano.fans.ui.star.SociatyUpdateLevelActivity;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;
import com.pelvano.fans.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class SociatyMemberListFragment extends BaseMainFragment implements TextWatcher {
    List<SociatyMemberBean.DataBean.UserBean> userBeanList;
    @Bind(R.id.sociat_memberlist_cleredittext)
    ClearEditText cetSearch;
    @Bind(R.id.sociaty_memberlist_listview)
    PullToRefreshListView pullRefreshListview;
    @Bind(R.id.sociaty_memberlist_empty_item_notice)
    View emptyItemNotice;
    private ListView listview;
    View socmlistView;
    private SociatyMemberAdapter socAdapter;
    private String searchStr;
    /**
     * Last requested page of the full list: pull-up increments it before the request, and
     * showError steps it back.
     */
    private int page = 1;
    /**
     * Same as page, but for the active search.
     */
    private int spage = 1;
    SociatyMemberListPresenter sociatyMemberListPresenter;
    SociatyMemberSearchPresenter sociatyMemberSearchPresenter;
    Context context;
    String TAG = "SociatyMemberListFragment";

    /**
     * content goes into mContent and also into the arguments bundle under "BaseFragment"; unlike
     * the field, the arguments survive the system re-creating the fragment.
     */
    public static BaseMainFragment newInstance(String content) {
        SociatyMemberListFragment fragment = new SociatyMemberListFragment();
        fragment.mContent = content;
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment", content);
        fragment.setArguments(bundle);
        MyLog.d("创建fragment " + content);
        return fragment;
    }

    @Override
    public void initEvent() {
        // The notice stays hidden until an empty page-1 response shows it.
        emptyItemNotice.setVisibility(View.GONE);
        listview = pullRefreshListview.getRefreshableView();
        cetSearch.addTextChangedListener(this);
        initListView();
        // The list presenter does not exist yet; netDataReceive creates it on first use.
        netDataReceive(1);
        sociatyMemberSearchPresenter = new SociatyMemberSearchPresenter(new SociatyMemberListRequest());
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });
    }

    @Override
    public View getSuccessfulView() {
        // context is taken here and later given to the adapter and used for the society id lookup.
        context = getActivity();
        userBeanList = new ArrayList<>();
        socmlistView = UIUtils.inflate(R.layout.fragment_sociaty_member_list);
        return socmlistView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit that leaves text restarts the search at page 1, passing "30" where
        // netSearchReceive passes "50". An empty text only stores the empty searchStr, so the
        // search rows stay until the next refresh or resume reloads the full list.
        searchStr = cetSearch.getText().toString();
        if (!TextUtils.isEmpty(searchStr)) {
            spage = 1;
            sociatyMemberSearchPresenter.receiveData(spage, UserUtil.getUid(), SociatyUtil.getInstance().getCsociatyid(context), "30", searchStr);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyLog.e(TAG, "onResume");
        // Page 1 of the list, or of the active search, is reloaded on every resume, e.g. after
        // returning from SociatyUpdateLevelActivity.
        if (TextUtils.isEmpty(searchStr)) {
            page = 1;
            netDataReceive(page);
        } else {
            spage = 1;
            netSearchReceive(spage);
        }
    }

    /**
     * Creates the list presenter on first use with a SociatyMemberListRequest handler, then asks
     * for the given page for the current user and society.
     */
    private void netDataReceive(int page) {
        if (sociatyMemberListPresenter == null) {
            sociatyMemberListPresenter = new SociatyMemberListPresenter(new SociatyMemberListRequest());
        }
        sociatyMemberListPresenter.receiveData(page, UserUtil.getUid(), SociatyUtil.getInstance().getCsociatyid(context), "30");
    }

    private void netSearchReceive(int spage) {
        // Normally initEvent has already made this presenter, and it is created here only if it is
        // missing.
        if (sociatyMemberSearchPresenter == null) {
            sociatyMemberSearchPresenter = new SociatyMemberSearchPresenter(new SociatyMemberListRequest());
        }
        sociatyMemberSearchPresenter.receiveData(spage, UserUtil.getUid(), SociatyUtil.getInstance().getCsociatyid(context), "50", searchStr);
    }

    class SociatyMemberListRequest implements UniversalView<SociatyMemberBean.DataBean> {
        /**
         * Ends the refresh first, then updates the views only while the activity is alive and the
         * views are bound, since a response can arrive after the fragment is gone. An empty page 1
         * hides the list and shows the notice but keeps userBeanList; an empty later page changes
         * nothing. A non-empty page 1 replaces the rows and later pages append.
         */
        @Override
        public void showData(int page, SociatyMemberBean.DataBean data) {
            if (pullRefreshListview != null) {
                pullRefreshListview.onRefreshComplete();
            }
            if (getActivity() != null && !getActivity().isFinishing()
                    && pullRefreshListview != null && emptyItemNotice != null) {
                if (data == null || data.getUsers() == null || data.getUsers().size() == 0) {
                    if (page == 1) {
                        pullRefreshListview.setVisibility(View.GONE);
                        emptyItemNotice.setVisibility(View.VISIBLE);
                    }
                } else {
                    pullRefreshListview.setVisibility(View.VISIBLE);
                    emptyItemNotice.setVisibility(View.GONE);
                    if (page == 1) {
                        userBeanList.clear();
                    }
                    userBeanList.addAll(data.getUsers());
                    if (socAdapter != null) {
                        socAdapter.notifyDataSetChanged();
                    }
                }
            }
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
            // A failed later page of the active mode is asked for again on the next pull-up.
            if (TextUtils.isEmpty(searchStr)) {
                // For example, a failed page 3 sets page to 2, so the next pull-up asks for 3
                // again.
                if (page > 1) {
                    page--;
                }
            } else if (spage > 1) {
                spage--;
            }
            if (pullRefreshListview != null) {
                pullRefreshListview.onRefreshComplete();
            }
        }

    }

    private void initListView() {
        // BOTH enables pull-down to reload and pull-up to load the next page.
        pullRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // searchStr chooses the mode, so a pull-down during a search reloads search page 1
                // rather than the full list.
                if (TextUtils.isEmpty(searchStr)) {
                    page = 1;
                    netDataReceive(page);
                } else {
                    spage = 1;
                    netSearchReceive(spage);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (TextUtils.isEmpty(searchStr)) {
                    // The counter moves forward before the request, and showError steps it back if
                    // the request fails.
                    page++;
                    netDataReceive(page);
                } else {
                    spage++;
                    netSearchReceive(spage);
                }
            }
        });
        // The adapter gets userBeanList, the same list that showData clears and fills before
        // calling notifyDataSetChanged.
        socAdapter = new SociatyMemberAdapter(context, userBeanList);
        listview.setAdapter(socAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any exception in the lookup or in building the intent, such as an index out of
                // range or a null user, is caught and the tap does nothing.
                try {
                    // position is offset by one for the pull-to-refresh header
                    SociatyMemberBean.DataBean.UserBean tuser = userBeanList.get(position - 1);
                    MyLog.e(TAG, "name=" + tuser.getUser().getName() + ",userid=" + tuser.getUser_id());
                    // The member id is compared as a string with the logged-in uid, so tapping
                    // one's own row opens nothing.
                    if (!(tuser.getUser_id() + "").equals(UserUtil.getUid())) {
                        Intent sIntent = new Intent(getActivity(), SociatyUpdateLevelActivity.class);
                        sIntent.putExtra("user_id", tuser.getUser_id() + "");
                        sIntent.putExtra("user_level", tuser.getRole() + "");
                        sIntent.putExtra("isfri", tuser.is_friend());
                        startActivity(sIntent);
                    }
                } catch (Exception e) {

                }
            }
        });
    }
}
