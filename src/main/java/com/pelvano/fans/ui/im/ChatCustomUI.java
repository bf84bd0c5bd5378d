/*
 * Customizes the IM kit's chat page: background, send button, title bar, an item tray above the
 * reply bar and, for conversations whose type is 6, a header with two star avatars and a
 * countdown. Tapping an item builds a custom tribe message from its ItemData, checks through
 * getMyItems that the user owns it or can afford it, and posts the use to the server. Only after
 * the server accepts does it send the IM message through mConversation and show the item's GIF.
 * Fields carry state between these steps: the conversation captured by getCustomTitleView, the
 * star chosen in the header, the two stars fetched from the server, and the countdown label whose
 * tag blocks items. Pushed messages in the same JSON shape reach one static listener, which is
 * replaced on each setup and shows their GIFs.
 */
package com.pelvano.fans.ui.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.logger.Logger;
import com.lanravio.library.view.widget.CircleNetworkImageView;
import com.pelvano.fans.AppContext;
import com.pelvano.fans.R;
import com.pelvano.fans.activity.IMActivity;
import com.pelvano.fans.fragment.im.ChatMemberFragment;
import com.pelvano.fans.gif.GifDialog;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.BooleanResult;
import com.pelvano.fans.model.vo.ItemData;
import com.pelvano.fans.model.vo.Message;
import com.pelvano.fans.model.vo.MyItemResult;
import com.pelvano.fans.model.vo.SingleMessageResult;
import com.pelvano.fans.model.vo.Star;
import com.pelvano.fans.utils.CollectionUtils;
import com.pelvano.fans.utils.FragmentUtils;
import com.pelvano.fans.utils.Utils;

import java.text.ParseException;
import java.util.List;

/**
 * The kit calls back into one instance for the page, so the fields below carry state from one
 * callback to the next.
 */
public class ChatCustomUI extends IMChattingPageUI {

    /**
     * Captured in getCustomTitleView; getRequestCallback sends item messages through its sender,
     * so the title view must be built before any item is used.
     */
    private YWConversation mConversation;
    /**
     * Created on the first GIF and then reused, so it stays built on the Activity passed that
     * first time.
     */
    private GifDialog mGifDialog;
    /**
     * The two sides of a VS battle, taken from stars index 0 and 1 of the server's message; both
     * stay null until a getSingleMessage request succeeds.
     */
    private Star mLeftStar, mRightStar;
    /**
     * Id of the star picked by tapping an avatar in the VS header; null means none picked, and VS
     * items won't be used until it is set. It is cleared after each successful item use.
     */
    private String mSelectedStartId;
    /**
     * Countdown label from the VS header; while its tag reads "Prepare", item clicks only show a
     * toast.
     */
    private TextView mTimeLeft;
    /**
     * Selection overlays on the two avatars; at most one is shown, and both are hidden after a
     * successful item use.
     */
    private ImageView mAvatarMask1, mAvatarMask2;
    /**
     * Static so the listener left by an earlier page can be removed before a new one is added,
     * keeping at most one registered with the service.
     */
    private static IYWPushListener sPushListener;

