/*
 * One shared instance handles outgoing chat for all callers. isChatLock keeps per-emoji send times
 * in emojiTimeMap and answers whether a send should be held back. sendChatMsg takes an emojiLock
 * flag from its caller and either sends through LiveSocketManager or shows a warning and marks the
 * chat as sent locally. Both send methods record chat ids in one bounded, insertion-ordered set so
 * that a repeated id is dropped, while nextChatIndex and buildMsg hand out the ids.
 */
package com.sybelio.library.liveroom.chat.send

import android.text.TextUtils
import com.sybelio.library.liveroom.entity.chat.IndexedText as ChatMsgInfo
import com.sybelio.library.liveroom.entity.chat.SendEmojiTimeData
import com.sybelio.library.liveroom.entity.state.EventType
import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.msgroute.SocketSessionSupport
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager
import com.sybelio.library.liveroom.message.MessageDispatcher
import com.sybelio.library.liveroom.statistics2.StatisticsReporter

/**
 * Shared chat sender that deduplicates chat ids and rate-limits a fixed set of emoji messages.
 */
class ChatIdManager {

    companion object {
        private const val TAG = "ChatIdManager"

        @JvmStatic
        val instance: ChatIdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ChatIdManager() }
    }

    /**
     * Public and mutable, so outside code can move the next index; nextChatIndex reads it and then
     * bumps it.
     */
    var chatIdIndex = 0

    /**
     * Keyed by the emoji text. Entries are never removed, not even by reset.
     */
    private val emojiTimeMap = HashMap<String, SendEmojiTimeData>()

    /**
     * LinkedHashSet keeps insertion order, so first() is always the oldest id.
     */
    private val chatIdSet = LinkedHashSet<Int>()

    fun isChatLock(data: String): Boolean {
        var isEmojiLock = false
        // Only these four emoji strings are rate-limited; any other text is never locked.
        if (!TextUtils.isEmpty(data) && (data == "[1]" || data == "[2]" || data == "[OK]" || data == "[666]")) {
            // The first send of an emoji creates its entry unlocked and returns false.
            if (!emojiTimeMap.containsKey(data)) {
                val info = SendEmojiTimeData().apply {
                    number = 1
                    lastTime = System.currentTimeMillis()
                    theLastTime = System.currentTimeMillis()
                    thePreThirdTime = System.currentTimeMillis()
                    lockTime = 0L
                    lockStatu = false
                }
                emojiTimeMap[data] = info
            } else {
                val info = emojiTimeMap[data]!!
                // number counts every send of this emoji and is never lowered, so once it reaches
                // 4, only timing decides.
                info.number++
                val theLastTime = info.lastTime
                // Shifts the history by one send: the local theLastTime is the previous send and
                // thePreThirdTime the one before it. Trace from a first send at 0 s: sends at 5,
                // 10 and 15 s each miss the 4 s test, but at 15 s the count is 4 and the send two
                // back was at 5 s, under 20 s earlier, so it locks. Whole seconds are compared, so
                // 3,999 ms counts as 3.
                val thePreThirdTime = info.theLastTime
                info.thePreThirdTime = thePreThirdTime
                info.theLastTime = theLastTime
                info.lastTime = System.currentTimeMillis()
                // lock when the same emoji is repeated too quickly; unlock after 300 s
                if ((System.currentTimeMillis() - theLastTime) / 1000 < 4 && info.number >= 2 || (System.currentTimeMillis() - thePreThirdTime) / 1000 < 20 && info.number >= 4) {
                    // The statistic is reported only on the change from unlocked to locked; sends
                    // while already locked just refresh lockTime.
                    if (!info.lockStatu) {
                        StatisticsReporter.report(EventType.SWIPE_SCREEN_FORBBIDEN)
                    }
                    info.lockTime = System.currentTimeMillis()
                    info.lockStatu = true
                }
                // Each locking send refreshes lockTime, so the 300 s only count from the last
                // locking send.
                if ((System.currentTimeMillis() - info.lockTime) / 1000 >= 300) {
                    // This runs after locking, so a send that has just locked sees 0 elapsed and
                    // stays locked; a call that does not re-lock and comes 300 s or more after
                    // lockTime clears the lock.
                    info.lockStatu = false
                }
                // Nothing outside this method unlocks an emoji, so the lock holds until a later
                // call here.
                isEmojiLock = info.lockStatu
            }
        }
        return isEmojiLock
    }

    /**
     * Returns the current value then increments, so the first id is 0.
     */
    fun nextChatIndex(): Int = chatIdIndex++

    fun reset() {
        // Clears dedupe history and restarts ids from 0.
        chatIdSet.clear()
        // emojiTimeMap is left as is, so emoji locks outlive a reset.
        chatIdIndex = 0
    }

    /**
     * [msg] & [userId] are not needed currently
     */
    fun sendPrivateChatMsg(chatId: Int, msg: String, userId: String) {
        // A chat id already sent is ignored, so retries do not send the same message twice.
        if (chatIdSet.contains(chatId)) {
            return
        }
        // The id is recorded before anything else, and both send methods share this set, so an id
        // seen by either one is dropped by both afterwards.
        chatIdSet.add(chatId)
        // Keeps the dedupe set to the 20 most recent ids.
        if (chatIdSet.size > 20) {
            // With ids 0 to 20 added, the 21st insertion evicts 0, and a later call with 0 is no
            // longer caught.
            chatIdSet.remove(chatIdSet.first())
        }
    }

    /**
     * emojiLock comes from the caller; this method never consults isChatLock itself.
     */
    fun sendChatMsg(chatId: Int, msg: String, emojiLock: Boolean, isMvp: Boolean) {
        if (chatIdSet.contains(chatId)) {
            return
        }
        chatIdSet.add(chatId)
        if (chatIdSet.size > 20) {
            chatIdSet.remove(chatIdSet.first())
        }
        if (!emojiLock) {
            val data = LiveRoomState.courseData
            LiveSocketManager.INSTANCE.chat(
                chatId, msg, null, data.userId, data.nickname,
                data.avatarUrl, 1, LiveRoomState.courseData.adornmentUrl, isMvp,
                LiveRoomState.liveController.getContinueRightNumber()
            )
        } else {
            // A locked emoji is not sent to the server; a warning is shown and the chat is
            // reported as sent locally.
            MessageDispatcher.getDefaultDispatch()
                .sendMessage(5001, "认真听讲，少刷表情")
            SocketSessionSupport.getInstance().localChatSuccess(chatId)
        }
    }

    fun buildMsg(msg: String): ChatMsgInfo {
        // Each call consumes one index, and after reset the next message built gets id 0.
        return ChatMsgInfo(nextChatIndex(), msg)
    }

    /**
     * Returns the live set rather than a copy, so changes made through it affect duplicate
     * detection and the 20-id bound.
     */
    fun getChatIdSet(): MutableSet<Int> {
        return chatIdSet
    }
}
