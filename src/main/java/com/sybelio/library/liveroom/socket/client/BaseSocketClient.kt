/*
 * Manages one live-room socket session on top of Netty. It opens a TCP connection, joins or
 * rejoins the room once the channel is active, sends framed heartbeat and leave packets, and
 * reconnects after failures and timeouts. Control passes through the handler: connect() queues
 * MSG_CONNECT, tryConnect() picks a host and dials through tcpClient, and onActive() starts the
 * join. notifyJoinRoom/notifyRejoinRoom then arm a 5 s timer, which
 * notifyJoinRoomSuccess/notifyRejoinRoomSuccess clear when they store the token. Each transport
 * callback carries a socketClientId that must match the stamp renewed by flushSocketClientId() on
 * every release, so events from a released connection are dropped. A second handler polls every
 * 120 s for inactivity, and the counters tryCount, initConnectCount and roomExceptionCount decide
 * when to notify the listener or stop retrying.
 */
package com.sybelio.library.liveroom.socket.client

import android.os.Message
import com.sybelio.library.liveroom.common.utils.log.LiveLog
import com.sybelio.library.liveroom.common.utils.system.CourseToolSupport
import com.sybelio.library.liveroom.common.utils.system.SystemUtil
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig
import com.sybelio.library.liveroom.http.CourseNetworkChangedObserver
import com.sybelio.library.liveroom.http.CourseNetworkManager
import com.sybelio.library.liveroom.impl.handler.ThreadedWeakTask
import com.sybelio.library.liveroom.socket.exception.ConnectionLostException
import com.sybelio.library.liveroom.socket.manager.LiveSocketClientListener
import com.sybelio.library.liveroom.socket.manager.OnClientStateListener
import com.sybelio.library.liveroom.socket.manager.SocketClientException
import com.sybelio.library.liveroom.socket.manager.SocketConfig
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

// 抽象Netty客户端基类
@Suppress("UNCHECKED_CAST", "LeakingThis", "PARAMETER_NAME_CHANGED_ON_OVERRIDE")
abstract class BaseSocketClient(val sessionID: String) : OnClientStateListener, CourseNetworkChangedObserver, ISocketSession, IRoomSession, ISocketExt {

    /**
     * Transport for the current connection. This class only releases it and sets it to null, and
     * tryConnect dials through whatever instance is set when it runs. While it is null, dialing
     * and sending do nothing.
     */
    protected var tcpClient: INettyTcp? = null
    /**
     * Receives the timed connect, timeout and data messages that drive the connection. releaseAll
     * sets it to null, after which every handler?. step in this class is skipped.
     */
    protected var handler: SocketClientHandler? = null
    /**
     * Runs the 120 s inactivity poll described in SocketActiveCheckHandler.
     */
    protected var checkHandler: SocketActiveCheckHandler? = null
    /**
     * Counts dials since the channel was last active. tryConnect increments it, onActive resets it
     * to 0, and onException calls onClose once it reaches SocketConfig.timeout.
     */
    var tryCount = 0
    protected var host: String? = null
    protected var port = 0
    protected var token: String? = ""
    /**
     * Counts dials since the last connect() call. More than MAX_CONNECT_RETRY dials without any
     * successful join make tryConnect report an error, and every positive multiple of 3 makes
     * onException call onClose.
     */
    protected var initConnectCount = 0
    //房间是否被用户主动销毁
    protected var isDisContentFromUser = false
    protected var isConnecting = false
    protected var isLogin = false
    /**
     * Set on the first successful join and never cleared in this class, so the persistent-failure
     * error in tryConnect can only fire before the room was ever joined.
     */
    protected var isBaseLogin = false
    /**
     * Incremented only while the network is available and reset by join or rejoin success. Once it
     * is above MAX_EXCEPTION_COUNT, onException reports an error and stops scheduling reconnects.
     */
    protected var roomExceptionCount = 0
    /**
     * Created lazily in tryConnect and shut down by onDestoryPool, so the next dial after a lost
     * connection gets a new event loop group.
     */
    protected var mLoopGroup: NioEventLoopGroup? = null
    protected var mListener: LiveSocketClientListener? = null
    /**
     * Stamp of the current connection, holding the current time in ms as text. A callback with any
     * other id releases the client and is otherwise ignored.
     */
    protected var socketClientId = ""
    /**
     * Time of the last received data, heartbeat send or channel activation, compared with
     * ACTIVE_TIMEOUT by checkAnyActionTimeout. While it is still 0, the difference equals the
     * wall-clock time, far above 120000, so the first poll fires.
     */
    protected var socketLastActiveTime: Long = 0L
    protected var random = Random()
    init {
        try {
            // Raises the java.util.logging thresholds of several Netty classes to reduce their log
            // output; any failure here is ignored.
            var logger: Logger = Logger.getLogger("io.netty.util.internal.PlatformDependent0")
            logger.level = Level.WARNING
            logger = Logger.getLogger(DefaultChannelId::class.java.name)
            logger.level = Level.WARNING
            logger= Logger.getLogger(DefaultPromise::class.java.name)
            logger.level = Level.SEVERE
            logger= Logger.getLogger(DefaultChannelPipeline::class.java.name)
            logger.level = Level.SEVERE
            // In test configuration, Netty's leak detector runs at ADVANCED level, which records
            // more detail about leaked buffers.
            if(LiveRoomLibraryConfig.isTest()) {
                ResourceLeakDetector.setLevel(ResourceLeakDetector.Level.ADVANCED)
            }
        } catch (e: Throwable) {
        }
        // Both handlers receive this instance while the constructor is still running, before any
        // subclass initialisers have run.
        handler = SocketClientHandler(this,false)
        checkHandler = SocketActiveCheckHandler(this,false)
        try {
            var logger: Logger = Logger.getLogger("io.netty.util.internal.PlatformDependent0")
            logger.level = Level.WARNING
            logger = Logger.getLogger(DefaultChannelId::class.java.name)
            logger.level = Level.WARNING
        } catch (e: Throwable) {
        }

    }

