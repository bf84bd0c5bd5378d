/*
 * Shows the user's wallet: total balance, today's gain and a task list. refreshWallet loads it
 * when the view is created and on pull-to-refresh. Tapping a task whose status is "ready" calls
 * finishTask and reloads the wallet on success, so balances and task states reflect the reward.
 * The tool bar opens PersonalToolFragment in the parent fragment's container. The tab bar is
 * hidden in onCreate and shown again in onDestroy.
 */
package com.pelvano.fans.fragment.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest.IHttpRequestCallBack;
import com.baseproject.utils.logger.Logger;
import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshBase.Mode;
import com.lanravio.library.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.lanravio.library.pulltorefresh.PullToRefreshScrollView;
import com.pelvano.fans.R;
import com.pelvano.fans.activity.TabMainActivity;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.CommonResult;
import com.pelvano.fans.model.vo.Task;
import com.pelvano.fans.model.vo.WalletDetail;
import com.pelvano.fans.model.vo.WalletDetailResult;
import com.pelvano.fans.ui.adapter.TaskAdapter;
import com.pelvano.fans.widget.MyListView;
import com.pelvano.fans.utils.Utils;

import java.util.ArrayList;

/**
 * Designed to be called as child: PersonalToolFragment
 */
public class PersonalWalletFragment extends Fragment {

  private static final String TAG = PersonalWalletFragment.class.getSimpleName();

  private PullToRefreshScrollView mScrollView;

  private View rootView;

  private TabMainActivity mActivity;

  /**
   * Tasks from the last successful load; itemClick indexes into it with the tapped view's tag, so
   * it has to match the list given to the current adapter.
   */
  private ArrayList<Task> mTaskList;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The host activity must be a TabMainActivity, otherwise this cast throws.
    mActivity = (TabMainActivity)getActivity();
    mActivity.hideTabBar();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Without a parent container no view is built and no request is made.
    if (container == null) {
      return null;
    }
    rootView = inflater.inflate(R.layout.personal_wallet, container, false);

    ((TextView)rootView.findViewById(R.id.title)).setText("我的钱包");

    View mBackBtn = rootView.findViewById(R.id.back_button);
    mBackBtn.setVisibility(View.VISIBLE);
    mBackBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        Utils.clickBack(TAG);
      }
    });

    mScrollView = (PullToRefreshScrollView)rootView.findViewById(R.id.pull_refresh_scrollview);
    mScrollView.setMode(Mode.PULL_FROM_START);
    mScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
      @Override
      public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        refreshWallet();
      }
    });

    View toolbar = rootView.findViewById(R.id.my_tool_bar);
    toolbar.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // This works only while the fragment is hosted as a child of another fragment. The tool
        // screen replaces the parent's container with a back-stack entry, and ShowTab false stops
        // it from showing the tab bar when its view is destroyed.
        FragmentManager fm = getParentFragment().getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle args = new Bundle();
        args.putBoolean("ShowTab", false);
        PersonalToolFragment toolFragment = new PersonalToolFragment();
        toolFragment.setArguments(args);
        ft.replace(R.id.fragment_container, toolFragment, "tools_detail");
        ft.addToBackStack(null);
        ft.commit();
      }

    });

    refreshWallet();

    return rootView;

  }

  /**
   * Each successful load builds a new TaskAdapter around the fresh task list rather than updating
   * an existing one.
   */
  private void refreshWallet() {
    NetworkRequest.getMyWalletDetail(new IHttpRequestCallBack<WalletDetailResult>() {

      @Override
      public void onSuccess(HttpRequestManager<WalletDetailResult> httpRequestManager) {
        Logger.d(TAG, "get my wallet detail success");
        WalletDetailResult walletDetailResult = httpRequestManager.getDataObject();
        if (walletDetailResult != null) {
          if (walletDetailResult.status.equals("success")) {
            if (walletDetailResult.data != null) {
              WalletDetail walletDetail = walletDetailResult.data;
              mTaskList = walletDetail.tasks;

              ((TextView)rootView.findViewById(R.id.balance_total)).setText(walletDetail.balance + "");
              ((TextView)rootView.findViewById(R.id.balance_today)).setText(walletDetail.gain_today + "");

              MyListView listView = (MyListView)rootView.findViewById(R.id.list_view);
              TaskAdapter adapter =
                  new TaskAdapter(getActivity().getApplicationContext(), mTaskList, itemClick);
              listView.setAdapter(adapter);
            }
          }
        }
        // The refresh animation ends after any response, including a non-success status or missing
        // data.
        mScrollView.onRefreshComplete();
      }

      @Override
      public void onFailed(String errorMsg) {
        Logger.d(TAG, "get my wallet detail failed");
        mScrollView.onRefreshComplete();
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unlike the other screens, the tab bar is restored unconditionally here, in onDestroy.
    mActivity.showTabBar();
  }

  /**
   * Shared by every TaskAdapter created in refreshWallet. The clicked view's tag must hold an
   * Integer position in mTaskList, and tasks with any status other than "ready" are ignored.
   */
  private OnClickListener itemClick = new OnClickListener() {
    @Override
    public void onClick(View v) {
      int index = (Integer)v.getTag();
      Task task = mTaskList.get(index);
      if (task.status.equals("ready")) {
        NetworkRequest.finishTask(task.id, new IHttpRequestCallBack<CommonResult>() {
          @Override
          public void onSuccess(HttpRequestManager<CommonResult> httpRequestManager) {
            // A reload brings in the updated balance and the new task states after the reward is
            // claimed.
            refreshWallet();
          }

          @Override
          public void onFailed(String errorMsg) {
            Logger.d(TAG, "failed to take task reward");
          }
        });
      }

    }
  };
}
