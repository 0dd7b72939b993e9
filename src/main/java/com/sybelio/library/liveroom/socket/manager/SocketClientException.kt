/*
 * Exception for socket client failures that carries only an optional message.
 */
package com.sybelio.library.liveroom.socket.manager

class SocketClientException(message: String?) : Exception(message)
