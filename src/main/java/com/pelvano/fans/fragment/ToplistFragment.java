/*
 * Shows a pull-to-refresh list of top lists, titled from the "intent_tabName" argument, with rows
 * loaded from the app server. Loading runs when the lazy view is created and again on each
 * pull-down. executeToplist requests the lists and, on a success reply, puts a new adapter over
 * the returned data on the list view. Both the success and the failure path end the refresh state,
 * so the pull indicator stops either way.
 */
package com.pelvano.fans.fragment;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.logger.Logger;
import com.lanravio.library.fragment.LazyFragment;
import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;
import com.pelvano.fans.fragment.toplist.ToplistDetailFragment;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.Toplist;
import com.pelvano.fans.model.vo.ToplistsResult;
import com.pelvano.fans.ui.adapter.ToplistArrayAdapter;

import java.util.ArrayList;

public class ToplistFragment extends LazyFragment {

    private final static String TAG = ToplistFragment.class.getSimpleName();

    private ArrayList<Toplist> mToplistArray = new ArrayList<>();
    private PullToRefreshListView mPullRefreshListView;
    private ToplistArrayAdapter mAdapter;

    private ToplistDetailFragment mToplistFragment;

    public ToplistFragment() {

    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.fragment_toplist);

        TextView titleTextView = (TextView) findViewById(R.id.title);
        // getArguments() must be non-null here; the title is the "intent_tabName" string, which is
        // null if that key is absent.
        titleTextView.setText(getArguments().getString("intent_tabName"));

        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_listview);
        // PULL_FROM_START allows only the pull-down gesture, which is why onPullUpToRefresh below
        // is left empty.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                executeToplist();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        // Loads the lists as soon as the lazy view exists, without waiting for a pull.
        executeToplist();

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    private void executeToplist() {
        NetworkRequest.getTopLists(new IHttpRequest.IHttpRequestCallBack<ToplistsResult>() {
            @Override
            public void onSuccess(HttpRequestManager<ToplistsResult> httpRequestManager) {
                // Left before the reply came, the fragment has no activity or parent to build on.
                if (getActivity() == null) {
                    return;
                }
                ToplistsResult response = httpRequestManager.getDataObject();
                // A reply counts only when it parsed, its status is exactly "success" and it
                // carries data; any other reply leaves the current adapter in place.
                if (response != null && response.status.equals("success") && response.data != null) {
                    ArrayList<Toplist> toplistArray = response.data;
                    // The adapter is built on the parent fragment's child fragment manager, so
                    // this fragment must be nested inside another fragment when the reply arrives.
                    ToplistArrayAdapter mAdapter = new ToplistArrayAdapter(mContext, getActivity(), toplistArray, getParentFragment().getChildFragmentManager(), false);

                    ListView actualListView = mPullRefreshListView.getRefreshableView();

                    actualListView.setAdapter(mAdapter);
                }

                // Runs for accepted and rejected replies alike, so the refresh indicator stops in
                // both cases.
                mPullRefreshListView.onRefreshComplete();
            }

            @Override
            public void onFailed(String s) {
                Logger.d(TAG, "getToplist failed : " + s);
                mPullRefreshListView.onRefreshComplete();
            }
        });
    }

}
