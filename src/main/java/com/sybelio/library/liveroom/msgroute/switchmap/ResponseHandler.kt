/*
 * Handles frames whose type code is 0, which carry a ResponsePackage with a head frame, a result
 * frame and a logical frame. The package is dropped when the head or message type is missing or
 * when the session support marks it ignored; otherwise the session support parses it into a Wire
 * message. Responses with a nonzero result code stop there unless they answer a join or rejoin.
 * Known message types then update shared LiveRoomState or call the socket manager, and every
 * response that gets this far is finally passed to receiveMessage together with the parsed
 * message.
 */
package com.sybelio.library.liveroom.msgroute.switchmap

import com.squareup.wire.Message
import com.sybelio.library.liveroom.common.utils.log.LiveLog
import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.msgroute.SocketSessionSupport
import com.sybelio.library.liveroom.glx.socket.manager.LiveSocketManager
import com.sybelio.library.liveroom.entity.LiveErrorMessage
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType
import com.sybelio.library.liveroom.glx.socket.kodec.Notice
import com.sybelio.library.liveroom.glx.socket.kodec.ResponsePackage
import com.sybelio.library.liveroom.statistics2.StatisticsReporter

class ResponseHandler(callback: LiveSocketManager?) : FrameHandler(callback) {

    override fun accepts(type: Int): Boolean {
        return type == 0
    }

