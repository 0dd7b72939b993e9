/*
 * Runs one live-room socket connection as an enum singleton. It builds a RoomSocketClient, splits
 * each incoming frame into a header and a body, and passes the body to the first frame handler
 * that accepts the frame type. Outgoing actions such as chat, votes, read-sentence submissions,
 * queries and connection-authorization replies become RequestMessage builders sent under a
 * MsgType. initSocket must run before userConnect or syncConnect, because every connect and send
 * goes through tcpClient with a null-checked call and does nothing while it is null. onDestroy
 * releases the client, destroys the handlers and drops the join-room callback.
 */
package com.sybelio.library.liveroom.glx.socket.manager

import com.sybelio.download.GetResourcesObserver
import com.sybelio.library.liveroom.common.utils.log.LiveLog
import com.sybelio.library.liveroom.common.utils.system.CourseToolSupport
import com.sybelio.library.liveroom.common.utils.system.ExceptionExecute
import com.sybelio.library.liveroom.entity.LiveErrorMessage
import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.glx.socket.kodec.Chat
import com.sybelio.library.liveroom.glx.socket.kodec.CreateTagReq
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType
import com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolStudentAgreeConnectReq
import com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolStudentGiveAuthorizationReq
import com.sybelio.library.liveroom.glx.socket.kodec.RequestMessage
import com.sybelio.library.liveroom.glx.socket.kodec.STREAM_TYPE
import com.sybelio.library.liveroom.glx.socket.kodec.VoteType
import com.sybelio.library.liveroom.msgroute.switchmap.FrameHandler as AbsSocketHandler
import com.sybelio.library.liveroom.msgroute.switchmap.AckHandler
import com.sybelio.library.liveroom.msgroute.switchmap.CmdHandler
import com.sybelio.library.liveroom.msgroute.switchmap.FreeHandler
import com.sybelio.library.liveroom.msgroute.switchmap.ResponseHandler
import com.sybelio.library.liveroom.msgroute.switchmap.UnknownHandler
import com.sybelio.library.liveroom.message.MessageDispatcher
import com.sybelio.library.liveroom.socket.manager.DataCallback
import com.sybelio.library.liveroom.socket.manager.LiveErrorListener as ILiveJoinRoomCallBack
import com.sybelio.library.liveroom.glx.socket.manager.RoomSocketClient as LiveSocketClient

/**
 * The single INSTANCE holds all the state below, so every caller shares one client, one join-room
 * callback and one handler list.
 */
enum class LiveSocketManager {
    INSTANCE;

    private var tcpClient: LiveSocketClient? = null
    /**
     * Set only by userConnect and cleared by onDestroy. joinRoomWhat reports to it, and the error
     * branch of onData reports and disconnects only while it is non-null.
     */
    private var iLiveJoinRoomCallBack: ILiveJoinRoomCallBack? = null
    /**
     * Set true by onClose, so the next onOpen posts 60089 once and clears it. An onOpen with no
     * close before it posts nothing.
     */
    private var badNetworkStatePopIsShowing = false
    // 根据长连接socket 的回调来实现处理相应的逻辑

    private var socketHandlers = ArrayList<AbsSocketHandler>()

