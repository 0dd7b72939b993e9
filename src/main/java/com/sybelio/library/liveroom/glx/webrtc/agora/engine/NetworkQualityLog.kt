/*
 * Wraps a network quality JSON body with a fixed log type and the current timestamp.
 */
package com.sybelio.library.liveroom.glx.webrtc.agora.engine

import org.json.JSONObject

class NetworkQualityLog(obj: JSONObject) : JSONObject() {
    init {
        put("log_type", "onNetworkQuality")
        put("gather_time", System.currentTimeMillis())
        put("log_body", obj)
    }
}
