/*
 * Binds the shared parts of a message row (star avatars, share button, title, author, time, like
 * and comment), then hands the middle of the row to initCenterPartView, which subclasses override.
 * The base middle fills a photo_container from data.images: it first hides every child, then shows
 * one child per image. isNeedCalculateImageHeight is the hook that decides whether each shown
 * image is resized from its URL. Taps go to the optional MessageItemOnClickListener with the
 * Message and position. Star taps push a MessageFragment onto the host fragment's back stack.
 */
package com.pelvano.fans.ui.itemmanager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.baseproject.utils.logger.Logger;
import com.baseproject.volley.toolbox.NetworkImageView;
import com.umeng.socialize.controller.UMSocialService;
import com.pelvano.fans.AppContext;
import com.pelvano.fans.R;
import com.pelvano.fans.activity.TabMainActivity;
import com.pelvano.fans.fragment.MessageFragment;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.Message;
import com.pelvano.fans.model.vo.Star;
import com.pelvano.fans.utils.Utils;

public class MessageBlogNineItemManager implements ItemManager {

	private static final String TAG = MessageBlogNineItemManager.class.getSimpleName();
	private UMSocialService mController;

	public MessageBlogNineItemManager() {
		mController = AppContext.getInstance().getUMSocialService();
	}

	@Override
	public View createView(final Context context, final ViewGroup parent, final Message data) {
		View view = LayoutInflater.from(context).inflate(R.layout.message_blog_nine_item_layout, parent, false);
		return view;
	}

