/*
 * Lists balance entries in a pull-to-refresh list. The "Type" argument decides whether the title
 * reads today's details or balance details, and it is passed to both the request and the adapter.
 * The host TabMainActivity's tab bar is hidden in onCreate and shown again in onDestroy. A load
 * runs when the view is created and on each pull-down, and all of them go through one shared
 * callback.
 */
package com.pelvano.fans.fragment.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelvano.fans.model.vo.BalanceDetail;
import com.pelvano.fans.model.vo.BalanceDetailResult;
import com.pelvano.fans.ui.adapter.BalanceAdapter;
import com.pelvano.fans.utils.Utils;

import java.util.ArrayList;

public class BalanceDetailFragment extends Fragment{
	private static final String TAG = BalanceDetailFragment.class.getSimpleName();
	private View rootView;
	private TextView mTitle;
	private TabMainActivity mActivity;
	private PullToRefreshListView mPullRefreshListView;
	
	private boolean mIsToday;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Expects arguments to be set; getArguments() is used without a null check.
		mIsToday = getArguments().getBoolean("Type");
		// The host must be a TabMainActivity, or the cast throws. The tab bar hidden here is shown
		// again only in onDestroy.
		mActivity = (TabMainActivity) getActivity();
		mActivity.hideTabBar();

	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (container == null) {
            return null;
        }

        rootView = inflater.inflate(R.layout.personal_balance_detail,
                container, false);
        mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_listview);
		// Only pulling from the top refreshes, so the empty pull-up handler is never triggered.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				refreshBalanceDetail();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			}
		});
		
        //标题
		mTitle = (TextView) rootView.findViewById(R.id.title);
		if(!mIsToday){
        	mTitle.setText("余额明细");
        }else{
        	mTitle.setText("今日明细");
        }
        //返回按钮
        View mBackBtn = rootView.findViewById(R.id.back_button);
        mBackBtn.setVisibility(View.VISIBLE);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.clickBack(TAG);
            }
        });
       
        // The first load starts here, so the list fills without a pull.
        refreshBalanceDetail();
       
        return rootView;
    }

    /**
     * Shared by the first load and every pull-down. Each success builds a new adapter from the
     * returned list and replaces the old one rather than appending to it.
     */
    private IHttpRequest.IHttpRequestCallBack<BalanceDetailResult> callback = new IHttpRequest.
			IHttpRequestCallBack<BalanceDetailResult>() {
		@Override
		public void onSuccess(HttpRequestManager<BalanceDetailResult> httpRequestManager) {
			Logger.d(TAG, "get balance success");
			BalanceDetailResult result = httpRequestManager.getDataObject();
			// The refresh indicator is stopped on every outcome, including a bad result, so the
			// list is never left spinning.
			if (result == null || !result.status.equals("success") || result.data == null) {
				mPullRefreshListView.onRefreshComplete();
				return;
			}
			ArrayList<BalanceDetail> mList = result.data;
			mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_listview);
			BalanceAdapter mAdapter = new BalanceAdapter(mActivity.getApplicationContext(), mList, mIsToday);
			ListView actualListView = mPullRefreshListView.getRefreshableView();
			actualListView.setAdapter(mAdapter);
			
			mPullRefreshListView.onRefreshComplete();
		}

		@Override
		public void onFailed(String messages) {
			Logger.d(TAG, "failed to get balance");
			mPullRefreshListView.onRefreshComplete();
		}
	};
	
	private void refreshBalanceDetail(){
		NetworkRequest.getBalanceDetail(mIsToday,callback);
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the hideTabBar call from onCreate so the parent screen gets its tabs back.
        mActivity.showTabBar();
    }
}
