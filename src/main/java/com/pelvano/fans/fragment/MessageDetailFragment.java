/*
 * Shows one message, fetched by the id passed in the fragment arguments, as a detail screen with a
 * header, a center section chosen by the message's type code, a like count, hot and ordinary
 * comment lists and a comment input. onCreateView reads the arguments, registers a broadcast
 * receiver, shows the loading view and starts the fetch. Only when that fetch succeeds does initUI
 * build the sections from the shared message and myInfo fields, handing the center part to one
 * builder per type code. Later taps (likes, comments, sign-ups, purchases, loading all comments or
 * child messages) send requests through NetworkRequest and patch the views already built, and
 * several open another fragment over this one on the back stack. onDestroy cancels the countdown
 * timer, unregisters the receiver and shows the tab bar again only when the arguments asked for
 * it.
 */
package com.pelvano.fans.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baseproject.volley.toolbox.NetworkImageView;
import com.pelvano.fans.AppContext;
import com.pelvano.fans.R;
import com.pelvano.fans.activity.TabMainActivity;
import com.pelvano.fans.fragment.personal.PersonalWalletFragment;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.AllCommentsResult;
import com.pelvano.fans.model.vo.Comment;
import com.pelvano.fans.model.vo.DrawingResult;
import com.pelvano.fans.model.vo.Message;
import com.pelvano.fans.model.vo.MessageListResult;
import com.pelvano.fans.model.vo.ShoppingResult;
import com.pelvano.fans.model.vo.SingleMessageResult;
import com.pelvano.fans.model.vo.User;
import com.pelvano.fans.ui.im.ChatUtils;
import com.pelvano.fans.ui.itemmanager.MessageItemOnClickListener;
import com.pelvano.fans.ui.itemmanager.MessagePollingItemManager;
import com.pelvano.fans.ui.itemmanager.MessageQuestionItemManager;
import com.pelvano.fans.ui.itemmanager.MessageVSItemManager;
import com.pelvano.fans.utils.Utils;

import java.util.ArrayList;

/**
 * Also acts as the editor-action listener of the comment box, so a send action from the soft
 * keyboard reaches onEditorAction below.
 */
public class MessageDetailFragment extends Fragment implements  TextView.OnEditorActionListener{
    private static final String TAG = MessageDetailFragment.class.getSimpleName();
    /**
     * Liked-user avatars fill rows of 7 slots each; together with the limit of 21 below this gives
     * a grid of 3 rows, and the layout must provide that many rows and slots.
     */
    private static final int EACH_LINE_SHOW_LIKE_USER = 7;
    private static final int MAX_SHOW_LIKE_USER = 21;

    private Context mContext;
    private InputMethodManager imm;
    /**
     * Stays 0 when the fragment is created without arguments, and is the id sent to
     * getSingleMessage.
     */
    private int messageId = 0;//请求的消息的id
    /**
     * Starts as an empty instance and is replaced wholesale by the fetched message on success;
     * every builder and click handler reads this field, so it must hold the fetched message before
     * initUI runs.
     */
    private Message message = new Message();
    /**
     * Set when the user taps a comment's text, used as the reply target by the next send in
     * onEditorAction and then cleared.
     */
    private User comment2User;//评论的回复对象
    /**
     * Replaced by the user object from the detail response; it becomes the author of locally added
     * comments and the first avatar after a sign-up.
     */
    private User myInfo = new User();//自己的info
    private ViewGroup commentContainer;
    private ViewGroup hotCommentContainer;
    private EditText editText;
    /**
     * When true the message title is limited to one line; otherwise it may wrap.
     */
    private boolean isCallFromSpecial;
    /**
     * Set right after the first tap on the refresh button, whatever the request later returns, so
     * child messages are requested at most once per fragment instance.
     */
    private boolean alredyClickRefreshChildrenMsgButton = false;

    private View moreCommentsButton;
    private View moreHotCommentsButton;
    private View drawingLoadingView,loadingView;
    private ImageView drawingResultImage;
    private View rootView;
    private View wholeContentLayout;
    /**
     * Created in onCreateView on the main thread, so its delayed messages run there and may touch
     * views.
     */
    private MyHandler handler;
    private ViewGroup childrenMessageUiContainer;
    private Button shoppingButton;
    private static final int MSG_DISMISS_DRAWING_RESULT_IMAGE = 1;
    /**
     * Only created by the auction builder when the end time is valid; null otherwise, which is why
     * every cancel checks for null.
     */
    private MyCountDownTimer myCountDownTimer;
    private TabMainActivity mActivity;
    /**
     * From the arguments; when true the soft keyboard is toggled as soon as the view is created.
     */
    private boolean isEditTextRequestFocus;
    /**
     * From the arguments; decides whether onDestroy shows the activity's tab bar again.
     */
    private boolean mHasTabbar;

