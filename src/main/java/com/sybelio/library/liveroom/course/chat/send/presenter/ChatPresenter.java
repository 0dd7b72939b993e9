/*
 * Drives a course chat view from socket messages and in-room events. Each chat, mute, chat-control
 * or history message updates a ChatDataStore and then pushes the resulting list of saved row ids
 * to the list callback. Mute and chat-closed state is written to the shared
 * LiveRoomState.liveController and shown through the status callback. A timed mute schedules
 * MSG_UNMUTE on MuteTimeoutHandler, which later clears it. registerEvents must run before messages
 * can arrive, and execute tears everything down, so the presenter can't be used after it.
 */
package com.sybelio.library.liveroom.course.chat.send.presenter;

import android.text.TextUtils;

import com.squareup.wire.Message;
import com.sybelio.library.liveroom.common.utils.log.LiveLog;
import com.sybelio.library.liveroom.common.utils.system.CourseToolSupport;
import com.sybelio.library.liveroom.common.utils.system.StringUtil;
import com.sybelio.library.liveroom.chat.send.ChatIdManager;
import com.sybelio.library.liveroom.course.chat.send.callback.ChatCallback;
import com.sybelio.library.liveroom.course.chat.send.callback.ChatListCallback;
import com.sybelio.library.liveroom.course.chat.send.callback.ChatStatusCallback;
import com.sybelio.library.liveroom.course.chat.send.store.ChatDataStore;
import com.sybelio.library.liveroom.course.config.LiveRoomState;
import com.sybelio.library.liveroom.message.handler.MessageListener;
import com.sybelio.library.liveroom.msgroute.SocketMessageUtils;
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager;
import com.sybelio.library.liveroom.entity.chat.IndexedText;
import com.sybelio.library.liveroom.entity.state.ChatType;
import com.sybelio.library.liveroom.event.observer.MessageEnvelope;
import com.sybelio.library.liveroom.event.presenter.EventHandler;
import com.sybelio.library.liveroom.glx.socket.kodec.Chat;
import com.sybelio.library.liveroom.glx.socket.kodec.ChatControl;
import com.sybelio.library.liveroom.glx.socket.kodec.ForbidChat;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;
import com.sybelio.library.liveroom.impl.handler.WeakHandler;
import com.sybelio.library.liveroom.message.MessageDispatcher;
import com.sybelio.library.liveroom.support.widget.recycleview.ItemAction;
import com.sybelio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChatPresenter extends ItemAction implements MessageListener, EventHandler {

    /**
     * What code of the delayed message that ends a timed mute; the mute and unmute broadcast paths
     * remove it first, so a new mute replaces any pending timer.
     */
    private static final int MSG_UNMUTE = 1122;

    private ChatDataStore dataStore;
    private ChatListCallback chatListCallback;
    private ChatStatusCallback statusCallback;
    /**
     * Filter flags read by pushChatList; onlySelfAndSystem takes precedence over onlyTeacherChat.
     */
    private boolean onlySelfAndSystem = false;
    private boolean onlyTeacherChat = false;
    private String roomId;
    private ChatType chatType = ChatType.GROUP_CHAT;
    /**
     * Set to null by execute, so any call that schedules or removes MSG_UNMUTE must happen before
     * teardown.
     */
    public MuteTimeoutHandler handler = new MuteTimeoutHandler(this);
    /**
     * Last notice text passed to showChatStatusTip; the same text again is not added a second
     * time, so two identical mute broadcasts add one notice.
     */
    private String lastTip = "";

    /**
     * Only one callback is kept. An object implementing both interfaces is used as a list callback
     * only, because the ChatListCallback check runs first, which leaves statusCallback null and
     * the mute bar untouched.
     */
    public ChatPresenter(ChatCallback chatCallback, ChatType chatType, String roomId) {
        if (chatCallback instanceof ChatListCallback) {
            chatListCallback = (ChatListCallback) chatCallback;
        } else if (chatCallback instanceof ChatStatusCallback) {
            statusCallback = (ChatStatusCallback) chatCallback;
        }
        this.chatType = chatType;
        this.roomId = roomId;
        dataStore = new ChatDataStore();
    }

    /**
     * Picks the ids to show: self and system rows if onlySelfAndSystem is set, else the
     * teacher-visible subset if onlyTeacherChat is set, else every row. Does nothing without a
     * list callback.
     */
    private void pushChatList() {
        if (chatListCallback == null) {
            return;
        }
        List<Long> itemIds;
        if (onlySelfAndSystem) {
            itemIds = dataStore.getSystemAndSelfChatIds();
        } else {
            if (onlyTeacherChat) {
                itemIds = dataStore.getVisibleChatIds();
            } else {
                // Copied so the callback gets a snapshot instead of the store's live synchronized
                // list, which later adds and removes would change under it.
                itemIds = new ArrayList<>(dataStore.getChatIds());
            }
        }
        chatListCallback.showChatList(itemIds);
    }

    /**
     * Teardown stops the unmute timer, detaches from the dispatcher, then drops the handler, store
     * and callbacks; methods that use the store must not run after this.
     */
    @Override
    public void execute() {
        if (handler.hasMessages(MSG_UNMUTE)) {
            handler.removeMessages(MSG_UNMUTE);
        }
        unregisterEvents();
        // Clears every other pending message or callback on the handler before it is dropped.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        chatListCallback = null;
        dataStore = null;
        statusCallback = null;
    }

    public void setOnlyTeacherChat(boolean isShow) {
        onlyTeacherChat = isShow;
        pushChatList();
    }

    /**
     * Requests the next older page; the reply arrives as GET_CHAT_RECORD_RES in onMessage.
     */
    public void loadHistory() {
        dataStore.loadHistory();
    }

    /**
     * Empties the shown list and re-requests the forbid list, whose GET_FORBID_LIST_WITH_INFO_RES
     * reply restores this user's mute state.
     */
    public void resetChat() {
        dataStore.clear();
        LiveSocketManager.INSTANCE.getForbidListWithInfo();
    }

    public void unregisterEvents() {
        if (LiveRoomState.supportConfig.isSupportEventListenerLog())
            LiveLog.d(ChatPresenter.class.getSimpleName(), "deleteEventListener");

        MessageDispatcher.getCourseDispatcher().deliverMessage(this);
    }

    public void registerEvents(boolean isPK) {
        if (LiveRoomState.supportConfig.isSupportEventListenerLog())
            LiveLog.d(ChatPresenter.class.getSimpleName(), "addEventListener");
        // Event 60000 is routed here only when isPK is true, so local chat sends are stored only
        // in that mode; the other three events and the listed socket types are always handled.
        if (isPK) {
            MessageDispatcher.getLiveDispatch().register(this, 60000);
        }

        MessageDispatcher.getLiveDispatch().register(this, 60143, 60144, 60193);
        MessageDispatcher.getLiveObserver().subscribe(this, MsgType.STUDENT_CHAT_RES, MsgType.CHAT_RES,
                MsgType.CHAT_BROADCAST, MsgType.STUDENT_CHAT_BROADCAST, MsgType.FORBID_CHAT_BROADCAST,
                MsgType.CHAT_CONTROL_BROADCAST, MsgType.GET_CHAT_RECORD_RES, MsgType.GET_FORBID_LIST_WITH_INFO_RES);
    }

    /**
     * Returns the mute bar text from the remaining milliseconds. A value of 0 or more than one
     * hour gives the untimed text and schedules nothing; otherwise MSG_UNMUTE is scheduled for
     * when the mute ends.
     */
    private String formatMuteTime(int leftMillis) {
        String muteText;
        if (leftMillis == 0 || leftMillis > 3600_000) {
            muteText = "您已被禁言";
        } else {
            this.handler.sendEmptyMessageDelayed(MSG_UNMUTE, leftMillis);
            // Rounds partial minutes up: 90000 ms gives 1 minute with 30 seconds left over, so the
            // text says 2 minutes, while 120000 ms stays at 2.
            int minutes = leftMillis / (60 * 1000);
            if (leftMillis / 1000 % 60 != 0) {
                minutes++;
            }
            muteText = "禁言" + minutes + "分钟";
        }
        return muteText;
    }

    /**
     * When isShow is true the bar is updated: hidden in private chat; in group chat the
     * closed-chat text if the teacher disabled chat, the stored joinMessage if this user is muted,
     * hidden otherwise. Other room types leave it unchanged. A non-empty new text is then added to
     * the list as a system notice.
     */
    public void showChatStatusTip(boolean isShow, String text) {
        if (isShow && statusCallback != null) {
            if (LiveRoomState.getCurrentRoomType() == ChatType.PRIVATE_CHAT) {
                statusCallback.updateChatState(false, "");
            } else {
                if (LiveRoomState.getCurrentRoomType() == ChatType.GROUP_CHAT) {
                    if (LiveRoomState.liveController.isChatDisabled) {
                        statusCallback.updateChatState(true, "老师已关闭聊天");
                    } else {
                        if (LiveRoomState.liveController.isForbidden) {
                            statusCallback.updateChatState(true, LiveRoomState.liveController.joinMessage);
                        } else {
                            statusCallback.updateChatState(false, "");
                        }
                    }
                }
            }
        }
        // lastTip is updated even while chat is disabled, so a notice skipped then is also skipped
        // if it repeats after chat reopens.
        if (!StringUtil.isEmpty(text) && !text.equals(lastTip)) {
            lastTip = text;
            // While chat is closed the notice is dropped, so the teacher's closing notice never
            // reaches the list while the reopening notice does.
            if (LiveRoomState.liveController.isChatDisabled)
                return;
            dataStore.addSystemMessage(text);
            pushChatList();
        }
    }

    @Override
    public void onMessage(final MsgType cmd, final Message message, MessageEnvelope<Object> msg) {
        // In three-screen mode the room with this id ignores every socket message.
        if (LiveRoomState.isThreeScreen()) {
            if (TextUtils.equals("fm_green", roomId))
                return;
        }

        switch (cmd) {
            case STUDENT_CHAT_RES:
            case CHAT_RES:
                ResponseMessage.ChatRes resChat = SocketMessageUtils.castOrNull(message, ResponseMessage.ChatRes.class);
                if (resChat == null) {
                    return;
                }
                // chat_id here is the id this client sent with its local chat. The store maps it
                // to the saved row and only now appends it, so a sent chat appears once the server
                // answers.
                dataStore.onChatResponse((resChat.chat_id).intValue());
                pushChatList();
                break;
            case STUDENT_CHAT_BROADCAST:
            case CHAT_BROADCAST:
                Chat chat = SocketMessageUtils.castOrNull(message, Chat.class);
                if (chat == null) {
                    return;
                }
                dataStore.addChatMessage(chat);
                pushChatList();
                break;
            // Four cases, by whether the target is this user and whether operation is 1 (mute) or
            // 0 (unmute); any other operation value changes nothing.
            case FORBID_CHAT_BROADCAST:
                ForbidChat muteNty = SocketMessageUtils.castOrNull(message, ForbidChat.class);
                if (muteNty == null) {
                    return;
                }
                if (muteNty.operation != null) {
                    if (Utils.isStringEquals(muteNty.user_id, LiveRoomState.courseData.userId) && muteNty.operation == 1) {
                        // A new mute cancels any pending unmute timer before formatMuteTime may
                        // schedule a new one.
                        this.handler.removeMessages(MSG_UNMUTE);
                        int dismissTimeOut = CourseToolSupport.changeIntegerToInt(muteNty.timeout);
                        String text = formatMuteTime(dismissTimeOut);
                        LiveRoomState.liveController.isForbidden = true;
                        LiveRoomState.liveController.joinMessage = text;
                        showChatStatusTip(true, "您已被禁言");
                    } else {
                        if (!Utils.isStringEquals(muteNty.user_id, LiveRoomState.courseData.userId) && muteNty.operation == 1) {
                            // Another user was muted: their rows leave the shown list and a notice
                            // is added, while isShow false leaves the bar alone.
                            dataStore.removeChatsByUser(muteNty.user_id);
                            showChatStatusTip(false, muteNty.nickname + "被禁言");
                        } else {
                            if (Utils.isStringEquals(muteNty.user_id, LiveRoomState.courseData.userId) && muteNty.operation == 0) {
                                this.handler.removeMessages(MSG_UNMUTE);
                                LiveRoomState.liveController.isForbidden = false;
                                LiveRoomState.liveController.joinMessage = "";
                                showChatStatusTip(true, "您已被解除禁言");
                            } else {
                                if (!Utils.isStringEquals(muteNty.user_id, LiveRoomState.courseData.userId) && muteNty.operation == 0) {
                                    showChatStatusTip(false, muteNty.nickname + "已被解除禁言");
                                }
                            }
                        }
                    }
                }
                break;
            case CHAT_CONTROL_BROADCAST:
                ChatControl resControlChat = SocketMessageUtils.castOrNull(message, ChatControl.class);
                if (resControlChat == null) {
                    return;
                }
                Integer opt = resControlChat.operation;
                if (opt == null) {
                    return;
                }
                // Operation 1 closes chat and any other non-null value opens it; closing also
                // empties the shown list.
                LiveRoomState.liveController.isChatDisabled = (opt == 1);
                if (LiveRoomState.liveController.isChatDisabled) {
                    dataStore.clear();
                    pushChatList();
                }
                showChatStatusTip(true, LiveRoomState.liveController.isChatDisabled ? "老师已关闭聊天" : "老师已开启聊天");
                break;
            case GET_CHAT_RECORD_RES:
                // Ignored without a list callback, so a status-only presenter never stores
                // history.
                if (chatListCallback == null) {
                    return;
                }
                ResponseMessage.ChatRecord chatRecord = SocketMessageUtils.castOrNull(message,
                        ResponseMessage.ChatRecord.class);
                if (chatRecord == null) {
                    return;
                }
                dataStore.onChatRecordReceived(chatRecord);
                // Pull to load more stays enabled while fewer records have been loaded than the
                // server's total.
                chatListCallback.setPullToRefreshEnable(dataStore.hasMoreHistory());
                pushChatList();
                break;
            case GET_FORBID_LIST_WITH_INFO_RES:
                ResponseMessage.GetForbidListWithInfoRes resForbidList = SocketMessageUtils.castOrNull(message,
                        ResponseMessage.GetForbidListWithInfoRes.class);
                if (resForbidList == null) {
                    return;
                }
                for (ForbidChat forbidChat : resForbidList.forbid_list) {
                    if (forbidChat.user_id.equals(LiveRoomState.courseData.userId)) {
                        // Remaining time comes from the expiry timestamp: an entry expiring 300000
                        // ms from now gives the text 禁言5分钟 and a matching unmute timer. Expired
                        // entries change nothing.
                        long leftMillis = CourseToolSupport.changeLongTolong(forbidChat.expired) - System.currentTimeMillis();
                        if (leftMillis > 0) {
                            LiveRoomState.liveController.isForbidden = true;
                            // Clamped to the int range before formatting; anything over an hour
                            // gives the untimed text anyway.
                            LiveRoomState.liveController.joinMessage = formatMuteTime((int) Math.min(leftMillis, Integer.MAX_VALUE));
                        }
                    }
                }
                // Empty text only refreshes the bar from the flags just set; no notice is added.
                showChatStatusTip(true, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void dispatchEvent(int eventId, Object data, MessageEnvelope<Integer> msg) {
        switch (eventId) {
            // A locally typed chat is dropped in private chat, or when chat is closed or this user
            // is muted. Otherwise it is saved and sent, and it is shown only after the CHAT_RES
            // reply.
            case 60000:
                if (data instanceof IndexedText) {
                    if (LiveRoomState.getCurrentRoomType() == ChatType.PRIVATE_CHAT) {
                        return;
                    }
                    IndexedText dt = (IndexedText) data;
                    if (LiveRoomState.liveController.isChatDisabled || LiveRoomState.liveController.isForbidden) {
                        return;
                    }
                    dataStore.addLocalChat(dt.index, dt.text, ChatIdManager.getInstance().isChatLock(dt.text));
                }
                break;
            case 60143:
                dataStore.clear();
                pushChatList();
                break;
            // Appends a row id that is already saved, dropping the oldest entry at the 200 cap.
            case 60144:
                if (data instanceof Long) {
                    Long chatId = (Long) data;
                    dataStore.addChatId(chatId);
                    pushChatList();
                }
                break;
            case 60193:
                // data must be a Boolean; the teacher-only filter is applied and the list is
                // pushed at once.
                setOnlyTeacherChat((Boolean) data);
                break;
            default:
                break;
        }
    }

    /**
     * Runs the timed unmute once formatMuteTime's delay has passed; WeakHandler is given the
     * presenter.
     */
    public class MuteTimeoutHandler extends WeakHandler<ChatPresenter> {
        public MuteTimeoutHandler(ChatPresenter activity) {
            super(activity);
        }

        @Override
        public void dispatch(android.os.Message msg, ChatPresenter chatPresenter) {
            // Clears the mute in the shared controller, refreshes the bar, adds the unmute notice
            // and posts 70030 on the default dispatcher.
            if (msg.what == MSG_UNMUTE) {
                LiveRoomState.liveController.isForbidden = false;
                LiveRoomState.liveController.joinMessage = "";
                showChatStatusTip(true, "你已被解除禁言");
                MessageDispatcher.getDefaultDispatch().sendEmptyMessage(70030);
            }
        }
    }
}