    //构造方法
    public ChatCustomUI(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public int getChattingBackgroundResId() {
        return R.color.aliwx_chat_bg_gray;
    }

    /**
     * Reads the message content as JSON and, if its "customize" field holds an ItemData, shows
     * that item's GIF. Content that is not JSON throws inside the try and is only printed, so
     * nothing is shown; a missing or empty "customize" field also shows nothing.
     */
    private void showNewMessage(YWMessage ywMessage, final Activity activity) {
        ItemData itemData = null;
        try {
            JSONObject json = JSONObject.parseObject(ywMessage.getContent());
            String customize = json.getString("customize");
            if (!TextUtils.isEmpty(customize)) {
                itemData = JSONObject.parseObject(customize, ItemData.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (itemData != null) {
            showGifDialog(activity, itemData);
        }
    }

    /**
     * Registers a listener that shows GIFs for pushed single-chat and tribe messages. It returns
     * early when no IM user id is stored or the kit instance comes back null.
     */
    private void addPushListener(final Fragment fragment) {

        YWIMKit imKit = null;
        String imUid = AppContext.getInstance().getImUserId();
        String imAppKey = AppContext.getInstance().getResources().getString(R.string.app_key);
        if (!TextUtils.isEmpty(imUid)) {
            imKit = (YWIMKit) YWAPI.getIMKitInstance(imUid, imAppKey);
        }
        if (imKit == null) {
            return;
        }

        IYWPushListener msgPushListener = new IYWPushListener() {
            @Override
            public void onPushMessage(IYWContact iywContact, YWMessage ywMessage) {
                // The fragment may already be detached when a push arrives; getActivity() is null
                // then and the message is dropped.
                if (fragment.getActivity() != null) {
                    showNewMessage(ywMessage, fragment.getActivity());
                }
            }

            @Override
            public void onPushMessage(YWTribe ywTribe, YWMessage ywMessage) {
                if (fragment.getActivity() != null) {
                    showNewMessage(ywMessage, fragment.getActivity());
                }
            }
        };
        // This runs on every isUseChattingCustomViewAdvice call, so the earlier listener is
        // removed first; otherwise listeners would pile up and each would show the same GIF.
        IYWConversationService service = imKit.getConversationService();
        if (sPushListener != null) {
            service.removePushListener(sPushListener);
        }
        sPushListener = msgPushListener;
        service.addPushListener(msgPushListener);
    }

    /**
     * Builds the title bar and stores the conversation that later item sends use. The info button
     * is hidden only when the type argument is 6. With no arguments the default 7 keeps it shown,
     * and a Bundle without the key gives 0, which also keeps it shown.
     */
    @Override
    public View getCustomTitleView(final Fragment fragment, Context context, LayoutInflater layoutInflater, YWConversation conversation) {
        mConversation = conversation;
        View titleView = layoutInflater.inflate(R.layout.custom_title_layout, null);
        View backBtn = titleView.findViewById(R.id.back_button);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back action is keyed by the fragment's class name.
                Utils.clickBack(fragment.getClass().getSimpleName());
            }
        });

        final Bundle arguments = fragment.getArguments();
        int type = 7;
        if (arguments != null) {
            type = arguments.getInt("type");
        }
        View infoBtn = titleView.findViewById(R.id.info_btn);
        infoBtn.setVisibility(type == 6 ? View.GONE : View.VISIBLE);
        infoBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tribe id is read from the captured arguments at click time and handed on in
                // a new Bundle to the member list screen.
                String tribeId = arguments.getString("tribe_id");
                Bundle bundle = new Bundle();
                bundle.putString("tribe_id", tribeId);
                FragmentUtils.navigateToActivity(fragment.getActivity(), IMActivity.class, new ChatMemberFragment(), bundle);
            }
        });
        return titleView;
    }

    /**
     * Adds the tray for ordinary tribes. A toggle button shows or hides the scroll view, and each
     * cached item of type ChatEmotion becomes a tile with its icon and name. Every tile's click
     * runs the shared item flow with this message id.
     */
    private void addTribeCustomView(
            final Fragment fragment,
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            final String TAG,
            int messageId) {

        View view = layoutInflater.inflate(R.layout.custom_item_layout, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The ABOVE rule works because the caller passes the RelativeLayout root that contains
        // reply_bar_layout.
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.reply_bar_layout);
        viewGroup.addView(view, layoutParams);

        final View scrollView = view.findViewById(R.id.scroll_view);
        ViewGroup itemLayout = (ViewGroup) view.findViewById(R.id.item_layout);
        View itemBtn = view.findViewById(R.id.item_btn);
        itemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.setVisibility(scrollView.getVisibility() == View.VISIBLE
                        ? View.GONE : View.VISIBLE);

            }
        });

        // Items come from the app-wide cache; entries of other types are skipped, and an empty
        // cache leaves the tray empty.
        for (ItemData data : AppContext.itemCache.itemArray) {
            if (data.type.equals("ChatEmotion")) {
                View singleItem = layoutInflater.inflate(R.layout.custom_single_item, null);
                CircleNetworkImageView iconView = (CircleNetworkImageView) singleItem.findViewById(R.id.icon);
                TextView nameView = (TextView) singleItem.findViewById(R.id.name);
                iconView.setImageUrl(data.picture);
                nameView.setText(data.name);
                singleItem.setOnClickListener(getItemOnClickListener(TAG, fragment, messageId, data));
                itemLayout.addView(singleItem);
            }
        }
    }

    /**
     * Builds the VS tray: two collapsible rows of items, one per side, a super item button, an
     * intro button and a first-time hint or rule dialog. A background request also fills mLeftStar
     * and mRightStar so later VS item uses can skip that fetch.
     */
    private void addVsCustomView(
            final Fragment fragment,
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            final String TAG,
            int messageId) {

        View view = layoutInflater.inflate(R.layout.vs_item_layout, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.reply_bar_layout);
        viewGroup.addView(view, layoutParams);

        final ViewGroup leftItemLayout = (ViewGroup) view.findViewById(R.id.left_item_layout);
        final ViewGroup rightItemLayout = (ViewGroup) view.findViewById(R.id.right_item_layout);
        final View leftItemBtn = view.findViewById(R.id.left_item_btn);
        final View rightItemBtn = view.findViewById(R.id.right_item_btn);
        // Each side button toggles its own row and keeps its selected flag true exactly while that
        // row is visible.
        leftItemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftItemLayout.getVisibility() == View.VISIBLE) {
                    leftItemLayout.setVisibility(View.GONE);
                    leftItemBtn.setSelected(false);
                } else {
                    leftItemLayout.setVisibility(View.VISIBLE);
                    leftItemBtn.setSelected(true);
                }

            }
        });
        rightItemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightItemLayout.getVisibility() == View.VISIBLE) {
                    rightItemLayout.setVisibility(View.GONE);
                    rightItemBtn.setSelected(false);
                } else {
                    rightItemLayout.setVisibility(View.VISIBLE);
                    rightItemBtn.setSelected(true);
                }

            }
        });

        View superItemBtn = view.findViewById(R.id.super_item_btn);
        for (ItemData data : AppContext.itemCache.itemArray) {
            if (data.type.equals("VSEmotion")) {
                View singleItem = layoutInflater.inflate(R.layout.custom_single_item, null);
                CircleNetworkImageView iconView = (CircleNetworkImageView) singleItem.findViewById(R.id.icon);
                // VS tiles show only their icon; the name view is hidden.
                View nameView = singleItem.findViewById(R.id.name);
                nameView.setVisibility(View.GONE);
                iconView.setImageUrl(data.picture);
                singleItem.setOnClickListener(getItemOnClickListener(TAG, fragment, messageId, data));
                // The sign of effect picks the side. For example, effect 3 puts the tile in the
                // left row, while effect 0 or -2 puts it in the right row with a blue background.
                if (data.effect > 0) {
                    leftItemLayout.addView(singleItem);
                } else {
                    iconView.setBackgroundResource(R.drawable.single_item_blue_bg);
                    rightItemLayout.addView(singleItem);
                }
            } else if (data.type.equals("VSSuperEmotion")) {
                // Each VSSuperEmotion entry replaces the button's listener, so with several in the
                // cache the last one wins.
                superItemBtn.setOnClickListener(getItemOnClickListener(TAG, fragment, messageId, data));
            }
        }

        // Init dialog
        View ItemIntroBtn = view.findViewById(R.id.prop_intro_btn);
        ItemIntroBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMPropIntroDialog dialog = new IMPropIntroDialog(fragment.getActivity(), fragment);
                dialog.create().show();
            }
        });
        // At most one dialog opens here, and the hint takes priority over the rule.
        if (AppContext.getInstance().isShowVSHint()) {
            IMVSHintDialog dialog = new IMVSHintDialog(fragment.getActivity(), fragment);
            dialog.create().show();
        } else if (AppContext.getInstance().isShowVSRule()) {
            IMVSRuleDialog dialog = new IMVSRuleDialog(fragment.getActivity(), fragment);
            dialog.create().show();
        }

        // Prefetches the two stars. On failure or a non-success status the fields stay null, and
        // useVsItem then fetches the message itself.
        NetworkRequest.getSingleMessage(messageId, new IHttpRequest.IHttpRequestCallBack<SingleMessageResult>() {
            @Override
            public void onSuccess(HttpRequestManager<SingleMessageResult> httpRequestManager) {
                SingleMessageResult result = httpRequestManager.getDataObject();
                if (result != null && result.status.equals("success")) {
                    if (result.data != null && result.data.message != null) {
                        Message message = result.data.message;
                        // Takes index 0 as the left star and index 1 as the right one, so the list
                        // must hold at least two entries.
                        mLeftStar = message.stars.get(0);
                        mRightStar = message.stars.get(1);
                    }
                }
            }

            @Override
            public void onFailed(String s) {
            }
        });
    }

    /**
     * Re-registers the push listener on every call.
     */
    @Override
    public boolean isUseChattingCustomViewAdvice(Fragment fragment, Intent intent) {
        //提供自定义视图建议，返回false，则调用系统提供的视图；返回true，则直接会调用用户提供的视图getChattingFragmentCustomViewAdvice（Intent intent）。
        addPushListener(fragment);

        // The root is cast to RelativeLayout so the trays can be placed above the reply bar.
        RelativeLayout rootView = (RelativeLayout) fragment.getView().findViewById(R.id.whole_back);
        // item_btn serves as the marker that the tray is already in place, so repeated calls don't
        // stack a second one.
        if (rootView.findViewById(R.id.item_btn) == null) {
            final String TAG = fragment.getClass().getSimpleName();
            Bundle arguments = fragment.getArguments();
            int messageId = arguments.getInt("message_id");
            String tribeName = arguments.getString("tribe_name");
            // Defaults to 7 when the key is absent; only 6 selects the VS tray.
            int tribeType = arguments.getInt("type", 7);
            LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());

            if (tribeType == 6) {
                addVsCustomView(fragment, inflater, rootView, TAG, messageId);
            } else {
                addTribeCustomView(fragment, inflater, rootView, TAG, messageId);
            }
        }

        return true;
    }

    /**
     * Asks the server whether the battle for this message has ended. If it has, it opens the
     * result screen and finishes the chat Activity. The work is posted to rootView so it runs on
     * that view's UI thread. Failures are only logged.
     */
    private void checkVsFinished(
            final String TAG,
            final View rootView,
            final Fragment fragment,
            final int messageId,
            final String tribeName) {

        IHttpRequest.IHttpRequestCallBack<BooleanResult> callback = new IHttpRequest.IHttpRequestCallBack<BooleanResult>() {
            @Override
            public void onSuccess(final HttpRequestManager<BooleanResult> manager) {
                final BooleanResult result = manager.getDataObject();
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.data) {
                            // 跳转到结果页面
                            ChatUtils.navigateToVsResult(fragment.getActivity(), messageId, tribeName);
                            fragment.getActivity().finish();
                        }
                    }
                });
            }

            @Override
            public void onFailed(String info) {
                Logger.e(TAG, "Get fight finished error : " + info);
            }
        };
        NetworkRequest.isVsFinished(messageId, callback);
    }

    /**
     * Builds the shared dialog on first use, then creates it with this item's gif and shows it.
     */
    public void showGifDialog(Activity activity, ItemData itemData) {
        if (mGifDialog == null) {
            mGifDialog = new GifDialog(activity);
        }
        mGifDialog.create(itemData.gif).show();
    }

    /**
     * Callback for the IM send. On success the sender sees the item's GIF as well; errors are
     * logged with their code, and progress is ignored.
     */
    private IWxCallback getIWxCallback(final String TAG, final Activity activity, final ItemData itemData) {
        return new IWxCallback() {
            @Override
            public void onSuccess(Object... results) {
                showGifDialog(activity, itemData);
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onError(int code, String info) {
                Logger.e(TAG, "Send im message error, code =  " + code + " info = " + info);
            }
        };
    }

    /**
     * Shared success path once the server accepts an item use. It clears the star selection and
     * both masks, then sends the prepared message through mConversation. The server call comes
     * first, so a rejected use never reaches the chat.
     */
    private IHttpRequest.IHttpRequestCallBack getRequestCallback(
            final String TAG,
            final Activity activity,
            final YWMessage message,
            final ItemData itemData) {

        return new IHttpRequest.IHttpRequestCallBack() {
            @Override
            public void onSuccess(HttpRequestManager httpRequestManager) {
                if (mSelectedStartId != null) {
                    mSelectedStartId = null;
                }
                if (mAvatarMask1 != null) {
                    mAvatarMask1.setVisibility(View.GONE);
                }
                if (mAvatarMask2 != null) {
                    mAvatarMask2.setVisibility(View.GONE);
                }
                // The 200L is passed through as given to the sender's sendMessage.
                mConversation.getMessageSender().sendMessage(message, 200L, getIWxCallback(TAG, activity, itemData));
            }

            @Override
            public void onFailed(String info) {
                Logger.e(TAG, "postUseItem onFailed : " + info);
            }
        };
    }

    /**
     * For ordinary items the post needs only the item id and the message id; the selected star
     * isn't sent.
     */
    private void useItem(
            final String TAG,
            final Activity activity,
            final int messageId,
            final YWMessage message,
            final ItemData itemData) {

        NetworkRequest.postUseItem(itemData.id, messageId, getRequestCallback(TAG, activity, message, itemData));
    }

    /**
     * For VS items it fills itemData.star with the star matching mSelectedStartId, then posts the
     * use with that id. The stars come from the prefetched fields when both are set, and from a
     * fresh request otherwise.
     */
    private void useVsItem(
            final String TAG,
            final Activity activity,
            final int messageId,
            final YWMessage message,
            final ItemData itemData) {

        // The fetched stars are not stored in the fields here, so while they remain null every VS
        // use repeats this request.
        if (mLeftStar == null || mRightStar == null) {
            // 明星信息尚未加载，先获取消息再使用道具
            IHttpRequest.IHttpRequestCallBack<SingleMessageResult> callBack = new IHttpRequest.IHttpRequestCallBack<SingleMessageResult>() {
                @Override
                public void onSuccess(HttpRequestManager<SingleMessageResult> httpRequestManager) {
                    Logger.d(TAG, "get message success");
                    SingleMessageResult result = httpRequestManager.getDataObject();
                    if (result != null && result.status.equals("success")) {
                        if (result.data != null && result.data.message != null) {
                            Message temp_message = result.data.message;
                            // Matches against index 0; any other selected id falls to index 1.
                            if (TextUtils.equals(temp_message.stars.get(0).id, mSelectedStartId)) {
                                itemData.star = temp_message.stars.get(0);
                            } else {
                                itemData.star = temp_message.stars.get(1);
                            }
                            NetworkRequest.postUseVsItem(itemData.id, messageId, mSelectedStartId, getRequestCallback(TAG, activity, message, itemData));
                        }
                    }
                }

                @Override
                public void onFailed(String s) {
                    Logger.d(TAG, s);
                }
            };
            NetworkRequest.getSingleMessage(messageId, callBack);
        } else {
            // An id equal to mLeftStar's picks the left star; any other id picks the right. For
            // example, with left "a" and right "b", a selection of "a" gives mLeftStar and "b"
            // gives mRightStar.
            if (TextUtils.equals(mSelectedStartId, mLeftStar.id)) {
                itemData.star = mLeftStar;
            } else {
                itemData.star = mRightStar;
            }
            NetworkRequest.postUseVsItem(itemData.id, messageId, mSelectedStartId, getRequestCallback(TAG, activity, message, itemData));
        }
    }

    /**
     * Gates every item use. It fetches the user's items and balance, then either continues to
     * useVsItem or useItem, or shows the purchase alert. Failures and non-success responses are
     * only logged or ignored, so the click has no visible effect then.
     */
    private void checkItemAvailable(
            final String TAG,
            final Fragment fragment,
            final int messageId,
            final YWMessage message,
            final ItemData itemData,
            final boolean vs) {

        IHttpRequest.IHttpRequestCallBack<MyItemResult> callback = new IHttpRequest.IHttpRequestCallBack<MyItemResult>() {
            @Override
            public void onSuccess(final HttpRequestManager<MyItemResult> manager) {
                MyItemResult result = manager.getDataObject();
                if (result != null && result.status.equals("success")) {
                    if (result.data != null) {
                        final List<ItemData> list = result.data.items;
                        // Both parts must hold: the item list must be non-empty, and the item must
                        // either be in it (via ItemData's equals) or cost strictly less than the
                        // balance. For example, with price 10 and balance 10 on an unowned item,
                        // the alert opens. An empty list opens the alert whatever the balance.
                        if (!CollectionUtils.isEmpty(result.data.items)
                                && (list.contains(itemData) || result.data.balance > itemData.price)) {
                            if (vs) {
                                useVsItem(TAG, fragment.getActivity(), messageId, message, itemData);
                            } else {
                                useItem(TAG, fragment.getActivity(), messageId, message, itemData);
                            }
                        } else {
                            IMAlertDialog dialog = new IMAlertDialog(fragment.getActivity(), fragment);
                            dialog.create().show();
                        }
                    }
                }
            }

            @Override
            public void onFailed(String info) {
                Logger.e("Get my items failed : " + info);
            }
        };

        NetworkRequest.getMyItems(callback);
    }

    /**
     * Click handler shared by every item tile and the super button. It routes ChatEmotion items to
     * the plain flow and VSEmotion or VSSuperEmotion items to the VS flow, which first needs a
     * star picked. Items of any other type do nothing.
     */
    private View.OnClickListener getItemOnClickListener(
            final String TAG,
            final Fragment fragment,
            final int messageId,
            final ItemData itemData) {

        return new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Without a VS header mTimeLeft is null, so this check passes and items work
                // normally.
                if (mTimeLeft != null && mTimeLeft.getTag() != null && mTimeLeft.getTag().toString().contentEquals("Prepare")) {
                    Toast.makeText(fragment.getActivity(), "团战未开始", Toast.LENGTH_SHORT).show();
                } else {
                    // 创建消息对象
                    YWMessage message = ChatGifMessage.createGifMessage(itemData);
                    if (itemData.type.equals("ChatEmotion")) {
                        checkItemAvailable(TAG, fragment, messageId, message, itemData, false);
                    } else if (itemData.type.equals("VSEmotion") || itemData.type.equals("VSSuperEmotion")) {
                        if (TextUtils.isEmpty(mSelectedStartId)) {
                            Toast.makeText(view.getContext(), R.string.select_star_first, Toast.LENGTH_SHORT).show();
                        } else {
                            checkItemAvailable(TAG, fragment, messageId, message, itemData, true);
                        }
                    }
                }
            }
        };
    }

    /**
     * Builds the VS header from fragment arguments: two avatars for choosing a side, masks showing
     * the choice, and a progress bar and countdown driven by ChatUtils.setVsTimeProgress. It
     * returns null when there are no arguments. It also assigns the mask and countdown fields that
     * the item flow reads.
     */
    private View getVsCustomHeader(final Fragment fragment) {
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            return null;
        }
        int messageId = arguments.getInt("message_id");
        final String tribeName = arguments.getString("tribe_name");
        final String starId1 = arguments.getString("star_id_1");
        final String starId2 = arguments.getString("star_id_2");
        String avatarUrl1 = arguments.getString("star_avatar_1");
        String avatarUrl2 = arguments.getString("star_avatar_2");
        String created_at = arguments.getString("created_at");

        String prepare_duration = arguments.getString("prepare_duration");
        String fight_duration = arguments.getString("fight_duration");

        LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
        View vsHeader = inflater.inflate(R.layout.layout_vs_header, null);
        CircleNetworkImageView avatar1 = (CircleNetworkImageView) vsHeader.findViewById(R.id.avatar1);
        CircleNetworkImageView avatar2 = (CircleNetworkImageView) vsHeader.findViewById(R.id.avatar2);
        mAvatarMask1 = (ImageView) vsHeader.findViewById(R.id.avatar_mask1);
        mAvatarMask2 = (ImageView) vsHeader.findViewById(R.id.avatar_mask2);
        avatar1.setDefaultImageResId(0);
        avatar1.setImageUrl(avatarUrl1);
        avatar2.setDefaultImageResId(0);
        avatar2.setImageUrl(avatarUrl2);
        avatar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping an unselected star selects it and shows only its mask; tapping the
                // selected star again clears the choice. For example, picking star 1 and then
                // tapping star 2 selects star 2 and hides mask 1.
                if (mSelectedStartId == null || !mSelectedStartId.equals(starId1)) {
                    mSelectedStartId = starId1;
                    mAvatarMask1.setVisibility(View.VISIBLE);
                    mAvatarMask2.setVisibility(View.GONE);
                } else {
                    mSelectedStartId = null;
                    mAvatarMask1.setVisibility(View.GONE);
                }
            }
        });
        avatar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectedStartId == null || !mSelectedStartId.equals(starId2)) {
                    mSelectedStartId = starId2;
                    mAvatarMask1.setVisibility(View.GONE);
                    mAvatarMask2.setVisibility(View.VISIBLE);
                } else {
                    mSelectedStartId = null;
                    mAvatarMask2.setVisibility(View.GONE);
                }
            }
        });
        mTimeLeft = (TextView) vsHeader.findViewById(R.id.time_left);
        ProgressBar progressBar = (ProgressBar) vsHeader.findViewById(R.id.progress);
        // The times arrive as strings; if parsing fails the exception is printed and the header is
        // still returned.
        try {
            ChatUtils.setVsTimeProgress(fragment.getActivity(),
                    messageId, tribeName, progressBar, mTimeLeft, created_at, prepare_duration, fight_duration);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return vsHeader;
    }

    /**
     * Reads the type from the intent rather than from the fragment arguments used elsewhere. Type
     * 6 gets the VS header, which may be null, and any other type falls back to the superclass
     * view.
     */
    @Override
    public View getChattingFragmentCustomViewAdvice(Fragment fragment, Intent intent) {
        int tribeType = intent.getIntExtra("type", 7);
        return tribeType == 6 ? getVsCustomHeader(fragment) : super.getChattingFragmentCustomViewAdvice(fragment, intent);
    }

    @Override
    public int getSendButtonBgId() {
        return R.drawable.pink_rect_bg;
    }
}
