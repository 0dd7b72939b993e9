/*
 * Every property is a nullable var starting at null and nothing here fills them; the class is
 * open, so subclasses can extend it.
 */
package com.sybelio.library.liveroom.glx.entity

import com.squareup.wire.Message
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType
import com.sybelio.library.liveroom.glx.socket.kodec.Result

/**
 * Holds a socket request and its response together with their message types, a label and the
 * result.
 */
open class MsgPackage {
    var requestType: MsgType? = null
    var responseType: MsgType? = null
    var request: Message<*, *>? = null
    var response: Message<*, *>? = null
    var label: String? = null
    var result: Result? = null
}
