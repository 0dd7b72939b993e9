package com.sybelio.library.liveroom.socket.exception

/**
 * A failure raised while writing to the channel, passed on as the cause.
 */
class WrappedException(cause: Throwable) : Exception(cause.message, cause)
