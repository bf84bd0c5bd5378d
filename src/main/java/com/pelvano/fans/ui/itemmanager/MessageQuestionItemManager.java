/*
 * Binds a quiz message item with a lottery: each child of the answer container shows one option's
 * text and vote share. After an answer, the correct option gets a right icon and a mistaken pick
 * gets a wrong icon. Before an answer, each vote button posts the vote and calls
 * onClickVoteButton, which marks the message as answered, counts the vote locally, records
 * polled_option, shows a toast and re-runs initDrawedButton. initDrawedButton sets the draw button
 * from has_polled, whether the pick is the correct option, has_drawed, has_won and has_ordered;
 * its draw action sends postDrawings and reports start and end to the listener. Answer and draw
 * progress are written onto the Message fields, so a rebind reproduces them.
 */
package com.pelvano.fans.ui.itemmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.logger.Logger;
import com.baseproject.volley.toolbox.NetworkImageView;
import com.pelvano.fans.R;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.DrawingResult;
import com.pelvano.fans.model.vo.Message;
import com.pelvano.fans.utils.Utils;

public class MessageQuestionItemManager extends MessageBlogNineItemManager{

    private static final String TAG = MessageQuestionItemManager.class.getSimpleName();

    @Override
    public View createView(Context context, ViewGroup parent, Message data) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_question_item_layout, parent, false);
        return view;
    }

    @Override
    public void initCenterPartView(Message data, View view, Context context, MessageItemOnClickListener listener) {
        // Any exception from binding, such as a missing or mistyped view, is printed and
        // swallowed, which leaves the item partly bound.
        try {
            ViewGroup centerLayout = (ViewGroup) view.findViewById(R.id.center_layout);
            initCenterView(data, centerLayout, context, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initCenterView(final Message data, final ViewGroup centerLayout, final Context context, final MessageItemOnClickListener listener) {
        int totalNum = 0;

        // With no options, the method returns before the lottery image, title and draw button are
        // set.
        if (data == null || centerLayout == null || data.polling_options == null || data.polling_options.size() <= 0) {
            return;
        }

        // This sums every option, not only the paired children, so the shares use the full total;
        // for example, options with 3, 1 and 0 votes give a total of 4, and each share is taken
        // against 4.
        for (int i = 0; i < data.polling_options.size(); i ++) {
            totalNum += data.polling_options.get(i).polled_num;
        }
        final int totalPollNum = totalNum;


        // rightIndex stays -1 unless the message is already answered and a paired option is marked
        // is_answer; initDrawedButton reads -1 as a pick that cannot be correct.
        int rightIndex = -1;
        final ViewGroup answerGroup = ((ViewGroup) centerLayout.findViewById(R.id.option_answer_container));

        TextView qContent, progressTv;
        ProgressBar progress;
        ImageView optionIcon, voteBtn;
        double progressValue;
        // polling_options is indexed by child position; children beyond its size are left as they
        // are.
        for (int i = 0; i < answerGroup.getChildCount() && i < data.polling_options.size(); i ++) {

            qContent = (TextView) answerGroup.getChildAt(i).findViewById(R.id.option_answer_content);
            qContent.setText(data.polling_options.get(i).content);

            progressTv = (TextView) answerGroup.getChildAt(i).findViewById(R.id.progress_text);
            progress = (ProgressBar) answerGroup.getChildAt(i).findViewById(R.id.progress);

            progressValue = Utils.getProgressPercent(data.polling_options.get(i).polled_num, totalPollNum);

            progress.setProgress((int) progressValue);
            progressTv.setText(Utils.formatPercent(progressValue));

            optionIcon = (ImageView) answerGroup.getChildAt(i).findViewById(R.id.option_answer_icon);
            voteBtn = (ImageView) answerGroup.getChildAt(i).findViewById(R.id.option_vote_button);

            // Icon, selection and click listener are reset on every bind because item views are reused.
            optionIcon.setVisibility(View.INVISIBLE);
            voteBtn.setSelected(false);
            voteBtn.setOnClickListener(null);

            if (data.has_polled) {

                // The correct option gets the right icon even when it was the user's pick, so that
                // case shows no wrong icon and its button stays unselected from the reset.
                if (data.polling_options.get(i).is_answer) {
                    optionIcon.setImageResource(R.drawable.right_answer_icon);
                    optionIcon.setVisibility(View.VISIBLE);
                    rightIndex = i;
                } else if (data.polling_options.get(i).id == data.polled_option) {
                    optionIcon.setImageResource(R.drawable.wrong_answer_icon);
                    optionIcon.setVisibility(View.VISIBLE);
                    voteBtn.setSelected(true);
                } else {
                    voteBtn.setSelected(false);
                }
            } else {
                final int index = i;
                // A listener is attached only while the item is unanswered; the reset above clears
                // it, so an answered item has no vote action after a rebind.
                voteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setSelected(true);
                        // The vote is posted without a callback, and the local update follows at
                        // once using the total captured at bind time.
                        NetworkRequest.postVotes(data.polling_options.get(index).id);
                        onClickVoteButton(data, answerGroup, totalPollNum, index, centerLayout, context, listener);
                    }
                });
            }
        }

        NetworkImageView lotteryImage = (NetworkImageView) centerLayout.findViewById(R.id.lottery_image);
        lotteryImage.setDefaultImageResId(0);
        lotteryImage.setImageUrl(data.lottery_image);

        TextView lotteryTitle = (TextView) centerLayout.findViewById(R.id.lottery_title);
        lotteryTitle.setText(data.lottery_title);

        //设置投票结束后的“开奖”按钮的显示状态
        initDrawedButton(centerLayout, data, context, rightIndex, listener);
    }

    /**
     * The branches are tested in order, so each one may assume the earlier ones failed:
     * unanswered, then a wrong or unknown pick, then won but not ordered, then drawn and lost,
     * then not yet drawn. The button is first reset to disabled with the draw label, so a branch
     * that only disables it also shows that label.
     */
    private void initDrawedButton(final ViewGroup centerLayout, final Message data, final Context context, final int rightIndex, final MessageItemOnClickListener listener) {
        final Button drawedBtn = (Button) centerLayout.findViewById(R.id.drawed_button);
        drawedBtn.setEnabled(false);
        drawedBtn.setText("参与抽奖");

        if (!data.has_polled) {
            drawedBtn.setText("参与抽奖");
            drawedBtn.setEnabled(true);

            drawedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On an unanswered item, a click only shows a toast asking the user to answer
                    // first.
                    Toast.makeText(context, "请先答题再进行抽奖哦~", Toast.LENGTH_SHORT).show();
                }
            });
        } else if (!data.has_polled || rightIndex == -1 || data.polling_options.get(rightIndex).id != data.polled_option) {
            // A wrong pick, or no paired option marked correct, keeps the draw locked.
            drawedBtn.setEnabled(false);
        } else if (data.has_drawed
                && data.has_won
                && !data.has_ordered) {
            // Won but personal info not yet submitted: the button opens the info page through the
            // listener.
            drawedBtn.setText("提交个人信息");
            drawedBtn.setEnabled(true);
            drawedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickJump2CommitPersonalInfoPage(data.id, data.lottery_title, Utils.getMessageItemType(data.type, 0));
                    }
                }
            });
        } else if (data.has_polled && data.has_drawed && !data.has_won) {
            // Drawn and lost: the button stays disabled with the draw label.
            drawedBtn.setText("参与抽奖");
            drawedBtn.setEnabled(false);
        } else if (!data.has_drawed) {
            // Answered correctly and not yet drawn: this is the state in which the draw can be
            // started.
            drawedBtn.setEnabled(true);
            drawedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 抽奖结束后，得到结果，或者中奖提交个人信息，或者未中奖参与抽奖按钮
                     * */
                    if (listener != null) {
                        listener.onDrawingAnimationStart();
                    }

                    // has_drawed is set before the request, so a rebind while the request is in
                    // flight, or after it fails, does not offer the draw again.
                    data.has_drawed = true;
                    /**
                     * 需要在发送一个网络请求来请求抽奖
                     * */
                    NetworkRequest.postDrawings(data.id, new IHttpRequest.IHttpRequestCallBack<DrawingResult>() {
                        @Override
                        public void onSuccess(HttpRequestManager<DrawingResult> httpRequestManager) {
                            Logger.d(TAG, "drawsing success!!!!");
                            boolean result;
                            DrawingResult drawingResult = httpRequestManager.getDataObject();
                            Logger.e(TAG, "drawsing result : " + httpRequestManager.getDataString());
                            // A null result or a false data flag is handled as a lost draw, the
                            // same as onFailed.
                            if (drawingResult == null || !drawingResult.data) {
                                result = false;
                                if (listener != null) {
                                    listener.onDrawingAnimationEnd(result, com.pelvano.fans.utils.Utils.getMessageItemType(data.type, 0));
                                    drawedBtn.setText("参与抽奖");
                                    drawedBtn.setEnabled(false);
                                }
                            } else {
                                // has_won is stored so that a rebind, while has_ordered is false,
                                // lands in the submit-info branch.
                                data.has_won = true;
                                result = true;
                                if (listener != null) {
                                    listener.onDrawingAnimationEnd(result, Utils.getMessageItemType(data.type, 0));
                                    drawedBtn.setText("提交个人信息");
                                    drawedBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (listener != null) {
                                                listener.onClickJump2CommitPersonalInfoPage(data.id, data.lottery_title, Utils.getMessageItemType(data.type, 0));
                                            }
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onFailed(String ErrorInfo) {
                            // A failed request is reported as a lost draw; has_drawed stays true,
                            // so the draw is not offered again on rebind.
                            if (listener != null) {
                                listener.onDrawingAnimationEnd(false, Utils.getMessageItemType(data.type, 0));
                                drawedBtn.setText("参与抽奖");
                                drawedBtn.setEnabled(false);
                            }
                        }
                    });
                }
            });
        } else if (!data.has_ordered) {
            drawedBtn.setEnabled(true);
            drawedBtn.setText("提交个人信息");
            drawedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickJump2CommitPersonalInfoPage(data.id, data.lottery_title, Utils.getMessageItemType(data.type, 0));
                    }
                }
            });
        } else {
            // Drawn, won and info already submitted: the button is left disabled.
            drawedBtn.setEnabled(false);
        }
    }

    /**
     * index must be a paired position. has_polled is set first, so the icon step below runs for
     * every paired child.
     */
    private void onClickVoteButton(Message data, ViewGroup answerGroup, int totalPollNum, int index, ViewGroup centerLayout, Context context, MessageItemOnClickListener listener) {
        data.has_polled = true;

        int rightIndex = -1;
        TextView progressTv;
        ProgressBar progress;
        ImageView optionIcon, voteBtn;
        double progressValue;
        for (int i = 0; i < answerGroup.getChildCount() && i < data.polling_options.size(); i ++) {
            progressTv = (TextView) answerGroup.getChildAt(i).findViewById(R.id.progress_text);
            progress = (ProgressBar) answerGroup.getChildAt(i).findViewById(R.id.progress);
            optionIcon = (ImageView) answerGroup.getChildAt(i).findViewById(R.id.option_answer_icon);

            voteBtn = (ImageView) answerGroup.getChildAt(i).findViewById(R.id.option_vote_button);
            // Every paired vote button stops taking clicks, so this bind sends one vote at most.
            voteBtn.setClickable(false);
            if (i == index) {
                voteBtn.setSelected(true);
                data.polling_options.get(i).polled_num = data.polling_options.get(i).polled_num + 1;
            }
            // Shares are taken against totalPollNum + 1 to include the new vote: with a total of 4
            // and a picked option that had 1 vote, it shows 2 of 5, and the other options keep
            // their counts over 5.
            progressValue = Utils.getProgressPercent(data.polling_options.get(i).polled_num, totalPollNum + 1);
            progress.setProgress((int) progressValue);
            progressTv.setText(Utils.formatPercent(progressValue));

            if (data.has_polled) {
                // The correct option gets the right icon whatever was picked; if it is the pick,
                // its button stays selected from the step above.
                if (data.polling_options.get(i).is_answer) {
                    rightIndex = i;
                    optionIcon.setImageResource(R.drawable.right_answer_icon);
                    optionIcon.setVisibility(View.VISIBLE);
                } else if (i == index) {
                    optionIcon.setImageResource(R.drawable.wrong_answer_icon);
                    optionIcon.setVisibility(View.VISIBLE);
                } else {
                    optionIcon.setVisibility(View.INVISIBLE);
                    voteBtn.setSelected(false);
                }
            }
        }

        // polled_option records the clicked option's id, as a rebind reads it. initDrawedButton
        // gets the correct option's index, so the draw unlocks only when the clicked option is
        // the correct one.
        data.polled_option = data.polling_options.get(index).id;

        // rightIndex is -1 when no paired option is correct, which also gives the wrong-answer
        // toast.
        if (index == rightIndex) {
            Toast.makeText(context, "恭喜您，答对啦，可以参与抽奖了哦 :)", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "对不起，您答错啦，错过了大奖 :(", Toast.LENGTH_SHORT).show();
        }


        //设置投票结束后的“开奖”按钮的显示状态
        initDrawedButton(centerLayout, data, context, rightIndex, listener);
    }

    /**
     * attachToRoot is false, so the view is returned without being added to parent.
     */
    public View createCenterView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_question_item_center_layout, parent, false);
        return view;
    }

    /**
     * 开始抽奖前， 设置“抽奖”按钮为不可以点击
     * */
    public void updateDrawingButtonState(View view) {
        try {
            // The button is looked up inside center_layout; if either view is missing or of
            // another type, the exception is logged and the button is left as it was.
            Button drawedBtn = (Button) ((ViewGroup) view.findViewById(R.id.center_layout)).findViewById(R.id.drawed_button);
            drawedBtn.setEnabled(false);
            drawedBtn.setText("参与抽奖");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "updateDrawingButtonState exception");
        }
    }

    /**
     * 开始抽奖前， 设置“抽奖”按钮为不可以点击
     * */
    public void updateDrawingButtonState(ViewGroup holder) {
        try {
            // Takes the view group that directly holds the button; a call with a ViewGroup-typed
            // argument resolves to this overload rather than the View one.
            Button drawedBtn = (Button) holder.findViewById(R.id.drawed_button);
            drawedBtn.setEnabled(false);
            drawedBtn.setText("参与抽奖");
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "updateDrawingButtonState exception");
        }
    }
}
