/*
 * Shows one IM group's name and members, identified by the "tribe_id" argument, which must be a
 * decimal number because every IM call parses it with Long.parseLong. Rows are appended to one
 * adapter in a fixed order. onCreateView creates the adapter and calls fetchTribe, whose success
 * posts to the root view to add the name row and then call fetchMembers. fetchMembers adds a
 * separator, requests the members and posts the member rows plus, for a viewer who is not the
 * exact host, an application row. kickOut removes a member first on the app server, then in the IM
 * tribe, and only then drops its row.
 */
package com.pelvano.fans.fragment.im;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.WXTribeMember;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.logger.Logger;
import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.AppContext;
import com.pelvano.fans.R;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.ChatMemberData;
import com.pelvano.fans.ui.adapter.ChatMemberAdapter;
import com.pelvano.fans.utils.Utils;

import java.util.List;

public class ChatMemberFragment extends Fragment {

    private static final String TAG = ChatMemberFragment.class.getSimpleName();

    protected View mRootView;
    protected PullToRefreshListView mPullRefreshListView;
    private TextView mTitle;

    private ChatMemberAdapter mAdapter;

    private YWIMKit mImKit;
    private IYWTribeService mTribeService;
    /**
     * Starts false and is only ever set to true, in fetchMembers, when the viewer is not the exact
     * host.
     */
    private boolean mAddApplyButton = false;

    private String mTribeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mTribeId = bundle.getString("tribe_id");
        }

        // The kit and tribe service are obtained unconditionally from the current IM user id and
        // app key, before any view exists.
        mImKit = (YWIMKit) YWAPI.getIMKitInstance(AppContext.getInstance().getImUserId(), getString(R.string.app_key));
        mTribeService = mImKit.getTribeService();

    }

    protected int getLayoutResource() {
        return R.layout.fragment_chat_member;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container == null)
            return null;

        mRootView = inflater.inflate(getLayoutResource(), container, false);

        mPullRefreshListView = (PullToRefreshListView) mRootView.findViewById(R.id.pull_refresh_listview);
        // DISABLED turns off pull gestures; the later onRefreshComplete calls only end any refresh
        // state.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

        View backBtn = mRootView.findViewById(R.id.back_button);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.clickBack(TAG);
            }
        });

        mTitle = (TextView) mRootView.findViewById(R.id.title);
        mTitle.setText(R.string.chat_room_info);

        initAdapter();

        fetchTribe();

        return mRootView;
    }

    private void initAdapter() {
        // Creates a new adapter for each created view, only while attached to an activity.
        if (getActivity() != null) {
            // The adapter gets this fragment, and each created view gets a fresh, empty adapter.
            mAdapter = new ChatMemberAdapter(this);
            mPullRefreshListView.setAdapter(mAdapter);
        }
    }

    /**
     * position is the adapter row given by the caller; that row is removed only after both the app
     * server and the IM service succeed.
     */
    public void kickOut(WXTribeMember tribeMember, final int position) {
        final String user_id = tribeMember.getUserId();
        // Remove the member on the app server first, then expel it from the IM tribe
        NetworkRequest.postKickOut(mTribeId, user_id, new IHttpRequest.IHttpRequestCallBack() {
            @Override
            public void onSuccess(HttpRequestManager httpRequestManager) {

                IWxCallback callback = new IWxCallback() {
                    @Override
                    public void onSuccess(Object... result) {
                        // The item removal and the list refresh are posted to the UI thread.
                        //删除刷新ui
                        mRootView.post(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.removeItem(position);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int i) {
                    }

                    @Override
                    public void onError(final int code, final String info) {
                        Logger.e(TAG, "code = " + code + " info = " + info);
                    }
                };
                // mTribeId is parsed here, so a non-numeric id throws before the expel request is
                // made.
                mTribeService.expelMember(callback, Long.parseLong(mTribeId), user_id);

            }

            // A failed server call is ignored, so the member and its row stay.
            @Override
            public void onFailed(String s) {

            }
        });

    }

    private void fetchTribe() {
        //根据群ID fetch Tribe, 得到Tribe的名称，返回展示
        mTribeService.getTribeFromServer(new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                // The first callback result is taken as the group.
                YWTribe ywTribe = (YWTribe) result[0];
                final String tribeName = ywTribe.getTribeName();

                // Chaining fetchMembers inside this post puts the separator and members after the
                // name row, all added on the UI thread.
                mRootView.post(new Runnable() {
                    @Override
                    public void run() {
                        addChatName(tribeName);
                        fetchMembers();
                    }
                });
            }

            @Override
            public void onProgress(int i) {
            }

            @Override
            public void onError(final int code, final String info) {
                Logger.e(TAG, "code = " + code + ", info = " + info);
            }
        }, Long.parseLong(mTribeId));
    }

    private void addChatName(String tribeName) {
        ChatMemberData memberData = new ChatMemberData();
        memberData.text = tribeName;
        memberData.type = ChatMemberData.ChatMemberViewType.ChatName.getValue();
        // Each add helper appends one typed row at the end and notifies the list at once; this one
        // carries the group name as its text.
        mAdapter.addItem(memberData);
        mAdapter.notifyDataSetChanged();
    }

    private void addSeparator(String text) {
        ChatMemberData memberData = new ChatMemberData();
        memberData.text = text;
        memberData.type = ChatMemberData.ChatMemberViewType.Separator.getValue();
        mAdapter.addItem(memberData);
        mAdapter.notifyDataSetChanged();
    }

    private void addApplyButton(String tribeId) {
        ChatMemberData memberData = new ChatMemberData();
        // The application row carries only the parsed group id, no text.
        memberData.tribeId = Long.parseLong(tribeId);
        memberData.type = ChatMemberData.ChatMemberViewType.Application.getValue();
        mAdapter.addItem(memberData);
        mAdapter.notifyDataSetChanged();
    }

    private void fetchMembers() {
        // The separator is added before the request, so it shows even when the member fetch fails.
        addSeparator(getString(R.string.chat_member));
        mTribeService.getMembersFromServer(new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                final List<WXTribeMember> members = (List<WXTribeMember>) result[0];

                // Stays null when no member qualifies as host for the viewer.
                String hostId = null;
                String currentUser = AppContext.getInstance().getImUserId();

                // Finds the first member with role "host" whose id contains the viewer's IM id;
                // for viewer "abc", host ids "abc" and "xabc" both match.
                for (WXTribeMember member : members){
                    if(member.getRole().equals("host")){
                        if(member.getUserId().indexOf(currentUser) != -1){
                            hostId = member.getUserId();
                            break;
                        }
                    }
                }
                // A final copy for use inside the posted Runnable.
                final String memberHostId = hostId;

                // The apply row is added unless the found host id equals the viewer's id exactly:
                // host "abc" hides it, while "xabc" or no host shows it.
                if (hostId == null || !hostId.contentEquals(currentUser)) {
                    mAddApplyButton = true;
                }

                mRootView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Member rows follow the separator; the host id, possibly null, is passed
                        // along with the full list.
                        mAdapter.addMemberItem(memberHostId, members);
                        if (mAddApplyButton) {
                            addApplyButton(mTribeId);
                        }
                        mAdapter.notifyDataSetChanged();
                        mPullRefreshListView.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onProgress(int i) {
            }


            @Override
            public void onError(final int code, final String info) {
                Logger.e(TAG, "code = " + code + ", info = " + info);
                // On error the member rows are never added; only the refresh state is ended.
                mPullRefreshListView.onRefreshComplete();
            }
        }, Long.parseLong(mTribeId));
    }
}
