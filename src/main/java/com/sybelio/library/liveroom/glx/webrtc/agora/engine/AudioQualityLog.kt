/*
 * Wraps an audio quality JSON body with a fixed log type and the current timestamp.
 */
package com.sybelio.library.liveroom.glx.webrtc.agora.engine

import org.json.JSONObject

class AudioQualityLog(obj: JSONObject) : JSONObject() {
    init {
        put("log_type", "onAudioQuality")
        put("gather_time", System.currentTimeMillis())
        put("log_body", obj)
    }
}
