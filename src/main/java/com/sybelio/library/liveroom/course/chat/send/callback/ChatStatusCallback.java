package com.sybelio.library.liveroom.course.chat.send.callback;

/**
 * Receives the mute bar state; isShow false is sent with an empty text to hide the bar.
 */
public interface ChatStatusCallback extends ChatCallback {
	/**
	 * 设置禁言条
	 *
	 * @param isShow
	 * @param text
	 */
	void updateChatState(boolean isShow, String text);
}
