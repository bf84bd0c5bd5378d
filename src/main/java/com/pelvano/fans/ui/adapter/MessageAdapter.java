/*
 * Backs a message ListView whose rows are drawn by per-type ItemManager objects. getItemType maps
 * a message's type string and image count through Utils to a key, getItemManager looks that key up
 * in the array built by Utils.initMessageManagerArray, and getView lets that manager create and
 * fill the row. One shared two-hour CountDownTimer starts the first time an auction row with a
 * valid end time is bound, and each second it refreshes end-time text on visible auction rows. The
 * update and refresh methods treat ListView position i+1 as message index i, so list position 0 is
 * never read as a message.
 */
package com.pelvano.fans.ui.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.baseproject.utils.logger.Logger;
import com.pelvano.fans.model.vo.Message;
import com.pelvano.fans.ui.itemmanager.ItemManager;
import com.pelvano.fans.ui.itemmanager.MessageAuctionItemManager;
import com.pelvano.fans.ui.itemmanager.MessageItemOnClickListener;
import com.pelvano.fans.ui.itemmanager.MessageQuestionItemManager;
import com.pelvano.fans.utils.Utils;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {
	private ArrayList<Message> mMessageList = new ArrayList<Message>();
	private SparseArray<ItemManager> mItemManagerArray = new SparseArray<ItemManager>();
	private Context mContext;
	private ListView mListView;
	private MessageItemOnClickListener onClicklistener;
	private Fragment mFragment;
	/**
	 * One timer serves the whole list; the two flags below keep it from starting more than once
	 * and from restarting after onFinish.
	 */
	private AdapterCountDownTimer countDownTimer;
	private boolean isCurDownTimerAlreadyStart = false;
	private boolean isCutDownTimerFinish = false;

	public MessageAdapter(ListView listView, ArrayList<Message> messageList,
                          Context context, MessageItemOnClickListener listener,
			Fragment fragment) {
		mListView = listView;
		mMessageList = messageList;
		mContext = context;
		mItemManagerArray = Utils.initMessageManagerArray();
		onClicklistener = listener;
		mFragment = fragment;
		// Runs 7,200,000 ms (two hours) with a tick every 1,000 ms, so onTick fires about 7,200
		// times unless cancelled.
		countDownTimer = new AdapterCountDownTimer(60 * 60 * 2 * 1000,
				1 * 1000);
	}

	@Override
	public int getCount() {
		return mMessageList == null ? 0 : mMessageList.size();
	}

	@Override
	public Message getItem(int position) {
		return mMessageList == null ? null : mMessageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Returns the key into mItemManagerArray: 7 when there is no list, otherwise a value from the
	 * type string and the image count (0 when images is null).
	 */
	public int getItemType(int position) {
		if (mMessageList == null) {
			return 7;
		} else {
			int image_num = 0;
			String messageTypeStr = mMessageList.get(position).type;
			Message data = getItem(position);
			if (data != null && data.images != null) {
				image_num = data.images.size();
			}
			return Utils
					.getMessageItemType(messageTypeStr, image_num);
		}
	}

	public ItemManager getItemManager(int position) {
		// Returns null when the array is missing or empty, and SparseArray.get also yields null
		// for a key with no entry.
		if (mItemManagerArray == null || mItemManagerArray.size() == 0)
			return null;
		else
			return mItemManagerArray.get(getItemType(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Message data = getItem(position);
		ItemManager itemManager = getItemManager(position);
		// Compares exact classes, so only rows managed by MessageAuctionItemManager itself can
		// start the timer.
		if (itemManager.getClass().equals(MessageAuctionItemManager.class)
				&& data != null) {
			String endTime = data.end_time;
			if (Utils.isTimeValide(endTime)) {
				// Both flags must be false, so later auction rows do nothing after the first
				// start, and the timer stays stopped after onFinish.
				if (!isCurDownTimerAlreadyStart && !isCutDownTimerFinish) {
					countDownTimer.start();
					isCurDownTimerAlreadyStart = true;
				}
			}
		}
		if (convertView == null) {
			convertView = itemManager.createView(mContext, parent, data);
			convertView.setTag(itemManager);
		} else {
			// A recycled row is replaced only when its tag is a different manager class; a row
			// with a null tag is reused as is.
			ItemManager tag = (ItemManager) convertView.getTag();
			if (tag != null
					&& !tag.getClass().equals(itemManager.getClass())) {
				convertView = itemManager.createView(mContext, parent, data);
				convertView.setTag(itemManager);
			}
		}
		// A null item still gets a view from createView but is not filled in.
		if (data != null) {
			itemManager.initView(position, data, convertView, onClicklistener,
					mContext, mFragment);
		}

		return convertView;

	}

	public void updateDrawingButtonState(int message_id) {
		Logger.d("MessageAdapter", "updateDrawingButtonState");
		// -1 marks "not found"; getFirstVisiblePosition is never negative, so -1 - first stays
		// below zero and nothing changes.
		int position = -1;
		try {
			for (int i = 0; i < mMessageList.size(); i++) {
				if (mMessageList.get(i).id == message_id) {
					Logger.d("MessageAdapter",
							"need refresh drawing button state position is :"
									+ i);
					// Stores the ListView position, one past the list index: a match at index 3
					// gives position 4, and with first = 2 the row is child 2.
					position = i + 1;
					break;
				}
			}
			int first = mListView.getFirstVisiblePosition();
			if (position - first >= 0) {
				// has_ordered is set before the view is touched, so even if the row is off screen
				// the next getView binds the ordered state.
				mMessageList.get(position-1).has_ordered = true;
				View v = mListView.getChildAt(position - first);
				ItemManager tag = (ItemManager) v.getTag();
				// Only question rows are redrawn here; other row types keep their current view
				// until they are rebound.
				if (tag != null && tag.getClass() != null
						&& tag.getClass().equals(MessageQuestionItemManager.class)) {
					MessageQuestionItemManager manager = (MessageQuestionItemManager) tag;
					manager.updateDrawingButtonState(v);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateShoppingButtonState(int message_id) {
		Logger.d("MessageAdapter", "updateShoppingButtonState");
		int position = -1;
		try {
			for (int i = 0; i < mMessageList.size(); i++) {
				if (mMessageList.get(i).id == message_id) {
					Logger.d("MessageAdapter",
							"need refresh shopping button state position is :"
									+ i);
					position = i + 1;
					break;
				}
			}
			int first = mListView.getFirstVisiblePosition();
			if (position - first >= 0) {
				Message message = mMessageList.get(position - 1);
				message.has_ordered = true;
				View v = mListView.getChildAt(position - first);
				ItemManager tag = (ItemManager) v.getTag();
				if (tag != null && tag.getClass() != null
						&& tag.getClass().equals(MessageAuctionItemManager.class)) {
					// Passes 0 images, so the key depends only on the type string, and only key 4
					// gets its shopping button redrawn.
					int itemType = Utils.getMessageItemType(
							message.type, 0);
					if (itemType == 4) {
						MessageAuctionItemManager manager = (MessageAuctionItemManager) tag;
						manager.updateShoppingButtonState(v, message, onClicklistener,
								mContext);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class AdapterCountDownTimer extends CountDownTimer {
		public AdapterCountDownTimer(long millisInFuture,
				long countDownInterval) {
			super(millisInFuture, countDownInterval);

		}

		@Override
		public void onTick(long millisUntilFinished) {
			updateAuctionItemEndtimeText();
		}

		@Override
		public void onFinish() {
			// This flag keeps getView from starting the timer again once its two hours have run
			// out.
			isCutDownTimerFinish = true;
			cancel();
		}
	}

	public void updateAuctionItemEndtimeText() {
		try {
			int first = mListView.getFirstVisiblePosition();
			int last = mListView.getLastVisiblePosition();
			int start = first;
			// List position 0 holds no message, so the loop starts at 1 and reads message i - 1
			// for list position i.
			if (first == 0)
				start = first + 1;
			for (int i = start; i <= last; i++) {
				View view = mListView.getChildAt(i - first);
				Message message = mMessageList.get(i - 1);

				if (view != null && message != null) {
					// Rows whose end time fails Utils.isCanUpdateShoppingItem are left untouched.
					if (Utils.isCanUpdateShoppingItem(message.end_time)) {
						ItemManager tag = (ItemManager) view.getTag();
						if (tag != null && tag.getClass() != null
								&& tag.getClass().equals(
										MessageAuctionItemManager.class)) {
							int itemtype = Utils.getMessageItemType(message.type, 0);
							// Rows with key 5 always refresh their end time; other auction rows
							// refresh only while getCommodityStock() is above zero.
							if (itemtype == 5) {
								MessageAuctionItemManager manager = (MessageAuctionItemManager) tag;
								manager.updateEndTimeTextView((ViewGroup) view,
										message);
							} else if (message.getCommodityStock() > 0) {
								MessageAuctionItemManager manager = (MessageAuctionItemManager) tag;
								manager.updateEndTimeTextView((ViewGroup) view,
										message);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception ends this tick's pass over the rows; the next tick starts again from
			// the first visible row.
			e.printStackTrace();
		}
	}

	/**
	 * Stops the ticks, but the start flag stays true, so getView will not start the timer again.
	 */
	public void cancelCurDownTimer() {
		if (countDownTimer != null)
			countDownTimer.cancel();
	}

}
