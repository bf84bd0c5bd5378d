/*
 * Full-screen dialog that shows a GIF downloaded in the background, optionally with a related-chat
 * row. Construct it, call one of the create methods to start the download, then call show. Each
 * create hides the image and shows a progress bar until the download callback swaps them. Tapping
 * the root view, or the end of the animation, dismisses the dialog.
 */
package com.pelvano.fans.gif;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.pelvano.fans.AppContext;
import com.pelvano.fans.R;
import com.pelvano.fans.ui.im.ChatUtils;

public class GifDialog implements View.OnClickListener, GifImageView.OnAnimationStop {
    private Dialog mDialog;
    private GifImageView mGifImage;
    private Activity mActivity;
    private ProgressBar mProgress;

    private ViewGroup mRelatedChatLayout;
    private TextView mRelatedChatText;
    private ImageView mRelatedChatBtn;

    public GifDialog(Activity activity) {
        // The dialog uses the full-screen style and closes when the user touches outside it.
        mDialog = new Dialog(activity, R.style.full_screen_dialog_style);
        mDialog.setContentView(R.layout.dialog_gif);
        mDialog.setCanceledOnTouchOutside(true);

        mActivity = activity;
        initView();
    }

    private void initView() {
        ViewGroup root = (ViewGroup) mDialog.findViewById(R.id.root);
        root.setOnClickListener(this);
        mGifImage = (GifImageView) mDialog.findViewById(R.id.gif_image);
        // With the stop listener set on the next line, the end of the animation calls
        // onAnimationStop, which dismisses the dialog.
        mGifImage.setSingleMode(true);
        mGifImage.setOnAnimationStop(this);
        mProgress = (ProgressBar) mDialog.findViewById(R.id.progress);

        mRelatedChatLayout = (ViewGroup) mDialog.findViewById(R.id.related_chat_layout);
        mRelatedChatText = (TextView) mDialog.findViewById(R.id.content);
        mRelatedChatBtn = (ImageView) mDialog.findViewById(R.id.related_chat_btn);
    }

    public GifDialog create(String gif) {
        // The image stays hidden until onPostExecute fills it, so the progress bar is visible for
        // the whole download.
        mGifImage.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);

        fetchGif(gif);

        return this;
    }

    /**
     * The name argument becomes starName in fetchStar and decides whether the chat row appears;
     * the remaining arguments are passed unchanged to ChatUtils.joinToVs when the button is
     * tapped.
     */
    public GifDialog create(String gif,
                            final String name,
                            final String tribeId,
                            final String tribeName,
                            final int messageId,
                            final String starName1,
                            final String starName2,
                            final String starAvatar1,
                            final String starAvatar2,
                            final String start_time,
                            final String prepare_duration,
                            final String fight_duration) {
        mGifImage.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);

        fetchGif(gif);
        fetchStar(name,
                tribeId,
                tribeName,
                messageId,
                starName1,
                starName2,
                starAvatar1,
                starAvatar2,
                start_time,
                prepare_duration,
                fight_duration);

        return this;
    }

    private void fetchStar(final String starName,
                           final String tribeId,
                           final String tribeName,
                           final int messageId,
                           final String starName1,
                           final String starName2,
                           final String starAvatar1,
                           final String starAvatar2,
                           final String start_time,
                           final String prepare_duration,
                           final String fight_duration) {
        // A null or empty name hides the chat row; otherwise the row text comes from the
        // chat_related_content format string filled with the name.
        if(TextUtils.isEmpty(starName)){
            mRelatedChatLayout.setVisibility(View.GONE);
        }
        else {
            mRelatedChatLayout.setVisibility(View.VISIBLE);
            mRelatedChatText.setText(AppContext.getInstance().getResources().getString(R.string.chat_related_content,starName));
            mRelatedChatBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The IM kit is looked up at tap time from the current IM user id and the
                    // app_key string.
                    YWIMKit mIMKit = (YWIMKit) YWAPI.getIMKitInstance(AppContext.getInstance().getImUserId(), AppContext.getInstance().getString(R.string.app_key));
                    ChatUtils.joinToVs(v, mActivity, mIMKit, tribeId, tribeName, messageId, starName1, starName2, starAvatar1, starAvatar2, start_time, prepare_duration, fight_duration);
                }
            });
        }
    }

    private void fetchGif(String gif) {
        GifDataDownloader task = new GifDataDownloader() {

            @Override
            protected void onPostExecute(byte[] result) {
                // The old drawable is cleared first; the result, which may be null if the download
                // failed, is passed on as it is.
                mGifImage.setImageResource(0);
                mGifImage.setBytes(result);
                mGifImage.startAnimation();

                mGifImage.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.GONE);
            }
        };

        // The gif URL becomes params[0] in doInBackground, and onPostExecute runs back on the main
        // thread.
        task.execute(gif);
    }

    public void show() {
        // The isShowing check stops a second show call from reopening a dialog that is already
        // visible.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the root view registers this listener, and only its id leads to dismissal; any
        // other id is ignored.
        switch (v.getId()) {
            case R.id.root:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationStop() {
        dismiss();
    }
}
