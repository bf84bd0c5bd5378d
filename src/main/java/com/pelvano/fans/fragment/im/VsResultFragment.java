/*
 * Shows the result of one contest between two stars, looked up by the message id passed in the
 * fragment arguments. When the view is created, two requests start and are not ordered against
 * each other. One loads the message and then turns on the share button. The other loads the
 * contest data, fills in the duration, winner marking, avatars and names. Sharing fills in WeChat,
 * WeChat Moments, QQ and Qzone content on the shared social service and then opens its share
 * panel.
 */
package com.pelvano.fans.fragment.im;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.logger.Logger;
import com.lanravio.library.view.widget.CircleNetworkImageView;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.pelvano.fans.AppContext;
import com.pelvano.fans.R;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.FightData;
import com.pelvano.fans.model.vo.FightDataResult;
import com.pelvano.fans.model.vo.Message;
import com.pelvano.fans.model.vo.SingleMessageResult;
import com.pelvano.fans.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

public class VsResultFragment extends Fragment {
    private static final String TAG = VsResultFragment.class.getSimpleName();

    /**
     * Both come from the fragment arguments; without arguments mName stays null and mMessageId
     * stays 0, and both requests are still made with id 0.
     */
    private String mName;
    private int mMessageId;

    private View mRootView;
    private ImageView mRightBtn;
    private TextView mWinnerName;
    private TextView mVSTime;

    private View mVSResultView;
    private TextView mDrawText;
    private ImageView mStarLeftCrown;
    private View mStarLeftBg;
    private CircleNetworkImageView mStarLeftAvatar;
    private TextView mStarLeftName;
    private ImageView mStarRightCrown;
    private View mStarRightBg;
    private CircleNetworkImageView mStarRightAvatar;
    private TextView mStarRightName;

