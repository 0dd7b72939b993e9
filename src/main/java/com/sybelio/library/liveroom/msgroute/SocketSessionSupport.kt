/*
 * Tracks outgoing socket requests by message number in a concurrent map, so that a later response
 * can be matched to its request. The request and response are then packed into one MsgPackage and
 * handed to the live observer, keyed by response type. saveRequest stores a request, and
 * receiveMessage removes it and dispatches the package. mockResponse and localChatSuccess build a
 * response locally, with an empty Result and a random label, and dispatch it the same way.
 * parseMessage turns a response package into a message object only when the result code is zero,
 * and reportReciveMessage sends a statistics event for most received types.
 */
package com.sybelio.library.liveroom.msgroute

import com.squareup.wire.Message
import com.sybelio.library.liveroom.common.utils.log.LiveLog
import com.sybelio.library.liveroom.entity.state.EventType
import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.glx.entity.MsgPackage
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType
import com.sybelio.library.liveroom.glx.socket.kodec.RequestMessage
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage
import com.sybelio.library.liveroom.glx.socket.kodec.ResponsePackage
import com.sybelio.library.liveroom.glx.socket.kodec.Result
import com.sybelio.library.liveroom.message.MessageDispatcher
import com.sybelio.library.liveroom.statistics2.StatisticsReporter
import com.sybelio.utils.GsonUtils
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

public class SocketSessionSupport {

    /**
     * Keyed by msg_no. An entry stays until a response with the same number removes it or clearAll
     * runs, so requests that never get a reply remain here.
     */
    private val socketMsgMap: MutableMap<String, MsgPackage> = ConcurrentHashMap();

    private val messageIgornKeys = mutableListOf<MsgType>();

    /**
     * 清空管理器中的所有数据
     */
    fun clearAll() {
        this.socketMsgMap.clear()
    }

    fun isIgnoredMessage(requestType: MsgType?): Boolean {
        return requestType != null && messageIgornKeys.contains(requestType)
    }

    /**
     * 保存请求的数据到内存当中
     */
    fun saveRequest(msg_no: String, requestType: MsgType?, requestMessage: RequestMessage?) {
        val msg = MsgPackage();
        msg.label = msg_no

        msg.requestType = requestType;
        msg.request = requestMessage;
        // A second save with the same msg_no replaces the earlier package.
        socketMsgMap[msg_no] = msg;
    }

    /**
     * 判断内存池中是否包含 key
     */
    fun contains(key: String?): Boolean {
        // A null key gives false without touching the map.
        return key?.let {
            socketMsgMap.containsKey(key)
        } ?: kotlin.run {
            false
        }
    }

    /**
     * 接收处理数据
     */
    fun receiveMessage(responsePackage: ResponsePackage?, message: Message<*, *>?) {
        val msgNo = responsePackage?.head_frame?.msg_no;
        // Nothing happens unless the head frame has both msg_no and msg_type.
        msgNo?.let {
            responsePackage?.head_frame?.msg_type?.let {
                val result = responsePackage.result_frame;
                val type = responsePackage.head_frame?.msg_type;
                // Removing instead of reading means each saved request is matched at most once. A
                // duplicate or unsolicited response gets a fresh package with no request fields.
                var msg = socketMsgMap.remove(msgNo);
                if (msg == null) {
                    msg = MsgPackage();
                    msg.label = msgNo;
                }
                msg.responseType = type;
                msg.response = message;
                msg.result = result;

                if (LiveRoomState.supportConfig.isSupportSocketLog) {
                    LiveLog.d(TAG, "==reciveMsg msgKey:${msg.label} responseType:${msg.responseType} requestType:${msg.requestType}");
                }

                //JOIN_ROOM_RES、RE_JOIN_RES 类型不在这里分发
                msg.responseType?.let {
                    when (it) {
                        MsgType.JOIN_ROOM_RES,
                        MsgType.RE_JOIN_RES -> {
                            // Join-room and rejoin responses leave the let block here. They are
                            // still removed from the map but are never dispatched.
                            return@let
                        }
                        else -> {
                            //do nothing
                        }
                    }
                    // The observer receives the whole package, so the request and the response
                    // arrive together.
                    MessageDispatcher.getLiveObserver().keyForValue(msg.responseType, msg);
                }
            }
        }
    }