    /**
     * Both this view and the manager below stay null unless the question builder ran; the
     * broadcast receiver needs both to refresh the drawing button in place.
     */
    private ViewGroup questionCenterLayoutParent;
    private MessageQuestionItemManager questionItemManager = null;
    /**
     * Passed to the question item manager, and also called by the shopping button code to show the
     * result image and open the order form.
     */
    private MessageItemOnClickListener questionMessageClickListener = new MessageItemOnClickListener() {
        @Override
        public void OnClickListener(Message message, int position, boolean type) {
            //do nothing in here.
        }

        @Override
        public void onClickJump2CommitPersonalInfoPage(int message_id, String drawingName, int dataTypeInteger) {
            // Opens the order form for this message, passing its id, type code and drawing name;
            // this fragment is hidden rather than removed and the transaction goes on the back
            // stack, so going back shows this screen again with its state intact.
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            android.support.v4.app.Fragment fragment = new InputOrdersFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("message_id", message_id);
            bundle.putInt("order_date_type",dataTypeInteger);
            bundle.putString("drawing_name",drawingName);
            fragment.setArguments(bundle);
            ft.add(R.id.fragment_container, fragment);
            ft.hide(MessageDetailFragment.this).show(fragment).addToBackStack(null);
            ft.commit();
        }

        @Override
        public void onDrawingAnimationStart() {
            // Shows the overlay that covers the screen while a draw is in progress.
            Logger.d(TAG, "抽奖动画开始！");
            drawingLoadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDrawingAnimationEnd( boolean isDrawingSuccess, int dataTypeInteger) {
            // Hides the overlay and loads the hit or not-hit image, but the result panel only
            // appears for type code 2 and is hidden again 2000 ms later by MyHandler. The purchase
            // code calls this with type code 4, so there only the image resource changes and the
            // panel stays hidden.
            Logger.d(TAG, "去抽奖动画结束！");
            drawingLoadingView.setVisibility(View.GONE);
            if(isDrawingSuccess){
                drawingResultImage.setImageResource(R.drawable.lottery_draw_hit);
            }else{
                drawingResultImage.setImageResource(R.drawable.lottery_draw_not_hit);
            }
            if(dataTypeInteger == 2) {
                rootView.findViewById(R.id.message_detail_drawing_result).setVisibility(View.VISIBLE);
                handler.sendEmptyMessageDelayed(MSG_DISMISS_DRAWING_RESULT_IMAGE,2000);
            }
        }
        @Override
        public void OnShareButtonClickListener(Message message) {
            //do nothing in here
        }

        //talkEntranceClick
        public void OnTalkEntranceClick(Message message) {
            //do nothing in here
        }
    };

    /**
     * Listens for the "change_drawing_button_states" broadcast carrying "order_message_id"; it
     * only refreshes the question section's drawing button when the id matches the shown message
     * and the shared per-message order flag is set for that id.
     */
    private BroadcastReceiver drawingButtonStateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null){
                // A missing extra reads as -1, which every branch below treats as "no id" and
                // ignores.
                int orderMessageId =intent.getIntExtra("order_message_id",-1);
                if(intent.getAction().equals("change_drawing_button_states")){//抽奖广播
                    if(orderMessageId != -1){
                        // The flag is looked up by message id in a shared AppContext table, so the
                        // broadcast does not need to carry the outcome itself.
                        if(AppContext.messageOrderOrNotArray.get(orderMessageId) == true){//如果抽奖成功，更新按钮状态
                            if(orderMessageId == message.id){//根据每个消息id查找,如果是当前的消息，就要更新。
                                // Both are only set for a question message, so for other types a
                                // matching broadcast changes nothing.
                                if(questionCenterLayoutParent != null && questionItemManager != null) {
                                    Logger.d(TAG, "drawingButtonStateReceiver,orderMessageId : " + orderMessageId);
                                    questionItemManager.updateDrawingButtonState(questionCenterLayoutParent);
                                }
                            }
                        }
                    }
                }else if(intent.getAction().equals("change_drawing_button_states")){//购物广播
                    if(orderMessageId != -1){
                        if(orderMessageId == message.id){//根据每个消息id查找,如果是当前的消息，就要更新。
                            if(shoppingButton != null) {
                                if(Utils.getMessageItemType(message.type,0) == 4) {
                                    Logger.d(TAG, "shoppingButtonStateReceiver,orderMessageId : " + orderMessageId);
                                    message.has_ordered = true;
                                    initShoppingButton();
                                    if(message.getCommodityStock() < 1){//更新倒计时的界面
                                        ViewGroup countDownTimeContainer = (ViewGroup)  rootView.findViewById(R.id.count_down_time_container);
                                        if(countDownTimeContainer != null){
                                            ((TextView) countDownTimeContainer.findViewById(R.id.time1)).setText("0");
                                            ((TextView) countDownTimeContainer.findViewById(R.id.time2)).setText("0");
                                            ((TextView) countDownTimeContainer.findViewById(R.id.time3)).setText("0");
                                            ((TextView) countDownTimeContainer.findViewById(R.id.time4)).setText("0");
                                            ((TextView) countDownTimeContainer.findViewById(R.id.time5)).setText("0");
                                            ((TextView) countDownTimeContainer.findViewById(R.id.time6)).setText("0");
                                        }
                                        if(myCountDownTimer != null){
                                            myCountDownTimer.cancel();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context outlives this fragment; it is used for inflating, toasts,
        // receiver registration and starting activities, and because it is not an activity,
        // starting one from it needs FLAG_ACTIVITY_NEW_TASK.
        mContext = getActivity().getApplicationContext();
        // The hosting activity must be a TabMainActivity or this cast fails; the fragment also
        // uses it for the tab bar and the share popup.
        mActivity = (TabMainActivity)getActivity();
        // The tab bar stays hidden while the detail screen exists; onDestroy restores it only when
        // "has_tabbar" was passed as true.
        mActivity.hideTabBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        // With no container no view is built, the receiver is not registered and no fetch starts.
        if (container == null) {
            return null;
        }

        rootView =  inflater.inflate(R.layout.fragment_message_detail_layout, container, false);

        // Keys missing from the bundle read as 0 or false.
        if (getArguments() != null) {
            messageId = getArguments().getInt("message_id");
            isCallFromSpecial = getArguments().getBoolean("call_from_special");
            isEditTextRequestFocus = getArguments().getBoolean("EditTextRequestFocus");
            mHasTabbar = getArguments().getBoolean("has_tabbar");
        }

        // Any exception while wiring views is printed and the partly prepared root view is still
        // returned, so the screen may show with some controls inactive.
        try {
            // Registration uses the application context, and onDestroy unregisters on that same
            // context.
            if (mContext != null) {
                //接收抽奖按钮状态变化的广播
                mContext.registerReceiver(drawingButtonStateReceiver, new IntentFilter("change_drawing_button_states"));
                mContext.registerReceiver(drawingButtonStateReceiver, new IntentFilter("change_drawing_button_states"));
            }

            // Kept invisible by showLoading until the fetch succeeds.
            wholeContentLayout = rootView.findViewById(R.id.message_detail_content_layout);

            TextView titleText = (TextView) rootView.findViewById(R.id.title);
            titleText.setText("主题帖");
            View faceDetectionBackButton = rootView.findViewById(R.id.back_button);
            faceDetectionBackButton.setVisibility(View.VISIBLE);
            faceDetectionBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going back goes through the activity, which pops the back stack and shows
                    // whichever fragment this one hid.
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    } else {
                        Logger.d(TAG, "getActivity is null, so can not execute back press!!!");
                    }
                }
            });

            imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

            loadingView = rootView.findViewById(R.id.loading);
            drawingLoadingView = rootView.findViewById(R.id.message_detail_drawing_animation);
            drawingResultImage = (ImageView) rootView.findViewById(R.id.message_detail_drawing_result_image);
            // Must exist before any draw result can arrive, since onDrawingAnimationEnd posts the
            // dismiss message to it.
            handler = new MyHandler();

            // The loading view is shown before the request starts because executeGetMessageDetail
            // may call hideLoading straight away when there is no network.
            showLoading();
            executeGetMessageDetail();

            editText = (EditText) rootView.findViewById(R.id.edit_text);
            editText.setOnEditorActionListener(this);
            editText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the hint is reset; a reply target chosen earlier in comment2User is
                    // kept until the next send.
                    editText.setHint("我来说几句");
                }
            });
            // toggleSoftInput switches the keyboard's state, so this opens it only if it is closed
            // at this moment.
            if(isEditTextRequestFocus){
                Logger.d(TAG,"edit text request focus,will show softInput!!!");
                editText.setFocusable(true);
                imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * The content is made INVISIBLE rather than GONE, so it keeps its space while the spinner
     * shows.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        wholeContentLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Only the spinner is hidden; the content is made visible by the fetch's success path alone,
     * so after a failed fetch the screen stays blank apart from the title bar.
     */
    private void hideLoading() {
        loadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * Handles only the delayed dismiss of the draw result panel; any other message code is
     * ignored.
     */
    private class MyHandler extends Handler{
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what){
                case MSG_DISMISS_DRAWING_RESULT_IMAGE:
                    if(drawingResultImage != null) {
                        // The panel is looked up again from rootView, as no field holds it.
                        rootView.findViewById(R.id.message_detail_drawing_result).setVisibility(View.GONE);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks that would write into the digit views after the fragment
        // is gone.
        if(myCountDownTimer != null){
            myCountDownTimer.cancel();
        }
        if(mContext != null){
            mContext.unregisterReceiver(drawingButtonStateReceiver);
        }
        if(mHasTabbar){
            mActivity.showTabBar();
        }
    }
    /**
     * Counts down to an end time and shows the remainder as six single-digit views, two each for
     * hours, minutes and seconds.
     */
    class MyCountDownTimer extends CountDownTimer {
        private ViewGroup container;
        private TextView time1,time2,time3,time4,time5,time6;
        private int mhour,mmin,msecond;

        /**
         * The six digit views are looked up once here, so the container passed in must contain
         * time1 to time6.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval,ViewGroup container) {
            super(millisInFuture, countDownInterval);
            this.container = container;
            time1 = (TextView)container.findViewById(R.id.time1);
            time2 = (TextView)container.findViewById(R.id.time2);
            time3 = (TextView)container.findViewById(R.id.time3);
            time4 = (TextView)container.findViewById(R.id.time4);
            time5 = (TextView)container.findViewById(R.id.time5);
            time6 = (TextView)container.findViewById(R.id.time6);
        }

        @Override
        public void onFinish() {
            time1.setText("0");
            time2.setText("0");
            time3.setText("0");
            time4.setText("0");
            time5.setText("0");
            time6.setText("0");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick first splits the remaining time into the three fields and then writes
            // them out, so setTimeText always shows the latest split.
            calculateData(millisUntilFinished);
            setTimeText();
        }

        /**
         * Splits milliseconds into whole hours, minutes and seconds, dropping the remainder below
         * one second. For 3,723,500 ms: second = 3723, hour = 1, minute = (3723 - 3600) / 60 = 2,
         * second = 3723 - 3600 - 120 = 3.
         */
        private void calculateData(long millisInFuture) {
            long second = millisInFuture/1000;
            mhour = (int)second/3600;
            mmin = (int)(second-mhour*60*60)/60;
            msecond = (int)(second-mhour*60*60-mmin*60);
        }
        /**
         * Writes each field as two digits; hours of 100 or more are shown as 99 because there are
         * only two hour views. For the example above the views read 0 1 0 2 0 3. Minutes and
         * seconds are below 60, so they always fit.
         */
        private void setTimeText(){
            try {
                if (mhour < 10) {
                    time1.setText("0");
                    time2.setText(String.valueOf(mhour));
                } else if (mhour >= 10 && mhour < 100) {
                    time1.setText(String.valueOf(mhour / 10));
                    time2.setText(String.valueOf(mhour % 10));
                } else {
                    time1.setText("9");
                    time2.setText("9");
                }
                if (mmin < 10) {
                    time3.setText("0");
                    time4.setText(String.valueOf(mmin));
                } else {
                    time3.setText(String.valueOf(mmin / 10));
                    time4.setText(String.valueOf(mmin % 10));
                }
                if (msecond < 10) {
                    time5.setText("0");
                    time6.setText(String.valueOf(String.valueOf(msecond)));
                } else {
                    time5.setText(String.valueOf(msecond / 10));
                    time6.setText(String.valueOf(msecond % 10));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds every section from the fetched message; it runs once, from the fetch's success
     * callback, after message and myInfo have been replaced.
     */
    protected void initUI(){
        //顶部参与明星
        NetworkImageView[] mStars = new NetworkImageView[5];
        mStars[0] = (NetworkImageView)rootView.findViewById(R.id.star_avatar_1);
        mStars[1] = (NetworkImageView)rootView.findViewById(R.id.star_avatar_2);
        mStars[2] = (NetworkImageView)rootView.findViewById(R.id.star_avatar_3);
        mStars[3] = (NetworkImageView)rootView.findViewById(R.id.star_avatar_4);
        mStars[4] = (NetworkImageView)rootView.findViewById(R.id.star_avatar_5);
        for(int i = 0;i < message.stars.size();i++){
            mStars[i].setImageUrl(message.stars.get(i).avatar);
            final int index = i;
            // Tapping a star avatar opens that star's message list, added over this fragment on
            // the back stack so back returns here.
            mStars[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    Logger.d(TAG, "will go to Message Fragment");
                    Logger.d(TAG,"message.star_id : " + message.star_id);
                    Logger.d(TAG,"message.star.name : " + message.stars.get(index).name);
                    android.support.v4.app.Fragment fragment = new MessageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("message_star_id",Integer.valueOf(message.stars.get(index).id));
                    bundle.putString("intent_tabName", message.stars.get(index).name);
                    fragment.setArguments(bundle);
                    ft.add(R.id.fragment_container, fragment);
                    ft.hide(MessageDetailFragment.this).show(fragment).addToBackStack(null);
                    ft.commit();
                }
            });
        }
        // Hands the current message to the activity's share popup.
        ImageView shareBtn = (ImageView) rootView.findViewById(R.id.share_button);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TabMainActivity)getActivity()).showShareSelectPopupWindow(message);
            }
        });

        TextView messageTitle = (TextView) rootView.findViewById(R.id.message_detail_title);
        // A title opened from a special listing is kept to one line; otherwise it may wrap.
        if(isCallFromSpecial){
            messageTitle.setSingleLine(true);
        }else{
            messageTitle.setSingleLine(false);
        }
        messageTitle.setText(message.title);
        ImageView specialImageView = (ImageView) rootView.findViewById(R.id.message_detail_special_flag);
        if(message.isTagSpecial()){
            specialImageView.setVisibility(View.VISIBLE);
        }else{
            specialImageView.setVisibility(View.GONE);
        }
        //官方logo
        final ImageView activityLogo = (ImageView) rootView.findViewById(R.id.message_detail_official_logo);
        Logger.d(TAG, "message_type : " + message.type);
        // Compared with a string resource rather than a literal; the logo is only switched on
        // here, so for other types it keeps the visibility set in the layout.
        if (message.type.equals(mContext.getString(R.string.special_type_activity))) {
            activityLogo.setVisibility(View.VISIBLE);
        }
        TextView createTime = (TextView) rootView.findViewById(R.id.message_create_time);
        createTime.setText(Utils.formatDateString(message.created_at));
        //中间根据每个不同type而不同的UI布局
        initDifferenceTypeCenterUI((ViewGroup)rootView.findViewById(R.id.according_to_type_detail_layout));
        final TextView time = (TextView) rootView.findViewById(R.id.time);
        time.setText(Utils.getStringWithHowMuchFewDaysFromNow(message.created_at));

        // For this type the refresh button and the child message container become active, and the
        // children are fetched by the message's parent_id.
        if (message.type.equals("activity")) {

            ViewGroup refreshContainer = (ViewGroup) rootView.findViewById(R.id.refresh_button_container);
            refreshContainer.setVisibility(View.VISIBLE);
            refreshContainer.findViewById(R.id.refresh_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext,"刷新。。。",Toast.LENGTH_SHORT).show();
                    // The toast appears on every tap, but the request only goes out on the first.
                    if(!alredyClickRefreshChildrenMsgButton) {
                        executeGetChildMessage(message.parent_id);
                        alredyClickRefreshChildrenMsgButton = true;
                    }
                }
            });
            // Stays null for other types, which makes initChildrenMessageUI do nothing.
            childrenMessageUiContainer = (ViewGroup) rootView.findViewById(R.id.child_message_container);
        }
        final ImageView talkEntrance = (ImageView) rootView.findViewById(R.id.talk_entrance);
        talkEntrance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type code 6 goes to the versus chat, creating its tribe first when the message
                // has no tribe_id; every other type goes to the group chat, opening the create
                // screen when there is no tribe yet.
                if (Utils.getMessageItemType(message.type,0) == 6) {
                    //join or create a tribe
                    YWIMKit imKit = YWAPI.getIMKitInstance(AppContext.getInstance().getImUserId(), getString(R.string.app_key));
                    if(TextUtils.isEmpty(message.tribe_id)) {
                        createVsTribe(imKit, message);
                    } else {
                        // tribe_id is stored as text and parsed here, so it must be a decimal
                        // number or parseLong throws.
                        joinToVs(imKit, message, Long.parseLong(message.tribe_id));
                    }
                } else if(TextUtils.isEmpty(message.tribe_id)) {
                    //if not has a tribe, navigate to create
                    ChatUtils.navigateToCreate(getActivity(), message);
                } else {
                    //has a tribe, join and get in tribe chat room
                    joinToChat(message);
                }
            }
        });
        final TextView name = (TextView) rootView.findViewById(R.id.name);
        name.setText(message.user.name);
        //点赞
        View likeButton = rootView.findViewById(R.id.like_layout);
        final ImageView likeIcon = (ImageView) rootView.findViewById(R.id.like_icon);
        final TextView likeNumber = (TextView) rootView.findViewById(R.id.message_favorite_button);
        // The icon and count show the server's state at fetch time.
        likeIcon.setImageResource(message.has_liked ? R.drawable.favored_icon : R.drawable.favor_icon);
        likeNumber.setText(Integer.toString(message.like_num));
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only acts while the fetched message is not yet liked; onClickLikeButton
                // updates the icon and count locally.
                if(!message.has_liked) {
                    onClickLikeButton(likeNumber, likeIcon);
                }
                
            }
        });
        TextView commentNumber = (TextView) rootView.findViewById(R.id.message_comment_number);
        commentNumber.setText(Integer.toString(message.comment_num));
        // The hot and ordinary comment sections share one layout: a title, a row container and a
        // "more" button.
        hotCommentContainer = (ViewGroup) rootView.findViewById(R.id.hot_comment_container);
        moreHotCommentsButton = hotCommentContainer.findViewById(R.id.more_comments);
        moreHotCommentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the full hot comment list. With data, the rows are cleared and rebuilt
                // from the full list and the button is hidden; with none, a toast says so. Either
                // way the button is then disabled. A failed request only logs and leaves the
                // button usable.
                NetworkRequest.getAllComments(true,message.id, new IHttpRequest.IHttpRequestCallBack<AllCommentsResult>() {
                    @Override
                    public void onSuccess(HttpRequestManager<AllCommentsResult> httpRequestManager) {
                        AllCommentsResult result = httpRequestManager.getDataObject();
                        Logger.d(TAG,"get all Hot comments success!");
                        if(result.status.equals("success") && result.data != null && result.data.size() > 0){
                            Logger.d(TAG,"hot comment size : " + result.data.size());
                            ViewGroup commentItemContainer = (ViewGroup) hotCommentContainer.findViewById(R.id.comments_container);
                            commentItemContainer.removeAllViews();
                            initCommentLayout(hotCommentContainer, result.data.size(), result.data,"精华评论",moreHotCommentsButton);
                            moreHotCommentsButton.setVisibility(View.INVISIBLE);
                        }else{
                            Toast.makeText(mContext,"没有更多热门评论..",Toast.LENGTH_SHORT).show();
                        }
                        moreHotCommentsButton.setEnabled(false);
                    }
                    @Override
                    public void onFailed(String s) {
                        Logger.d(TAG,"get all Hot comments failed : " + s);
                    }
                });
            }
        });
        // The first render uses the hot comments embedded in the detail response, with
        // hot_comments_num as the count in the title.
        initCommentLayout(hotCommentContainer, message.hot_comments_num,message.hot_comments,"精华评论",moreHotCommentsButton);
        commentContainer = (ViewGroup) rootView.findViewById(R.id.common_comment_container);
        moreCommentsButton = commentContainer.findViewById(R.id.more_comments);
        moreCommentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the hot list above, for ordinary comments.
                NetworkRequest.getAllComments(false,message.id, new IHttpRequest.IHttpRequestCallBack<AllCommentsResult>() {
                    @Override
                    public void onSuccess(HttpRequestManager<AllCommentsResult> httpRequestManager) {
                        AllCommentsResult result = httpRequestManager.getDataObject();
                        Logger.d(TAG, "get all comments success!");
                        if(result.status.equals("success") && result.data != null && result.data.size() > 0){
                            Logger.d(TAG,"comment size : " + result.data.size());
                            ViewGroup commentItemContainer = (ViewGroup) commentContainer.findViewById(R.id.comments_container);
                            commentItemContainer.removeAllViews();
                            initCommentLayout(commentContainer, result.data.size(), result.data,"评论",moreCommentsButton);
                            moreCommentsButton.setVisibility(View.INVISIBLE);
                        }else{
                            Toast.makeText(mContext,"没有更多评论..",Toast.LENGTH_SHORT).show();
                        }
                        moreCommentsButton.setEnabled(false);
                    }

                    @Override
                    public void onFailed(String s) {
                        Logger.d(TAG, "get all comments failed : " + s);
                    }
                });
            }
        });
        // The first render of ordinary comments uses message.comments and comment_num.
        initCommentLayout(commentContainer, message.comment_num,message.comments, "评论", moreCommentsButton);
        // A second share control that opens the same popup.
        ImageView share = (ImageView) rootView.findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TabMainActivity)getActivity()).showShareSelectPopupWindow(message);
            }
        });
    }

    /**
     * Joins the message's group tribe through the IM kit and then opens its chat. Error code 6 is
     * treated the same as success, error code 5 shows the text that came with it, and other codes
     * are ignored.
     */
    private void joinToChat(final Message message) {
        final long tribeId = Long.parseLong(message.tribe_id);
        final YWIMKit imKit = YWAPI.getIMKitInstance(AppContext.getInstance().getImUserId(), getString(R.string.app_key));
        IYWTribeService tribeService = imKit.getTribeService();
        tribeService.joinTribe(new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                ChatUtils.navigateToChat(getActivity(), imKit, message, tribeId);
            }

            @Override
            public void onError(final int code, final String info) {
                // Error handling hops onto the UI thread through the fragment's view; if the view
                // is already gone the error is dropped.
                final View view = getView();
                if (view == null) {
                    return;
                }
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if(code == 6) {
                            //already join
                            ChatUtils.navigateToChat(getActivity(), imKit, message, tribeId);
                        } else if(code == 5) {
                            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress) {
            }
        }, tribeId);
    }

    /**
     * Same join flow as joinToChat, but opens the versus screen.
     */
    private void joinToVs(YWIMKit imKit, final Message message, final long tribeId) {
        IYWTribeService tribeService = imKit.getTribeService();
        // A final copy so the anonymous callback can capture the kit.
        final YWIMKit imKit2 = imKit;
        tribeService.joinTribe(new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                ChatUtils.navigateToVs(getActivity(), imKit2, message, tribeId);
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
                        if(code == 6) {
                            //already join
                            ChatUtils.navigateToVs(getActivity(), imKit2, message, tribeId);
                        } else if(code == 5) {
                            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress) {
            }
        }, tribeId);
    }

    /**
     * Creates a versus tribe in two steps: first postTribe sends the title and message id to the
     * app server, and only after that succeeds is the IM tribe created, named after the title,
     * with the current IM user as its only member. Failures in either step are only logged.
     */
    private void createVsTribe(final YWIMKit imKit, final Message message) {
        final IYWTribeService tribeService = imKit.getTribeService();
        final IWxCallback callback = new IWxCallback() {

            @Override
            public void onSuccess(Object... results) {
                final WxTribe tribe = (WxTribe) results[0];
                // The tribe id is written into the message on the UI thread, so a later tap on the
                // talk entrance joins this tribe instead of creating another.
                getView().post(new Runnable() {
                    @Override
                    public void run() {
                        String tribeIdString = String.valueOf(tribe.getTribeId());
                        message.tribe_id = tribeIdString;
                        // A fixed limit of 20 is stored on the message before opening the versus
                        // screen.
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
            public void onProgress(int progress) {
                //do nothing
            }
        };

        NetworkRequest.postTribe(message.title, message.id, new IHttpRequest.IHttpRequestCallBack() {
            @Override
            public void onSuccess(HttpRequestManager httpRequestManager) {
                Logger.d(TAG,"postTribes onSuccess : " + httpRequestManager.getDataString());
                YWTribeCreationParam params = new YWTribeCreationParam();
                params.setNotice("notice");
                params.setTribeName(message.title);
                params.getUsers().add(AppContext.getInstance().getImUserId());
                tribeService.createTribe(callback, params);
            }

            @Override
            public void onFailed(String s) {
                Logger.e(TAG,"postTribes onFailed : " + s);
            }
        });
    }

    /**
     * Fills the liked-user grid from message.liked_users, up to 21 avatars. Slot i goes to row i /
     * 7 and column i % 7, so the tenth user (i = 9) lands in row 1, column 2.
     */
    private void initFavoriteUserLayout(ViewGroup likeUserImageContainer){
        for(int i = 0;i < MAX_SHOW_LIKE_USER && i < message.liked_users.size();i++){
            int itemContainerIndex = i/EACH_LINE_SHOW_LIKE_USER;
            int imageIndex = i%EACH_LINE_SHOW_LIKE_USER;
            ViewGroup itemContainer = (ViewGroup) likeUserImageContainer.getChildAt(itemContainerIndex);
            itemContainer.setVisibility(View.VISIBLE);
            NetworkImageView imageView = (NetworkImageView) itemContainer.getChildAt(imageIndex);
            imageView.setVisibility(View.VISIBLE);
            imageView.setDefaultImageResId(0);
            imageView.setImageUrl(message.liked_users.get(i).avatar);
        }
    }

    /**
     * Sets the title to the label with the count, e.g. "评论(12)", and appends one row per comment;
     * it does not clear existing rows, so callers that rebuild remove them first. The more button
     * is shown when the count exceeds the rows given, e.g. 12 against 3, and is never hidden here.
     */
    private void initCommentLayout(ViewGroup container, int comment_num, ArrayList<Comment> comments, String containerTitle, View moreButton) {
        TextView commentText = (TextView) container.findViewById(R.id.comments_title);
        commentText.setText(containerTitle + "(" + comment_num + ")");
        ViewGroup commentItemContainer = (ViewGroup) container.findViewById(R.id.comments_container);
        if (comment_num > 0 && comments != null && comments.size() > 0) {
            for (int i = 0; i < comments.size(); i++) {
                View v = initCommentItem(commentItemContainer, comments.get(i));
                commentItemContainer.addView(v);
            }
        }
        if(comment_num > comments.size()) {
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates one comment row with the parent only for layout params; the caller attaches it.
     */
    private ViewGroup initCommentItem(ViewGroup parent, final Comment comment) {
        final ViewGroup container = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.message_detail_comment_item_layout, parent, false);
        container.setVisibility(View.VISIBLE);

        TextView commentText = (TextView) container.findViewById(R.id.comment_text);
        commentText.setText(comment.content);

        final TextView commentFavoriteNum = (TextView) container.findViewById(R.id.comment_favorite_num);
        commentFavoriteNum.setText(String.valueOf(comment.like_num));

        TextView commentCreateTime = (TextView) container.findViewById(R.id.comment_create_time);
        commentCreateTime.setText(Utils.getStringWithHowMuchFewDaysFromNow(comment.created_at));
        // Author name and avatar are filled only when the comment has a user.
        if(comment.user != null){
            TextView commentUser = (TextView) container.findViewById(R.id.comment_user_name);
            commentUser.setText(comment.user.name);
            NetworkImageView userImage = (NetworkImageView) container.findViewById(R.id.comment_user_image);
            userImage.setDefaultImageResId(0);
            userImage.setImageUrl(comment.user.avatar);

        }
        // A reply shows the target user's name and the reply marker.
        if(comment.to_user != null){
            TextView commentToUserName = (TextView) container.findViewById(R.id.comment_feedback_to_user);
            commentToUserName.setText(comment.to_user.name);
            commentToUserName.setVisibility(View.VISIBLE);
            container.findViewById(R.id.comment_feedback).setVisibility(View.VISIBLE);
        }

        final ImageView isLikeImage = (ImageView) container.findViewById(R.id.comment_favorite_image);
        View likeButton = container.findViewById(R.id.comment_favorite_layout);
        if(comment.has_liked){
            isLikeImage.setImageResource(R.drawable.comment_like);
        }
        // Liking posts to the server, shows like_num + 1 and turns this row's button off; the
        // comment object itself is not changed.
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!comment.has_liked) {
                    NetworkRequest.postFavoriteComments(comment.id);
                    commentFavoriteNum.setText(String.valueOf(comment.like_num + 1));
                    isLikeImage.setImageResource(R.drawable.comment_like);
                    v.setClickable(false);
                }
            }
        });
        ViewGroup commentTextContainer = (ViewGroup) container.findViewById(R.id.comment_text_container);
        // Tapping the text makes that comment's author the reply target, focuses the input,
        // changes the hint and toggles the keyboard.
        commentTextContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
                comment2User = comment.user;
                editText.setHint("回复 " + comment2User.name);
                imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        return container;
    }

    /**
     * Shows the like locally, with like_num + 1 and the filled icon, and posts the like; the count
     * is not read back from the server.
     */
    private void onClickLikeButton(final TextView likeText, final ImageView likeIcon) {
        likeText.setText(Integer.toString(message.like_num + 1));
        likeIcon.setImageResource(R.drawable.favored_icon);
        NetworkRequest.postFavoriteMessages(String.valueOf(message.id));
    }

    /**
     * Posts a like and redraws the liked-user text and grid with the current user first. With
     * like_num 5 and at least two liked users A and B the text reads "me、A、B等6人点赞"; with like_num
     * 0 it reads "me等1人点赞".
     */
    private void onClickLikeButton(ViewGroup likeUserImageContainer, TextView likeUserText){
        try{
            NetworkRequest.postFavoriteMessages(String.valueOf(message.id));
            StringBuilder likeUserList = new StringBuilder();
            final int showUserMax = 2;
            int showUserMaxTemp = showUserMax;
            if(message.like_num <= showUserMax){
                showUserMaxTemp =  message.like_num;
            }
            likeUserList = likeUserList.append(myInfo.name);
            if(showUserMaxTemp > 0){
                likeUserList.append("、");
            }
            for(int i = 0; i < showUserMaxTemp && i < message.liked_users.size(); i++){
                likeUserList.append(message.liked_users.get(i).name);
                if(i != showUserMaxTemp - 1) {
                    likeUserList.append("、");
                }
            }
            likeUserList.append("等" + (message.like_num + 1) + "人点赞");
            likeUserText.setText(likeUserList.toString());

            // Every slot is hidden first so that slots filled earlier do not stay visible.
            for(int i = 0;i < MAX_SHOW_LIKE_USER;i++){
                int itemContainerIndex = i/EACH_LINE_SHOW_LIKE_USER;
                int imageIndex = i%EACH_LINE_SHOW_LIKE_USER;
                ViewGroup itemContainer = (ViewGroup) likeUserImageContainer.getChildAt(itemContainerIndex);
                itemContainer.setVisibility(View.GONE);
                NetworkImageView imageView = (NetworkImageView) itemContainer.getChildAt(imageIndex);
                imageView.setVisibility(View.INVISIBLE);
                imageView.setDefaultImageResId(0);
            }
            // The current user's avatar takes row 0, slot 0.
            ViewGroup firstLineContainer = (ViewGroup) likeUserImageContainer.getChildAt(0);
            firstLineContainer.setVisibility(View.VISIBLE);
            NetworkImageView myImage = (NetworkImageView) firstLineContainer.getChildAt(0);
            myImage.setVisibility(View.VISIBLE);
            myImage.setDefaultImageResId(0);
            myImage.setImageUrl(myInfo.avatar);

            // The other users are shifted one slot right: slot i shows liked_users[i - 1], so at
            // most 20 others fit next to the current user.
            for(int i = 1;i < MAX_SHOW_LIKE_USER && i <= message.liked_users.size();i++){
                int itemContainerIndex = i/EACH_LINE_SHOW_LIKE_USER;
                int imageIndex = i%EACH_LINE_SHOW_LIKE_USER;
                ViewGroup itemContainer = (ViewGroup) likeUserImageContainer.getChildAt(itemContainerIndex);
                itemContainer.setVisibility(View.VISIBLE);
                NetworkImageView imageView = (NetworkImageView) itemContainer.getChildAt(imageIndex);
                imageView.setVisibility(View.VISIBLE);
                imageView.setDefaultImageResId(0);
                imageView.setImageUrl(message.liked_users.get(i - 1).avatar);
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger.d(TAG,"Exception in init favorite : " + e.getMessage());
        }
    }
    /**
     * Utils.getMessageItemType turns the type string into a code, with 0 passed as its second
     * argument. Codes 4 and 5 share the auction builder, and codes outside 0 to 6 add no center
     * section.
     */
    private void initDifferenceTypeCenterUI(ViewGroup parent){
        Logger.d(TAG, "init DifferenceTypeCenterUI , type : " + message.type);
        int messageType = Utils.getMessageItemType(message.type, 0);
        switch (messageType){
            case 0:
                initBlogCenterLayout(parent);
                break;
            case 1:
                initActivityCenterLayout(parent);
                break;
            case 2:
                initQuestionCenterLayout(parent);
                break;
            case 3:
                initPollingCenterLayout(parent);
                break;
            case 4:
            case 5:
                initAuctionCenterLayout(parent);
                break;
            case 6:
                initVSCenterLayout(parent);
                break;
            default:
                break;
        }
    }

    /**
     * Without network a toast is shown, the spinner hidden and nothing is requested, so the
     * content stays invisible. An exception from the network check is printed and the request is
     * still sent.
     */
    private void executeGetMessageDetail(){
        try {
            if (!Util.hasInternet()) {
                Toast.makeText(mContext, "网络未连接", Toast.LENGTH_SHORT).show();
                hideLoading();
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        NetworkRequest.getSingleMessage(messageId, new IHttpRequest.IHttpRequestCallBack<SingleMessageResult>() {
            @Override
            public void onSuccess(HttpRequestManager<SingleMessageResult> httpRequestManager) {
                try {
                    SingleMessageResult result = httpRequestManager.getDataObject();
                    // Success needs status "success" and a message in the data; then message and
                    // myInfo are replaced, the content is shown and initUI builds it. A
                    // non-success status shows the server's message, and a null result only hides
                    // the spinner.
                    if(result != null && result.status.equals("success") && result.data != null && result.data.message != null){
                        Logger.d(TAG,"get messsage success!!!");
                        message = result.data.message;
                        myInfo = result.data.user;
                        Logger.d(TAG,"user name : " + message.user.name);
                        try {
                            wholeContentLayout.setVisibility(View.VISIBLE);
                            initUI();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        if(result != null && !result.status.equals("success")){
                            Toast.makeText(mContext,result.message,Toast.LENGTH_SHORT).show();
                        }
                    }

                    // The spinner is hidden after every success-callback outcome, unless an
                    // exception is thrown before this line.
                    hideLoading();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String s) {
                Logger.d(TAG,"get messsage failed : " + s);
                try{
                    hideLoading();
                    // A failed request shows the same no-network toast as the check above.
                    Toast.makeText(mContext,"网络未连接", Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Adds one photo row per image URL. Each row is inflated against the parent so it gets
     * LinearLayout params, which the cast below needs. When Utils.getImageNewLayoutParams returns
     * null, the photo keeps its layout size.
     */
    private void initBlogCenterLayout(ViewGroup parent){
        Logger.d(TAG,"initBlogCenterLayout");
        try {
            if(message.images != null && message.images.size() > 0){
                for(int i = 0;i < message.images.size(); i++){
                    ViewGroup imageContainer = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.message_blog_item_one_photo_layout, parent, false);
                    NetworkImageView imageView = (NetworkImageView) imageContainer.findViewById(R.id.photo1);
                    imageView.setDefaultImageResId(0);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
                    ViewGroup.LayoutParams params = Utils.getImageNewLayoutParams(imageView.getLayoutParams(),message.images.get(i));
                    if(params != null){
                        imageView.setLayoutParams(params);
                    }
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageUrl(message.images.get(i));
                    // Rows are spaced with a bottom margin of the y10 dimension.
                    layoutParams.bottomMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.y10);
                    parent.addView(imageContainer,layoutParams);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Kept in a field so the sign-up success callback can redraw the avatars after this method has
     * returned.
     */
    LinearLayout enrollingUserContainer;
    /**
     * Builds the activity section: time, location, text, prize lines, sign-up button, low-balance
     * panel, sign-up count and signed-up avatars. Any exception is printed, and the section is
     * then not added.
     */
    private void initActivityCenterLayout(ViewGroup parent){
        Logger.d(TAG,"initActivityCenterLayout");
        try {
            ViewGroup container = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.message_activity_detail_center_layout, parent, false);
            TextView activityTime = (TextView) container.findViewById(R.id.message_activity_time);
            activityTime.setText(message.activity_start_time);
            TextView activityLocation = (TextView) container.findViewById(R.id.message_activity_location);
            activityLocation.setText(message.activity_location);
            TextView activityDetailInfo = (TextView) container.findViewById(R.id.message_activity_detail_info);
            activityDetailInfo.setText(message.content);

            LinearLayout prizeLayout = (LinearLayout) container.findViewById(R.id.message_activity_detail_prize_layout);
            if (message.prize != null && message.prize.size() > 0) {
                for (int i = 0; i < message.prize.size(); i++) {
                    ViewGroup prizeItem = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.prize_item_layout, parent, false);
                    TextView prizeText = (TextView) prizeItem.findViewById(R.id.price_item_textview);
                    prizeText.setText(message.prize.get(i));
                    prizeLayout.addView(prizeItem);
                }
            }

            Button enrollingButton = (Button) container.findViewById(R.id.enrollingButton);
            final ViewGroup balanceNotEnougnLayout = (ViewGroup) container.findViewById(R.id.balance_not_enough_layout);
            // Signed up means a disabled "已报名" button. Otherwise the label includes the charge
            // when it is not zero, and the button is disabled when the balance is below the charge
            // or signup_num is greater than signup_limit.
            if(message.has_signed_up){
                enrollingButton.setText("已报名");
                enrollingButton.setEnabled(false);
            }else{
                if(message.signup_charge != 0){
                    enrollingButton.setText(message.signup_charge + "金币报名参与");
                }else{
                    enrollingButton.setText("报名参与");
                }
                //点不了报名的时候
                if(myInfo.balance < message.signup_charge || message.signup_limit < message.signup_num){
                    enrollingButton.setEnabled(false);
                }
            }
            // The low-balance panel depends only on balance against charge, and its link opens the
            // wallet screen over this one on the back stack.
            if(myInfo.balance < message.signup_charge){
                balanceNotEnougnLayout.setVisibility(View.VISIBLE);
                balanceNotEnougnLayout.findViewById(R.id.catch_more_balance).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentManager fm = getFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        Logger.d(TAG, "will go to PersonalWalletFragment");
                        android.support.v4.app.Fragment fragment = new PersonalWalletFragment();
                        ft.add(R.id.fragment_container, fragment);
                        ft.hide(MessageDetailFragment.this).show(fragment).addToBackStack(null);
                        ft.commit();
                    }
                });
            }
            TextView signUpText = (TextView) container.findViewById(R.id.message_detail_already_enrolling_info);
            // Remaining places are limit minus count; with a limit of 30 and 12 sign-ups the line
            // reads "已有12人报名(还剩18名额)".
            signUpText.setText("已有" + message.signup_num + "人报名(还剩" + (message.signup_limit - message.signup_num) + "名额)" );

            enrollingUserContainer = (LinearLayout)container.findViewById(R.id.enrollingUserContainer);
            initActivitySignupUserUI(enrollingUserContainer, message.activity_signups);

            enrollingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    //request post
                    NetworkRequest.postActivitySignups(message.id, new IHttpRequest.IHttpRequestCallBack<DrawingResult>() {
                        @Override
                        public void onSuccess(HttpRequestManager<DrawingResult> httpRequestManager) {
                            Logger.d(TAG, "post Activity sign up success : " + httpRequestManager.getDataString());
                            DrawingResult result = httpRequestManager.getDataObject();
                            if(result != null && result.status.equals("success")){
                                ((Button)v).setText("已报名");
                                v.setEnabled(false);
                                ArrayList<User> signedUsers = new ArrayList<User>();
                                signedUsers.add(myInfo);
                                signedUsers.addAll(message.activity_signups);
                                AppContext.getInstance().setBalance(AppContext.getInstance().getBalance() - message.signup_charge);//扣除自己的金币
                                initActivitySignupUserUI(enrollingUserContainer,signedUsers);
                            }else{
                                // A non-success result shows result.data in the toast. A null
                                // result shows the toast without it.
                                Toast.makeText(mContext,"对不起，报名失败" + (result != null ? ": " + result.data : ""),Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailed(String s) {
                            Logger.d(TAG,"post sign up failed : " + s);
                            Toast.makeText(mContext,"对不起，报名失败: " + s,Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
            parent.addView(container);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Replaces the avatars with one square image per user, sized by the x60 dimension with an x10
     * left margin. A null or empty list leaves the views already there.
     */
    private void initActivitySignupUserUI(LinearLayout enrollingUserContainer, ArrayList<User> activity_signups) {
        try {
            if(enrollingUserContainer != null && activity_signups != null && activity_signups.size() > 0) {
                enrollingUserContainer.removeAllViews();
                for (int i = 0; i < activity_signups.size(); i++) {
                    NetworkImageView userImage = new NetworkImageView(mContext);
                    int imageWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.x60);
                    int marginLeft = mContext.getResources().getDimensionPixelOffset(R.dimen.x10);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageWidth);
                    params.setMargins(marginLeft, 0, 0, 0);
                    userImage.setDefaultImageResId(0);
                    userImage.setImageUrl(activity_signups.get(i).avatar);
                    enrollingUserContainer.addView(userImage, params);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The polling center view is built by its item manager, with no click listener.
     */
    private void initPollingCenterLayout(ViewGroup parent){
        try {
            MessagePollingItemManager itemManager = new MessagePollingItemManager();
            ViewGroup container = (ViewGroup) itemManager.createCenterView(mContext,parent);
            itemManager.initCenterPartView(message,container,mContext,null);
            parent.addView(container);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The manager and its view are kept in fields so the broadcast receiver can later refresh the
     * drawing button.
     */
    private void initQuestionCenterLayout(ViewGroup parent){
        try {
            questionItemManager = new MessageQuestionItemManager();
            questionCenterLayoutParent = (ViewGroup) questionItemManager.createCenterView(mContext,parent);
            questionItemManager.initCenterView(message, questionCenterLayoutParent, mContext, questionMessageClickListener);
            parent.addView(questionCenterLayoutParent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the first image, if any, and a countdown with the purchase button. The countdown only
     * starts when the end time is valid and the message is not type 4 or still has stock;
     * otherwise the button reads "已结束" and is disabled.
     */
    private void initAuctionCenterLayout(ViewGroup parent){
        Logger.d(TAG,"initAuctionCenterLayout");
        try {
            ViewGroup containerLayout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.message_detail_auction_center_layout, parent, false);
            ViewGroup container = (ViewGroup) containerLayout.findViewById(R.id.center_container);
            if(message != null && message.images != null && message.images.size() > 0){
                NetworkImageView imageView = (NetworkImageView) container.findViewById(R.id.photo);
                imageView.setDefaultImageResId(0);
                ViewGroup.LayoutParams params = Utils.getImageNewLayoutParams(imageView.getLayoutParams(),message.images.get(0));
                if(params != null){
                    imageView.setLayoutParams(params);
                }
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageUrl(message.images.get(0));
            }
            shoppingButton = (Button) container.findViewById(R.id.shoppingButton);
            ViewGroup countDownTimeContainer = (ViewGroup)container.findViewById(R.id.count_down_time_container);
            Logger.d(TAG,"endTime : " + message.end_time);
            boolean isTimeValide = Utils.isTimeValide(message.end_time);
            if(isTimeValide && ((Utils.getMessageItemType(message.type,0) != 4) || (message.getCommodityStock() >= 1))) {
                // Ticks once per second for the time Utils reports as remaining until end_time.
                myCountDownTimer = new MyCountDownTimer(Utils.getCountDownTimeMillis(message.end_time), 1000, countDownTimeContainer);
                myCountDownTimer.start();
                // Only codes 4 and 5 reach this builder: 5 opens commodity_url in an external
                // viewer, and 4 gets the in-app purchase button.
                if(Utils.getMessageItemType(message.type,0) == 5) {
                    //直接拍卖：点击跳转商品链接
                    shoppingButton.setText(message.button_title);
                    shoppingButton.setEnabled(true);
                    shoppingButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(message.commodity_url != null && !message.commodity_url.equals("") && mContext != null){
                                Uri uri = Uri.parse(message.commodity_url);
                                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                // The flag is needed because mContext is the application context,
                                // not an activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            }else{
                                Logger.d(TAG,"commodity_url : " + message.commodity_url + ", context : " + mContext);
                            }
                        }
                    });
                }else {//商城项按钮
                    initShoppingButton();
                }
            }else{//倒计时无效
                shoppingButton.setText("已结束");
                shoppingButton.setEnabled(false);
            }

            parent.addView(containerLayout);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void initVSCenterLayout(ViewGroup parent){
        Logger.d(TAG,"initVSCenterLayout");
        try{
            MessageVSItemManager itemManager = new MessageVSItemManager();
            ViewGroup container = (ViewGroup) itemManager.createCenterView(mContext,parent);
            itemManager.initCenterPartView(message,container,mContext,null);
            parent.addView(container);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Chooses the button's label, state and action. Bought but not yet ordered gives "提交个人信息",
     * which opens the order form. Otherwise a price within the balance with stock above 0 enables
     * purchase, and no stock shows "已结束". A price above the balance gives "已结束" when out of stock
     * and otherwise a disabled button: price 100, balance 80, stock 3 leaves button_title on a
     * disabled button.
     */
    private void initShoppingButton() {

        if(shoppingButton != null){
            shoppingButton.setText(message.button_title);
            Logger.d(TAG,"my balance : " + AppContext.getInstance().getBalance());
            // After the receiver sets has_ordered this branch is skipped, and the button falls
            // through to the price and stock checks.
            if (message.has_shopped && !message.has_ordered) {
                shoppingButton.setText("提交个人信息");
                shoppingButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (questionMessageClickListener != null) {
                            questionMessageClickListener.onClickJump2CommitPersonalInfoPage(message.id,
                                    message.lottery_title, Utils.getMessageItemType(message.type, 0));
                        }
                    }
                });
            }else if(message.getCommodityPrice() <= AppContext.getInstance().getBalance()){//金币够
                if(message.getCommodityStock() > 0 ){
                    shoppingButton.setEnabled(true);
                    shoppingButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //该消息还有抢拍机会
                            NetworkRequest.postShopping(message.id, new IHttpRequest.IHttpRequestCallBack<ShoppingResult>() {
                                @Override
                                public void onSuccess(HttpRequestManager<ShoppingResult> httpRequestManager) {
                                    ShoppingResult result = httpRequestManager.getDataObject();
                                    Logger.d(TAG,"post shopping result : " + httpRequestManager.getDataString());
                                    if(result != null && result.status.equals("success")){
                                        message.has_shopped = true;
                                        message.setCommodityStockReduce();
                                        ((Button)v).setText("提交个人信息");
                                        if(questionMessageClickListener != null){
                                            questionMessageClickListener.onDrawingAnimationEnd(false,Utils.getMessageItemType(message.type,0));
                                            questionMessageClickListener.onClickJump2CommitPersonalInfoPage(message.id,
                                                    message.lottery_title,Utils.getMessageItemType(message.type, 0));
                                        }
                                    }else if(result != null){
                                        Logger.d(TAG,"抢购失败 : " + result.message);
                                        if(questionMessageClickListener != null){
                                            questionMessageClickListener.onDrawingAnimationEnd(false,Utils.getMessageItemType(message.type,0));
                                        }
                                    }
                                }

                                @Override
                                public void onFailed(String s) {
                                    Logger.d(TAG,"抢购失败 : " + s);
                                    if(questionMessageClickListener != null){
                                        questionMessageClickListener.onDrawingAnimationEnd(false,Utils.getMessageItemType(message.type,0));
                                    }
                                }
                            });
                        }
                    });
                }else if(message.getCommodityStock() < 1 ){
                    //没库存
                    shoppingButton.setText("已结束");
                    shoppingButton.setEnabled(false);
                }else{
                    shoppingButton.setEnabled(false);
                }
            }else if(message.getCommodityStock() < 1){
                shoppingButton.setText("已结束");
                shoppingButton.setEnabled(false);
            }else{//金币不够
                shoppingButton.setEnabled(false);
            }
        }
    }

    /**
     * Only the send action does anything. Returning false leaves the event unconsumed, so the
     * keyboard's own handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId){
            case EditorInfo.IME_ACTION_DONE:
                Logger.d(TAG,"EditorInfo.IME_ACTION_DONE");
                break;
            case EditorInfo.IME_ACTION_NONE:
                Logger.d(TAG,"EditorInfo.IME_ACTION_NONE");
                break;
            case EditorInfo.IME_ACTION_SEND:
                // Null until initUI has run, so a send before the fetch succeeds is only logged.
                if(commentContainer != null){
                    if(editText.getText() != null && !editText.getText().toString().equals("")) {
                        Logger.d(TAG, "发送评论...");
                        // A local comment is built at once from the text, the current time and
                        // myInfo, so it can be shown without waiting for the post.
                        Comment comment = new Comment();
                        comment.content = editText.getText().toString();
                        comment.like_num = 0;
                        comment.created_at = Utils.converNowTime2DateString();
                        comment.user = myInfo;
                        comment.has_liked = false;
                        // A reply target picked by tapping a comment is used for exactly one send
                        // and then cleared. A plain comment goes out with no target (0).
                        if(comment2User!= null){
                            comment.to_user = comment2User;
                            NetworkRequest.postComments(message.id,editText.getText().toString(),comment2User.id);
                            comment2User = null;
                        }else{
                            NetworkRequest.postComments(message.id,editText.getText().toString(),0);
                        }
                        // The new comment goes to the top. newComments is a separate list, so
                        // clearing message.comments does not empty it. With 3 rows shown and a
                        // count of 12, the rebuild shows 4 rows titled "评论(13)", and the more
                        // button stays because 13 > 4.
                        ViewGroup commentItemContainer = (ViewGroup) commentContainer.findViewById(R.id.comments_container);
                        commentItemContainer.removeAllViews();
                        ArrayList<Comment> newComments = new ArrayList<Comment>();
                        newComments.add(comment);
                        newComments.addAll(message.comments);
                        message.comments.clear();
                        message.comments.addAll(newComments);
                        message.comment_num = message.comment_num + 1;
                        int newCommentNum = message.comment_num;
                        initCommentLayout(commentContainer, newCommentNum, newComments, "评论",moreCommentsButton);
                        // The box is cleared and the hint reset after sending; an empty box only
                        // shows a toast.
                        editText.setText("");
                        editText.setHint("我来说几句");
                    }else{
                        Toast.makeText(mContext,"评论不能为空！",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Logger.d(TAG,"发送评论失败，commentContainer为空！");
                }
                break;
            case EditorInfo.IME_ACTION_UNSPECIFIED:
                break;
        }
        return false;
    }

    /**
     * Fetches the messages whose parent is parentId; only a successful, non-empty list is
     * rendered, and failures are only logged.
     */
    private void executeGetChildMessage(int parentId){
        NetworkRequest.getMessage(0, parentId, null,null,0, new IHttpRequest.IHttpRequestCallBack<MessageListResult>() {
            @Override
            public void onSuccess(HttpRequestManager<MessageListResult> httpRequestManager) {
                MessageListResult result = httpRequestManager.getDataObject();
                if(result != null && result.status.equals("success") && result.data != null && result.data.size() > 0){
                    Logger.d(TAG,"execute get children message success!! size : " + result.data.size());
                    initChildrenMessageUI(result.data);
                }
            }

            @Override
            public void onFailed(String s) {
                Logger.d(TAG, "获取子贴内容失败...");
            }
        });
    }

    /**
     * Replaces the child container's views with one row per child message: title, content, photos
     * spaced like the blog layout, and formatted creation time. Inside the loop the local message
     * shadows the field, so every read there refers to the child.
     */
    private void initChildrenMessageUI(ArrayList<Message> messages){
        if(childrenMessageUiContainer != null && messages != null && messages.size() > 0){
            childrenMessageUiContainer.removeAllViews();
            childrenMessageUiContainer.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            for(int i = 0;i < messages.size(); i++){
                Logger.d(TAG,"init children message : " + i);
                Message message = messages.get(i);
                ViewGroup itemContainer = (ViewGroup) inflater.inflate(R.layout.child_message_item_layout,childrenMessageUiContainer,false);
                TextView childMessageTitle = (TextView) itemContainer.findViewById(R.id.child_message_title);
                childMessageTitle.setText(message.title);
                TextView childMessageContent = (TextView) itemContainer.findViewById(R.id.child_message_content);
                childMessageContent.setText(message.content);
                ViewGroup imagesContainer = (ViewGroup)itemContainer.findViewById(R.id.child_message_image_container);
                if(message.images != null && message.images.size() > 0){
                    for(int j = 0;j < message.images.size(); j++){
                        ViewGroup imageContainer = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.message_blog_item_one_photo_layout, imagesContainer, false);
                        NetworkImageView imageView = (NetworkImageView) imageContainer.findViewById(R.id.photo1);
                        imageView.setDefaultImageResId(0);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
                        ViewGroup.LayoutParams params = Utils.getImageNewLayoutParams(imageView.getLayoutParams(), message.images.get(j));
                        if (params != null) {
                            imageView.setLayoutParams(params);
                        }
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageUrl(message.images.get(j));
                        layoutParams.bottomMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.y10);
                        imagesContainer.addView(imageContainer, layoutParams);
                    }
                }
                TextView childrenMessageCreateTime = (TextView) itemContainer.findViewById(R.id.child_message_create_time);
                childrenMessageCreateTime.setText(Utils.formatDateString(message.created_at));
                childrenMessageUiContainer.addView(itemContainer);
            }
        }
    }
}
