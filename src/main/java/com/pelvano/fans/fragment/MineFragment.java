/*
 * Builds the personal tab. onCreateViewLazy binds the profile header, the wallet columns, five
 * followed-star slots and a collapsible chat-room list, and routes most taps to onClick.
 * executePersonalInfo runs on each lazy resume and on each pull-to-refresh. On a usable response
 * it stores mPersonalInfo, fills the views, wires the star taps and refills mMessageList, which
 * the chat-room adapter shares. Detail screens are pushed as back-stack replacements into
 * R.id.fragment_container of the parent fragment's child manager. Tapping a chat room first joins
 * its tribe through the IM kit and navigates only once the join resolves.
 */
package com.pelvano.fans.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.Profile;
import com.baseproject.utils.logger.Logger;
import com.baseproject.volley.VolleyError;
import com.baseproject.volley.toolbox.ImageLoader;
import com.lanravio.library.fragment.LazyFragment;
import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshScrollView;
import com.lanravio.library.view.widget.CircleNetworkImageView;
import com.pelvano.fans.AppContext;
import com.pelvano.fans.R;
import com.pelvano.fans.activity.ChooseFansStarActivity;
import com.pelvano.fans.fragment.personal.BalanceDetailFragment;
import com.pelvano.fans.fragment.personal.MyPersonalInfoFragment;
import com.pelvano.fans.fragment.personal.PersonalMessageCenter;
import com.pelvano.fans.fragment.personal.PersonalStarWalkFragment;
import com.pelvano.fans.fragment.personal.PersonalToolFragment;
import com.pelvano.fans.fragment.personal.PersonalWalletFragment;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.Message;
import com.pelvano.fans.model.vo.PersonalInfo;
import com.pelvano.fans.model.vo.PersonalInfoResult;
import com.pelvano.fans.ui.adapter.PersonalChatRoomAdapter;
import com.pelvano.fans.ui.im.ChatUtils;
import com.pelvano.fans.widget.MyListView;
import com.pelvano.fans.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the one click listener for the header, wallet, message-center, chat-room and
 * star-picker views; the star avatars get their own anonymous listeners once a profile has loaded.
 */
public class MineFragment extends LazyFragment implements View.OnClickListener {

    private static final String TAG = MineFragment.class.getSimpleName();
    /**
     * Request code for ChooseFansStarActivity; onActivityResult does not match it here but hands
     * every result on to the child fragments.
     */
    private static final int CHOOSE_STAR = 1;

    /**
     * This same instance is passed to the chat-room adapter, and every successful profile load
     * clears and refills it in place before notifyDataSetChanged.
     */
    private ArrayList<Message> mMessageList = new ArrayList<Message>();

    /**
     * Expanded state of the chat-room list, flipped on each tap of the chat-room header together
     * with the list and both arrows.
     */
    private boolean mShowChatRoom;

    /*** 用户信息 */
    private PersonalInfo mPersonalInfo;
    private CircleNetworkImageView mUserHeadImg;
    /**
     * Five slots whose order is set in onCreateViewLazy; slot i shows stars.get(i), and slots past
     * the profile's star count are hidden.
     */
    private ImageView[] mStars;
    private TextView mUserName;
    private View mUserInfoBtn;
    private ImageView mStarWalk;

    private TextView mNewReply;
    private TextView mNewLike;

    /**
     * Exactly one of these two arrows is visible at a time, matching mShowChatRoom.
     */
    private ImageView mChatRoomRightFlag;
    private ImageView mChatRoomDownFlag;

    private TextView mMoneyTotal;
    private TextView mMoneyToday;
    private TextView mTaskCount;
    private TextView mItemCount;
    private View mWalletBtn;

    private View mToolBar;

    private View mWalletColumn1;
    private View mWalletColumn2;
    private View mWalletColumn3;
    private View mWalletColumn4;

    private View mChatRoom;
    private MyListView mChatRoomList;
    private PersonalChatRoomAdapter mChatRoomAdapter;

    private View mChooseStarBtn;
    private PersonalMessageCenter mMessageCenterFragment;
    private PersonalToolFragment mToolsFragment;
    private BalanceDetailFragment mDetailFragment;
    private PersonalWalletFragment mWalletFragment;

    private PullToRefreshScrollView mPullRefreshScrollView;
    private ScrollView mScrollView;

