package com.sybelio.library.liveroom.socket.client

/**
 * SocketClient 标记
 */
interface SocketClientMarker
