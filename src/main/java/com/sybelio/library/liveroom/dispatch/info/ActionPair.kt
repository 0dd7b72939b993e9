/*
 * Holds a socket message type with the Wire message to replay for it.
 */
package com.sybelio.library.liveroom.dispatch.info

import com.squareup.wire.Message
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType

class ActionPair(val msgType: MsgType, val `data`: Message<*, *>)
