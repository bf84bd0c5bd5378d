/*
 * Callbacks a message row raises to its host for taps, for the purchase animation and for the
 * follow-up page.
 */
package com.pelvano.fans.ui.itemmanager;

import com.pelvano.fans.model.vo.Message;

public interface MessageItemOnClickListener {

	/**
	 * isCommentClick is true for a comment-area tap and false for a whole-row tap.
	 */
	public void OnClickListener(Message data, int position, boolean isCommentClick);

	public void OnTalkEntranceClick(final Message data);

	public void OnShareButtonClickListener(Message data);

	public void onDrawingAnimationStart();

	public void onDrawingAnimationEnd(boolean success, int messageType);

	public void onClickJump2CommitPersonalInfoPage(int messageId, String lotteryTitle, int messageType);
}
