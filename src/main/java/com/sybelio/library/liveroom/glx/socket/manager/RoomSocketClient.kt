/*
 * Builds and sends the room protocol's requests over a per-connection NettyPacketHandler created
 * in onConnecting. Every request is a RequestPackage whose head frame, from buildFrame, carries
 * device and user details plus a fresh UUID message number, and whose logical frame is the encoded
 * RequestMessage. Connection callbacks from BaseSocketClient drive the flow: onActive sends the
 * join request, onRejoinActive sends the rejoin request when a token is held, onJoinRoomSuccess
 * starts the ping heartbeat, and onJoinRoomFail leaves the room. Each sent message is saved in
 * SocketSessionSupport under its message number, and onOutClearAll clears that store.
 */
package com.sybelio.library.liveroom.glx.socket.manager

import com.sybelio.download.GetResourcesObserver
import com.sybelio.download.UploadResource
import com.sybelio.download.UploadResourceParams
import com.sybelio.library.liveroom.common.utils.log.LiveLog
import com.sybelio.library.liveroom.common.utils.system.StringUtil
import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.msgroute.SocketSessionSupport
import com.sybelio.library.liveroom.glx.socket.kodec.ClientInfo
import com.sybelio.library.liveroom.glx.socket.kodec.Cmd
import com.sybelio.library.liveroom.glx.socket.kodec.CommunicationFrame
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType
import com.sybelio.library.liveroom.glx.socket.kodec.RequestMessage
import com.sybelio.library.liveroom.glx.socket.kodec.RequestPackage
import com.sybelio.library.liveroom.socket.manager.BaseSocketClient
import com.sybelio.library.liveroom.statistics2.StatisticsReporter
import com.sybelio.manager.DeviceInfoManager
import com.sybelio.utils.ContextProvider
import com.sybelio.utils.DeviceIdentification
import com.sybelio.utils.Utils
import okio.ByteString
import java.util.HashMap
import java.util.UUID

class RoomSocketClient(sessionID: String) : BaseSocketClient(sessionID) {

    /**
     * Reads LiveRoomState and device info at call time, so each frame reflects the current course
     * data. The extended fields always hold device_id and pl. They hold student_class when it is
     * non-empty, and from only for join and rejoin requests with a non-empty source.
     */
    private fun buildFrame(type: MsgType): CommunicationFrame {
        val communicationFrame = CommunicationFrame.Builder().apply {
            client_info(ClientInfo.Builder().apply {
                brand_name(DeviceInfoManager.getDeviceInfo().deviceName)
                os_version(DeviceInfoManager.getDeviceInfo().androidVersion)
                client_version(Utils.getVersionName(ContextProvider.getApplicationContext()))
                os_name("android")
            }.build())
            msg_type(type)
            // The random message number is the key under which the request is saved and the value
            // sent to statistics, so each request gets its own key.
            msg_no(UUID.randomUUID().toString())
            msg_from_user_id(LiveRoomState.courseData.userId)
            msg_to_user_id("")
            device_type(LiveRoomState.deviceType)
            version(LiveRoomState.appVersion)
            val map = HashMap<String, String>()
            // Join and rejoin requests additionally carry the client ip and the entry source
            if (type == MsgType.JOIN_ROOM_REQ || type == MsgType.RE_JOIN_REQ) {
                ip(LiveRoomState.dnsConfig.USER_INT_IP)
                if (StringUtil.isNotEmpty(LiveRoomState.courseData.from)) {
                    map["from"] = LiveRoomState.courseData.from
                }
            }
            if (StringUtil.isNotEmpty(LiveRoomState.courseData.studentClass)) {
                map["student_class"] = LiveRoomState.courseData.studentClass
            }
            map["device_id"] = DeviceIdentification.getDeviceUniqueID()
            map["pl"] = "ps"
            extended_fields(map)
        }.build()
        return communicationFrame
    }

    override fun onRejoinActive() {
        // With no token set, the rejoin is skipped entirely, including the notification and the
        // report.
        if (StringUtil.isEmpty(token)) return
        val reJoinMessage = RequestMessage.ReJoin.Builder()
            .live_id(LiveRoomState.courseData.liveId)
            .build()
        val builder = RequestMessage.Builder().apply {
            re_join(reJoinMessage)
        }
        // The frame is built before sending so its message number can be reported first;
        // sendWithFrame then reuses that same frame.
        val communicationFrame = buildFrame(MsgType.RE_JOIN_REQ)
        notifyRejoinRoom()
        StatisticsReporter.report(
            "socket_rejoin_room", communicationFrame.msg_no, token, sessionID
        )
        sendWithFrame(MsgType.RE_JOIN_REQ, builder, communicationFrame)
    }