    /**
     * Taken from the application singleton when the fragment object is constructed, so every share
     * call sets media on that one shared service.
     */
    private UMSocialService mController = AppContext.getInstance().getUMSocialService();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional here, unlike in fragments that read them without a null check.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mName = bundle.getString("tribe_name");
            mMessageId = bundle.getInt("message_id");
            Logger.d(TAG, "message_id " + mMessageId);
        }
    }

    protected int getLayoutResource() {
        return R.layout.fragment_vs_result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no parent container no view is built, so neither network request is started.
        if (container == null) {
            return null;
        }

        mRootView = inflater.inflate(getLayoutResource(), container, false);

        // 返回按钮
        View backBtn = mRootView.findViewById(R.id.back_button);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.clickBack(TAG);
            }
        });

        // 主题
        TextView title = (TextView) mRootView.findViewById(R.id.title);
        title.setText(mName);

        // 分享按钮
        View Info_btn = mRootView.findViewById(R.id.info_btn);
        Info_btn.setVisibility(View.VISIBLE);

        mRightBtn = (ImageView) mRootView.findViewById(R.id.right_btn);
        mRightBtn.setImageResource(R.drawable.vs_result_share_icon);

        // 获取分享url
        NetworkRequest.getSingleMessage(mMessageId, new IHttpRequest.IHttpRequestCallBack<SingleMessageResult>() {
            @Override
            public void onSuccess(HttpRequestManager<SingleMessageResult> httpRequestManager) {
                Logger.d(TAG, "get my vs message detail success");
                SingleMessageResult result = httpRequestManager.getDataObject();
                // A null result, a status other than "success" or missing data leaves the share
                // button without a click listener, so tapping it does nothing.
                if (result == null || !result.status.equals("success") || result.data == null) {
                    return;
                }

                final Message message = result.data.message;
                Logger.d(TAG, "message id = " + message.id);
                Logger.d(TAG, "message share_url = " + message.share_url);


                // The listener is attached only after the message arrives, so the share panel
                // always has a title and share_url to use; taps before that are ignored.
                mRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareSelectPopupWindow(message);
                    }
                });
            }

            @Override
            public void onFailed(String messages) {

            }
        });

        mWinnerName = (TextView) mRootView.findViewById(R.id.vs_winner);
        mVSTime = (TextView) mRootView.findViewById(R.id.vs_duration);

        mVSResultView = mRootView.findViewById(R.id.vs_result_text);
        mDrawText = (TextView) mRootView.findViewById(R.id.draw_text);
        mStarLeftCrown = (ImageView) mRootView.findViewById(R.id.star_left_crown);
        mStarLeftBg = mRootView.findViewById(R.id.star_left_bg);
        mStarLeftAvatar = (CircleNetworkImageView) mRootView.findViewById(R.id.star_left);
        mStarLeftName = (TextView) mRootView.findViewById(R.id.star_left_name);
        mStarRightCrown = (ImageView) mRootView.findViewById(R.id.star_right_crown);
        mStarRightBg = mRootView.findViewById(R.id.star_right_bg);
        mStarRightAvatar = (CircleNetworkImageView) mRootView.findViewById(R.id.star_right);
        mStarRightName = (TextView) mRootView.findViewById(R.id.star_right_name);

        // 获取vs结果
        fetchVSResult();
        // The share and result requests are already running here; their callbacks may finish in
        // either order.
        return mRootView;
    }

    private void fetchVSResult() {

        // The callback writes to views found in onCreateView, so this must run after those fields
        // are assigned.
        NetworkRequest.getVSResult(mMessageId, new IHttpRequest.IHttpRequestCallBack<FightDataResult>() {
            @Override
            public void onSuccess(HttpRequestManager<FightDataResult> httpRequestManager) {
                Logger.d(TAG, "get my vs result success");

                FightDataResult result = httpRequestManager.getDataObject();
                // On a missing or unsuccessful result the layout keeps its default state, with no
                // crown, duration or names set.
                if (result == null || !result.status.equals("success") || result.data == null) {
                    return;
                }

                FightData fight = result.data;

                // Runs before the winner switch, so the duration is shown even when the result
                // block is later hidden.
                setVSTime(fight.end_time, fight.created_at);

                // Value 0 hides the whole result block. Values 1 and 2 hide the draw text, show a
                // crown and a winner background and set the winner name from the star at index 0
                // or 1. Any other value changes nothing here.
                switch (fight.getWinner()) {
                    case 0:
                        mVSResultView.setVisibility(View.GONE);
                        break;
                    case 1:
                        mDrawText.setVisibility(View.GONE);
                        mStarLeftCrown.setVisibility(View.VISIBLE);
                        mStarLeftBg.setBackgroundResource(R.drawable.vs_winner_bg);

                        mWinnerName.setText(fight.stars.get(0).name);
                        break;
                    case 2:
                        mDrawText.setVisibility(View.GONE);
                        mStarRightCrown.setVisibility(View.VISIBLE);
                        mStarRightBg.setBackgroundResource(R.drawable.vs_winner_bg);

                        mWinnerName.setText(fight.stars.get(1).name);
                        break;
                    default:
                        break;
                }

                // Reads indexes 0 and 1 for every winner value, so the response must hold at least
                // two stars.
                mStarLeftAvatar.setImageUrl(fight.stars.get(0).avatar);
                mStarLeftName.setText(fight.stars.get(0).name);
                mStarRightAvatar.setImageUrl(fight.stars.get(1).avatar);
                mStarRightName.setText(fight.stars.get(1).name);
            }

            @Override
            public void onFailed(String messages) {
                Logger.d(TAG, "error: " + messages);
            }
        });
    }

    /**
     * 设置明星影响力PK用时
     *
     * @param end   结束时间
     * @param start 开始时间
     */
    private void setVSTime(String end, String start) {

        // Both times must match this pattern exactly, or parse throws ParseException and the
        // fallback text is shown.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long minutes;
            GregorianCalendar endTime = new GregorianCalendar();
            GregorianCalendar startTime = new GregorianCalendar();
            endTime.setTime(sdf.parse(end));
            startTime.setTime(sdf.parse(start));

            Logger.d(TAG, "start = " + start);
            Logger.d(TAG, "startTime = " + startTime.getTimeInMillis());
            Logger.d(TAG, "end = " + end);
            Logger.d(TAG, "endTime = " + endTime.getTimeInMillis());
            // The millisecond difference is divided by 60000 and truncated. For example, a start
            // of 10:00:00 and an end of 10:47:30 on the same day give 2850000 / 60000 = 47. An end
            // before the start gives a negative number.
            minutes = (endTime.getTimeInMillis() - startTime.getTimeInMillis()) / (60 * 1000);
            mVSTime.setText(minutes + "");
        } catch (ParseException e) {
            Logger.d(TAG, "parse time error");
            // Used when either time string cannot be parsed.
            mVSTime.setText("50");
        }
    }

    /**
     * 弹出选择分享的Popup
     */
    public void showShareSelectPopupWindow(Message message) {
        Logger.d(TAG, "open share popup window");
        Logger.d(TAG, "Message.title = " + message.title);
        Logger.d(TAG, "Message.content = " + message.content);
        Logger.d(TAG, "Message.share_url = " + message.share_url);

        // Decoded again on each call; the same bitmap is wrapped in a new UMImage for each
        // platform.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.share_image);

        // 微信分享
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(message.title);
        weixinContent.setTitle(message.title);
        weixinContent.setShareImage(new UMImage(getActivity(), thumb));
        weixinContent.setTargetUrl(message.share_url);
        mController.setShareMedia(weixinContent);

        // 朋友圈分享
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(message.title);
        circleMedia.setTitle(message.title);
        circleMedia.setShareImage(new UMImage(getActivity(), thumb));
        circleMedia.setTargetUrl(message.share_url);
        mController.setShareMedia(circleMedia);

        // QQ分享
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(message.title);
        qqShareContent.setTitle(message.title);
        qqShareContent.setShareImage(new UMImage(getActivity(), thumb));
        qqShareContent.setTargetUrl(message.share_url);
        mController.setShareMedia(qqShareContent);

        // Qzone
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(message.title);
        qzone.setTargetUrl(message.share_url);
        qzone.setTitle(message.title);
        qzone.setShareImage(new UMImage(getActivity(), thumb));
        mController.setShareMedia(qzone);

        // Opens the share panel only after all four media objects have been set on the controller.
        mController.openShare(getActivity(), false);
    }
}