    fun mockResponse(responseType: MsgType?, message: Message<*, *>?) {
        message?.let {
            responseType?.let {
                val result = Result.Builder().build();
                // This package is never put in the map, so the random key only labels it. No
                // request is attached, so requestType logs as null.
                val msgKey = UUID.randomUUID().toString();
                val msg = MsgPackage();
                msg.responseType = responseType;
                msg.label = msgKey;
                msg.response = message;
                msg.result = result;

                if (LiveRoomState.supportConfig.isSupportSocketLog) {
                    LiveLog.d(TAG, "==reciveMsg msgKey:${msg.label} responseType:${msg.responseType} requestType:${msg.requestType}");
                }

                msg.responseType?.let {
                    MessageDispatcher.getLiveObserver().keyForValue(msg.responseType, msg);
                }
            }
        }
    }


    fun localChatSuccess(chat_id: Int?) {
        // Reports a chat as sent by dispatching a STUDENT_CHAT_RES that carries the given chat_id,
        // with no server round trip.
        val builder = ResponseMessage.ChatRes.Builder();
        builder.chat_id(chat_id);
        val res = builder.build();
        mockResponse(MsgType.STUDENT_CHAT_RES, res);
    }

    /**
     * 解析返回报文
     */
    fun parseMessage(response: ResponsePackage?): Any? {
        // Stays null when the package, logical frame or type is missing, when the code is
        // non-zero, or when decoding throws; the exception is caught and printed.
        var message: Any? = null;
        try {
            response?.let {
                it.logical_frame?.let {
                    response.head_frame?.msg_type?.let {
                        val result = response.result_frame;
                        // A missing result frame or code counts as success.
                        val code = result?.code ?: 0;
                        if (code == 0) {
                            message = SocketResponseExporter.instance.getMessage(
                                response.logical_frame,
                                response.head_frame?.msg_type,
                                response.head_frame?.msg_no);
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return message;
    }

    fun reportReciveMessage(response: ResponsePackage?, result: Any?) {
        try {
            response?.head_frame?.msg_type?.let {
                // A missing code defaults to 0, and a missing msg defaults to empty text.
                val code = response.result_frame?.code ?: 0;
                var msg = response.result_frame?.msg ?: "";
                val type = response.head_frame?.msg_type
                type?.let { msgType ->
                    when (msgType) {
                        // Chat traffic types are not reported. The return below leaves the whole
                        // method, not just the when.
                        MsgType.CHAT_BROADCAST,
                        MsgType.STUDENT_CHAT_BROADCAST,
                        MsgType.GET_CHAT_RECORD_RES,
                        MsgType.STUDENT_CHAT_RES,
                        -> {
                            if (LiveLog.isEnableLog()) {
                                LiveLog.d("report skip...", response.toString())
                            }
                            return;
                        }
                        else -> {
                        }
                    }
                }

                // On success with a parsed result, the reported text is that result serialised to
                // JSON instead of the server's msg.
                if (code == 0 && null != result) {
                    msg = GsonUtils.getGsson().toJson(result);
                }

                if (LiveLog.isEnableLog()) {
                    LiveLog.d("report msg...", type?.name ?: "")
                }
                StatisticsReporter.report(EventType.SOCKET_MSG_RECIVE, type?.name ?: "", code.toString(), msg);
                return;
            }
            // Reached only when the package or its msg_type is null.
            if (LiveLog.isEnableLog()) {
                LiveLog.d("report skip...", response.toString())
            }
        } catch (e: Throwable) {
            e.printStackTrace();
        }
    }


    /**
     * These broadcast types are answered true by isIgnoredMessage; the list is filled once here and
     * never changed afterwards.
     */
    init {
        messageIgornKeys.add(MsgType.ADD_BOARD_PENCIL_BORADCAST);
        messageIgornKeys.add(MsgType.CHANGE_PPT_PAGE_BROADCAST);
        messageIgornKeys.add(MsgType.PENCIL_BROADCAST);
    }

    fun onDestroy() {

    }

    fun init() {

    }

    companion object {
        private const val TAG = "SocketSessionSupport";

        @JvmStatic
        val Default: SocketSessionSupport by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SocketSessionSupport()
        }

        @JvmStatic
        fun getInstance() = Default
    }
}