    override fun onActive() {
        val joinRoomMessage = RequestMessage.JoinRoom.Builder().apply {
            nickname(LiveRoomState.courseData.nickname)
            user_id(LiveRoomState.courseData.userId)
            avatar_url(LiveRoomState.courseData.avatarUrl)
            live_id(LiveRoomState.courseData.liveId)
            user_type(LiveRoomState.courseData.userType)
            room_index(LiveRoomState.courseData.roomIndex)
            timestamp(LiveRoomState.courseData.timestamp)
            app_id(LiveRoomState.courseData.appId)
            sign(LiveRoomState.courseData.sign)
            // live_type is explicitly sent unset.
            live_type(null)
        }.build()
        val builder = RequestMessage.Builder().apply {
            join_room(joinRoomMessage)
        }
        val communicationFrame = buildFrame(MsgType.JOIN_ROOM_REQ)
        notifyJoinRoom()
        // Unlike the rejoin report, this one carries no token, since join requests are sent
        // without one.
        StatisticsReporter.report(
            "socket_join_room", communicationFrame.msg_no, sessionID
        )
        sendWithFrame(MsgType.JOIN_ROOM_REQ, builder, communicationFrame)
    }

    override fun onJoinRoomSuccess() {
        try {
            // The heartbeat starts only when both a token and the login flag are set; otherwise
            // the method returns without touching the active time.
            if (Utils.isStringEmpty(token) || !login) {
                return
            }
            // Marks the connection as active now, before the first ping goes out.
            socketLastActiveTime = System.currentTimeMillis()
            val roomIndex = LiveRoomState.courseData.roomIndex.toString()
            if (LiveRoomState.supportConfig.isSupportSocketLog) {
                LiveLog.d("NettyClientFactory", "lastActionTime reset!!!")
            }
            // The ping names the room by its index as a string, so room index 3 gives groupId "3".
            // It is wrapped in a PING Cmd whose d field holds the encoded ping.
            val pingData = Cmd.Ping.Builder()
                .groupId(roomIndex)
                .build()
            val cmd = Cmd.Builder()
                    .tp(Cmd.Type.PING)
                    .d(ByteString.of(*Cmd.Ping.ADAPTER.encode(pingData))).build()
            sendHeartbeat(Cmd.ADAPTER.encode(cmd))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOutClearAll() {
        SocketSessionSupport.getInstance().clearAll()
    }

    override fun onConnecting() {
        // If a previous handler exists, it is sent onConnected and then onDisconnected before it
        // is replaced.
        if (tcpClient != null) {
            tcpClient?.onConnected()
            tcpClient?.onDisconnected()
        }
        // A new client id is generated first because the new handler is bound to socketClientId
        // when it is constructed.
        generateSocketClientId()
        tcpClient = NettyPacketHandler(this, socketClientId)
    }

    fun sendMessage(msgType: MsgType, builder: RequestMessage.Builder) {
        // Join requests are sent without a token; every other type gets the current token.
        if (MsgType.JOIN_ROOM_REQ != msgType) {
            builder.token(this.token)
        }
        val requestMessage = builder.build()
        // Apart from building the frame here, this follows the same path as sendWithFrame.
        val communicationFrame = buildFrame(msgType)
        val requestPackage = RequestPackage.Builder().head_frame(communicationFrame)
        val logical_frame = ByteString.of(*requestMessage.encode())
        requestPackage.logical_frame(logical_frame)
        val message = requestPackage.build()
        // A null message number falls back to the empty string as the store key.
        SocketSessionSupport.getInstance().saveRequest(communicationFrame.msg_no ?: "", msgType, requestMessage)
        sendRequest(message)
    }

    /**
     * Callers pass a frame they built themselves, so its message number is known before sending,
     * as in onActive and onRejoinActive.
     */
    fun sendWithFrame(msgType: MsgType, builder: RequestMessage.Builder, communicationFrame: CommunicationFrame) {
        if (MsgType.JOIN_ROOM_REQ != msgType) {
            builder.token(this.token)
        }
        val requestMessage = builder.build()
        val requestPackage = RequestPackage.Builder().head_frame(communicationFrame)
        val logical_frame = ByteString.of(*requestMessage.encode())
        requestPackage.logical_frame(logical_frame)
        val message = requestPackage.build()
        SocketSessionSupport.getInstance().saveRequest(communicationFrame.msg_no ?: "", msgType, requestMessage)
        sendRequest(message)
    }

    override fun onJoinRoomFail() {
        try {
            // The leave command carries no payload.
            val cmd = Cmd.Builder().tp(Cmd.Type.LEAVEROOM).d(null).build()
            leaveRoom(Cmd.ADAPTER.encode(cmd))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun uploadFile(filePath: String?, getResourcesObserver: GetResourcesObserver?) {
        // When no short base URL is configured, nothing is uploaded and this method never calls
        // the observer.
        val shortBaseUrl = LiveRoomState.sessionConfig.logical_short_base_url ?: return
        val url = shortBaseUrl + LiveRoomState.classroomController.uploadPath()
        val uploadResourceParams = UploadResourceParams()
        uploadResourceParams.setmUrl(url)
        uploadResourceParams.addFilePair("common_file", filePath)
        val headerMap = HashMap<String, String>()
        // A missing token is sent as an empty message-token header.
        headerMap["message-token"] = token ?: ""
        uploadResourceParams.setHeaders(headerMap)
        UploadResource.getInstance().getUploadResource(getResourcesObserver, uploadResourceParams)
    }

}