    /**
     * Destroys the handlers over a copy of the list. An exception from one destroy skips the
     * remaining handlers, but the finally block still empties the list.
     */
    private fun clearSocketHandlers() {
        try {
            socketHandlers.toList().forEach {
                it.destroy()
            }
        } catch (e: Exception) {
            ExceptionExecute.process(e)
        } finally {
            try {
                socketHandlers.clear()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Order matters here. The old handlers are destroyed first, then the old client is closed,
     * disconnected, has its loop group shut down and is released, and only then is a fresh client
     * created. Calling this twice therefore replaces everything rather than stacking clients.
     */
    fun initSocket() {
        clearSocketHandlers()
        socketHandlers = ArrayList()
        socketHandlers.removeAll { it == null }
        if(LiveRoomState.supportConfig.isSupportSocketLog()) {
            LiveLog.d(LiveSocketManager::class.java.simpleName, "initSocket~~~")
        }
        // The order in which handlers are added is the order onData tries them, and the first one
        // that accepts a type wins. UnknownHandler is added last, after the more specific ones.
        socketHandlers.add(CmdHandler(this))
        socketHandlers.add(ResponseHandler(this))
        socketHandlers.add(FreeHandler(this))
        socketHandlers.add(AckHandler(this))
        socketHandlers.add(UnknownHandler(this))
        socketHandlers.removeAll { it == null }
        tcpClient?.closeTcpClient()
        tcpClient?.disconnectTcpClient()
        tcpClient?.shutdownLoopGroup()
        tcpClient?.releaseAll()
        // Each new client is labelled with the current time in milliseconds as a string.
        tcpClient = LiveSocketClient(System.currentTimeMillis().toString())
        tcpClient?.initSocketClient(object : DataCallback {

            override fun onError(e: Exception) {
                // Uses code -1 and falls back to the fixed text when the exception has no message.
                // joinRoomError then reports the failure and also disconnects.
                joinRoomError(LiveErrorMessage(-1, e.message
                        ?: "无法加入直播间连接"))
            }

            override fun onClose() {
                if (LiveRoomState.supportConfig.isSupportSocketLog()) {
                    LiveLog.d("Netty", "onInActive:" + (tcpClient?.tryCount ?: 0))
                }
                // Every close posts empty message 60088 to the live dispatcher and arms the flag
                // that onOpen checks.
                MessageDispatcher.getLiveDispatch().sendEmptyMessage(60088)
                badNetworkStatePopIsShowing = true

            }

            override fun onOpen() {
                if (LiveRoomState.supportConfig.isSupportSocketLog()) {
                    LiveLog.d("Netty", "onActive:" + (tcpClient?.tryCount ?: 0))
                }
                if (badNetworkStatePopIsShowing) {
                    MessageDispatcher.getLiveDispatch().sendEmptyMessage(60089)
                    badNetworkStatePopIsShowing = false
                }
            }


            override fun onData(bs: ByteArray?) {
                /**
                 *  如果没有数据，直接返回
                 */
                val length = bs?.size ?: 0
                // A null frame, or a frame of 0, 1 or 2 bytes, is dropped because nothing follows
                // the two-byte header.
                if (length <= 2) {
                    return
                }
                if (LiveRoomState.supportConfig.isSupportSocketLog()) {
                    LiveLog.d("Netty", "lenth:$length")
                }
                try {
                    // 前两个字节为包头，其余为消息体
                    var header = ByteArray(2)
                    bs?.copyInto(header, 0, 0, 2)
                    // The body is every byte after the header. For example, a 10-byte frame gives
                    // an 8-byte body copied from bs[2] through bs[9].
                    var body = ByteArray(length - 2)
                    // 包头首字节 4~6 位为消息类型
                    val type = (header[0].toInt() and 0x70) shr 4
                    bs?.copyInto(body, 0, 2, length)
                    // 包头首字节最高位表示消息体是否经过 gzip 压缩
                    val gzip = (header[0].toInt() and 0x80) shr 7
                    if (gzip == 1) {
                        body = CourseToolSupport.ungzip(body)
                    }
                    // The return leaves onData after the first accepting handler, so each frame
                    // reaches at most one handler. A frame no handler accepts is silently dropped.
                    socketHandlers.toList().forEach {
                        if (it?.accepts(type) == true) {
                            it.handle(body)
                            return
                        }
                    }
                } catch (t: Throwable) {
                    // 加入公共回调
                    if (iLiveJoinRoomCallBack != null) {
                        // Any throwable from parsing, decompressing or a handler is reported as
                        // code 31003 with its message, followed by leaveRoom. Without a registered
                        // callback, only the stack trace is printed and the connection stays up.
                        val message = LiveErrorMessage(31003,
                                "其他异常：" + t.message)
                        joinRoomWhat(message)
                        leaveRoom()
                    }
                    t.printStackTrace()
                }
            }
        })
    }


    // 断开socket连接
    fun disconnect() {
        // Sends LEAVEROOM, then closes without reconnecting.
        tcpClient?.onJoinRoomFail()
        tcpClient?.disconnect()
    }

    //通知查询
    fun noticeQuery() {
        // Sends only when the live controller has state bit 1 set. Otherwise the method returns
        // without sending anything.
        if (!LiveRoomState.liveController.hasStateBit(1)) {
            return
        }

        val req = RequestMessage.Builder()

        req.notice_query(RequestMessage.NoticeQuery.Builder()
                .build()
        )

        tcpClient?.sendMessage(MsgType.NOTICE_QUERY_REQ, req)
    }

    /**
     * 释放资源，防止socket内存泄漏
     */
    fun onDestroy() {
        if (LiveRoomState.supportConfig.isSupportSocketLog()) {
            LiveLog.d(LiveSocketManager::class.java.simpleName, "onDestory~~~")
        }
        // The client is torn down and set to null before the handlers are destroyed. After this,
        // every send and connect does nothing until initSocket runs again.
        tcpClient?.disconnectTcpClient()
        tcpClient?.shutdownLoopGroup()
        tcpClient?.releaseAll()
        tcpClient = null
        clearSocketHandlers()
        iLiveJoinRoomCallBack = null
    }

    // 退出房间
    fun exitRoom() {
        // 释放socket连接的资源
        tcpClient?.removeReqTimeout()
    }


    //客户端向服务器上报到达页面
    fun studentReportBackLiveReq() {
        val req = RequestMessage.Builder()
                .student_report_back_live_req(RequestMessage.StudentReportBackLiveReq.Builder().build())

        tcpClient?.sendMessage(MsgType.STUDENT_REPORT_BACK_LIVE_REQ, req)
    }

    //客户端向服务器上报离开页面
    fun studentReportLeaveLiveReq() {
        val req = RequestMessage.Builder()
                .student_report_leave_live_req(RequestMessage.StudentReportLeaveLiveReq.Builder().build())

        tcpClient?.sendMessage(MsgType.STUDENT_REPORT_LEAVE_LIVE_REQ, req)
    }

    // 开始建立长连接
    fun syncConnect() {
        // checkSocketHost runs before SOCKET_HOST is read. If the host is still null, the !!
        // throws, and the empty catch swallows that along with any connect exception, so the
        // join-room callback is not told.
        LiveRoomState.dnsConfig.checkSocketHost()
        try {
            if (LiveRoomState.supportConfig.isSupportSocketLog()) {
                LiveLog.d("Netty", "syncConnect")
            }
            tcpClient?.connect(LiveRoomState.dnsConfig.SOCKET_HOST!!, LiveRoomState.dnsConfig.PORT)
        } catch (e: Exception) {
        }

    }

    /**
     *  用于重连房间成功后调用
     *  @param token 传给 tcpClient 的token
     *
     */
    fun rejoinRoomSuccess(token: String?) {

        // Unlike joinRoomSuccess, this calls joinRoom(token) on the client instead of
        // notifyJoinRoomSuccess. Both then report success and request notices.
        tcpClient?.joinRoom(token)
        //连接成功
        joinRoomWhat(null)
        noticeQuery()
    }

    /**
     * A Unit-typed property whose getter sends a request, so each read of forbidListWithInfo sends
     * GET_FORBID_LIST_WITH_INFO_REQ again. liveConfig and teacherOnlineList below work the same
     * way.
     */
    val forbidListWithInfo: Unit
        get() {
            //向服务端请求禁言列表信息
            val req = RequestMessage.Builder()

            req.get_forbid_list(RequestMessage.GetForbidList.Builder()
                    .build())

            tcpClient?.sendMessage(MsgType.GET_FORBID_LIST_WITH_INFO_REQ, req)
        }

    /**
     * 取消计时任务
     */
    fun removeReqTimeout() {
        // 释放请求的异步池子
        tcpClient?.closeTcpClient()
        // Closes the client, then calls disconnect, then disconnectTcpClient. Unlike onDestroy, it
        // neither shuts down the loop group, releases the client nor sets tcpClient to null.
        tcpClient?.disconnect()
        tcpClient?.disconnectTcpClient()
    }

    /**
     * 三分屏标签 已经声音打点的生成
     *
     */
    fun createTripleScreenTagReq() {
        val req = RequestMessage.Builder()
        req.create_tag_req(CreateTagReq.Builder().build())
        tcpClient?.sendMessage(MsgType.CREATE_TAG_REQ, req)
    }


    fun leaveRoom() {
        // Only disconnects the client. It does not notify the join-room callback.
        tcpClient?.disconnect()
    }

    /**
     *  加入房间回调
     *
     *  @param obj 用于判断是进入房间成功或者是失败处理回调
     */
    fun joinRoomWhat(obj: Any?) {
        // A LiveErrorMessage goes to onConnectError. Null and any other value go to
        // onConnectSuccess.
        if (obj != null && obj is LiveErrorMessage) {
            iLiveJoinRoomCallBack?.onConnectError(obj)
        } else {
            iLiveJoinRoomCallBack?.onConnectSuccess()
        }
    }

    /**
     *  加入房间成功回调
     *  @param token 传给 tcpClient 的token
     */
    fun joinRoomSuccess(token: String?) {
        tcpClient?.notifyJoinRoomSuccess(token)
        //连接成功
        joinRoomWhat(null)
        noticeQuery()
    }

    /**
     *   加入房间失败处理
     *   @param errorMessage 错误消息
     */
    fun joinRoomError(errorMessage: LiveErrorMessage?) {
        // Reports first, then disconnects, so the callback sees the error before the connection
        // drops.
        joinRoomWhat(errorMessage)
        leaveRoom()
    }

    /**
     * 设置socket用户连接回调
     */
    fun userConnect(callBack: ILiveJoinRoomCallBack?) {
        // The callback is stored before connecting, so errors raised by the connect attempt
        // through DataCallback can reach it.
        iLiveJoinRoomCallBack = callBack
        syncConnect()
    }

    /**
     * 用户聊天消息的发送
     */
    fun chat(
        chat_id: Int?, content: String?, to: Int?,
        user_id: String?, nick_name: String?, avatarUrl: String?,
        userType: Int?, adornmentUrl: String?, isMvp: Boolean?,
        rightNum: Int
    ) {
        // Each argument is copied into the Chat builder as given, nulls included. Only rightNum is
        // non-nullable.
        val sendMessage = Chat.Builder().chat_id(chat_id)
            .content(content)
            .to(to)
            .user_id(user_id)
            .nickname(nick_name)
            .avatar_url(avatarUrl)
            .user_type(userType)
            .adornment_url(adornmentUrl)
            .is_mvp(isMvp)
            .continue_right_num(rightNum)
            .build()

        val req = RequestMessage.Builder()
        req.chat(sendMessage)
        tcpClient?.sendMessage(MsgType.STUDENT_CHAT_REQ, req)
    }

    /**
     *  互动题提交
     *  @param questionId 问题id
     *  @params voteType 问题类型
     *  @param isRight  选项回答对还是错
     *  @param optionNames 选项id,n秒回答没有选项，不传
     *  @param teacherId 发布该问题的教师id
     */
    fun submitVote(
        questionId: String?, voteType: VoteType?, isRight: Boolean,
        optionNames: List<String?>?, teacherId: String?
    ) {
        val req = RequestMessage.Builder()

        req.submit_vote(RequestMessage.VoteSubmit.Builder()
                .question_id(questionId)
                .option_names(optionNames)
                .is_right(isRight)
                .teacher_id(teacherId)
                .type(voteType)
                .build()
        )

        tcpClient?.sendMessage(MsgType.SUBMIT_VOTE_REQ, req)
    }

    /**
     *  进入房间初始化聊天记录
     *  @param beginId 起始聊天记录id
     *  @param pageSize 一页聊天消息数量
     */
    fun getChatRecord(beginId: Int?, pageSize: Int) {

        val req = RequestMessage.Builder()

        val getChatRecord = RequestMessage.GetChatRecord.Builder()
        // begin_id is set only when non-null, so the request otherwise leaves it unset. page_size
        // is always set.
        if (beginId != null) {
            getChatRecord.begin_id(beginId)
        }
        getChatRecord.page_size(pageSize)

        req.get_chat_record(getChatRecord.build())
        tcpClient?.sendMessage(MsgType.GET_CHAT_RECORD_REQ, req)
    }

    fun queryVoteRank(query_range: Int?) {
        val req = RequestMessage.Builder()

        val vote_rank_req = RequestMessage.VoteRankReq.Builder()
        // query_range is passed to the builder even when it is null.
        vote_rank_req.query_range(query_range)
        req.vote_rank_req(vote_rank_req.build())
        tcpClient?.sendMessage(MsgType.VOTE_RANK_GROUP_REQ, req)
    }

    /**
     *  跟读提交
     *  @param questionId 问题id
     *  @params record_time 录音时长
     *  @param audio_url  音频地址
     *  @param teacher_id 发布该问题的教师id
     *  @param error_code 错误码
     *  @param error_msg  语音的错误信息
     */
    fun submitReadSentence(
        questionId: String?, text: String?, record_time: Long,
        audio_url: String?, teacher_id: String?, error_code: Int,
        error_msg: String?
    ) {
        val req = RequestMessage.Builder()

        // The with block below calls each setter on this same builder before build() runs.
        val readSentenceSubmit = RequestMessage.ReadSentenceSubmit.Builder()
        with(readSentenceSubmit) {
            question_id(questionId)
            teacher_id(teacher_id)
            err_code(error_code)
            err_msg(error_msg)
            text(text)
            record_time(record_time)
            audio_url(audio_url)
        }
        req.read_sentence_submit(readSentenceSubmit.build())
        tcpClient?.sendMessage(MsgType.READ_SENTENCE_SUBMIT_REQ, req)
    }


    /**
     *  上传文件
     */

    fun uploadAudio(homeWorkPath: String?, observer: GetResourcesObserver?) {
        // The upload and its observer are handled entirely by the client. With no client, the call
        // does nothing.
        tcpClient?.uploadFile(homeWorkPath, observer)
    }

    fun reportLastReadChatId(chat_id: Int, to_user_id: String?) {
        val req = RequestMessage.Builder()

        val reportLastReadChatId = RequestMessage.ReportLastReadChatId.Builder()
        // Fields are assigned directly on the builder rather than through chained setters. build()
        // then reads them.
        reportLastReadChatId.chat_id = chat_id
        reportLastReadChatId.to_user_id = to_user_id

        req.reoport_last_read_chat_id_req(reportLastReadChatId.build())
        tcpClient?.sendMessage(MsgType.REPORT_LAST_READ_CHAT_ID_REQ, req)
    }

    /**
     * 公共小炉子学生申请连麦需求
     *
     */
    fun smallStoveGiveAuthReq(
        stage_id: String?,
        stream_type: STREAM_TYPE?,
        avatar_url: String?,
        nick_name: String?) {

        val req = RequestMessage.Builder()

        // The authorization request carries the stage, stream type, avatar and nickname, and goes
        // out under PUBLIC_SCHOOL_STUDENT_GIVE_AUTHORIZATION_REQ.
        val psApplyConnect = PublicSchoolStudentGiveAuthorizationReq.Builder()
        psApplyConnect.stage_id = stage_id
        psApplyConnect.avatar_url = avatar_url
        psApplyConnect.stream_type = stream_type
        psApplyConnect.nickname = nick_name

        req.public_school_student_give_authorization_req(psApplyConnect.build())
        tcpClient?.sendMessage(MsgType.PUBLIC_SCHOOL_STUDENT_GIVE_AUTHORIZATION_REQ, req)
    }


    // 公共小炉子-- 学生是否同意授权信息
    fun smallStoveAgreeConnectReq(
            channel_id: String?,
            user_id: String?,
            avatar_url: String?,
            nick_name: String?,
            stage_id: String?,
            teacher_id: String?) {

        val req = RequestMessage.Builder()

        // Every id and profile field is copied unchanged, nulls included, into the agree-connect
        // request.
        val psAgreeConnect = PublicSchoolStudentAgreeConnectReq.Builder()
        psAgreeConnect.channel_id = channel_id
        psAgreeConnect.user_id = user_id
        psAgreeConnect.avatar_url = avatar_url
        psAgreeConnect.nickname = nick_name
        psAgreeConnect.stage_id = stage_id
        psAgreeConnect.teacher_id = teacher_id

        req.public_school_student_agree_connect_req(psAgreeConnect.build())
        tcpClient?.sendMessage(MsgType.PUBLIC_SCHOOL_STUDENT_AGREE_CONNECT_REQ, req)
    }

    val liveConfig: Unit
        get() {
            val req = RequestMessage.Builder()

            req.get_live_config(RequestMessage.GetLiveConfig.Builder().build())
            tcpClient?.sendMessage(MsgType.GET_LIVE_CONFIG_REQ,req)
        }

    val teacherOnlineList: Unit
        get() {
            val req = RequestMessage.Builder()

            req.get_live_config(RequestMessage.GetLiveConfig.Builder().build())
            // Builds the same get_live_config payload as liveConfig. Only the MsgType,
            // GET_TEACHER_ONLINE_LIST_REQ, sets this request apart.
            tcpClient?.sendMessage(MsgType.GET_TEACHER_ONLINE_LIST_REQ,req)
        }
}
