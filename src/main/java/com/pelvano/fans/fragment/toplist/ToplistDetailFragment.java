/*
 * Shows one toplist, loaded by the id passed in the fragment arguments, as a single row in a
 * pull-to-refresh list. onCreate reads the "ID" and "Title" arguments. onCreateView builds the
 * header and the back button, sets the list to pull-down only, and starts the first load.
 * executeRefresh requests the toplist, wraps a successful result in a one-element list for the
 * adapter, and always ends the refresh indicator. While visible, the fragment hides the host
 * activity's tab bar and shows it again on pause.
 */
package com.pelvano.fans.fragment.toplist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.logger.Logger;
import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;
import com.pelvano.fans.activity.TabMainActivity;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.Toplist;
import com.pelvano.fans.model.vo.ToplistResult;
import com.pelvano.fans.ui.adapter.ToplistArrayAdapter;
import com.pelvano.fans.widget.MyListView;
import com.pelvano.fans.utils.Utils;

import java.util.ArrayList;

public class ToplistDetailFragment extends Fragment {

    private final static String TAG = ToplistDetailFragment.class.getSimpleName();

    private View rootView;

    private MyListView mTopListView;
    private TextView mTopTitle;
    private View mShowDetailBtn;
    private Button mShareBtn;

    private int mId;
    private String mTitle;
    private Toplist mToplist;

    private PullToRefreshListView mPullRefreshListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle; a missing "ID" reads as 0 and a
        // missing "Title" as null.
        mId = getArguments().getInt("ID");
        mTitle = getArguments().getString("Title");
        Logger.d(TAG, "onCreate...");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView...");
        rootView = inflater.inflate(R.layout.fragment_toplist, container, false);

        TextView title = (TextView)rootView.findViewById(R.id.title);
        title.setText(mTitle);

        View backBtn = rootView.findViewById(R.id.back_button);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.clickBack(TAG);
            }
        });

        mPullRefreshListView = (PullToRefreshListView)rootView.findViewById(R.id.pull_refresh_listview);
        // Only pull-down is enabled, so onPullDownToRefresh is the one callback that fires and
        // onPullUpToRefresh is left empty.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                executeRefresh();
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
            }
        });

        // Each time the view is recreated, another request is sent, so the list reloads every time
        // it is built.
        executeRefresh();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires the host to be TabMainActivity; onPause undoes this by showing the tab
        // bar again.
        TabMainActivity TabMainActivity = (TabMainActivity)getActivity();
        TabMainActivity.hideTabBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        TabMainActivity TabMainActivity = (TabMainActivity)getActivity();
        TabMainActivity.showTabBar();
    }

    private void executeRefresh() {
        NetworkRequest.getTopList(mId, new IHttpRequest.IHttpRequestCallBack<ToplistResult>() {
            @Override
            public void onSuccess(final HttpRequestManager<ToplistResult> httpRequestManager) {
                Logger.d(TAG, "load toplist detail success");
                // Left before the reply came, the fragment has no activity or parent to build on.
                if (getActivity() == null) {
                    return;
                }
                ToplistResult result = httpRequestManager.getDataObject();
                // Only a "success" status replaces the adapter; any other status, or null data,
                // leaves the rows already shown.
                if(result != null && result.status.equals("success")){
                    if(result.data != null) {
                        mToplist = result.data;
                        // The adapter takes a list, so the single toplist becomes a one-element
                        // list, for example [mToplist].
                        ArrayList<Toplist> data = new ArrayList<Toplist>();
                        data.add(mToplist);
                        // This needs a parent fragment, because the adapter is given that parent's
                        // child fragment manager.
                        ToplistArrayAdapter toplistArrayAdapter = new ToplistArrayAdapter(getActivity().getApplicationContext(), getActivity(), data, getParentFragment().getChildFragmentManager(), true);
                        ListView actualListView = mPullRefreshListView.getRefreshableView();
                        actualListView.setAdapter(toplistArrayAdapter);
                    }
                }
                // This is reached on every path past the activity check, including a non-success
                // status, so the refresh spinner always stops.
                mPullRefreshListView.onRefreshComplete();
            }

            @Override
            public void onFailed(final String error) {
                Logger.d(TAG, "load toplist detail failed : " + error);
                // On failure the current rows stay as they are; only the indicator is reset.
                mPullRefreshListView.onRefreshComplete();
            }
        });
    }
}
