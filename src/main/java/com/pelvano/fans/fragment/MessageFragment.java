/*
 * Shows a pull-to-refresh list of messages fetched page by page from the server, filtered by the
 * tag, type and star id passed in the fragment arguments, and opens detail, order-input, chat and
 * VS screens when list items are used. onCreateViewLazy reads the arguments, wires the views and
 * refresh listener, then loads the first page; pull-down reloads from start id 0 and replaces the
 * list, while pull-up passes the last shown message's id to append more. A private Handler runs
 * two timed jobs: hiding the lottery result view after two seconds and, while resumed with
 * notifications enabled, refetching the scrolling notice every ten seconds. Tribe joining and
 * creation go through the IM SDK, with UI work posted back to this fragment's view.
 */
package com.pelvano.fans.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.WxTribe;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.alibaba.mobileim.tribe.YWTribeCreationParam;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.Util;
import com.baseproject.utils.logger.Logger;
import com.lanravio.library.fragment.LazyFragment;
import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.AppContext;
import com.pelvano.fans.R;
import com.pelvano.fans.activity.TabMainActivity;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.GlobalNoticeResult;
import com.pelvano.fans.model.vo.Message;
import com.pelvano.fans.model.vo.MessageListResult;
import com.pelvano.fans.model.vo.NoticeData;
import com.pelvano.fans.model.vo.SuperItemResult;
import com.pelvano.fans.ui.adapter.MessageAdapter;
import com.pelvano.fans.ui.im.ChatUtils;
import com.pelvano.fans.ui.itemmanager.MessageItemOnClickListener;
import com.pelvano.fans.utils.Utils;

import java.util.ArrayList;

/**
 * Setup and teardown happen in LazyFragment's *Lazy hooks, so the view fields and the handler
 * below are only usable once onCreateViewLazy has run.
 */
public class MessageFragment extends LazyFragment {

    private final static String TAG = MessageFragment.class.getSimpleName();
    /**
     * Distinct "what" codes let MyHandler tell the two jobs apart and let removeMessages cancel
     * the notice loop without touching a pending dismiss.
     */
    private final static int MSG_DISMISS_DRAWING_RESULT_IMAGE = 0x01;
    private final static int MSG_FETCH_GLOBAL_NOTICE = 0x02;
    private PullToRefreshListView mPullRefreshListView;
    private ArrayList<Message> mMessageList = new ArrayList<>();
    private MessageAdapter mAdapter;
    /**
     * Records which gesture started the current request; both are false during the first load,
     * which makes onSuccess build a fresh adapter instead of updating one.
     */
    private boolean isPullFromTopRefresh = false;
    private boolean isPullFromBottomRefresh = false;
    /**
     * Starts empty but is overwritten from the arguments, where a missing key gives null, which is
     * why the title check tests for both null and "".
     */
    private String messageTag = "";
    private String messageType = "";
    private View loadingView;
    private boolean showNotification = false;
    /**
     * True when this list is embedded by a parent fragment; navigation then uses the parent's
     * FragmentManager so the new screen is added to the parent's container.
     */
    private boolean isCallFromSpecial = false;
    private ViewGroup mNoticeLayout;
    private TextView mNoticeContent;
    private int starId;
    /**
     * Only read on view teardown to decide whether the host's tab bar must be shown again.
     */
    private boolean fromMine;

