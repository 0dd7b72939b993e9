/*
 * Runs one live-room socket connection over Netty and recovers it when it fails. Connect, join or
 * rejoin, heartbeat, timeout and reconnect steps run as integer message codes on
 * NettyClientFactoryHandler, while SocketActiveCheckHandler re-checks inactivity every
 * ACTIVE_TIMEOUT_MS. Client callbacks carry a session id, and socketClientId is replaced on every
 * teardown, so a callback with an older id closes the client instead of changing state. onMessage
 * and onFailure are posted to the handler, while onResponse and onBinaryResponse act at once. The
 * expected order is initSocketClient, then connect(host, port), then joinRoom or
 * notifyJoinRoomSuccess once joined, with subclasses supplying the hooks.
 */
package com.sybelio.library.liveroom.socket.manager

import android.os.Message
import com.sybelio.library.liveroom.common.utils.log.LiveLog
import com.sybelio.library.liveroom.common.utils.system.CourseToolSupport
import com.sybelio.library.liveroom.common.utils.system.SystemUtil
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig
import com.sybelio.library.liveroom.http.CourseNetworkChangedObserver
import com.sybelio.library.liveroom.http.CourseNetworkManager
import com.sybelio.library.liveroom.impl.handler.ThreadedWeakTask
import com.sybelio.library.liveroom.socket.exception.ConnectionLostException
import com.sybelio.library.liveroom.socket.client.NettyClientCallback
import com.sybelio.library.liveroom.statistics2.StatisticsReporter
import com.sybelio.network.NetworkUtils
import com.sybelio.utils.Utils
import io.netty.channel.DefaultChannelId
import io.netty.channel.DefaultChannelPipeline
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.util.ResourceLeakDetector
import io.netty.util.concurrent.DefaultPromise
import java.util.Random
import java.util.logging.Level
import java.util.logging.Logger

/**
 * sessionID identifies the room session in statistics reports; it is separate from socketClientId,
 * which only tags one connection attempt.
 */
abstract class BaseSocketClient(val sessionID: String) : SendCallback, CourseNetworkChangedObserver {

    /**
     * Set by connect, where port 0 becomes 8114; from the fifth tryConnect after a connect, the
     * host is replaced by a random DNS host.
     */
    protected var host: String? = null
    protected var port = 0

    /**
     * Set by disconnect and cleared by connect; while it is true, tryConnect returns at once, so
     * queued MSG_CONNECT messages do nothing.
     */
    protected var disconnectedByUser = false

    protected var tcpClient: NettyClientCallback? = null
    /**
     * Counts tryConnect calls; reset to 0 by tryDisconnect and onInnerActive, and compared with
     * SocketConfig.timeout in onException.
     */
    var tryCount = 0
    protected var handler: NettyClientFactoryHandler?
    protected var checkHandler: SocketActiveCheckHandler?
    protected var listener: DataCallback? = null

    /**
     * Counts attempts since the last connect or destroy and is raised after each tryConnect; above
     * 3 the host switches to DNS, and a multiple of 3 makes onException report onClose.
     */
    var initConnectCount = 0
    /**
     * Counts failures only while the network is available; it is reset on a room join, and once it
     * passes MAX_EXCEPTION_COUNT, onException stops reconnecting.
     */
    var connectExceptionCount = 0

    /**
     * An empty token means no room was joined yet: onInnerActive then calls onActive instead of
     * onRejoinActive, and sendHeartbeat sends nothing.
     */
    protected var token: String? = ""
    protected var login = false
    protected var connecting = false

    /**
     * Set only by notifyJoinRoomSuccess and never cleared here; once it is true, tryConnect no
     * longer raises its repeated-failure error.
     */
    protected var baseLogin = false

    /**
     * Created lazily in tryConnect and reused across attempts; shutdownLoopGroup nulls it so the
     * next attempt builds a fresh group.
     */
    protected var loopGroup: NioEventLoopGroup? = null

    private val random = Random()

    /**
     * Holds the hash of the activity at construction, or -1 when there was none; checkActivityHash
     * compares against it.
     */
    protected val activityHash: Int

    /**
     * Refreshed by sendHeartbeat, onBinaryResponse and onInnerActive; checkAnyActionTimeout resets
     * the connection when it is more than ACTIVE_TIMEOUT_MS old. It starts at 0, so a check made
     * before any activity always counts as timed out.
     */
    protected var socketLastActiveTime: Long = 0
    /**
     * Tags the current connection attempt with a millisecond timestamp string; a callback must
     * present this value, or it closes the client.
     */
    protected var socketClientId: String = ""