    @Throws(Exception::class)
    override fun handle(bytes: ByteArray?) {
        if (callback == null) {
            return
        }
        if (LiveRoomState.supportConfig.isSupportSocketLog) {
            LiveLog.d("Netty", "socket0:")
        }

        val response: ResponsePackage? = ResponsePackage.ADAPTER.decode(bytes!!)
        if (LiveRoomState.supportConfig.isSupportSocketLog) {
            LiveLog.d("Netty", "response:$response")
        }
        var msg: Message<*, *>? = null

        val head = response?.head_frame ?: return
        val type: MsgType = head.msg_type ?: return

        if (SocketSessionSupport.getInstance().isIgnoredMessage(response.head_frame?.msg_type)) {
            return
        }
        // A null parse result is only logged; processing continues, and receiveMessage later gets
        // null as the message.
        msg = SocketSessionSupport.getInstance().parseMessage(response) as Message<*, *>?
        if (null == msg) {
            LiveLog.d("Netty !!!!!!!!!!!!!!!!!!!!!!", "response:$response")
        }
        val errorResult = response.result_frame
        // A code of 0 or an absent result frame counts as success. Error responses of any other
        // type never reach receiveMessage, while join and rejoin errors continue so they can be
        // reported below.
        if (null != errorResult && null != errorResult.code && errorResult.code != 0) {
            if (response.head_frame?.msg_type != MsgType.JOIN_ROOM_RES
                && response.head_frame?.msg_type != MsgType.RE_JOIN_RES
            ) {
                return
            }
        }
        when (type) {
            MsgType.JOIN_ROOM_RES -> {
                // A missing result frame also makes this comparison true, so the failure path is
                // taken with error code -1 and an empty message.
                if (response.result_frame?.code != 0) {
                    // The statistics fields are message number, server message and code; a missing
                    // code becomes the text "null" because toString is called on a nullable Int.
                    var data = arrayOfNulls<String>(3)
                    data[0] = if (null != response.head_frame?.msg_no) response.head_frame?.msg_no.toString() else ""
                    data[1] = response.result_frame?.msg
                    data[2] = response.result_frame?.code.toString()
                    StatisticsReporter.report("socket_join_room_fail", *data)

                    callback?.joinRoomError(
                        LiveErrorMessage(
                            response.result_frame?.code ?: -1,
                            response.result_frame?.msg ?: ""
                        )
                    )
                } else {
                    var data = Array<String>(1) { "" }
                    data[0] = if (null != response.head_frame?.msg_no) response.head_frame?.msg_no.toString() else ""
                    StatisticsReporter.report("socket_join_room_success", *data)
                    // The controller receives the join data before joinRoomSuccess is called with
                    // the token.
                    LiveRoomState.liveController.applyJoinRoom(response.logical_frame?.join_room)
                    callback?.let {
                        it.joinRoomSuccess(response.logical_frame?.join_room?.token)
                    }
                }
            }
            MsgType.RE_JOIN_RES -> {
                // Success is decided by a present rejoin token, not by the result code. Without a
                // token only a failure statistic is sent, and the socket manager is not told.
                val reJoinToken = response.logical_frame?.re_join?.token
                if (reJoinToken != null) {
                    var data = Array<String>(1) { "" }
                    data[0] = if (null != response.head_frame?.msg_no) response.head_frame?.msg_no.toString() else ""
                    StatisticsReporter.report("socket_rejoin_room_success", *data)

                    LiveRoomState.liveController.applyReJoin(response.logical_frame?.re_join)
                    callback?.let {
                        it.rejoinRoomSuccess(response.logical_frame?.re_join?.token)
                    }
                } else if (response.result_frame?.code == 0) {
                    var data = Array<String>(3) { "" }
                    data[0] = if (null != response.head_frame?.msg_no) response.head_frame?.msg_no.toString() else ""
                    data[1] = "rejoin res token null"
                    data[2] = if (null != response.result_frame) response.result_frame?.code.toString() else ""
                    StatisticsReporter.report("socket_rejoin_room_fail", *data)
                } else {
                    var data = arrayOfNulls<String>(3)
                    data[0] = if (null != response.head_frame?.msg_no) response.head_frame?.msg_no.toString() else ""
                    data[1] = response.result_frame?.msg
                    data[2] = response.result_frame?.code.toString()
                    StatisticsReporter.report("socket_rejoin_room_fail", *data)
                }
            }
            MsgType.JOIN_ROOM_BROADCAST -> {
                response.logical_frame?.let {
                    LiveRoomState.liveController.applyJoinRoomBroadcast(it.join_room_broadcast)
                }
            }
            MsgType.NOTICE_PUBLISH_BROADCAST -> {
                // Publish replaces the notice, delete clears it, and a query result overwrites it,
                // including with null when the payload lacks one.
                var notice: Notice? = response.logical_frame?.notice_publish_broadcast
                LiveRoomState.liveController.notice = notice
            }
            MsgType.NOTICE_DELETE_BROADCAST -> {
                LiveRoomState.liveController.notice = null
            }
            MsgType.NOTICE_QUERY_RES -> {
                LiveRoomState.liveController.notice = response.logical_frame?.notice_query_res
            }
            MsgType.VOTE_NO_FINISH_P2P -> {
                LiveRoomState.liveController.voteStart = (response.logical_frame?.vote_no_finish_p2p)
            }
            MsgType.SENTENCE_NO_FINISH_P2P -> {
                LiveRoomState.liveController.readSentenceStart = (response.logical_frame?.sentence_no_finish_p2p)
            }
            MsgType.PUSH_USER_AND_GROUP_INFO_P2P -> {
                response.logical_frame?.let {
                    LiveRoomState.liveController.applyGroupInfo(it.user_data_group_info_p2p)
                }
            }
            MsgType.GET_LIVE_CONFIG_RES -> {
                // liveConfig is overwritten even with null, but the short base URL is only updated
                // when a config arrived, so otherwise the previous URL is kept.
                LiveRoomState.liveController.liveConfig = response.logical_frame?.get_live_config_res
                if (null != response.logical_frame?.get_live_config_res) {
                    LiveRoomState.sessionConfig.logical_short_base_url =
                        response.logical_frame?.get_live_config_res?.logical_short_base_url;
                }
            }
            else -> {
            }
        }
        // Runs for every response that passed the checks above, whether or not its type matched a
        // branch.
        SocketSessionSupport.getInstance().receiveMessage(response, msg)
    }
}
