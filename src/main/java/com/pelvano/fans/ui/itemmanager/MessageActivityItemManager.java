/*
 * Inflates and binds one list row for an activity-type Message: createView builds the row and
 * initView fills its title, author, time, like, comment, special flag, logo and activity details
 * from that Message. Taps on the talk icon, the comment area and the whole row are passed to the
 * optional MessageItemOnClickListener. A like tap is handled here by updating the views and
 * posting the like. initView expects a view made by createView, since it finds children by id and
 * casts them.
 */
package com.pelvano.fans.ui.itemmanager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.baseproject.utils.logger.Logger;
import com.baseproject.volley.toolbox.NetworkImageView;
import com.pelvano.fans.R;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.Message;
import com.pelvano.fans.utils.Utils;

/**
 * Holds no per-row state besides TAG, so one instance can bind any number of rows.
 */
public class MessageActivityItemManager implements ItemManager{

    private static final String TAG = MessageActivityItemManager.class.getSimpleName();

    @Override
    public View createView(Context context, ViewGroup parent, Message data) {
        // attachToRoot is false so the list adapter attaches the row itself; parent is passed only
        // so the root's layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.message_activity_item_layout, parent, false);
        return view;
    }

    @Override
    public void initView(final int position, final Message data, final View itemView, final MessageItemOnClickListener listener,
                         Context context, Fragment fragment) {
        // With a null message nothing is rebound, so a recycled view keeps what the previous bind
        // put in it.
        if (data != null) {
                // scaleUpAnimation and scaleDownAnimation are inherited from ItemManager, so every
                // row shares them. Each bind resets their duration and adds them to a fresh set,
                // where both run together when the like icon animates.
                final AnimationSet set = new AnimationSet(true);
                scaleUpAnimation.setDuration(500);
                scaleDownAnimation.setDuration(500);
                set.addAnimation(scaleUpAnimation);
                set.addAnimation(scaleDownAnimation);
                //消息标题
                TextView messageTitle = (TextView) itemView.findViewById(R.id.message_title);
                messageTitle.setText(data.title);

                //talk图标
                ImageView talkEntrance = (ImageView) itemView.findViewById(R.id.talk_entrance);
                talkEntrance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.OnTalkEntranceClick(data);
                        }
                    }
                });

                //用户名称
                TextView userName = (TextView) itemView.findViewById(R.id.name);
                // data.user must not be null, or this line throws.
                userName.setText(data.user.name);

                //创建时间
                TextView time = (TextView) itemView.findViewById(R.id.time);
                time.setText(Utils.getStringWithHowMuchFewDaysFromNow(data.created_at));

                //是否喜欢
                View likeButton = itemView.findViewById(R.id.like_layout);
                ImageView likeIcon = (ImageView) itemView.findViewById(R.id.like_icon);
                final TextView likeNumber = (TextView) itemView.findViewById(R.id.message_favorite_button);
                likeNumber.setText(String.valueOf(data.like_num));
                if (data.has_liked) {
                    likeButton.setClickable(false);
                    likeIcon.setImageResource(R.drawable.favored_icon);
                } else {
                    likeButton.setClickable(true);
                    likeIcon.setImageResource(R.drawable.favor_icon);
                    final ImageView finalLikeIcon = likeIcon;
                    likeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finalLikeIcon.setImageResource(R.drawable.favored_icon);
                            // Only the views change: data.like_num and data.has_liked keep their
                            // old values. For like_num 7 the row shows 8 after the tap, but shows
                            // 7 and the empty icon again if the row is rebound.
                            likeNumber.setText(String.valueOf(data.like_num + 1));
                            finalLikeIcon.startAnimation(set);
                            // Turning off clicks after the first tap stops the same bind from
                            // posting the like twice.
                            v.setClickable(false);
                            // The request has no callback, so a failed post still leaves the views
                            // showing the like.
                            NetworkRequest.postFavoriteMessages(String.valueOf(data.id));
                        }
                    });
                }

                //评论量
                TextView commentNumber = (TextView) itemView.findViewById(R.id.message_comment_number);
                commentNumber.setText(String.valueOf(data.comment_num));

                //评论按钮
                View commentButton = itemView.findViewById(R.id.comment_layout);
                commentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // true marks a comment-area tap; the row tap below passes false.
                            listener.OnClickListener(data, position, true);
                        }
                    }
                });

                ImageView specialImageView = (ImageView) itemView.findViewById(R.id.message_special_flag); // 精彩标签
                if (data.isTagSpecial()) { // 如果是特殊标签
                    specialImageView.setVisibility(View.VISIBLE);
                } else {
                    specialImageView.setVisibility(View.GONE);
                }

                //活动LOGO
                NetworkImageView imageView = (NetworkImageView) itemView.findViewById(R.id.message_activity_logo);
                // A zero default id shows no placeholder while loading. When the message has no
                // images no URL is set, so a recycled view can keep an earlier row's logo.
                imageView.setDefaultImageResId(0);
                if (data.images != null && data.images.size() > 0) {
                    imageView.setImageUrl(data.images.get(0));
                }

                //活动时间
                TextView activityTime = (TextView) itemView.findViewById(R.id.message_activity_time);
                activityTime.setText(data.activity_start_time);

                //活动地点
                TextView activityLocation = (TextView) itemView.findViewById(R.id.message_activity_location);
                activityLocation.setText(data.activity_location);

                //活动详情
                TextView activityDetailInfo = (TextView) itemView.findViewById(R.id.message_activity_detail_info);
                activityDetailInfo.setText(data.content);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.d(TAG, "click item view : " + data.title);
                        if (listener != null) {
                            listener.OnClickListener(data, position, false);
                        }
                    }
                });
        }
    }
}
