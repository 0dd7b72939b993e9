package com.sybelio.library.liveroom.socket.exception

/**
 * The channel closed without the client asking for it (server gone, link dropped).
 */
class ConnectionLostException : Exception("connection lost")
