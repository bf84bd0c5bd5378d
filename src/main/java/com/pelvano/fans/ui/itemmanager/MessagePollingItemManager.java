/*
 * Binds a photo-poll message item in which each child of the photo container shows one poll
 * option's image and then either a vote button or that option's share of the votes.
 * initCenterPartView first resets every paired child and sums the votes, then binds each child.
 * Before the user votes, each button's listener posts the vote, marks the message as polled and
 * calls clickPollingButton. clickPollingButton switches every child to results and counts the new
 * vote locally in the Option objects shared with the Message. Children and options are paired by
 * index, up to the smaller of the two counts.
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

import com.baseproject.volley.toolbox.NetworkImageView;
import com.pelvano.fans.R;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.Message;
import com.pelvano.fans.model.vo.Option;
import com.pelvano.fans.utils.Utils;

import java.util.ArrayList;

public class MessagePollingItemManager extends MessageBlogNineItemManager {

    private static final String TAG = MessagePollingItemManager.class.getSimpleName();

    @Override
    public View createView(Context context, ViewGroup parent, Message data) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_polling_item_layout, parent, false);
        return view;
    }

    @Override
    public void initCenterPartView(final com.pelvano.fans.model.vo.Message data, View view, Context context, MessageItemOnClickListener listener) {
        final ViewGroup photoContainer = (ViewGroup) view.findViewById(R.id.photo_container);

        // With no options the method returns before touching any child, so the views keep whatever
        // they showed before.
        if (data == null || data.polling_options == null || data.polling_options.size() <= 0) {
            return;
        }
        final ArrayList<Option> optionList = data.polling_options;

        if (photoContainer == null) {
            return;
        }

        // pollTotal sums polled_num over the paired options only: with 3 children and 4 options,
        // the fourth option's votes are not counted.
        int pollTotal = 0;

        int i;
        /**
         * 首先因为投票后会立即反馈投票结果，所以需要初始化所有的按钮为开始的状态
         * */
        for (i = 0; i < photoContainer.getChildCount() && i < optionList.size(); i ++) {
            // The reset and the vote sum run in the same paired pass, so the total covers exactly
            // the children that are reset and then bound.
            photoContainer.getChildAt(i).setVisibility(View.GONE);
            ((ImageView) photoContainer.getChildAt(i).findViewById(R.id.polling_photo)).setImageResource(0);
            final Button button = ((Button) photoContainer.getChildAt(i).findViewById(R.id.polling_button));
            button.setVisibility(View.GONE);
            button.setSelected(false);
            View progressLayout = photoContainer.getChildAt(i).findViewById(R.id.polling_progress_layout);
            progressLayout.setVisibility(View.GONE);

            pollTotal += optionList.get(i).polled_num;
        }


        for (i = 0; i < optionList.size() && i < photoContainer.getChildCount(); i ++) {

            photoContainer.getChildAt(i).setVisibility(View.VISIBLE);
            // For this item type, the option's content field is used as the image URL.
            String url = optionList.get(i).content;
            NetworkImageView image = (NetworkImageView) photoContainer.getChildAt(i).findViewById(R.id.polling_photo);
            image.setDefaultImageResId(0);
            image.setImageUrl(url);
            final Button button = ((Button) photoContainer.getChildAt(i).findViewById(R.id.polling_button));
            final View progressLayout = photoContainer.getChildAt(i).findViewById(R.id.polling_progress_layout);

            final Option option = optionList.get(i);

            if (data.has_polled) {
                button.setVisibility(View.GONE);

                progressLayout.setVisibility(View.VISIBLE);
                TextView progressTv = (TextView) progressLayout.findViewById(R.id.progress_text);
                ProgressBar progressBar = (ProgressBar) progressLayout.findViewById(R.id.progress);
                // The option's share is taken against pollTotal; the bar gets the value truncated
                // to int, while the text shows the formatted double.
                double progress = com.pelvano.fans.utils.Utils.getProgressPercent(optionList.get(i).polled_num, pollTotal);
                progressBar.setProgress((int) progress);
                progressTv.setText(Utils.formatPercent(progress));
            } else {
                // The total and position are copied into finals so the click listener keeps this
                // bind's values.
                final int pTotal = pollTotal;
                final int index = i;
                button.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setSelected(true);
                        // has_polled is set on the Message itself, so a later rebind of this item
                        // takes the results branch instead of showing buttons.
                        data.has_polled = true;
                        // The vote is posted without a callback, and the results are drawn from
                        // local counts at once rather than from a server reply.
                        NetworkRequest.postVotes(option.id);
                        clickPollingButton(index, photoContainer, pTotal, optionList);
                    }
                });
            }
        }
    }

    /**
     * Switches every child to the results view and counts the new vote locally. The chosen option
     * gains one vote and the total gains one. Example: total 9 with 2 on the chosen option gives 3
     * of 10. optionList is indexed by child position; children beyond its size are left as they
     * are.
     */
    protected void clickPollingButton(int buttonIndex, ViewGroup photoContainer, int pTotal, final ArrayList<Option> optionList) {

        double progress;
        for (int i = 0; i < photoContainer.getChildCount() && i < optionList.size(); i ++) {

            Button btn = ((Button) photoContainer.getChildAt(i).findViewById(R.id.polling_button));

            btn.setVisibility(View.GONE);
            View progressLayout = photoContainer.getChildAt(i).findViewById(R.id.polling_progress_layout);
            progressLayout.setVisibility(View.VISIBLE);
            Option option = optionList.get(i);
            if (i == buttonIndex) {

                // This writes back into the Option held by data.polling_options, so the extra vote
                // survives a rebind and is counted in the next pollTotal.
                option.polled_num = ++option.polled_num;
            }
            progress = com.pelvano.fans.utils.Utils.getProgressPercent(option.polled_num, pTotal + 1);
            TextView progressTv = (TextView) progressLayout.findViewById(R.id.progress_text);
            ProgressBar progressBar = (ProgressBar) progressLayout.findViewById(R.id.progress);
            progressBar.setProgress((int) progress);
            progressTv.setText(Utils.formatPercent(progress));
        }

    }

    /**
     * attachToRoot is false, so the inflated photo child is returned without being added to
     * parent.
     */
    public View createCenterView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_polling_item_photo_layout, parent, false);
        return view;
    }
}