	@Override
	public void initView(final int position, final Message data, final View itemView, final MessageItemOnClickListener listener,
                         final Context context, final Fragment fragment) {
		if (data != null) {
			// The scale animations are shared ItemManager members; each bind resets their duration
			// and groups them in a new set used by the like tap.
			final AnimationSet set = new AnimationSet(true);
			scaleUpAnimation.setDuration(500);
			scaleDownAnimation.setDuration(500);
			set.addAnimation(scaleUpAnimation);
			set.addAnimation(scaleDownAnimation);
			// 相关球员
			View view = itemView.findViewById(R.id.message_head_star_info);
			// data.type must not be null. For "VS" messages the star strip is hidden and neither
			// the avatars nor the share button are rebound, so they keep listeners from any
			// earlier bind of the view.
			if (data.type.contentEquals("VS")) {
				view.setVisibility(View.GONE);
			} else {
				view.setVisibility(View.VISIBLE);
				NetworkImageView[] mStars = new NetworkImageView[] { (NetworkImageView) itemView.findViewById(R.id.star_avatar_1),
						(NetworkImageView) itemView.findViewById(R.id.star_avatar_2),
						(NetworkImageView) itemView.findViewById(R.id.star_avatar_3),
						(NetworkImageView) itemView.findViewById(R.id.star_avatar_4),
						(NetworkImageView) itemView.findViewById(R.id.star_avatar_5) };
				// At most five avatars are filled, and data.stars must not be null. Seven stars
				// fill all five avatars. Two stars fill the first two and leave avatars 3 to 5
				// with whatever an earlier bind set.
				for (int i = 0; i < data.stars.size() && i < mStars.length; i++) {
					final Star star = data.stars.get(i);
					mStars[i].setImageUrl(star.avatar);
					// 点击头像打开该明星的消息页
					mStars[i].setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// fragment here is initView's parameter. The local of the same name
							// declared just below shadows it only from that line on, and that new
							// MessageFragment is the one added.
							FragmentManager fm = fragment.getFragmentManager();
							FragmentTransaction ft = fm.beginTransaction();
							Fragment fragment = new MessageFragment();
							Bundle bundle = new Bundle();
							bundle.putBoolean("from_minetab", true);
							bundle.putInt("message_star_id", Integer.valueOf(star.id));
							bundle.putString("intent_tabName", star.name);
							fragment.setArguments(bundle);
							// add keeps the current fragment beneath the new one, and
							// addToBackStack lets Back remove it again.
							ft.add(R.id.fragment_container, fragment);
							ft.addToBackStack(null);
							ft.commit();
						}
					});
				}
				// 分享按钮 在Activity 弹出分享选择窗口
				ImageView shareBtn = (ImageView) itemView.findViewById(R.id.share_button);
				// The host fragment's activity must be a TabMainActivity, or the tap throws
				// ClassCastException.
				shareBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((TabMainActivity) fragment.getActivity()).showShareSelectPopupWindow(data);
					}
				});
			}

			// 标题
			TextView messageTitle = (TextView) itemView.findViewById(R.id.message_title);
			messageTitle.setText(data.title);

			ImageView specialImageView = (ImageView) itemView.findViewById(R.id.message_special_flag); // 精彩标签
			if (data.isTagSpecial()) { // 如果是特殊标签
				specialImageView.setVisibility(View.VISIBLE);
			} else {
				specialImageView.setVisibility(View.GONE);
			}

			Logger.d(TAG, "Message Type is " + data.type);

			// talk图标
			ImageView talkEntrance = (ImageView) itemView.findViewById(R.id.talk_entrance);
			talkEntrance.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.OnTalkEntranceClick(data);
					}
				}
			});

			// 用户名称
			TextView userName = (TextView) itemView.findViewById(R.id.name);
			userName.setText(data.user.name);

			// 创建时间
			TextView time = (TextView) itemView.findViewById(R.id.time);
			time.setText(Utils.getStringWithHowMuchFewDaysFromNow(data.created_at));

			// 是否喜欢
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
						// Only the views change on this tap; data.like_num and data.has_liked keep
						// their values, so a rebind shows the old count and icon.
						likeNumber.setText(String.valueOf(data.like_num + 1));
						finalLikeIcon.startAnimation(set);
						v.setClickable(false);
						NetworkRequest.postFavoriteMessages(String.valueOf(data.id));
					}
				});
			}

			// 评论量
			TextView commentNumber = (TextView) itemView.findViewById(R.id.message_comment_number);
			commentNumber.setText(String.valueOf(data.comment_num));

			// 评论按钮
			View commentButton = itemView.findViewById(R.id.comment_layout);
			commentButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.OnClickListener(data, position, true);
					}
				}
			});

			// 中间部分
			initCenterPartView(data, itemView, context, listener);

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

	/**
	 * Overridden by MessageAuctionItemManager. Here it needs a photo_container in the layout. It
	 * returns without changes when the container is missing or the message has no images, so a
	 * recycled row then keeps earlier photos.
	 */
	public void initCenterPartView(final Message data, final View itemView, final Context context, final MessageItemOnClickListener listener) {
			ViewGroup photoContainer = (ViewGroup) itemView.findViewById(R.id.photo_container);
			if (photoContainer != null && data.images != null && data.images.size() > 0) {
				int i = 0;
				// Every child is cleared and hidden first, with its height reset to WRAP_CONTENT
				// when heights are recalculated, so no earlier photo or size carries over.
				for (i = 0; i < photoContainer.getChildCount(); i++) {
					ImageView imageview = (ImageView) photoContainer.getChildAt(i);
					imageview.setImageResource(0);
					if (isNeedCalculateImageHeight()) {
						ViewGroup.LayoutParams params = imageview.getLayoutParams();
						params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
						imageview.setLayoutParams(params);
					}
					imageview.setVisibility(View.GONE);
				}

				// Shows min(images, children) photos: 4 images in a 9-child container show
				// children 0 to 3, and 12 images show all 9.
				for (i = 0; i < data.images.size() && i < photoContainer.getChildCount(); i++) {
					String imageUrl = data.images.get(i);
					// Shown children must be NetworkImageView, while the clearing loop above needs
					// only ImageView.
					NetworkImageView image = (NetworkImageView) photoContainer.getChildAt(i);
					image.setDefaultImageResId(0);
					if (isNeedCalculateImageHeight()) {
						ViewGroup.LayoutParams params = Utils.getImageNewLayoutParams(image.getLayoutParams(), imageUrl);
						if (params != null) {
							image.setLayoutParams(params);
						}
					}
					image.setVisibility(View.VISIBLE);
                    image.setImageUrl(imageUrl);
				}
			}
	}

	/**
	 * Subclasses return true to size each image from its URL with Utils.getImageNewLayoutParams;
	 * false keeps the layout's own size.
	 */
	public boolean isNeedCalculateImageHeight() {
		return false;
	}
}
