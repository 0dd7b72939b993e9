package com.sybelio.library.liveroom.course.chat.send.callback;

import java.util.List;

/**
 * Receives the list of chat row ids to render and whether older history can still be pulled.
 */
public interface ChatListCallback extends ChatCallback {
	/**
	 * 设置聊天记录条数
	 *
	 * @param chatCount
	 */
	void showChatCount(int chatCount);
	/**
	 * 设置聊天记录
	 *
	 * @param chatIds
	 */
	void showChatList(List<Long> chatIds);
	/**
	 * 设置是否允许下拉加载历史记录
	 * @param pullToRefreshEnable
	 */
	void setPullToRefreshEnable(boolean pullToRefreshEnable);
}