    /**
     * Handed to every MessageAdapter created below, so all item clicks, talk, share and lottery
     * events from the rows arrive here.
     */
    private MessageItemOnClickListener messageClickListener = new MessageItemOnClickListener() {
        @Override
        public void OnClickListener(Message message, int position, boolean editTextRequestFocus) {
            // The choice must match the one in onClickJump2CommitPersonalInfoPage so that both
            // screens land on the same back stack.
            FragmentManager fm;
            if (isCallFromSpecial) {
                // if call from special, use parent Fragment FragmentManager
                fm = getParentFragment().getFragmentManager();
            } else {
                fm = getFragmentManager();
            }
            FragmentTransaction ft = fm.beginTransaction();
            Log.d(TAG, "will go to message detail fragment!!!");
            Fragment fragment = new MessageDetailFragment();
            final Bundle bundle = new Bundle();
            // 明星版不显示底部频道栏
            bundle.putBoolean("has_tabbar", starId == 0);
            bundle.putInt("message_id", message.id);
            bundle.putBoolean("call_from_special", isCallFromSpecial);
            if (editTextRequestFocus) {
                bundle.putBoolean("EditTextRequestFocus", true);
            }
            fragment.setArguments(bundle);
            // Adding and hiding instead of replacing keeps this fragment and its loaded list
            // alive; the back stack entry lets a back press remove the detail screen and show this
            // one again.
            ft.add(R.id.fragment_container, fragment);
            ft.hide(MessageFragment.this).show(fragment);
            ft.addToBackStack(null);
            ft.commit();
        }

        @Override
        public void OnTalkEntranceClick(Message message) {

            // Item type 6 takes the VS path with its own tribe handling; every other type uses
            // ChatUtils to create or join a normal group chat.
            if (Utils.getMessageItemType(message.type, 0) == 6) {
                String userId = AppContext.getInstance().getImUserId();
                String key = AppContext.getInstance().getString(R.string.app_key);
                YWIMKit imKit = YWAPI.getIMKitInstance(userId, key);
                if (TextUtils.isEmpty(message.tribe_id)) {
                    createVsTribe(imKit, message);
                } else {
                    // tribe_id must hold a decimal number here, since it is parsed to the long
                    // tribe id the SDK expects.
                    joinToVs(imKit, message, Long.parseLong(message.tribe_id));
                }
            } else {
                if (TextUtils.isEmpty(message.tribe_id)) {
                    // 群id不存在，先创建群
                    ChatUtils.navigateToCreate(getActivity(), message);
                } else {
                    // 群id存在，加入该群
                    joinToChat(message);
                }
            }
        }

        @Override
        public void OnShareButtonClickListener(Message message) {
            ((TabMainActivity) getActivity()).showShareSelectPopupWindow(message);
        }

        @Override
        public void onClickJump2CommitPersonalInfoPage(int message_id, String drawingName, int dataTypeInteger) {
            // 获取message_id，传递给InputOrdersFragment
            Logger.d(TAG, "messageId : " + message_id + ",drawingName : " + drawingName);
            // Remembered before navigating; the broadcast receiver later replaces it with the id
            // from its intent and resets it to -1 after updating the row.
            orderMessageId = message_id;
            FragmentManager fm;
            if (isCallFromSpecial) {
                // if call from special, use parent Fragment FragmentManager
                fm = getParentFragment().getFragmentManager();
            } else {
                fm = getFragmentManager();
            }
            FragmentTransaction ft = fm.beginTransaction();
            Fragment fragment = new InputOrdersFragment();
            final Bundle bundle = new Bundle();
            bundle.putInt("message_id", message_id);
            bundle.putInt("order_date_type", dataTypeInteger);
            bundle.putString("drawing_name", drawingName);
            fragment.setArguments(bundle);
            ft.add(R.id.fragment_container, fragment);
            ft.hide(MessageFragment.this).show(fragment);
            ft.addToBackStack(null);
            ft.commit();
        }

        @Override
        public void onDrawingAnimationStart() {
            // 抽奖动画开始
            Logger.d(TAG, "抽奖动画开始！");
            // The loading overlay stays up until the adapter reports the end of the animation.
            drawingLoadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDrawingAnimationEnd(boolean isDrawingSuccess, int dataTypeInteger) {
            // 抽奖动画结束
            Logger.d(TAG, "去抽奖动画结束！");
            drawingLoadingView.setVisibility(View.GONE);
            if (isDrawingSuccess) {// 获奖
                drawingResultImage.setImageResource(R.drawable.lottery_draw_hit);
            } else {// 没获奖
                drawingResultImage.setImageResource(R.drawable.lottery_draw_not_hit);
            }
            // Only data type 2 shows the result container; for other types the image is set but
            // its container stays hidden.
            if (dataTypeInteger == 2) {// 显示抽奖结果，2秒后隐藏
                findViewById(R.id.message_detail_result).setVisibility(View.VISIBLE);
                // After 2000 ms MyHandler receives this code and hides the result container again.
                handler.sendEmptyMessageDelayed(MSG_DISMISS_DRAWING_RESULT_IMAGE, 2000);
            }
        }
    };
    // orderMessageId记录item的ID,默认-1
    private int orderMessageId = -1;
    /**
     * Listens for "change_drawing_button_states" broadcasts and refreshes the lottery button of
     * the row whose id arrives in the "order_message_id" extra.
     */
    private BroadcastReceiver drawingButtonStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals(
                    "change_drawing_button_states")) {
                // A missing extra yields -1, which the next check treats as nothing to update.
                orderMessageId = intent.getIntExtra("order_message_id", -1);
                Logger.e(TAG, "drawingButtonStateReceiver,orderMessageId:"
                        + orderMessageId);
                // 当orderMessageId不是默认值并且此条消息已预约时进行状态更新
                if (orderMessageId != -1 && AppContext.messageOrderOrNotArray.get(orderMessageId)) {
                    // Resetting to -1 afterwards means a repeated broadcast without the extra
                    // cannot update the same row twice.
                    mAdapter.updateDrawingButtonState(orderMessageId);// 抽奖预约成功后更新UI
                    orderMessageId = -1;
                }
            } else if (intent != null && intent.getAction().equals("change_drawing_button_states")) {
                orderMessageId = intent.getIntExtra("order_message_id", -1);
                Logger.e(TAG, "ShoppingButtonStateReceiver,orderMessageId:"
                        + orderMessageId);
                // 当orderMessageId不是默认值进行状态更新
                if (orderMessageId != -1) {
                    mAdapter.updateShoppingButtonState(orderMessageId);
                    orderMessageId = -1;
                }
            }
        }
    };
    private View drawingLoadingView;
    private ImageView drawingResultImage;
    /**
     * Created in onCreateViewLazy, so the resume and pause hooks rely on that having run first.
     */
    private MyHandler handler;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.fragment_message);
        Logger.w(TAG, "onCreateViewLazy...");

        String title = null;
        if (getArguments() != null) {
            title = getArguments().getString("intent_tabName");
            messageTag = getArguments().getString("message_tag");
            messageType = getArguments().getString("message_type");
            // 0 means no star filter; any other value switches on star mode with a back button and
            // a hidden tab bar.
            starId = getArguments().getInt("message_star_id", 0);
            //判断是否来自我的tab
            fromMine = getArguments().getBoolean("from_minetab", false);
            showNotification = getArguments().getBoolean("show_notification", false);
        }

        // Registration is skipped when there is no context, and onDestroyViewLazy applies the same
        // check before unregistering.
        if (mContext != null) {
            mContext.registerReceiver(drawingButtonStateReceiver, new IntentFilter("change_drawing_button_states"));
            mContext.registerReceiver(drawingButtonStateReceiver, new IntentFilter("change_drawing_button_states"));
        }
        Logger.d(TAG, "starId = " + starId);
        // 有starId时显示返回按钮并隐藏底部栏
        if (starId != 0) {
            View backButton = findViewById(R.id.back_button);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    } else {
                        Logger.d(TAG, "getActivity is null, so can not execute back press!!!");
                    }
                }
            });
            // Assumes the host activity is TabMainActivity; any other host would throw a
            // ClassCastException here.
            TabMainActivity activity = (TabMainActivity) getActivity();
            activity.hideTabBar();
        }

        // A title always forces normal mode; example: tag "x" with no title hides the title bar
        // and sets special mode, while tag "x" with title "Hot" shows the title bar.
        if ((messageTag == null || messageTag.equals("")) || title != null) {
            isCallFromSpecial = false;
            TextView titleTV = (TextView) findViewById(R.id.title);
            titleTV.setText(title);
        } else {
            findViewById(R.id.title_bar_layout).setVisibility(View.GONE);
            isCallFromSpecial = true;
        }

        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        loadingView = findViewById(R.id.loading);
        // 初始化抽奖动画视图
        drawingLoadingView = findViewById(R.id.message_drawing_animation);
        drawingResultImage = (ImageView) findViewById(R.id.message_drawing_result_image);
        mNoticeLayout = (ViewGroup) findViewById(R.id.notice_layout);
        mNoticeContent = (TextView) findViewById(R.id.notice_content);
        // A TextView only runs a marquee while selected, so this is needed for the notice to
        // scroll if the layout uses marquee ellipsizing.
        mNoticeContent.setSelected(true);

        // Handler() binds to the looper of the thread running onCreateViewLazy, so its jobs touch
        // views on that same thread.
        handler = new MyHandler();

        //set pulltorefresh listview
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                Logger.d(TAG, "onPullDownToRefresh...");
                isPullFromTopRefresh = true;
                isPullFromBottomRefresh = false;
                // Start id 0 asks for the newest page; the top flag makes onSuccess clear the list
                // and replace it.
                executeGetMessage(0);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                Logger.d(TAG, "onPullUpToRefresh...");
                isPullFromTopRefresh = false;
                isPullFromBottomRefresh = true;
                // With nothing loaded there is no last id to page from, so the spinner is just
                // stopped.
                if (mAdapter == null || mAdapter.getCount() <= 0) {
                    mPullRefreshListView.onRefreshComplete();
                    return;
                }
                // The last shown message's id is the paging cursor; example: if the list ends with
                // id 120, the next request is executeGetMessage(120) and its results are appended.
                Message lastMessage = mAdapter.getItem(mAdapter.getCount() - 1);
                Logger.d(TAG, "lastMessage : " + lastMessage.title + "--->>> count : " + (mAdapter.getCount() - 1));
                executeGetMessage(lastMessage.id);
            }
        });

        // mMessageList outlives the view, so it is cleared to avoid appending the first page to
        // rows from an earlier view.
        if (mMessageList != null) {
            mMessageList.clear();
        }

        // Both pull flags are false at this point, so a successful reply creates and attaches a
        // new adapter.
        executeGetMessage(0);

    }

    // 触发下拉刷新
    public void setRefresh() {
        // Lets other classes put the list into its refreshing state from outside.
        mPullRefreshListView.setRefreshing();
    }

    // 获取消息上方滚动公告
    private void fetchGlobalNotice() {
        // A null or empty notice array leaves the notice bar in whatever state it already had.
        NetworkRequest.getGlobalNotice(new IHttpRequest.IHttpRequestCallBack<GlobalNoticeResult>() {
            @Override
            public void onSuccess(HttpRequestManager<GlobalNoticeResult> httpRequestManager) {
                NoticeData[] notices = httpRequestManager.getDataObject().data;
                if (notices != null && notices.length > 0) {
                    updateNotice(notices);
                }
            }

            private void updateNotice(NoticeData[] noticeList) {
                // 将所有公告拼接成一条滚动文本
                final StringBuilder contents = new StringBuilder();
                for (NoticeData data : noticeList) {
                    contents.append(data.content);
                    contents.append("  ");
                }
                // 在UI线程更新公告
                if(getView() != null) {
                    final String contentString = contents.toString();
                    getView().post(new Runnable() {
                        @Override
                        public void run() {
                            mNoticeLayout.setVisibility(View.VISIBLE);
                            mNoticeContent.setText(contentString);
                        }
                    });
                }
            }

            @Override
            public void onFailed(String s) {
                Logger.e(TAG, "Fetch global notice failed : " + s);
            }
        });
    }

    //获取首页超级单品
    private void fetchSuperItems() {
        NetworkRequest.getSuperItems(new IHttpRequest.IHttpRequestCallBack<SuperItemResult>() {
            @Override
            public void onSuccess(HttpRequestManager<SuperItemResult> httpRequestManager) {
            }

            @Override
            public void onFailed(String s) {
                Logger.e(TAG, "Fetch global notice failed : " + s);
            }
        });
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        Logger.w(TAG, "onDestroyViewLazy...");
        if (mContext != null) {
            // Pairs with the registration in onCreateViewLazy so the receiver does not outlive the
            // view.
            mContext.unregisterReceiver(drawingButtonStateReceiver);
        }
        if (mAdapter != null) {
            // Stops the adapter's countdown so it does not keep running after the list view is
            // destroyed.
            mAdapter.cancelCurDownTimer();
        }
        // Restores the host's tab bar when this list was opened from the mine tab.
        if (fromMine) {
            TabMainActivity activity = (TabMainActivity) getActivity();
            activity.showTabBar();
        }
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Logger.w(TAG, "onFragmentStartLazy...");
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        Logger.w(TAG, "onFragmentStopLazy...");
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        Logger.w(TAG, "onResumeLazy...");
        // Starts the notice loop at once on each resume; MyHandler only fetches when
        // showNotification is set.
        handler.sendEmptyMessage(MSG_FETCH_GLOBAL_NOTICE);
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        Logger.w(TAG, "onPauseLazy...");
        // Removing the pending fetch breaks the ten-second loop until the next resume.
        handler.removeMessages(MSG_FETCH_GLOBAL_NOTICE);
    }

    /**
     * Loads one page of messages after start_id (0 for the newest) and merges it according to the
     * pull flags: top pull replaces the list, bottom pull appends, and neither builds a new
     * adapter from the appended data.
     */
    private void executeGetMessage(int start_id) {

        Logger.d(TAG, "execute get message,type : " + messageType + ", tag : " + messageTag);

        // Offline, the request is never sent; the loading view is hidden and any running pull
        // animation is stopped so the list does not stay stuck refreshing.
        if(!Util.hasInternet()) {
            Toast.makeText(mContext, "网络未连接",Toast.LENGTH_SHORT).show();
            if(loadingView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.INVISIBLE);
            }
            if(mPullRefreshListView != null && (isPullFromBottomRefresh || isPullFromTopRefresh)) {
                mPullRefreshListView.onRefreshComplete();
            }
        } else {
            final Fragment fragment = this;
            // The fragment's tag, type and starId filters are sent with every page, so pages stay
            // consistent across pulls.
            NetworkRequest.getMessage(start_id, 0, messageTag, messageType, starId, new IHttpRequest.IHttpRequestCallBack<MessageListResult>() {
                @Override
                public void onSuccess(HttpRequestManager<MessageListResult> httpRequestManager) {
                    try {
                        Logger.d(TAG, "getMessage onSuccess : " + httpRequestManager.getDataString());
                        MessageListResult result = httpRequestManager.getDataObject();
                        // The full-screen loading view is only needed until the first reply
                        // arrives.
                        if (loadingView.getVisibility() == View.VISIBLE)
                            loadingView.setVisibility(View.INVISIBLE);
                        // A non-success status shows the server's message; a null result changes
                        // nothing but still stops the refresh.
                        if (result != null && result.status.equals("success")) {
                            if (result.data != null && result.data.size() > 0) {
                                Logger.d(TAG, "getMessage result data size : " + result.data.size());
                                // An empty data list skips all three branches, so the shown list
                                // stays unchanged.
                                if (isPullFromTopRefresh || isPullFromBottomRefresh) {
                                    if (isPullFromTopRefresh) {
                                        mMessageList.clear();
                                        mMessageList.addAll(result.data);
                                        // The adapter may be missing if earlier loads returned
                                        // nothing, so a top pull can be the first to create it.
                                        if (mAdapter == null) {
                                            Logger.d(TAG, "mAdapter is null ! so reInit adapter!");
                                            mAdapter = new MessageAdapter(mPullRefreshListView.getRefreshableView(), mMessageList, mContext, messageClickListener, fragment);
                                            final ListView actualListView = mPullRefreshListView.getRefreshableView();
                                            actualListView.setAdapter(mAdapter);
                                        } else {
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    } else if (isPullFromBottomRefresh) {
                                        mMessageList.addAll(result.data);
                                        if (mAdapter != null) {
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    // First load: the rows are appended to the list cleared in
                                    // onCreateViewLazy and a new adapter is attached.
                                    mMessageList.addAll(result.data);
                                    mAdapter = new MessageAdapter(mPullRefreshListView.getRefreshableView(), mMessageList, mContext, messageClickListener, fragment);
                                    final ListView actualListView = mPullRefreshListView.getRefreshableView();
                                    actualListView.setAdapter(mAdapter);
                                }
                            }
                        } else if (result != null && !result.status.equals("success")) {
                            Toast.makeText(mContext, result.message, Toast.LENGTH_SHORT).show();
                        }
                        // Reached by every path that does not throw, so the pull animation ends
                        // even when no rows came back.
                        mPullRefreshListView.onRefreshComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(String s) {
                    Logger.e(TAG, "getMessage onFailed : " + s);
                    // A failed pull just stops the animation; a failed first load shows the
                    // offline toast instead.
                    if (isPullFromBottomRefresh || isPullFromTopRefresh) {
                        mPullRefreshListView.onRefreshComplete();
                    } else {
                        Toast.makeText(mContext, "网络未连接", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }


    /**
     * Joins the existing group tribe through the IM SDK and opens its chat; the tribe id is parsed
     * from the message.
     */
    private void joinToChat(final Message message) {
        final long tribeId = Long.parseLong(message.tribe_id);
        String userId = AppContext.getInstance().getImUserId();
        String key = AppContext.getInstance().getString(R.string.app_key);
        final YWIMKit imKit = YWAPI.getIMKitInstance(userId, key);
        imKit.getTribeService().joinTribe(new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                // On success, ChatUtils.navigateToChat opens the chat with the tribe id and the
                // same IMKit instance used to join it.
                ChatUtils.navigateToChat(getActivity(), imKit, message, tribeId);
            }

            @Override
            public void onError(final int code, final String info) {
                // Error UI runs only while the view exists, posted to its thread.
                final View view = getView();
                if (view == null) {
                    return;
                }
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        // Code 6 still opens the chat as if the join had worked, code 5 shows the
                        // SDK's info text, and any other code is dropped silently.
                        if (code == 6) {
                            ChatUtils.navigateToChat(getActivity(), imKit, message, tribeId);
                        } else if (code == 5) {
                            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onProgress(int i) {
            }
        }, tribeId);
    }

    /**
     * Works like joinToChat but opens the VS screen and reuses the IMKit instance from the click
     * handler.
     */
    private void joinToVs(final YWIMKit imKit, final Message message, long tribeId) {
        imKit.getTribeService().joinTribe(new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {
                ChatUtils.navigateToVs(getActivity(), imKit, message, tribeId);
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
                        if (code == 6) {
                            ChatUtils.navigateToVs(getActivity(), imKit, message, tribeId);
                        } else if (code == 5) {
                            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onProgress(int i) {
            }
        }, tribeId);
    }

    /**
     * Creates a VS tribe in two steps: postTribe records it on the app server, and only on success
     * is the IM tribe created with the current user as its member; failures of either step are
     * only logged.
     */
    private void createVsTribe(YWIMKit imKit, final Message message) {
        final IYWTribeService tribeService = imKit.getTribeService();
        final IWxCallback callback = new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                // The first callback value is taken to be the created WxTribe, whose id is used
                // below.
                final WxTribe tribe = (WxTribe) result[0];
                getView().post(new Runnable() {
                    @Override
                    public void run() {
                        // Storing the new tribe id on the message means a later talk click takes
                        // the joinToVs path instead of creating another tribe.
                        message.tribe_id = String.valueOf(tribe.getTribeId());
                        // The new VS tribe is given a limit of 20 on the message before
                        // navigating.
                        message.tribe_limit = 20;
                        ChatUtils.navigateToVs(getActivity(), imKit, message, tribe.getTribeId());
                    }
                });
            }

            @Override
            public void onError(int code, String info) {
                Logger.e(TAG, "code = " + code + ", info = " + info);
            }

            @Override
            public void onProgress(int i) {
            }
        };

        NetworkRequest.postTribe(message.title, message.id, new IHttpRequest.IHttpRequestCallBack() {
            @Override
            public void onSuccess(HttpRequestManager httpRequestManager) {
                Logger.d(TAG, "postTribes onSuccess : " + httpRequestManager.getDataString());
                YWTribeCreationParam creationParam = new YWTribeCreationParam();
                creationParam.setNotice("notice");
                creationParam.setTribeName(message.title);
                // The current IM user is the initial member of the tribe being created.
                creationParam.getUsers().add(AppContext.getInstance().getImUserId());

                tribeService.createTribe(callback, creationParam);
            }

            @Override
            public void onFailed(String s) {
                Logger.e(TAG, "postTribes onFailed : " + s);
            }
        });
    }

    /**
     * Removing any pending fetch before queueing the next one keeps exactly one notice job
     * scheduled, ten seconds out, and the fetch then runs immediately; the chain is resume,
     * handler, this method, handler again ten seconds later, until pause removes it.
     */
    private void handleGlobalNotice() {
        handler.removeMessages(MSG_FETCH_GLOBAL_NOTICE);
        handler.sendEmptyMessageDelayed(MSG_FETCH_GLOBAL_NOTICE, 10000);
        fetchGlobalNotice();
    }

    /**
     * Runs the delayed jobs queued by this fragment; the lottery dismiss and the notice loop share
     * this one handler.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_DISMISS_DRAWING_RESULT_IMAGE:
                    // The null check only guards on the views having been found; what gets hidden
                    // is the result container shown in onDrawingAnimationEnd.
                    if (drawingResultImage != null) {
                        findViewById(R.id.message_detail_result).setVisibility(View.GONE);
                    }
                    break;
                case MSG_FETCH_GLOBAL_NOTICE: {
                    // With notifications off the loop never reschedules, so a single resume
                    // message does nothing.
                    if (showNotification) {
                        handleGlobalNotice();
                    }
                    break;
                }
            }
        }
    }

}
