/*
 * Binds a star-versus message item with two star avatars and a countdown timer whose phase comes
 * from created_at plus the prepare and fight durations. A VsMessageTimerTask is cached in the VS
 * icon's tag, so a reused view updates its existing task with the new message's times instead of
 * starting another. Both createView and initView bind the timer. The icon shows the in-progress
 * image only after the prepare period ends and before the fight ends.
 */
package com.pelvano.fans.ui.itemmanager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanravio.library.view.widget.CircleNetworkImageView;
import com.pelvano.fans.R;
import com.pelvano.fans.model.vo.Message;
import com.pelvano.fans.ui.im.ChatUtils;
import com.pelvano.fans.ui.im.VsMessageTimerTask;

import java.text.ParseException;

public class MessageVSItemManager extends MessageBlogNineItemManager {

    private Context mContext;

    @Override
    public View createView(Context context, ViewGroup parent, Message data) {
        mContext = context;
        View v = LayoutInflater.from(context).inflate(R.layout.message_vs_item_layout, parent, false);
        try {
            // If created_at fails to parse, the error is printed and the view is returned with the
            // progress layout shown but no timer or icon set.
            bindTimerToView(v, data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * 初始化各项数据，并绑定VS计时器
     */
    @Override
    public void initView(int position, com.pelvano.fans.model.vo.Message data, View itemView, MessageItemOnClickListener listener, Context context, Fragment fragment) {
        /**
         * 首先调用基类的initView方法进行初始化
         */
        super.initView(position, data, itemView, listener, context, fragment);
        try {
            bindTimerToView(itemView, data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initCenterPartView(com.pelvano.fans.model.vo.Message data, View view, Context context, MessageItemOnClickListener listener) {

        CircleNetworkImageView mStarLeft = (CircleNetworkImageView) view.findViewById(R.id.star_left);
        CircleNetworkImageView mStarRight = (CircleNetworkImageView) view.findViewById(R.id.star_right);

        // stars must be non-null; with fewer than two stars neither avatar is set, so the views
        // keep their previous images.
        if (data.stars.size() >= 2) {
            mStarLeft.setImageUrl(data.stars.get(0).avatar);
            mStarRight.setImageUrl(data.stars.get(1).avatar);
        }
    }

    public View createCenterView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.star_vs_item_layout, parent, false);

        return view;
    }

    private void bindTimerToView(View v, com.pelvano.fans.model.vo.Message data) throws ParseException {
        ImageView mVsIcon = (ImageView) v.findViewById(R.id.vs_icon);

        ViewGroup mProgressLayout = (ViewGroup) v.findViewById(R.id.progress_layout);

        mProgressLayout.setVisibility(View.VISIBLE);

        long startTime = ChatUtils.stringToLong(data.created_at, "yyyy-MM-dd HH:mm:ss");
        long predictTime = ChatUtils.stringToDuration(data.prepare_duration);
        long fightTime = ChatUtils.stringToDuration(data.fight_duration);

        // The tag is null on a fresh view, or when an earlier bind found the battle already over.
        VsMessageTimerTask task = (VsMessageTimerTask) mVsIcon.getTag();

        if (task == null) {
            // A new task is started, given the parsed times and cached in the tag for later binds.
            task = getTimer(data, mVsIcon, mProgressLayout);
            if (task != null) {
                task.start();
                task.init(startTime, predictTime, fightTime);
                mVsIcon.setTag(task);
            }
        } else {
            // A reused view keeps its task and only receives this message's times.
            task.update(startTime, predictTime, fightTime);
        }

        // With a 10-minute prepare and a 30-minute fight: at minute 5, prepareTime is 5 minutes,
        // so the plain vs icon shows; at minute 20, prepareTime is -10 and finishTime 20, so it
        // shows in progress; at minute 45, finishTime is negative, so it shows vs again.
        long currentTime = System.currentTimeMillis();
        long prepareTime = startTime + predictTime - currentTime;
        long finishTime = startTime + predictTime + fightTime - currentTime;
        if (finishTime <= 0) {
            mVsIcon.setImageResource(R.drawable.vs);
        } else if (prepareTime <= 0) {
            mVsIcon.setImageResource(R.drawable.vs_in_progress);
        } else {
            mVsIcon.setImageResource(R.drawable.vs);
        }

    }

    /**
     * Returns null once startTime plus both durations is at or before now, so no task is created
     * for a finished battle and the tag stays empty.
     */
    private VsMessageTimerTask getTimer(com.pelvano.fans.model.vo.Message data, ImageView mElectromagneticView, ViewGroup mProgressLayout) throws ParseException {
        long currentTime = System.currentTimeMillis();
        long startTime = ChatUtils.stringToLong(data.created_at, "yyyy-MM-dd HH:mm:ss");
        long predictTime = ChatUtils.stringToDuration(data.prepare_duration);
        long fightTime = ChatUtils.stringToDuration(data.fight_duration);
        if (startTime + predictTime + fightTime - currentTime <= 0) {
            return null;
        } else {
            return new VsMessageTimerTask(data, mElectromagneticView, mProgressLayout);
        }
    }
}
