/*
 * Lets the user name a new group chat and, on tap, creates it in two steps: the name and the id of
 * the static tempMessage are posted to the app server, and only on success is the group created in
 * the IM tribe service with the current IM user as its member. When the IM service reports
 * success, the work moves to the root view's UI thread. There tempMessage gets the new tribe id,
 * the user is sent to the chat and the host activity finishes. onCreate must run first, because it
 * sets the IM user id and kit that createTribe relies on.
 */
package com.pelvano.fans.fragment.im;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.WxTribe;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.alibaba.mobileim.tribe.YWTribeCreationParam;
import com.alibaba.mobileim.utility.ToastHelper;
import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.logger.Logger;
import com.pelvano.fans.AppContext;
import com.pelvano.fans.R;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.Message;
import com.pelvano.fans.ui.im.ChatUtils;
import com.pelvano.fans.utils.Utils;

public class ChatCreateFragment extends Fragment {

    private static final String TAG = ChatCreateFragment.class.getSimpleName();

    private View mRootView;

    private String mStarName;

    private String mImUid;
    private String mImAppKey;

    private YWIMKit mImKit;
    private IYWTribeService mTribeService;

    /**
     * Static, so one message is shared by every instance; createTribe reads its id for the server
     * request, and the success path fills its tribe fields and then clears it.
     */
    public static Message tempMessage;

    protected int getLayoutResource() {
        return R.layout.fragment_chat_create;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mImUid = AppContext.getInstance().getImUserId();
        mImAppKey = AppContext.getInstance().getResources().getString(R.string.app_key);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mStarName = bundle.getString("star_name");
        }

        // The kit is created only for a non-empty IM user id, and createTribe calls into it, so
        // creation expects a signed-in IM user.
        if (!TextUtils.isEmpty(mImUid)) {
            mImKit = (YWIMKit) YWAPI.getIMKitInstance(mImUid, mImAppKey);
        }
    }

    private void createTribe(String tribeName) {
        // A null or empty name only shows a toast; no request is sent.
        if (TextUtils.isEmpty(tribeName)) {
            ToastHelper.showToastMsg(AppContext.getInstance(), AppContext.getInstance().getString(R.string.chat_name_empty));
        } else {
            // Kept in a field because the server callback below uses it to create the tribe.
            mTribeService = mImKit.getTribeService();

            final IWxCallback callback = new IWxCallback() {
                @Override
                public void onSuccess(Object... result) {
                    // The first callback result is taken as the created tribe.
                    final WxTribe tribe = (WxTribe) result[0];

                    // Posting to the root view moves the navigation and the activity finish onto
                    // its UI thread.
                    mRootView.post(new Runnable() {
                        @Override
                        public void run() {
                            String tribeId = String.valueOf(tribe.getTribeId());
                            if (null != tempMessage) {
                                tempMessage.tribe_id = tribeId;
                                tempMessage.tribe_limit = 20;
                            }

                            ChatUtils.navigateToChat(getActivity(), mImKit, tempMessage, tribe.getTribeId());
                            getActivity().finish();

                            // Cleared after navigation so a later creation does not reuse this
                            // message.
                            tempMessage = null;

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
            };
            // Register the tribe on the app server first, then create it in the IM service
            NetworkRequest.postTribe(tribeName, tempMessage.id, new IHttpRequest.IHttpRequestCallBack() {
                @Override
                public void onSuccess(HttpRequestManager httpRequestManager) {
                    Logger.d(TAG, "postTribes onSuccess : " + httpRequestManager.getDataString());

                    // The IM tribe is built only after the app server accepted the name, with
                    // fixed notice text, the typed name and the current IM user as the only listed
                    // member.
                    YWTribeCreationParam params = new YWTribeCreationParam();
                    params.setNotice("notice");
                    params.setTribeName(tribeName);
                    params.getUsers().add(mImUid);
                    mTribeService.createTribe(callback, params);
                }

                @Override
                public void onFailed(String s) {
                    Logger.e(TAG, "postTribes onFailed : " + s);
                }
            });

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container no view is inflated and null is returned.
        if (container == null)
            return null;

        mRootView = inflater.inflate(getLayoutResource(), container, false);

        View backBtn = mRootView.findViewById(R.id.back_button);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.clickBack(TAG);
            }
        });

        final EditText tribeNameEdit = (EditText) mRootView.findViewById(R.id.tribe_name);
        View chatBtn = mRootView.findViewById(R.id.chat_button);
        chatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read at tap time, so the latest typed text is used.
                createTribe(tribeNameEdit.getText().toString());
            }
        });

        TextView titleTextView = (TextView) mRootView.findViewById(R.id.title);
        titleTextView.setText(R.string.create_chat_room);

        TextView createTextView = (TextView) mRootView.findViewById(R.id.create_text);
        // The star name fills the format string; it stays null when the fragment had no arguments.
        createTextView.setText(AppContext.getInstance().getResources().getString(R.string.create_chat_text, mStarName));

        return mRootView;
    }
}