    init {
        //获取当前Activity Hash
        val currentActivity = LiveRoomLibraryConfig.getActivity()

        if (currentActivity != null) {
            this.activityHash = currentActivity.hashCode()
        } else {
            this.activityHash = -1
        }

        // Lowers Netty's java.util.logging output and, in test builds, turns on advanced leak
        // detection; any failure here is ignored so construction continues.
        try {
            var logger: Logger
            logger = Logger.getLogger("io.netty.util.internal.PlatformDependent0")
            logger.setLevel(Level.WARNING)

            logger = Logger.getLogger(DefaultChannelId::class.java.name)
            logger.setLevel(Level.WARNING)

            logger = Logger.getLogger(DefaultPromise::class.java.name)
            logger.setLevel(Level.SEVERE)

            logger = Logger.getLogger(DefaultChannelPipeline::class.java.name)
            logger.setLevel(Level.SEVERE)

            if (LiveRoomLibraryConfig.isTest()) {
                ResourceLeakDetector.setLevel(ResourceLeakDetector.Level.ADVANCED)
            }
        } catch (ignore: Throwable) {
        }

        // Network change notices arrive at networkStateChange; destroy unregisters this observer.
        CourseNetworkManager.registerObserver(this)

        // Both handlers take this client as their target; releaseAll cancels, releases and nulls
        // them, after which every handler?. call here does nothing.
        handler = NettyClientFactoryHandler(this, false)
        checkHandler = SocketActiveCheckHandler(this, false)
        try {
            var logger: Logger
            logger = Logger.getLogger("io.netty.util.internal.PlatformDependent0")
            logger.setLevel(Level.WARNING)

            logger = Logger.getLogger(DefaultChannelId::class.java.name)
            logger.setLevel(Level.WARNING)
        } catch (ignore: Throwable) {
        }
    }

    fun notifyJoinRoom() {
        login = false
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d(TAG, "notifyJoinRoom~~~::tcpClient==>" + tcpClientHashcode)
        }

