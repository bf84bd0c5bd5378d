/*
 * Shows the current user's profile header and two tabs. One is a paged list of the messages they
 * released; the other is a grid of stars that can be followed by tapping. Both lists are fields
 * that the adapters share, and each loads from the network when the view is built while its list
 * is still empty. The message list pages from the bottom using the id of the last message. Follow
 * toggles stay in memory until onDestroy, which sends the ids of every followed star in one call.
 * The header opens MyPersonalInfoFragment in the parent fragment's child manager. The host's tab
 * bar is hidden for the fragment's lifetime.
 */
package com.pelvano.fans.fragment.personal;

import android.content.Intent;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.logger.Logger;
import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.lanravio.library.view.widget.CircleNetworkImageView;
import com.pelvano.fans.AppContext;
import com.pelvano.fans.R;
import com.pelvano.fans.activity.ChooseFansStarActivity;
import com.pelvano.fans.activity.TabMainActivity;
import com.pelvano.fans.fragment.MessageDetailFragment;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.Message;
import com.pelvano.fans.model.vo.MessageListResult;
import com.pelvano.fans.model.vo.Star;
import com.pelvano.fans.model.vo.StarsListResult;
import com.pelvano.fans.ui.adapter.MyMessageAdapter;
import com.pelvano.fans.ui.adapter.MyStarAdapter;
import com.pelvano.fans.utils.Utils;

import java.util.ArrayList;

/**
 * Needs an arguments bundle carrying "Avatar" and "Name", a TabMainActivity host and a parent
 * fragment. The parent fragment is reached only when the header is tapped.
 */