    /**
     * Identity of the current transport, or 0 when there is none; used only in log lines.
     */
    val tcpClientHashcode: Int
        get() = tcpClient?.hashCode() ?: 0

    /**
     * Called by the 120 s poll. It does nothing while the activity is invalid or the app is in the
     * background, so idle time there never triggers a timeout. Example: if the last activity was
     * 130000 ms ago, 130000 > 120000, and ACTIVE_TIMEOUT is sent to the handler as a message code.
     */
    private fun checkAnyActionTimeout() {
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("NettyClientFactory", "checkAnyActionTimeout connect:" + host + ":" + port + "::tcpClient==>" + tcpClientHashcode)
        }
        if (SystemUtil.isActivityInviladate(LiveRoomLibraryConfig.getActivity())) { return }
        if (LiveRoomLibraryConfig.SESSION_CONFIG.isActivityBackground) { return }
        if (System.currentTimeMillis() - socketLastActiveTime > ACTIVE_TIMEOUT) {
            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                LiveLog.d("NettyClientFactory", "checkAnyActionTimeout timeout:" + (System.currentTimeMillis() - socketLastActiveTime))
            }
            handler?.sendEmptyMessage(ACTIVE_TIMEOUT)
        }
    }

    /**
     * Must run before connecting. It registers for network changes, clears the token and login
     * state so the next onActive performs a first join, and posts the first poll tick 120 s later.
     */
    fun initSocketClientListener(mListener: LiveSocketClientListener?) {
        CourseNetworkManager.registerObserver(this)
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("NettyClientFactory", "initSocketClient==>" + hashCode())
        }
        this.mListener = mListener
        token = ""
        isLogin = false
        isConnecting = false
        try {
            var logger: Logger = Logger.getLogger("io.netty.util.internal.PlatformDependent0")
            logger.level = Level.WARNING
            logger = Logger.getLogger(DefaultChannelId::class.java.name)
            logger.level = Level.WARNING
            logger = Logger.getLogger(DefaultPromise::class.java.name)
            logger.level = Level.SEVERE
            logger = Logger.getLogger(DefaultChannelPipeline::class.java.name)
            logger.level = Level.SEVERE
        } catch (e: Throwable) {
        }
        // 定时检查连接是否长时间无活动
        checkHandler?.sendEmptyMessageDelayed(ACTIVE_TIMEOUT, ACTIVE_TIMEOUT.toLong())
        StatisticsReporter.report("socket_network_state", CourseNetworkManager.getNetworkDesc(), sessionID)
    }

    /**
     * A new stamp makes every later callback still carrying the old id fail checkSocketClientId.
     */
    fun flushSocketClientId() {
        socketClientId = System.currentTimeMillis().toString()
    }

    /**
     * With the token cleared, the next active channel runs joinRoom instead of rejoinRoom.
     */
    fun notifyLeaveRoom() {
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("NettyClientFactory", "notifyLeaveRoom~~~::tcpClient==>" + tcpClientHashcode)
        }
        token = ""
        isLogin = false
    }

    /**
     * Tears down session state: removes the observer, cancels pending handler work, resets
     * initConnectCount and drops the listener. The transport and both handlers are kept;
     * onDestoryClient and releaseAll release those. A dial still in progress is reported as failed
     * with "user exit room".
     */
    fun onDestory() {
        flushSocketClientId()
        CourseNetworkManager.unregisterObserver(this)
        if (isConnecting) {
            isConnecting = false
            StatisticsReporter.report("socket_connect_fail", host.toString(), port.toString(), "user exit room", sessionID)
        }
        isLogin = false
        token = ""
        handler?.removeAllMessages()
        handler?.cancelPending()
        onNetworkChanged()
        initConnectCount = 0
        if (mListener != null) {
            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                LiveLog.d("NettyClientFactory", "onDestory~~~::tcpClient==>::tcpClient==>" + tcpClientHashcode)
            }
            mListener = null
        }
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("NettyClientFactory", "onDestory==>" + hashCode())
        }
    }

    /**
     * Releases and drops the transport, ignoring errors. Used whenever a callback arrives with a
     * stale id.
     */
    fun onDestoryClient() {
        flushSocketClientId()
        try {
            tcpClient?.release()
            tcpClient = null
        } catch (e: Throwable) {
        }
    }

    /**
     * Unlike onDestoryClient, this keeps the released tcpClient reference.
     */
    fun exitRoom() {
        flushSocketClientId()
        try {
            tcpClient?.release()
        } catch (e: Throwable) {
        }
    }

    /**
     * tryConnect creates a new group the next time it runs, since it checks for null.
     */
    fun onDestoryPool() {
        mLoopGroup?.shutdownGracefully()
        mLoopGroup = null
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("NettyClientFactory", "onDestoryPool==>" + hashCode())
        }
    }

    /**
     * Final teardown. Afterwards both handlers are null, so no timer, reconnect or queued request
     * in this class runs any more.
     */
    fun releaseAll() {
        flushSocketClientId()
        try {
            tcpClient?.release()
            tcpClient = null
        } catch (e: Throwable) {
        }
        handler?.cancelPending()
        handler?.release()
        handler = null
        checkHandler?.cancelPending()
        checkHandler?.release()
        checkHandler = null
    }

    /**
     * Removes only the pending timeout messages and leaves other scheduled work in place.
     */
    fun removeReqTimeout() {
        handler?.let {
            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                LiveLog.d("NettyClientFactory", "removeReqTimeout~~~::tcpClient==>" + tcpClientHashcode)
            }
            it.removeTimeoutMessages()
        }
    }

    /**
     * 关闭并重试
     */
    fun resumeNetworkConnect() {
        // The stamp is renewed first, so callbacks from the transport being released are ignored.
        // The reconnect runs 500 ms later. Unlike tryDisconect, this does not clear queued handler
        // messages.
        flushSocketClientId()
        try {
            tcpClient?.release()
            tcpClient?.cancelPending()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tcpClient = null;
        handler?.sendEmptyMessageDelayed(MSG_CONNECT, 500)
    }

    /**
     * Drops the connection, then dials again after 500 ms.
     */
    fun actionTimeout() {
        tryDisconect()
        handler?.removeAllMessages()
        handler?.sendEmptyMessageDelayed(MSG_CONNECT, 500)
    }

    /**
     * The flag makes tryConnect return early until connect() clears it. Queued messages are
     * removed first, so no reconnect queued before MSG_STOP runs after it.
     */
    fun disconect() {
        isDisContentFromUser = true
        handler?.removeAllMessages()
        handler?.let {
            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                LiveLog.d("NettyClientFactory", "send disconect~~~::tcpClient==>" + tcpClientHashcode)
            }
            it.sendEmptyMessage(SocketClientHandler.MSG_STOP)
        }
    }

    /**
     * 重试
     */
    fun getTryDelayMillis(): Long {
        // A 3 s base plus random jitter below SocketConfig.getRetryDelay() seconds. With a retry
        // delay of 5, the result lies in 3000..7999 ms.
        return 3000 + random.nextInt(SocketConfig.getRetryDelay() * 1000).toLong()
    }

    /**
     * On each dial, queued messages are cleared and MSG_HEARTBEAT is armed 3 s out. host is
     * replaced with a random one from DNS_CONFIG, so the host given to connect() is overwritten
     * before any dial. The persistent-failure error fires once initConnectCount exceeds 3 with no
     * join yet, e.g. on the fifth dial (count 4), and the dial still proceeds. If tcpClient is
     * null, no dial is made, but initConnectCount still grows.
     */
    override fun tryConnect() {
        if (isDisContentFromUser) {
            return
        }
        if (!checkSessionId()) {
            onDestory()
            onDestoryPool()
            return
        }
        isLogin = false
        isConnecting = true
        tryCount++
        handler?.removeAllMessages()
        // 3s超时
        handler?.sendEmptyMessageDelayed(SocketClientHandler.MSG_HEARTBEAT, 3000)
        if (initConnectCount > MAX_CONNECT_RETRY && !isBaseLogin && checkSessionId()) {
            mListener?.onError(SocketClientException("持续无法加入房间！！"))
        }
        host = LiveRoomLibraryConfig.DNS_CONFIG.getRandomHOST()
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("NettyClientFactory", "tryConnect：" + host + ":" + port + " initConnectCount:" + initConnectCount)
        }
        if (mLoopGroup == null) {
            mLoopGroup = NioEventLoopGroup()
        }
        StatisticsReporter.report("socket_connect_start", host.toString(), port.toString(), "connect", sessionID)
        onStart()
        tcpClient?.connect(mLoopGroup, host, port)
        initConnectCount++
    }

    /**
     * 尝试断开连接
     */
    override fun tryDisconect() {
        // Only an existing transport is released and restamped; onNetworkChanged and the message
        // clearing run either way.
        if (tcpClient != null) {
            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                LiveLog.d("NettyClientFactory", "tryDisconect~~~::tcpClient==>" + tcpClientHashcode)
            }
            isLogin = false
            flushSocketClientId()
            try {
                tcpClient?.release()
                tcpClient?.cancelPending()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            tcpClient = null;
        }
        onNetworkChanged()
        this.handler?.removeAllMessages()
    }

    //加入房间成功
    fun notifyJoinRoomSuccess(token: String?) {
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("NettyClientFactory", "notifyJoinRoomSuccess~~~::tcpClient==>" + tcpClientHashcode)
        }
        // Storing the token makes later active channels use rejoinRoom. removeAllMessages cancels
        // the 5 s join timer armed by notifyJoinRoom. Only this path sets isBaseLogin.
        this.token = token
        isLogin = true
        isBaseLogin = true
        roomExceptionCount = 0
        handler?.removeAllMessages()
        onPause()
    }

    /**
     * Same as a first join, except that isBaseLogin is left as it was.
     */
    fun notifyRejoinRoomSuccess(token: String?) {
        this.token = token
        isLogin = true
        roomExceptionCount = 0
        handler?.removeAllMessages()
        onPause()
    }

    /**
     * 建立连接
     */
    fun connect(host: String, port: Int) {
        this.host = host
        // A port of 0 falls back to 8114.
        this.port = if (port == 0) 8114 else port
        // Clears the user-disconnect flag so tryConnect can run again. Then any old transport is
        // dropped, and the first dial is queued with initConnectCount back at 0.
        isDisContentFromUser = false
        tryDisconect()
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("NettyClientFactory", "send connect:" + host + ":" + port + "::tcpClient==>" + tcpClientHashcode)
        }
        initConnectCount = 0
        handler?.sendEmptyMessage(MSG_CONNECT)
    }

    /**
     * The request goes through the handler as MSG_DATA rather than straight to tcpClient; with no
     * handler, it is dropped.
     */
    fun sendRequest(request: Any) {
        val message = handler?.obtainMessage()
        message?.what = SocketClientHandler.MSG_DATA
        message?.obj = request
        handler?.post(message)
    }

    /**
     * The change is reported to statistics, then forwarded to the handler as MSG_NETWORK_CHANGED.
     */
    override fun networkStateChange(type: Int, info: String?) {
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("NettyClientFactory", "networkStateChange==>" + type.toString())
        }
        val networkDesc = CourseNetworkManager.getNetworkDesc()
        StatisticsReporter.report("socket_network_change", host.toString(), port.toString(), networkDesc, sessionID)
        handler?.sendEmptyMessage(SocketClientHandler.MSG_NETWORK_CHANGED)
    }

    /**
     * The channel is up. This resets the retry state, removes queued messages such as the 3 s
     * timer armed by tryConnect, marks activity, and then joins or rejoins depending on whether a
     * token is stored.
     */
    override fun onActive(socketClientId: String) {
        if (!checkSocketClientId(socketClientId)) {
            onDestoryClient()
            return
        }
        isConnecting = false
        tryCount = 0
        handler?.removeAllMessages()
        socketLastActiveTime = System.currentTimeMillis()
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("NettyClientFactory", "lastActionTime reset!!!")
        }
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("Netty", "onActive+--->" + token)
        }
        StatisticsReporter.report("socket_connect_success", host.toString(), port.toString(), sessionID)
        mListener?.onConnected()
        // 已有token则重新加入房间，否则首次加入
        if (!Utils.isStringEmpty(token)) {
            rejoinRoom()
        } else {
            joinRoom()
        }
    }

    /**
     * Order matters. The stale-id check comes first, and then the id is renewed so later events
     * from this failed connection are ignored. A ConnectionLostException also shuts down the loop
     * group, which tryConnect recreates. Since the count grows only while the network is
     * available, the 11th such failure reports an error and ends retries.
     */
    override fun onException(throwable: Throwable?, socketClientId: String) {
        if (!checkSocketClientId(socketClientId)) {
            onDestoryClient()
            return
        }
        if (throwable is ConnectionLostException) {
            onDestoryPool()
        }
        flushSocketClientId()
        isConnecting = false
        StatisticsReporter.report("socket_connect_fail", host.toString(), port.toString(), throwable?.message
                ?: "connect err!!!", sessionID)
        if (!checkSessionId()) {
            mListener?.onError(SocketClientException("无效的状态"))
        }
        if (NetworkUtils.isNetworkAvailable()) {
            roomExceptionCount++;
        }
        if (roomExceptionCount > MAX_EXCEPTION_COUNT) {
            mListener?.onError(SocketClientException("异常无法正常使用直播间！"))
            return
        }
        throwable?.printStackTrace()
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("NettyClientFactory", "onException~~~::tryCount==>" + tryCount)
        }
        // && binds tighter than ||. onClose fires when tryCount has reached SocketConfig.timeout,
        // or when initConnectCount is 3, 6, 9 and so on. Without network, it sends
        // MSG_NETWORK_CHANGED and schedules no timed retry; otherwise the retry follows after
        // getTryDelayMillis().
        if (tryCount >= SocketConfig.timeout || initConnectCount > 0 && initConnectCount % MAX_CONNECT_RETRY == 0) {
            mListener?.onClose()
            if (!NetworkUtils.isNetworkAvailable()) {
                if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                    LiveLog.d("NettyClientFactory", "onException~~~::tcpClient==>::tcpClient==>无网络延迟重连")
                }
                handler?.sendEmptyMessage(SocketClientHandler.MSG_NETWORK_CHANGED)
                return
            }
        }
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("NettyClientFactory", "onException~~~::tcpClient==>::tcpClient==>延迟重连")
        }
        handler?.sendEmptyMessageDelayed(MSG_CONNECT, getTryDelayMillis())
    }

    override fun heartbeatTimeout() {
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("NettyClientFactory", "onConnectTimeoutException~~~::tcpClient==>" + tcpClientHashcode)
        }
        // Passes the current socketClientId so the timeout is handled as a failure of the live
        // channel and a reconnect is scheduled.
        onException(Exception("heart time out!!"), socketClientId)
    }

    /**
     * Dials again immediately rather than after the retry delay. The id is renewed even when
     * tryDisconect had no transport to release.
     */
    override fun connectTimeout() {
        tryDisconect()
        StatisticsReporter.report("socket_connect_fail", host.toString(), port.toString(), "time out", sessionID)
        flushSocketClientId()
        handler?.let {
            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                LiveLog.d("NettyClientFactory", "connectTimeout~~~::tcpClient==>" + tcpClientHashcode)
            }
            it.sendEmptyMessage(MSG_CONNECT)
        }
    }

    /**
     * Reconnects at once. tryDisconect keeps the token, so onActive will rejoin.
     */
    override fun reJoinRoomTimeout() {
        tryDisconect()
        StatisticsReporter.report("socket_rejoin_room_fail", "rejoin room time out", "-1")
        handler?.let {
            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                LiveLog.d("NettyClientFactory", "rejoinRoomTimeout~~~::tcpClient==>" + tcpClientHashcode)
            }
            handler?.sendEmptyMessage(MSG_CONNECT)
        }
    }

    /**
     * Unlike reJoinRoomTimeout, this calls leaveRoom first, then disconnects and dials at once.
     */
    override fun joinRoomTimeout() {
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("NettyClientFactory", "joinRoomTimeout~~~::tcpClient==>" + tcpClientHashcode)
        }
        StatisticsReporter.report("socket_join_room_fail", "join room time out", "-1")
        leaveRoom()
        tryDisconect()
        handler?.sendEmptyMessage(MSG_CONNECT)
    }

    override fun socketDataTimeout() {
    }

    fun checkSocketClientId(socketClientId: String): Boolean {
        return socketClientId == this.socketClientId
    }

    /**
     * 发送加入房间的消息
     */
    fun notifyJoinRoom(msgNo: String) {
        // Clearing messages before arming the 5 s MSG_TIMEOUT_CHECK leaves that timer as the only
        // one pending for the join.
        isLogin = false
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("NettyClientFactory", "notifyJoinRoom~~~::tcpClient==>" + tcpClientHashcode)
        }
        handler?.removeAllMessages()
        // 加入房间超时 5秒认为超时
        handler?.sendEmptyMessageDelayed(SocketClientHandler.MSG_TIMEOUT_CHECK, 5000);
        StatisticsReporter.report("socket_join_room", msgNo, sessionID)
    }

    fun notifyRejoinRoom(msgNo: String) {
        // A rejoin uses MSG_HEARTBEAT_CHECK as its 5 s timer, whereas notifyJoinRoom uses
        // MSG_TIMEOUT_CHECK, and the current token is reported with it.
        isLogin = false
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("NettyClientFactory", "notifyRejoinRoom~~~::tcpClient==>" + tcpClientHashcode)
        }
        handler?.removeAllMessages()
        // 重新加入房间超时 5秒认为超时
        handler?.sendEmptyMessageDelayed(SocketClientHandler.MSG_HEARTBEAT_CHECK, 5000)
        StatisticsReporter.report("socket_rejoin_room", msgNo, token, sessionID)
    }

    /**
     * Sends straight through the transport, bypassing the handler queue that sendRequest uses.
     */
    fun trySendRequest(buffers: Any?) {
        if (tcpClient != null) {
            tcpClient?.send(buffers)
        }
    }

    /**
     * Heartbeats are skipped until a join has succeeded: an empty token or isLogin false returns
     * before anything is sent.
     */
    fun sendHeartbeatByte(buffers: ByteArray) {
        try {
            if (Utils.isStringEmpty(token) || !isLogin) {
                return
            }
            socketLastActiveTime = System.currentTimeMillis()
            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                LiveLog.d("NettyClientFactory", "lastActionTime reset!!!")
            }
            // 包格式：4字节长度 + 1字节标志(0x90为gzip压缩，0x10为原始数据) + 1字节保留 + 数据
            val data: ByteArray = if (buffers.size > 65) CourseToolSupport.gzip(buffers) else buffers
            var length = data.size
            val bodyLength = length + 2
            val body = ByteArray(bodyLength)
            if (buffers.size > 65) {
                body[0] = 144.toByte()
            } else {
                body[0] = 16.toByte()
            }
            System.arraycopy(data, 0, body, 2, length)
            val header = CourseToolSupport.intToBytesBig(bodyLength)
            // The total is the data size plus 6: the 4-byte header plus the 2-byte body prefix.
            length += 6
            val packet = ByteArray(length)
            System.arraycopy(header, 0, packet, 0, 4)
            System.arraycopy(body, 0, packet, 4, bodyLength)
            tcpClient?.send(packet)
            // Each heartbeat pushes MSG_RECONNECT_CHECK back to 10 s from now, so the check fires
            // only if no heartbeat follows within that time.
            handler?.let {
                it.removeMessages(SocketClientHandler.MSG_RECONNECT_CHECK)
                it.sendEmptyMessageDelayed(SocketClientHandler.MSG_RECONNECT_CHECK, 10000)
            }
            if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
                LiveLog.d("NettyClientFactory", "send MSG_HEART_TIMEOUT DELAYED 10 ~~~::tcpClient==>" + tcpClientHashcode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the same frame as sendHeartbeatByte, but without its login check, and queues it
     * through sendRequest. notifyLeaveRoom then clears the token and login flag, so a later
     * reconnect does a first join.
     */
    fun leaveRoomByte(buffers: ByteArray) {
        // 包格式同心跳包
        val data: ByteArray = if (buffers.size > 65) CourseToolSupport.gzip(buffers) else buffers
        var length = data.size
        val bodyLength = length + 2
        val body = ByteArray(bodyLength)
        if (buffers.size > 65) {
            body[0] = 144.toByte()
        } else {
            body[0] = 16.toByte()
        }
        System.arraycopy(data, 0, body, 2, length)
        val header = CourseToolSupport.intToBytesBig(bodyLength)
        length += 6
        val packet = ByteArray(length)
        System.arraycopy(header, 0, packet, 0, 4)
        System.arraycopy(body, 0, packet, 4, bodyLength)
        sendRequest(packet)
        notifyLeaveRoom()
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("NettyClientFactory", "leaveRoom~~~::tcpClient==>" + tcpClientHashcode)
        }
    }

    /**
     * Idle event from the transport: a stale id releases the client; otherwise only onPause runs.
     */
    override fun onHeadBeat(socketClientId: String) {
        if (!checkSocketClientId(socketClientId)) {
            onDestoryClient()
            return
        }
        if (LiveRoomLibraryConfig.SUPPORT_CONFIG.isSupportSocketLog()) {
            LiveLog.d("Netty", "onHeadBeat::IdleStateEvent")
        }
        onPause()
    }

    /**
     * Each accepted response counts as activity for the 120 s inactivity check before it reaches
     * the listener.
     */
    override fun onResponseByte(buffers: ByteArray?, socketClientId: String) {
        if (!checkSocketClientId(socketClientId)) {
            onDestoryClient()
            return
        }
        socketLastActiveTime = System.currentTimeMillis()
        mListener?.onMessage(buffers)
    }

    fun checkSessionId(): Boolean {
        return true
    }

    /**
     * Reschedules itself: each ACTIVE_TIMEOUT message runs the check and posts the next tick 120 s
     * later, so the single post in initSocketClientListener keeps the poll going.
     */
    class SocketActiveCheckHandler(client: BaseSocketClient?, isMainLooper: Boolean) : ThreadedWeakTask<BaseSocketClient?>(client, isMainLooper) {
        override fun dispatch(message: Message?, client: BaseSocketClient?) {
            message?.let {
                if (it.what == ACTIVE_TIMEOUT) {
                    client?.checkAnyActionTimeout();
                    sendEmptyMessageDelayed(ACTIVE_TIMEOUT, ACTIVE_TIMEOUT.toLong());
                }
            }
        }
    }

    companion object {

        /**
         * The dial count above which tryConnect reports persistent failure, and also the period at
         * which onException calls onClose.
         */
        const val MAX_CONNECT_RETRY = 3
        const val MAX_EXCEPTION_COUNT = 10;
        private const val MSG_CONNECT = 1000;
        /**
         * Serves both as a message code (the what value) and as a delay of 120000 ms.
         */
        private const val ACTIVE_TIMEOUT = 120000;
    }
}