        // Clears the connect, retry and heartbeat timers so the join timeout set below is the only
        // pending step.
        removeOtherMessages()
        removeTimeoutMessages()
        // Unless joinRoom or notifyJoinRoomSuccess clears it within 5000 ms, joinRoomTimeout fails
        // the join and reconnects.
        handler?.sendEmptyMessageDelayed(MSG_JOIN_ROOM_TIMEOUT, MSG_JOIN_ROOM_RETRY.toLong())
    }

    fun notifyRejoinRoom() {
        login = false

        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d(TAG, "notifyRejoinRoom~~~::tcpClient==>" + tcpClientHashcode)
        }
        removeOtherMessages()
        removeTimeoutMessages()

        // MSG_REJOIN_ROOM works as a timeout: after 5000 ms it runs rejoinRoomTimeout, which drops
        // the socket and reconnects without calling onJoinRoomFail.
        handler?.sendEmptyMessageDelayed(MSG_REJOIN_ROOM, MSG_JOIN_ROOM_RETRY.toLong())
    }

    fun notifyLeaveRoom() {
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d(TAG, "notifyLeaveRoom~~~::tcpClient==>" + tcpClientHashcode)
        }

        // The empty token makes the next onInnerActive call onActive rather than onRejoinActive,
        // and it stops sendHeartbeat.
        token = ""
        this.login = false
    }

    fun leaveRoom(bytes: ByteArray) {
        var result = bytes
        // Frame layout: a payload over 65 bytes is gzipped and flagged 0x90, others are flagged
        // 0x10. Two header bytes precede the body, with the second left 0, and a 4-byte prefix
        // from intToBytesBig holds body plus header length. Example: 40 bytes gives length 42 and
        // a 46-byte frame.
        if (result.size > 65) {
            result = CourseToolSupport.gzip(result)
        }
        val length = result.size + 2
        val tempBuffer = ByteArray(length)
        // Tests the original size, which matches the gzip choice above.
        if (bytes.size > 65) {
            tempBuffer[0] = 0x90.toByte()
        } else {
            tempBuffer[0] = 0x10.toByte()
        }
        System.arraycopy(result, 0, tempBuffer, 2, result.size)
        val head = CourseToolSupport.intToBytesBig(length)
        val source = ByteArray(4 + tempBuffer.size)
        System.arraycopy(head, 0, source, 0, 4)
        System.arraycopy(tempBuffer, 0, source, 4, tempBuffer.size)
        // Written straight to the client: the exit tears the socket down on this thread right
        // after, which would drop it from the handler queue. Token and login are cleared right after.
        sendObject(source)
        notifyLeaveRoom()
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d(TAG, "leaveRoom~~~::tcpClient==>" + tcpClientHashcode)
        }
    }

    fun resetConnectionState() {
        // tryDisconnect already clears these messages; the delayed MSG_CONNECT is queued last so
        // nothing removes it.
        tryDisconnect()
        this.handler?.removeMessages(MSG_CONNECT)
        this.handler?.removeMessages(MSG_DISCONNECT)
        this.handler?.removeMessages(MSG_JOIN_ROOM_TIMEOUT)
        this.handler?.removeMessages(MSG_REJOIN_ROOM)
        this.handler?.sendEmptyMessageDelayed(MSG_CONNECT, 500)
    }

    fun sendHeartbeat(bytes: ByteArray) {
        try {
            // Sends only after a join: an empty token or a false login returns with no frame and
            // no timer.
            if (Utils.isStringEmpty(token)) {
                return
            }
            if (!login) {
                return
            }

            socketLastActiveTime = System.currentTimeMillis()
            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                LiveLog.d(TAG, "lastActionTime reset!!!")
            }
            // Uses the same framing as leaveRoom.
            var result = bytes
            if (result.size > 65) {
                result = CourseToolSupport.gzip(result)
            }
            val length = result.size + 2
            val tempBuffer = ByteArray(length)
            if (bytes.size > 65) {
                tempBuffer[0] = 0x90.toByte()
            } else {
                tempBuffer[0] = 0x10.toByte()
            }
            System.arraycopy(result, 0, tempBuffer, 2, result.size)
            val head = CourseToolSupport.intToBytesBig(length)
            val source = ByteArray(4 + tempBuffer.size)
            System.arraycopy(head, 0, source, 0, 4)
            System.arraycopy(tempBuffer, 0, source, 4, tempBuffer.size)
            tcpClient?.sendBytes(source)

            // Re-armed on each beat: unless removeTimeoutMessages runs within 10000 ms,
            // heartTimeout feeds the onException reconnect path.
            if (handler != null) {
                handler?.removeMessages(MSG_HEART_TIMEOUT)
                handler?.sendEmptyMessageDelayed(MSG_HEART_TIMEOUT, HEART_TIMEOUT_DELAY_MS.toLong())
            }

            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                LiveLog.d(TAG, "send MSG_HEART_TIMEOUT DELAYED 10 ~~~::tcpClient==>" + tcpClientHashcode)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    //计算重连失败后，下次重连间隔时间
    val tryDelayMillis: Long
        get() {
            // Returns 3000 ms plus a random part of SocketConfig.retryDelay seconds; with
            // retryDelay 5, the result lies in 3000..7999 ms. nextInt throws if retryDelay is 0 or
            // less.
            val delayMillis = 3000
            return (delayMillis + random.nextInt(SocketConfig.retryDelay * ONE_SECOND_MS)).toLong()
        }

    fun generateSocketClientId() {
        // Called on every teardown path so that callbacks from the replaced client no longer
        // match.
        socketClientId = System.currentTimeMillis().toString()
    }

    fun checkSocketClientId(sessionId: String?): Boolean {
        // A null id never matches, since socketClientId is never null.
        return sessionId.equals(socketClientId)
    }

    //////////////////////////////socket状态监听///////////////////////////////////
    /**
     * 网络通道建立成功之后回调
     */
    private fun onInnerActive(sessionId: String?) {
        // Reached through onMessage and MSG_HEARTBEAT on the handler; a stale id means a replaced
        // client, so that client is closed without touching state.
        if (!checkSocketClientId(sessionId)) {
            closeTcpClient()
            return
        }

        tryCount = 0
        connecting = false
        // Among other messages, this clears MSG_CONNECT_RETRY, so connectTimeout no longer fires
        // for this attempt.
        removeOtherMessages()
        removeTimeoutMessages()
        socketLastActiveTime = System.currentTimeMillis()
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d(TAG, "lastActionTime reset!!!")
        }

        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("Netty", "onActive+--->" + token)
        }

        StatisticsReporter.report("socket_connect_success", host.toString(), port.toString(), sessionID)

        if (listener != null) {
            listener?.onOpen()
        }

        // A kept token means the room was joined before this connection, so the subclass rejoins;
        // otherwise it performs a first join.
        if (!Utils.isStringEmpty(token)) {
            onRejoinActive()
        } else {
            onActive()
        }
    }

    /**
     * Handled directly rather than posted, and treated as a join success.
     */
    override fun onResponse(sessionID: String) {
        if (!checkSocketClientId(sessionID)) {
            closeTcpClient()
            return
        }

        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("Netty", "onHeadBeat::IdleStateEvent")
        }
        onJoinRoomSuccess()
    }

    override fun onBinaryResponse(byteArray: ByteArray?, sessionID: String) {
        if (!checkSocketClientId(sessionID)) {
            closeTcpClient()
            return
        }

        socketLastActiveTime = System.currentTimeMillis()
        if (listener != null) {
            listener?.onData(byteArray)
        }
    }

    override fun onMessage(sessionID: String) {
        // Posted so that onInnerActive runs on the handler; the id travels in obj and is checked
        // there. If handler is null, the event is dropped.
        val message = handler?.obtainMessage()
        message?.let {
            it.what = MSG_HEARTBEAT
            it.obj = sessionID
            handler?.post(it)
        }
    }

    /**
     * 连接发生异常的回调方法
     */
    override fun onFailure(cause: Throwable?, sessionID: String) {
        // Wraps the cause and the id in ExceptionObj so the id check happens when the handler
        // processes the failure.
        val message = handler?.obtainMessage()
        if (message != null) {
            message.what = MSG_EXCEPTION
            message.obj = ExceptionObj(cause, sessionID)
            handler?.post(message)
        }
    }

    private fun onException(cause: Throwable?, sessionID: String?) {
        if (!checkSocketClientId(sessionID)) {
            closeTcpClient()
            return
        }

        // A lost connection also shuts down the event loop group; tryConnect builds a new one.
        if (cause is ConnectionLostException) {
            shutdownLoopGroup()
        }

        // A new id comes first, so further callbacks from the failed client are ignored.
        generateSocketClientId()

        connecting = false

        var exceptionMessage = "connect err!!!"
        if (cause != null) {
            exceptionMessage = cause.message ?: "connect err!!!"
        }

        StatisticsReporter.report("socket_connect_fail", host.toString(), port.toString(), exceptionMessage, this.sessionID)

        // A changed activity only reports an error; the reconnect logic below still runs.
        if (!checkActivityHash()) {
            listener?.onError(SocketClientException("无效的状态"))
        }

        if (NetworkUtils.isNetworkAvailable()) {
            connectExceptionCount++
        }

        // Example: the eleventh counted failure reports onError and returns with no reconnect
        // scheduled.
        if (connectExceptionCount > MAX_EXCEPTION_COUNT) {
            listener?.onError(SocketClientException("异常无法正常使用直播间！"))
            return
        }

        cause?.printStackTrace()
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d(TAG, "onException~~~::tryCount==>" + tryCount)
        }

        // && binds tighter, so this reads as tryCount >= SocketConfig.timeout, or initConnectCount
        // being 3, 6, 9 and so on. With the network available, it only adds onClose and falls
        // through to the delayed connect; without network, it switches to the polling path.
        if (tryCount >= SocketConfig.timeout //超过一定失败次数，判定为网络环境极差，延迟重连
                || initConnectCount > 0 && initConnectCount % 3 == 0) {
            listener?.onClose()
            if (!NetworkUtils.isNetworkAvailable()) {
                if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                    LiveLog.d(TAG, "onException~~~::tcpClient==>::tcpClient==>无网络延迟重连")
                }
                this.handler?.sendEmptyMessage(MSG_NETWORK_RECONNECT)
                return
            }
        }

        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d(TAG, "onException~~~::tcpClient==>::tcpClient==>延迟重连")
        }

        // The delay comes from tryDelayMillis, so retries spread over 3000 ms plus a random part.
        this.handler?.sendEmptyMessageDelayed(MSG_CONNECT, tryDelayMillis)
    }

    fun reportNetworkCheck(state: Boolean) {
        var stateDesc = "NO"
        if (state) {
            stateDesc = "YES"
        }
        StatisticsReporter.report("socket_network_check", stateDesc, sessionID)
    }

    private fun connectTimeout() {
        // Fires from MSG_CONNECT_RETRY, 3000 ms after tryConnect, when onInnerActive has not
        // cleared it.
        tryDisconnect()
        generateSocketClientId()

        StatisticsReporter.report("socket_connect_fail", host.toString(), port.toString(), "time out", sessionID)

        if (this.handler != null) {
            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                LiveLog.d(TAG, "connectTimeout~~~::tcpClient==>" + tcpClientHashcode)
            }
            // Sent after tryDisconnect, which removes any pending MSG_CONNECT; in the other order
            // the reconnect would be lost. The same order holds in joinRoomTimeout and
            // rejoinRoomTimeout.
            this.handler?.sendEmptyMessage(MSG_CONNECT)
        }
    }

    private fun heartTimeout() {
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d(TAG, "onConnectTimeoutException~~~::tcpClient==>" + tcpClientHashcode)
        }
        // Passes the current id so the stale-id check in onException passes and the normal failure
        // path runs.
        onException(Exception("heart time out!!"), socketClientId)
    }

    private fun joinRoomTimeout() {
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d(TAG, "joinRoomTimeout~~~::tcpClient==>" + tcpClientHashcode)
        }
        // Reports before onJoinRoomFail, then tears down and reconnects at once.
        StatisticsReporter.report("socket_join_room_fail", "", "join room time out", "-1")
        onJoinRoomFail()
        tryDisconnect()
        this.handler?.sendEmptyMessage(MSG_CONNECT)
    }

    private fun rejoinRoomTimeout() {
        tryDisconnect()
        StatisticsReporter.report("socket_rejoin_room_fail", "", "rejoin room time out", "-1")
        if (this.handler != null) {
            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                LiveLog.d(TAG, "rejoinRoomTimeout~~~::tcpClient==>" + tcpClientHashcode)
            }
            this.handler?.sendEmptyMessage(MSG_CONNECT)
        }
    }

    fun removeReqTimeout() {
        if (this.handler != null) {
            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                LiveLog.d(TAG, "removeReqTimeout~~~::tcpClient==>" + tcpClientHashcode)
            }
            removeTimeoutMessages()
        }
    }

    /**
     * 关闭SOCKET
     */
    fun closeTcpClient() {
        generateSocketClientId()
        // Unlike tryDisconnect, this calls no release and leaves timers and counters as they are;
        // if onDisconnected throws, tcpClient stays set.
        if (tcpClient != null) {
            try {
                tcpClient?.onDisconnected()
                tcpClient = null
            } catch (ignore: Throwable) {
            }

        }
    }

    private fun tryDisconnect() {
        if (tcpClient != null) {
            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                LiveLog.d(TAG, "tryDisconect~~~::tcpClient==>" + tcpClientHashcode)
            }
            login = false
            try {
                // tcpClient is nulled even if these calls throw, since that assignment sits
                // outside the try.
                tcpClient?.onDisconnected()
                tcpClient?.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            tcpClient = null
        }

        // Runs even with no client, so it also resets tryCount and clears every timer and step.
        tryCount = 0
        onOutClearAll()
        removeOtherMessages()
        removeTimeoutMessages()
    }

    /**
     * Neither this list nor removeTimeoutMessages includes MSG_SEND_REQUEST, so queued sends
     * survive these clears.
     */
    fun removeOtherMessages() {
        this.handler?.removeMessages(MSG_CONNECT)
        this.handler?.removeMessages(MSG_DISCONNECT)
        this.handler?.removeMessages(MSG_JOIN_ROOM_TIMEOUT)
        this.handler?.removeMessages(MSG_REJOIN_ROOM)
        this.handler?.removeMessages(MSG_NETWORK_RECONNECT)
        this.handler?.removeMessages(MSG_CHECK_NETWORK)
        this.handler?.removeMessages(MSG_HEARTBEAT)
        this.handler?.removeMessages(MSG_EXCEPTION)
    }

    /**
     * Clears only the heartbeat and connect timeouts; callers pair it with removeOtherMessages for
     * a full clear.
     */
    fun removeTimeoutMessages() {
        this.handler?.removeMessages(MSG_HEART_TIMEOUT)
        this.handler?.removeMessages(MSG_CONNECT_RETRY)
    }

    //////////////////////////////socket状态处理///////////////////////////////////
    fun sendRequest(obj: Any) {
        // Routed through the handler so sends run in order with the connect and disconnect steps;
        // with no handler, the request is dropped.
        val message = this.handler?.obtainMessage()
        message?.let {
            it.what = MSG_SEND_REQUEST
            it.obj = obj
            handler?.post(it)
        }
    }

    fun sendObject(obj: Any?) {
        // Writes at once on the caller's thread and does nothing when no client exists.
        this.tcpClient?.send(obj)
    }

    override fun networkStateChange(type: Int, name: String?) {
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d(TAG, "networkStateChange==>" + type.toString())
        }
        // MSG_NETWORK_RECONNECT drops the socket and polls for network every 5000 ms, reconnecting
        // through resumeNetworkConnect once it returns.
        this.handler?.sendEmptyMessage(MSG_NETWORK_RECONNECT)
        StatisticsReporter.report("socket_network_change", host.toString(), port.toString(), CourseNetworkManager.getNetworkDesc(), sessionID)
    }

    fun destroy() {
        // A new id comes first, so callbacks still in flight are ignored.
        generateSocketClientId()
        CourseNetworkManager.unregisterObserver(this)
        if (connecting) {
            connecting = false
            StatisticsReporter.report("socket_connect_fail", host.toString(), port.toString(), "user exit room", sessionID)
        }

        login = false
        token = ""
        // Leaves tcpClient, the loop group and checkHandler alone; releaseAll and
        // shutdownLoopGroup handle those.
        this.handler?.removeMessages(MSG_CHECK_NETWORK)
        this.handler?.removeMessages(MSG_CONNECT)
        this.handler?.removeMessages(MSG_CONNECT_RETRY)
        this.handler?.removeMessages(MSG_JOIN_ROOM_TIMEOUT)
        this.handler?.removeMessages(MSG_REJOIN_ROOM)
        this.handler?.removeMessages(MSG_HEART_TIMEOUT)
        this.handler?.cancelPending()
        onOutClearAll()

        initConnectCount = 0

        if (listener != null) {
            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                LiveLog.d(TAG, "onDestory~~~::tcpClient==>::tcpClient==>" + tcpClientHashcode)
            }
            listener = null
        }

        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d(TAG, "onDestory==>" + hashCode())
        }
    }

    fun disconnectTcpClient() {
        // Keeps the tcpClient reference and the pending timers; only the id changes, and the
        // client is told to disconnect.
        generateSocketClientId()
        try {
            tcpClient?.onDisconnected()
        } catch (ignore: Throwable) {

        }
    }

    fun shutdownLoopGroup() {
        // Netty's shutdownGracefully returns without waiting; nulling the field lets tryConnect
        // create a new group.
        loopGroup?.shutdownGracefully()
        loopGroup = null
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d(TAG, "onDestoryPool==>" + hashCode())
        }
    }

    fun releaseAll() {
        try {
            tcpClient?.onDisconnected()
            tcpClient = null
        } catch (ignore: Throwable) {

        }

        // After this, handler and checkHandler are null, so every later call that posts or
        // schedules through them does nothing, including connect.
        this.handler?.cancelPending()
        this.handler?.release()
        this.handler = null
        this.checkHandler?.cancelPending()
        this.checkHandler?.release()
        this.checkHandler = null
    }

    val tcpClientHashcode: Int
        get() {
            // Returns 0 when there is no client; the value is used only in log lines.
            return tcpClient?.hashCode() ?: 0;
        }

    fun tryConnect() {
        // Checked first so that queued MSG_CONNECT messages do nothing after disconnect.
        if (disconnectedByUser) {
            return
        }

        // If the activity changed since construction, the client tears itself down instead of
        // connecting. A client built with no activity never matches (see checkActivityHash), so it
        // always takes this branch.
        if (!checkActivityHash()) {
            destroy()
            shutdownLoopGroup()
            return
        }

        login = false
        connecting = true
        tryCount++
        this.removeOtherMessages()
        this.removeTimeoutMessages()
        // MSG_CONNECT_RETRY doubles as its own 3000 ms delay; if onInnerActive does not clear it,
        // connectTimeout restarts the attempt.
        this.handler?.sendEmptyMessageDelayed(MSG_CONNECT_RETRY, MSG_CONNECT_RETRY.toLong())

        // initConnectCount is raised only after the connect call, so this holds from the fifth
        // attempt on: each such attempt uses a random DNS host and, before any
        // notifyJoinRoomSuccess, reports onError.
        if (initConnectCount > 3) {
            if (!baseLogin) {
                if (checkActivityHash()) {
                    listener?.onError(SocketClientException("持续无法加入房间！！"))
                }
            }

            //使用DNS服务
            host = LiveRoomLibraryConfig.DNS_CONFIG.randomHOST
        }

        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d(TAG, "tryConnect：$host:$port initConnectCount:$initConnectCount")
        }

        if (loopGroup == null) {
            loopGroup = NioEventLoopGroup()
        }

        StatisticsReporter.report("socket_connect_start", host.toString(), port.toString(), "connect", sessionID)
        // onConnecting runs before the connect call; with tcpClient null, connect is skipped but
        // initConnectCount still rises.
        onConnecting()
        this.tcpClient?.connect(loopGroup, host, port)

        initConnectCount++
    }

    /**
     * @param host 服务器地址
     * @param port 服务器端口，为0时使用默认端口
     */
    fun connect(host: String, port: Int) {
        this.host = host
        // Port 0 maps to 8114.
        this.port = if (port == 0) 8114 else port
        this.disconnectedByUser = false
        // tryDisconnect also removes any pending MSG_CONNECT, so the connect message is sent only
        // after it.
        tryDisconnect()
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d(TAG, "send connect:$host:$port::tcpClient==>" + tcpClientHashcode)
        }
        initConnectCount = 0

        this.handler?.sendEmptyMessage(MSG_CONNECT)
    }

    fun disconnect() {
        // MSG_DISCONNECT is queued after the clears, since removeOtherMessages would remove it
        // too.
        disconnectedByUser = true

        removeOtherMessages()
        removeTimeoutMessages()

        if (this.handler != null) {
            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                LiveLog.d(TAG, "send disconect~~~::tcpClient==>" + tcpClientHashcode)
            }

            this.handler?.sendEmptyMessage(MSG_DISCONNECT)
        }
    }

    fun joinRoom(token: String?) {
        this.token = token
        // Unlike notifyJoinRoomSuccess, this leaves baseLogin unchanged.
        login = true
        connectExceptionCount = 0
        removeOtherMessages()
        removeTimeoutMessages()
        onJoinRoomSuccess()
    }

    fun notifyJoinRoomSuccess(token: String?) {
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d(TAG, "notifyJoinRoomSuccess~~~::tcpClient==>" + tcpClientHashcode)
        }
        this.token = token
        login = true
        // baseLogin stays true for the life of this object and silences the repeated-failure error
        // in tryConnect.
        baseLogin = true
        connectExceptionCount = 0
        removeOtherMessages()
        removeTimeoutMessages()
        onJoinRoomSuccess()
    }

    /**
     * 初始化
     *
     * @param listener
     */
    fun initSocketClient(listener: DataCallback?) {
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog())
            LiveLog.d(TAG, "initSocketClient==>" + hashCode())
        // Resets the join state but not the counters, host or timers.
        this.listener = listener
        token = ""
        login = false
        connecting = false

        try {
            var logger: Logger
            logger = Logger.getLogger("io.netty.util.internal.PlatformDependent0")
            logger.setLevel(Level.WARNING)

            logger = Logger.getLogger(DefaultChannelId::class.java.name)
            logger.setLevel(Level.WARNING)

            logger = Logger.getLogger(DefaultPromise::class.java.name)
            logger.setLevel(Level.SEVERE)

            logger = Logger.getLogger(DefaultChannelPipeline::class.java.name)
            logger.setLevel(Level.SEVERE)
        } catch (ignore: Throwable) {
        }

        // ACTIVE_TIMEOUT_MS is both the message code and the 120000 ms delay;
        // SocketActiveCheckHandler re-arms it after each check, so the check repeats every two
        // minutes.
        checkHandler?.sendEmptyMessageDelayed(ACTIVE_TIMEOUT_MS, ACTIVE_TIMEOUT_MS.toLong())
        StatisticsReporter.report("socket_network_state", CourseNetworkManager.getNetworkDesc(), sessionID)
    }

    fun resumeNetworkConnect() {
        // Called once the network poll sees connectivity again.
        this.handler?.sendEmptyMessageDelayed(MSG_CONNECT, tryDelayMillis)
    }

    fun checkActivityHash(): Boolean {
        //获取当前Activity Hash
        val activityHash: Int

        val activity = LiveRoomLibraryConfig.getActivity()

        if (activity != null) {
            activityHash = activity.hashCode()
        } else {
            // -2 differs from the -1 stored at construction, so when neither time has an activity,
            // the check still fails. Example: stored -1 and now -2 give false.
            activityHash = -2
        }

        return this.activityHash == activityHash
    }

    fun checkAnyActionTimeout() {
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d(TAG, "checkAnyActionTimeout connect:$host:$port::tcpClient==>$tcpClientHashcode")
        }
        // Skips while the activity is invalid or in the background, leaving the connection as it
        // is.
        if (SystemUtil.isActivityInviladate(LiveRoomLibraryConfig.getActivity())) {
            return
        }
        //检测是否是后台状态
        if (LiveRoomLibraryConfig.SESSION_CONFIG.isActivityBackground()) {
            return
        }
        // Example: last activity 130000 ms ago exceeds 120000, so ACTIVE_TIMEOUT_MS goes to the
        // main handler, which calls resetConnectionState and reconnects after 500 ms.
        if (System.currentTimeMillis() - socketLastActiveTime > ACTIVE_TIMEOUT_MS) {
            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                LiveLog.d(TAG, "checkAnyActionTimeout timeout:" + (System.currentTimeMillis() - socketLastActiveTime))
            }
            this.handler?.sendEmptyMessage(ACTIVE_TIMEOUT_MS)
        }
    }

    /**
     * function: 重连处理类
     */
    class NettyClientFactoryHandler(target: BaseSocketClient?, workerThread: Boolean) : ThreadedWeakTask<BaseSocketClient>(target, workerThread) {

        private var networkFailCount: Long = 0

        override fun dispatch(msg: Message?, target: BaseSocketClient?) {
            if (msg != null) {
                when (msg.what) {
                    MSG_CONNECT -> target?.tryConnect()
                    MSG_DISCONNECT -> target?.tryDisconnect()
                    MSG_CONNECT_RETRY -> target?.connectTimeout()
                    MSG_SEND_REQUEST -> target?.sendObject(msg.obj)
                    MSG_HEART_TIMEOUT -> target?.heartTimeout()
                    // onMessage always stores a String id, which this cast relies on.
                    MSG_HEARTBEAT -> if (target != null) target.onInnerActive(msg.obj as String)
                    MSG_EXCEPTION -> {
                        // A missing ExceptionObj gives a null id, which fails the id check in
                        // onException and closes the client.
                        val exceptionObj = msg.obj as? ExceptionObj
                        if (target != null) target.onException(exceptionObj?.throwable, exceptionObj?.socketClientId)
                    }
                    // Posted by checkAnyActionTimeout when the socket has been quiet past
                    // ACTIVE_TIMEOUT_MS.
                    ACTIVE_TIMEOUT_MS -> target?.resetConnectionState()
                    MSG_JOIN_ROOM_TIMEOUT -> target?.joinRoomTimeout()
                    MSG_REJOIN_ROOM -> target?.rejoinRoomTimeout()
                    MSG_NETWORK_RECONNECT -> {
                        target?.tryDisconnect()
                        networkFailCount = 0
                        this.sendEmptyMessageDelayed(MSG_CHECK_NETWORK, CHECK_NETWORK_DELAY_MS.toLong())
                    }
                    MSG_CHECK_NETWORK -> {
                        // Removes any other pending check so that only one polling chain runs.
                        this.removeMessages(MSG_CHECK_NETWORK)
                        if (!NetworkUtils.isNetworkAvailable()) {
                            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                                LiveLog.d(TAG, "checkNetwork~~~::tcpClient==>::tcpClient==>无网络延迟重连")
                            }
                            networkFailCount++

                            target?.reportNetworkCheck(false)

                            this.sendEmptyMessageDelayed(MSG_CHECK_NETWORK, CHECK_NETWORK_DELAY_MS.toLong())
                        } else {
                            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                                LiveLog.d(TAG, "checkNetwork~~~::tcpClient==>::tcpClient==>恢复重连")
                            }

                            target?.reportNetworkCheck(true)
                            target?.resumeNetworkConnect()
                        }
                    }
                }
            }
        }
    }

    /**
     * function: socket链接管理类
     */
    class SocketActiveCheckHandler(target: BaseSocketClient?, workerThread: Boolean) : ThreadedWeakTask<BaseSocketClient>(target, workerThread) {

        override fun dispatch(msg: Message?, target: BaseSocketClient?) {
            if (msg != null) {
                // Any other code is ignored; this handler only runs the periodic inactivity check.
                if (msg.what == ACTIVE_TIMEOUT_MS) {
                    target?.checkAnyActionTimeout()
                    this.sendEmptyMessageDelayed(ACTIVE_TIMEOUT_MS, ACTIVE_TIMEOUT_MS.toLong())
                }
            }
        }
    }

    /**
     * Carries the id with the cause so onException can drop failures from a replaced client.
     */
    class ExceptionObj(val throwable: Throwable?, val socketClientId: String)

    //////////////////////////子类实现抽象方法////////////////////////////////////////
    abstract fun onConnecting()
    /**
     * Called from joinRoom, notifyJoinRoomSuccess and onResponse.
     */
    abstract fun onJoinRoomSuccess()
    /**
     * Called by onInnerActive when a token from an earlier join is still held.
     */
    abstract fun onRejoinActive()
    /**
     * Called by onInnerActive when no token is held.
     */
    abstract fun onActive()
    /**
     * Called by tryDisconnect and destroy to clear subclass state.
     */
    abstract fun onOutClearAll()
    /**
     * Called by joinRoomTimeout before the socket is dropped and reconnected.
     */
    abstract fun onJoinRoomFail()

    companion object {
        private const val TAG = "NettyClientFactory"

        const val MSG_SEND_REQUEST = 4001
        const val MSG_CONNECT = 1000
        const val MSG_DISCONNECT = 1001
        const val MSG_RECONNECT_DELAY = 1002
        const val MSG_JOIN_ROOM_TIMEOUT = 5000
        const val MSG_REJOIN_ROOM = 5001
        const val MSG_NETWORK_RECONNECT = 7001
        const val MSG_CHECK_NETWORK = 7002
        const val MSG_HEART_TIMEOUT = 6001
        /**
         * Also serves as its own delay, 3000 ms, for the connect timeout.
         */
        const val MSG_CONNECT_RETRY = 3000

        //网络通道活跃超时
        const val ACTIVE_TIMEOUT_MS = 120 * 1000

        /**
         * Used as the 5000 ms delay for the join and rejoin timeouts, not as a message code.
         */
        const val MSG_JOIN_ROOM_RETRY = 5000
        const val MSG_HEARTBEAT = 9000
        const val MSG_EXCEPTION = 90002
        const val HEART_TIMEOUT_DELAY_MS = 10000
        const val CHECK_NETWORK_DELAY_MS = 5000
        const val MAX_RETRY_TIMES = 3
        /**
         * onException gives up once connectExceptionCount exceeds this.
         */
        const val MAX_EXCEPTION_COUNT = 10

        private const val ONE_SECOND_MS = 1000
    }

}
