/*
 * Shows the user's notifications in two tabs, social and official, in a pull-to-refresh list that
 * can be pulled from either end. Both tabs share one adapter, which is pointed at a per-type list
 * kept in mNotification. The tab buttons switch which list the adapter shows. fetchMessage loads
 * pages from the network, and the two pull flags decide whether a response replaces that type's
 * list or is appended to it. Tapping a social notification about a message opens
 * MessageDetailFragment over this fragment. The host's tab bar is hidden in onCreate and shown
 * again in onDestroy.
 */
package com.pelvano.fans.fragment.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.pelvano.fans.fragment.MessageDetailFragment;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.PersonalNotification;
import com.pelvano.fans.model.vo.PersonalNotificationResult;
import com.pelvano.fans.model.vo.Task;
import com.pelvano.fans.ui.adapter.NotificationAdapter;
import com.pelvano.fans.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PersonalMessageCenter extends Fragment implements View.OnClickListener {

    private static final String TAG = PersonalMessageCenter.class.getSimpleName();

    private TabMainActivity mActivity;

    private View rootView;

    private boolean isPullFromTopRefresh = false;
    private boolean isPullFromBottomRefresh = false;

    /**
     * Both keys are filled with empty lists in initUI, so get(SOCIAL_MESSAGE) and
     * get(OFFICIAL_MESSAGE) never return null after that. The adapter holds these same list
     * objects, so changing a list in place and then calling notifyDataSetChanged updates the view.
     */
    private Map<String, ArrayList<PersonalNotification>> mNotification = new HashMap<String, ArrayList<PersonalNotification>>();
    private PullToRefreshListView mScrollView;
    private NotificationAdapter mAdapter;

    private ListView mListView;

    private Button mLeftButton;

    private View mLeftBaseLine;

    private Button mRightButton;

    private View mRightBaseLine;

    /**
     * Only ever assigned SOCIAL_MESSAGE or OFFICIAL_MESSAGE, which is what lets the click listener
     * compare it to OFFICIAL_MESSAGE with != by reference.
     */
    private String mMessageType;

    private static final String SOCIAL_MESSAGE = "social";
    private static final String OFFICIAL_MESSAGE = "official";

    private ArrayList<Task> mTaskList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast needs the hosting activity to be a TabMainActivity; any other host throws
        // ClassCastException here.
        mActivity = (TabMainActivity) this.getActivity();
        mActivity.hideTabBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container, no view is inflated, so initUI and the first fetch do not run.
        if (container == null) {
            return null;
        } else {
            rootView = inflater.inflate(R.layout.activity_personal_message_center, container, false);
            initUI(rootView);
            return rootView;
        }
    }

    private void initUI(View root) {
        ((TextView) root.findViewById(R.id.title)).setText("消息中心");
        View mBackBtn = root.findViewById(R.id.back_button);
        mBackBtn.setVisibility(View.VISIBLE);
        mBackBtn.setOnClickListener(this);

        mLeftBaseLine = root.findViewById(R.id.base_line_left);
        mLeftBaseLine.setVisibility(View.VISIBLE);
        mRightBaseLine = root.findViewById(R.id.base_line_right);
        mRightBaseLine.setVisibility(View.INVISIBLE);

        mLeftButton = (Button) root.findViewById(R.id.fans_message_button);
        mLeftButton.setOnClickListener(this);
        mRightButton = (Button) root.findViewById(R.id.offical_message_button);
        mRightButton.setOnClickListener(this);

        // The social tab is the starting tab, which matches the left baseline being shown above.
        mMessageType = SOCIAL_MESSAGE;
        mNotification.put(SOCIAL_MESSAGE, new ArrayList<PersonalNotification>());
        mNotification.put(OFFICIAL_MESSAGE, new ArrayList<PersonalNotification>());

        mScrollView = (PullToRefreshListView) root.findViewById(R.id.pull_refresh_list);

        mListView = mScrollView.getRefreshableView();
        mAdapter = new NotificationAdapter(getActivity().getApplicationContext(),
                mNotification.get(mMessageType), mMessageType);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.d(TAG, "onItemClick...position = " + position);

                // Taps on official items do nothing; only social items can open a detail screen.
                if(mMessageType != OFFICIAL_MESSAGE) {

                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();

                    Log.d(TAG, "will go to message detail fragment!!!");
                    PersonalNotification notification = (PersonalNotification) parent.getAdapter().getItem(position);
                    // Only notifications whose type is the literal App\Message open a detail
                    // screen, and notable_id is passed on as its message_id; other social
                    // notifications are ignored.
                    if(notification.notable_type.contentEquals("App\\Message")) {
                        Fragment fragment = new MessageDetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("has_tabbar", false);
                        bundle.putInt("message_id", notification.notable_id);
                        fragment.setArguments(bundle);

                        // The detail fragment is added and this one hidden rather than replaced,
                        // so this fragment's view and loaded lists are kept. Popping the back
                        // stack shows this fragment again.
                        ft.add(R.id.fragment_container, fragment);
                        ft.hide(PersonalMessageCenter.this).show(fragment);
                        ft.addToBackStack(null);

                        ft.commit();
                    }
                }

            }
        });

        mScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Logger.d(TAG, "onPullDownToRefresh...");
                isPullFromTopRefresh = true;
                isPullFromBottomRefresh = false;

                // Sets the top flag so the response clears the current type's list before adding
                // the first page.
                fetchMessage(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Logger.d(TAG, "onPullUpToRefresh...");
                isPullFromTopRefresh = false;
                isPullFromBottomRefresh = true;

                // Pages by the id of the last item shown. For example, if the last notification
                // has id 57, the request is fetchMessage(57). With an empty list it asks for the
                // first page, and because the bottom flag is set the result is appended.
                if (null != mAdapter && mAdapter.getCount() > 0) {
                    PersonalNotification notification = (PersonalNotification) mAdapter
                            .getItem(mAdapter.getCount() - 1);
                    fetchMessage(notification.id);
                } else {
                    fetchMessage(0);
                }
            }
        });

        // The initial load runs with both flags false, which the success callback treats as the
        // first fill.
        fetchMessage(0);
    }

    @Override
    public void onClick(View v) {
        // Back is handled first so that it never reaches the tab switch and the adapter reset
        // below.
        if (v.getId() == R.id.back_button) {
            Utils.clickBack(TAG);
            return;
        }

        switch (v.getId()) {
        case R.id.fans_message_button:
            Logger.d(TAG, "click leftButton");
            mLeftBaseLine.setVisibility(View.VISIBLE);
            mRightBaseLine.setVisibility(View.INVISIBLE);
            mMessageType = SOCIAL_MESSAGE;
            break;

        case R.id.offical_message_button:
            Logger.d(TAG, "click rightButton");
            mLeftBaseLine.setVisibility(View.INVISIBLE);
            mRightBaseLine.setVisibility(View.VISIBLE);
            mMessageType = OFFICIAL_MESSAGE;
            break;

        default:
            break;
        }

        // Only the data shown is swapped; nothing is fetched here. The official list stays empty
        // until a pull on that tab loads it.
        mAdapter.setDataList(mNotification.get(mMessageType), mMessageType);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * start is 0 for the first page, otherwise the id of the last item shown. The callback stores
     * into the list of the type that was requested, and reads the flags when the response arrives.
     */
    private void fetchMessage(int start) {
        final String messageType = mMessageType;
        NetworkRequest.getNotifications(messageType, start, new IHttpRequest.IHttpRequestCallBack<PersonalNotificationResult>() {

            @Override
            public void onSuccess(HttpRequestManager<PersonalNotificationResult> httpRequestManager) {
                Logger.d(TAG, "getNotification onSuccess : " + httpRequestManager.getDataString());

                PersonalNotificationResult result = httpRequestManager.getDataObject();
                if (null != result && result.status.equals("success") && null != result.data && result.data.size() > 0) {
                    Logger.d(TAG, "getMessage result data size : " + result.data.size());
                    // Neither flag is set only before the first pull, so this branch handles the
                    // initial load. It appends and then builds a new adapter for the current type.
                    if (!isPullFromTopRefresh && !isPullFromBottomRefresh) {
                        mNotification.get(messageType).addAll(result.data);
                        mAdapter = new NotificationAdapter(mActivity.getApplicationContext(), mNotification.get(mMessageType), mMessageType);
                        mListView.setAdapter(mAdapter);
                    } else if (isPullFromTopRefresh) {
                        // Clearing and refilling in place keeps the adapter's list reference
                        // valid, so notifying the adapter is enough.
                        mNotification.get(messageType).clear();
                        mNotification.get(messageType).addAll(result.data);
                        if (mAdapter == null) {
                            Logger.d(TAG, "mAdapter is null ! so reInit adapter!");
                            mAdapter = new NotificationAdapter(mActivity.getApplicationContext(), mNotification.get(mMessageType), mMessageType);
                            mListView.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else if (isPullFromBottomRefresh) {
                        mNotification.get(messageType).addAll(result.data);
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                    }
                }
                // Reached for empty, unsuccessful or null results too, so the refresh indicator
                // always stops.
                mScrollView.onRefreshComplete();
            }

            @Override
            public void onFailed(String message) {
                Logger.d(TAG, message);
                mScrollView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the hideTabBar call made in onCreate.
        mActivity.showTabBar();
    }

}