public class PersonalStarWalkFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = PersonalStarWalkFragment.class.getSimpleName();

    private View rootView;

    private TabMainActivity mActivity;

    private PullToRefreshListView mScrollView;

    private GridView mGridView;

    private Button mLeftButton;

    private Button mRightButton;

    private View mLeftBaseLine;

    private View mRightBaseLine;

    private View mLeftListView;

    private View mRightGridView;

    private MyMessageAdapter mMessageAdapter;

    private ListView mListView;

    private MyStarAdapter mStarAdapter;

    /**
     * Each list is the object its adapter was built with, so addAll followed by
     * notifyDataSetChanged refreshes the view. Because these are fields, they keep their contents
     * when the view is built again, which is what the isEmpty checks in onCreateView rely on.
     */
    private ArrayList<Message> mMessageList = new ArrayList<Message>();

    private ArrayList<Star> mStarList = new ArrayList<Star>();

    private String mState;
    private static final String MESSAGE_RELEASED = "message_released";
    private static final String STAR_LIST = "star_list";

    /**
     * Request code passed with the ChooseFansStarActivity launch.
     */
    private static final int CHOOSE_STAR = 1;

    private CircleNetworkImageView mUserHeadImg;

    private TextView mUserName;

    private View mUserInfoBtn;

    private View mStarLibrary;

    private String name;
    private String avatar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must not be null here, or this throws. Missing keys give null strings,
        // which are passed straight to the header views.
        avatar = getArguments().getString("Avatar");
        name = getArguments().getString("Name");

        mActivity = (TabMainActivity) this.getActivity();
        mActivity.hideTabBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null) {
            return null;
        } else {
            rootView = inflater.inflate(R.layout.personal_star_walk_fragment, container, false);

            initUI();

            // Each load starts when its list is still empty. Messages begin from 0, and the
            // stars come back in one call.
            if (mStarList.isEmpty()) getStarLibrary();
            if (mMessageList.isEmpty()) loadMoreMessage(0);

            return rootView;
        }
    }

    private void initUI() {
        ((TextView) rootView.findViewById(R.id.title)).setText("我的星轨");
        View mBackBtn = rootView.findViewById(R.id.back_button);
        mBackBtn.setVisibility(View.VISIBLE);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.clickBack(TAG);
            }
        });

        View userInfo = rootView.findViewById(R.id.user_info);

        mUserHeadImg = (CircleNetworkImageView) rootView.findViewById(R.id.user_icon);
        mUserName = (TextView) rootView.findViewById(R.id.user_name);

        mUserInfoBtn = rootView.findViewById(R.id.user_info_button);
        mUserName.setText(name);
        mUserHeadImg.setImageUrl(avatar);
        mUserInfoBtn.setOnClickListener(this);
        userInfo.setOnClickListener(this);

        ((ImageView) rootView.findViewById(R.id.star_walk)).setVisibility(View.GONE);

        mLeftBaseLine = rootView.findViewById(R.id.base_line_left);
        mLeftBaseLine.setVisibility(View.VISIBLE);
        mRightBaseLine = rootView.findViewById(R.id.base_line_right);
        mRightBaseLine.setVisibility(View.INVISIBLE);

        mLeftButton = (Button) rootView.findViewById(R.id.message_released_button);
        mLeftButton.setOnClickListener(this);
        mRightButton = (Button) rootView.findViewById(R.id.star_list_button);
        mRightButton.setOnClickListener(this);

        mLeftListView = rootView.findViewById(R.id.message_released_list);
        mLeftListView.setVisibility(View.VISIBLE);
        mRightGridView = rootView.findViewById(R.id.star_library_grid_layout);
        // The message list starts visible and the star grid hidden, matching the left baseline
        // shown above.
        mRightGridView.setVisibility(View.INVISIBLE);

        mStarLibrary = rootView.findViewById(R.id.show_star_library);
        mStarLibrary.setOnClickListener(this);

        // Same view id as mLeftListView, so the pull-to-refresh list is the very view whose
        // visibility the tab buttons toggle.
        mScrollView = (PullToRefreshListView) rootView.findViewById(R.id.message_released_list);

        mListView = mScrollView.getRefreshableView();
        mMessageAdapter = new MyMessageAdapter(getActivity().getApplicationContext(), mMessageList);
        mListView.setAdapter(mMessageAdapter);
        mListView.setDivider(null);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.d(TAG, "onItemClick...");

                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();

                Log.d(TAG, "will go to message detail fragment!!!");
                Message message = (Message) parent.getAdapter().getItem(position);
                Fragment fragment = new MessageDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("has_tabbar", false);
                bundle.putInt("message_id", message.id);
                fragment.setArguments(bundle);

                ft.add(R.id.fragment_container, fragment);
                // The detail fragment is added on top and this one hidden, so the loaded messages
                // and stars are kept for when the back stack is popped.
                ft.hide(PersonalStarWalkFragment.this).show(fragment);
                ft.addToBackStack(null);

                ft.commit();
            }
        });

        // Only pulling from the end is enabled, so paging happens at the bottom only and the empty
        // pull-down handler has no effect.
        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pages by the last message's id. For example, if the last message has id 120, the
                // call is loadMoreMessage(120). An empty list asks from 0. The adapter count and
                // mMessageList match because the adapter wraps that same list.
                if (0 == mMessageAdapter.getCount()) {
                    loadMoreMessage(0);
                } else {
                    Message message = mMessageList.get(mMessageList.size() - 1);
                    loadMoreMessage(message.id);
                }

            }
        });

        mGridView = (GridView) rootView.findViewById(R.id.star_library_grid_view);
        mStarAdapter = new MyStarAdapter(getActivity().getApplicationContext(), mStarList);
        mGridView.setAdapter(mStarAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Star star = (Star) mStarAdapter.getItem(position);
                // Toggles the flag locally only; nothing is sent until onDestroy collects the
                // followed stars.
                star.has_followed = !star.has_followed;
                mStarAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Overrides Fragment.onDestroy. It restores the tab bar and then reports the follow state.
     */
    public void onDestroy() {
        super.onDestroy();

        mActivity.showTabBar();

        ArrayList<String> focusedList = new ArrayList<String>();
        // Collects every star whose flag is true, whether it came from the server that way or was
        // toggled here. If no stars loaded or none are followed, an empty list is still sent.
        for (Star star : mStarList) {
            if (star.has_followed) {
                focusedList.add(star.id);
            }
        }
        NetworkRequest.focusStars(focusedList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_released_button:
                // Switching tabs only changes visibility; neither list is reloaded or cleared.
                mState = MESSAGE_RELEASED;
                mLeftBaseLine.setVisibility(View.VISIBLE);
                mLeftListView.setVisibility(View.VISIBLE);
                mRightBaseLine.setVisibility(View.INVISIBLE);
                mRightGridView.setVisibility(View.INVISIBLE);
                break;

            case R.id.star_list_button:
                mState = STAR_LIST;
                mLeftBaseLine.setVisibility(View.INVISIBLE);
                mLeftListView.setVisibility(View.INVISIBLE);
                mRightBaseLine.setVisibility(View.VISIBLE);
                mRightGridView.setVisibility(View.VISIBLE);
                break;

            case R.id.show_star_library:
                Intent intent = new Intent();
                // The result returns under CHOOSE_STAR.
                intent.setClass(AppContext.getInstance(), ChooseFansStarActivity.class);
                startActivityForResult(intent, CHOOSE_STAR);
                break;

            case R.id.user_info:
            case R.id.user_info_button:

                // Uses the parent fragment's child manager, so this fragment must be nested in
                // another fragment. Without one, getParentFragment() returns null and this throws.
                FragmentManager fm = getParentFragment().getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();

                Bundle args = new Bundle();
                Fragment fragment = new MyPersonalInfoFragment();
                args.putString("Avatar", avatar);
                args.putString("Name", name);
                args.putBoolean("ShowTab", false);
                fragment.setArguments(args);

                Logger.d(TAG, "will go to personal info fragment");

                // Unlike the message detail, this replaces the fragment in fragment_container;
                // addToBackStack lets back return to it. ShowTab false keeps the tab bar hidden on
                // the info screen.
                ft.replace(R.id.fragment_container, fragment, "personal_info");
                ft.addToBackStack(null);
                ft.commit();
                break;

            default:
                break;
        }
    }

    private void loadMoreMessage(int start) {
        NetworkRequest.getMyMessages(start, new IHttpRequest.IHttpRequestCallBack<MessageListResult>() {

            @Override
            public void onSuccess(HttpRequestManager<MessageListResult> httpRequestManager) {
                Logger.d(TAG, "getMessage onSuccess : " + httpRequestManager.getDataString());

                MessageListResult result = httpRequestManager.getDataObject();
                // This check only controls logging. The append below needs only non-null data, so
                // a reply whose status is not "success" but which carries, say, three messages
                // still adds those three.
                if (null != result && result.status.equals("success") && null != result.data && result.data.size() > 0) {
                    Logger.d(TAG, "getMessage result data size : " + result.data.size());
                }

                if (null != result && null != result.data) {
                    mMessageList.addAll(result.data);
                }
                // The adapter is notified and the refresh ended even when nothing was appended, so
                // the indicator always stops after a reply.
                mMessageAdapter.notifyDataSetChanged();
                mScrollView.onRefreshComplete();
            }

            // A failure is logged and the list is left as it was; the refresh is completed.
            @Override
            public void onFailed(String message) {
                Logger.d(TAG, "getMessage onFailed : " + message);
                mScrollView.onRefreshComplete();
            }
        });

    }

    private void getStarLibrary() {
        NetworkRequest.getStars(new IHttpRequest.IHttpRequestCallBack<StarsListResult>() {

            @Override
            public void onSuccess(HttpRequestManager<StarsListResult> httpRequestManager) {
                Logger.d(TAG, "getMessage onSuccess : " + httpRequestManager.getDataString());

                StarsListResult result = httpRequestManager.getDataObject();
                if (null != result && result.status.equals("success") && null != result.data && result.data.size() > 0) {
                    Logger.d(TAG, "getMessage result data size : " + result.data.size());
                }

                if (null != result && null != result.data) {
                    // Stars come in a single call, so they are appended once to the empty list and
                    // there is no paging.
                    mStarList.addAll(result.data);
                }
                mStarAdapter.notifyDataSetChanged();
                // Also ends any pull in progress on the message list, since the star load shares
                // that indicator.
                mScrollView.onRefreshComplete();
            }

            // A failed star load leaves the grid empty. Because the list is still empty, the next
            // onCreateView asks for the stars again.
            @Override
            public void onFailed(String message) {
            }
        });

    }
}