    private MyPersonalInfoFragment mPersonalInfoFragment;

    private PersonalStarWalkFragment mStarWalkFragment;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        // The layout must be set before any findViewById below, since every lookup resolves
        // against it.
        setContentView(R.layout.fragment_personal);

        //set toolbar title
        Bundle bundle = getArguments();
        ((TextView)this.findViewById(R.id.title)).setText(bundle.getString("intent_tabName"));

        mPullRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-to-refresh goes through the same request as onResumeLazy. Its callbacks
                // stop the spinner.
                executePersonalInfo();
            }
        });

        mScrollView = mPullRefreshScrollView.getRefreshableView();

        /**button*/

        mUserHeadImg = (CircleNetworkImageView) findViewById(R.id.user_icon);
        mUserName = (TextView) findViewById(R.id.user_name);
        mUserInfoBtn = findViewById(R.id.user_info_button);
        // user_info_button and user_info share one onClick branch, so either opens the same
        // personal-info screen.
        mUserInfoBtn.setOnClickListener(this);

        mStarWalk = (ImageView) findViewById(R.id.star_walk);
        mStarWalk.setOnClickListener(this);

        View mUserInfo = findViewById(R.id.user_info);
        mUserInfo.setOnClickListener(this);

        mMoneyTotal = (TextView) findViewById(R.id.user_money_total);
        mMoneyToday = (TextView) findViewById(R.id.earn_money_today);
        mTaskCount = (TextView) findViewById(R.id.user_task_num);
        mItemCount = (TextView) findViewById(R.id.user_tools);
        mWalletBtn = findViewById(R.id.user_wallet_button);
        mWalletBtn.setOnClickListener(this);

        mToolBar = findViewById(R.id.my_tool_bar);

        mWalletColumn1 = findViewById(R.id.column01);
        mWalletColumn2 = findViewById(R.id.column02);
        mWalletColumn3 = findViewById(R.id.column03);
        mWalletColumn4 = findViewById(R.id.column04);
        mWalletColumn1.setOnClickListener(this);
        mWalletColumn2.setOnClickListener(this);
        mWalletColumn3.setOnClickListener(this);
        mWalletColumn4.setOnClickListener(this);

        // Fixed at five to match the five follow_item views; executePersonalInfo loops to 5 and so
        // relies on this length.
        mStars = new ImageView[5];
        mStars[0] = (ImageView) findViewById(R.id.follow_item_1);
        mStars[1] = (ImageView) findViewById(R.id.follow_item_2);
        mStars[2] = (ImageView) findViewById(R.id.follow_item_3);
        mStars[3] = (ImageView) findViewById(R.id.follow_item_4);
        mStars[4] = (ImageView) findViewById(R.id.follow_item_5);
        mChooseStarBtn = findViewById(R.id.follow_star_detail_button);
        mChooseStarBtn.setOnClickListener(this);

        View mMessageCenter = findViewById(R.id.user_message_center);
        mMessageCenter.setOnClickListener(this);

        mChatRoom = findViewById(R.id.user_chat_room);
        // The adapter starts over the empty shared list and shows nothing until the first
        // successful profile load fills it.
        mChatRoomAdapter = new PersonalChatRoomAdapter(getActivity().getApplicationContext(), mMessageList);
        mChatRoomList = (MyListView) findViewById(R.id.chat_room_list);
        mChatRoomList.setAdapter(mChatRoomAdapter);
        // Each tap gets the tapped Message and the IM kit for the current IM user id and app key,
        // then picks a join flow by message type.
        mChatRoomList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.d(TAG , "ChatRoom Item Clicked");
                Message message = (Message) mChatRoomAdapter.getItem(position);
                YWIMKit imKit =  (YWIMKit) YWAPI.getIMKitInstance(AppContext.getInstance().getImUserId(), getString(R.string.app_key));
                // tribe_id must be a numeric string; Long.parseLong throws NumberFormatException
                // on anything else, including an empty value.
                long tribeId = Long.parseLong(message.tribe_id);
                // Only a getMessageItemType result of exactly 6 takes the joinToVs path; every
                // other value opens the ordinary chat through joinToChat.
                if (Utils.getMessageItemType(message.type, 0) == 6) {
                    joinToVs(imKit, message, tribeId);
                } else {
                    joinToChat(imKit, message, tribeId);
                }

            }
        });
        // Reset on every view creation, so the first header tap after a rebuild expands the list.
        mShowChatRoom = false;

        mChatRoom.setOnClickListener(this);
        mChatRoomRightFlag = (ImageView) findViewById(R.id.chat_room_right_flag);
        mChatRoomDownFlag = (ImageView) findViewById(R.id.chat_room_down_flag);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    /**
     * Called from onResumeLazy and from pull-to-refresh; a usable response replaces mPersonalInfo,
     * which onClick and the star listeners read later.
     */
    private void executePersonalInfo() {
        NetworkRequest.getPersonalInfo(new IHttpRequest.IHttpRequestCallBack<PersonalInfoResult>() {
            @Override
            public void onSuccess(HttpRequestManager<PersonalInfoResult> httpRequestManager) {
                PersonalInfoResult result = httpRequestManager.getDataObject();
                // A null result, a status other than "success" or null data skips every update
                // below, leaving the earlier mPersonalInfo and screen as they were, but still
                // reaches onRefreshComplete.
                if ( result != null && result.status.equals("success") && result.data != null) {
                    Logger.d(TAG , "PersonalInfo : " + result.data.toString());

                    mPersonalInfo = result.data;

                    mUserName.setText(mPersonalInfo.name);
                    // Both amounts get a currency suffix and today's gain a leading plus; balance
                    // 120 and gain_today 5 show as "120金" and "+5金".
                    mMoneyTotal.setText(mPersonalInfo.balance + "金");
                    mMoneyToday.setText("+" + mPersonalInfo.gain_today +"金");
                    // Concatenating with "" turns the counts into text before setText.
                    mTaskCount.setText(mPersonalInfo.todo_number + "");
                    mItemCount.setText(mPersonalInfo.prop_number + "");
                    // A resource id of 0 means no placeholder drawable while the avatar URL loads.
                    mUserHeadImg.setDefaultImageResId(0);
                    mUserHeadImg.setImageUrl(mPersonalInfo.avatar);

                    // Walks all five slots: if stars.size() is 3, slots 0 to 2 load avatars and
                    // turn visible while 3 and 4 turn invisible. index is a final copy of i, so
                    // each async image callback writes to its own slot.
                    for ( int i = 0; i < 5; i++) {
                        final int index = i;
                        if ( index < mPersonalInfo.stars.size()) {
                            Profile.getImageLoader().get(mPersonalInfo.stars.get(i).avatar, new ImageLoader.ImageListener() {
                                @Override
                                public void onErrorResponse(VolleyError arg0) {
                                    Logger.e(TAG , "getImage on error response");
                                    mStars[index].setImageResource(0);
                                }

                                @Override
                                public void onResponse(ImageLoader.ImageContainer imageContainer, boolean paramBoolean) {
                                    Logger.d(TAG , "getImage success!");
                                    // A bitmap always replaces the slot's image; a response with
                                    // no bitmap clears the slot only when the boolean flag is true
                                    // and otherwise leaves the current image alone.
                                    if (imageContainer != null && imageContainer.getBitmap() != null) {
                                        mStars[index].setImageBitmap(imageContainer.getBitmap());
                                    } else if (paramBoolean) {
                                        mStars[index].setImageResource(0);
                                    }
                                }
                            });
                            // The slot turns visible at once, before its avatar request completes.
                            mStars[index].setVisibility(View.VISIBLE);
                        }else{
                            mStars[index].setVisibility(View.INVISIBLE);
                        }
                    }

                    // A second pass that gives each shown slot a tap handler opening that star's
                    // MessageFragment; index again keeps the captured position per listener.
                    for (int i = 0; i < 5; i++){
                        if ( i < mPersonalInfo.stars.size()){
                            final int index = i;
                            mStars[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Uses add rather than replace, so MessageFragment is layered
                                    // over the current contents of fragment_container, and the
                                    // back-stack entry lets Back remove it.
                                    FragmentManager fm = getFragmentManager();
                                    FragmentTransaction ft = fm.beginTransaction();
                                    Logger.d(TAG, "will go to Message Fragment");
                                    Logger.d(TAG, "message.star_id : " + mPersonalInfo.stars.get(index).id);
                                    Logger.d(TAG , "message.star.name : " + mPersonalInfo.stars.get(index).name);
                                    Fragment fragment = new MessageFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("from_minetab", true);
                                    // Passes the star id and uses the star's name as the new
                                    // screen's title, under the same intent_tabName key this
                                    // fragment reads for its own title.
                                    bundle.putInt("message_star_id", Integer.valueOf(mPersonalInfo.stars.get(index).id));
                                    bundle.putString("intent_tabName", mPersonalInfo.stars.get(index).name);
                                    fragment.setArguments(bundle);
                                    ft.add(R.id.fragment_container, fragment);
                                    ft.addToBackStack(null);
                                    ft.commit();
                                }
                            });
                        }

                    }

                    // Clearing and re-adding keeps the adapter's list instance; joined_messages
                    // replaces the previous rooms rather than being appended.
                    mMessageList.clear();
                    mMessageList.addAll(mPersonalInfo.joined_messages);
                    mChatRoomAdapter.notifyDataSetChanged();


                }
                mPullRefreshScrollView.onRefreshComplete();
            }

            @Override
            public void onFailed(String s) {
                Logger.d(TAG , "getPersonalInfo onFailed : " + s);
                mPullRefreshScrollView.onRefreshComplete();
            }
        });
    }


    @Override
    public void onClick(final View v) {
        // Detail screens go into R.id.fragment_container through the parent fragment's child
        // manager. The transaction and args are created for every tap but committed or attached
        // only in the branches that use them.
        FragmentManager fm = getParentFragment().getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle args = new Bundle();
        switch (v.getId()){
            case R.id.user_info_button:
            case R.id.user_info:
                // With no profile loaded yet there is no avatar or name to pass, so the tap is
                // ignored and the transaction begun above is never committed.
                if (mPersonalInfo == null) {
                    break;
                }
                mPersonalInfoFragment = new MyPersonalInfoFragment();
                args.putString("Avatar" , mPersonalInfo.avatar);
                args.putString("Name" , mPersonalInfo.name);
                args.putBoolean("ShowTab" , true);
                mPersonalInfoFragment.setArguments(args);
                Logger.d(TAG, "will go to personal info fragment");
                // replace with addToBackStack lets Back pop the detail screen and restore this
                // one.
                ft.replace(R.id.fragment_container, mPersonalInfoFragment, "personal_info");
                ft.addToBackStack(null);
                ft.commit();
                break;
            case R.id.star_walk:
                Logger.d(TAG, "Star walk clicked.");
                if (mPersonalInfo == null) {
                    break;
                }
                // Gets the same avatar and name arguments as the personal-info screen, but without
                // ShowTab.
                mStarWalkFragment = new PersonalStarWalkFragment();
                args.putString("Avatar" , mPersonalInfo.avatar);
                args.putString("Name" , mPersonalInfo.name);
                mStarWalkFragment.setArguments(args);
                ft.replace(R.id.fragment_container, mStarWalkFragment, "personal_starwalk");
                ft.addToBackStack(null);
                ft.commit();
                break;
            case R.id.user_message_center:
                Logger.d(TAG, "infomation clicked.");
                mMessageCenterFragment = new PersonalMessageCenter();
                ft.replace(R.id.fragment_container, mMessageCenterFragment, "message_center");
                ft.addToBackStack(null);
                ft.commit();
                break;
            case R.id.column01:
            case R.id.column02:
                Logger.d(TAG , "Column1 clicked");
                mDetailFragment = new BalanceDetailFragment();
                // column01 and column02 open the same BalanceDetailFragment and differ only in the
                // Type flag: false for column01, true for column02.
                if ( v.getId() == R.id.column01){
                    args.putBoolean("Type", false);
                }else{
                    args.putBoolean("Type", true);
                }
                mDetailFragment.setArguments(args);
                ft.replace(R.id.fragment_container, mDetailFragment , "balance_detail");
                ft.addToBackStack(null);
                ft.commit();
                break;
            case R.id.column03:
            case R.id.user_wallet_button:
                Logger.d(TAG , "Column3 clicked");
                mWalletFragment = new PersonalWalletFragment();
                ft.replace(R.id.fragment_container, mWalletFragment , "personal_wallet");
                ft.addToBackStack(null);
                ft.commit();
                break;
            case R.id.my_tool_bar:
            case R.id.column04:
                Logger.d(TAG , "Column4 clicked");
                // ShowTab is set to true here, as it is for the personal-info screen.
                args.putBoolean("ShowTab" , true);
                mToolsFragment = new PersonalToolFragment();
                mToolsFragment.setArguments(args);
                ft.replace(R.id.fragment_container , mToolsFragment, "tools_detail");
                ft.addToBackStack(null);
                ft.commit();
                break;
            case R.id.user_chat_room:
                Logger.d(TAG, "chatroom clicked.");
                // Flipping the flag and then branching on it keeps the list, the right arrow and
                // the down arrow in step; two taps return them to the collapsed state.
                mShowChatRoom = !mShowChatRoom;
                if (mShowChatRoom) {
                    mChatRoomList.setVisibility(View.VISIBLE);
                    mChatRoomRightFlag.setVisibility(View.GONE);
                    mChatRoomDownFlag.setVisibility(View.VISIBLE);
                } else {
                    mChatRoomList.setVisibility(View.GONE);
                    mChatRoomRightFlag.setVisibility(View.VISIBLE);
                    mChatRoomDownFlag.setVisibility(View.GONE);
                }
                break;
            case R.id.follow_star_detail_button:
                Intent intent = new Intent();
                intent.setClass(AppContext.getInstance(), ChooseFansStarActivity.class);
                // Started from this fragment, so the result comes back through this fragment's
                // onActivityResult.
                startActivityForResult(intent, CHOOSE_STAR);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult。 requestCode = " + requestCode);
        // Forwards the result to every child fragment, whatever requestCode is; a null list and
        // null entries are skipped.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        Logger.d(TAG , "onResumeLazy...");
        // Reloads the profile each time the fragment lazily resumes, so coming back from a detail
        // screen shows fresh data.
        executePersonalInfo();
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        Logger.d(TAG , "onPauseLazy...");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d(TAG , "setUserVisibleHint...");
    }

    /**
     * Opens the chat only after the tribe join resolves. onSuccess navigates straight away, while
     * onError runs only if the fragment still has a view and posts its handling to that view. Code
     * 5 shows the returned info text as a toast, and any code other than 5 or 6 is dropped
     * silently.
     */
    private void joinToChat(final YWIMKit imKit, final Message message, final long tribeId) {
        Logger.d(TAG , "joinToChat ChatRoom");
        Logger.e(TAG, " service = " + imKit.getTribeService());
        imKit.getTribeService().joinTribe(new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                // Navigates directly, without the view check or post that onError uses.
                ChatUtils.navigateToChat(getActivity(), imKit, message, tribeId);
            }

            @Override
            public void onError(final int code, final String info) {
                final View view = getView();
                if (view == null) {
                    return;
                }
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        //若用户已经加入当前群聊，错误码为6，相当于成功
                        if (code == 6) {
                            ChatUtils.navigateToChat(getActivity(), imKit, message, tribeId);
                        } else if (code == 5) {
                            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onProgress(int arg0) {
            }
        }, tribeId);
    }

    /**
     * Same join-then-navigate flow as joinToChat, but it opens the VS screen through
     * ChatUtils.navigateToVs in both the success path and the error code 6 path.
     */
    private void joinToVs(final YWIMKit imKit, final Message message, final long tribeId) {
        Logger.d(TAG, "joinToVS ChatRoom");
        imKit.getTribeService().joinTribe(new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                Logger.d(TAG, "joinToVs Success");
                ChatUtils.navigateToVs(getActivity(), imKit, message, tribeId);
            }

            @Override
            public void onError(final int code, final String info) {
                // The code is logged before the view check, so errors that arrive after the view
                // is gone are still recorded.
                Logger.d(TAG, "joinToVS failed. errorCode = " + code);
                final View view = getView();
                if (view == null) {
                    return;
                }
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        //若用户已经加入当前群聊，错误码为6，相当于成功
                        if (code == 6) {
                            Logger.d(TAG, "activity = " + getActivity() + " imKit = " + String.valueOf(imKit) + " message = " + String.valueOf(message) + " tribeId = " + tribeId);
                            ChatUtils.navigateToVs(getActivity(), imKit, message, tribeId);
                        } else if (code == 5) {
                            // Code 5 surfaces the tribe service's own info text; any other non-6
                            // code produces no user-visible feedback.
                            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onProgress(int arg0) {
            }
        }, tribeId);
    }



}
