/*
 * Callback contract for CourseLooperHandler; the message parameter is declared nullable.
 */
package com.sybelio.library.liveroom.common.utils.system.handler

import android.os.Message

/**
 * Receives the messages of CourseLooperHandler once added to it.
 */
interface HandlerMessage {
    fun handleMessage(msg: Message?)
}
