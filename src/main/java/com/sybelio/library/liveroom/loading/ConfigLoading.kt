/*
 * Queries the face-recognition configuration for the current course and passes the report duration
 * to the callback only when recognition is enabled. The request is built from the global
 * COURSE_DATA and from device details. Calling onDestory clears the callback, so a response that
 * arrives afterwards is dropped.
 */
package com.sybelio.library.liveroom.loading

import android.os.Build
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig
import com.sybelio.library.liveroom.helper.RequestHelper
import com.sybelio.library.liveroom.http.HttpCallback
import org.json.JSONObject

class ConfigLoading(var callback: Callback?) {

    /**
     * Responses still in flight after this call reach callback?. and do nothing.
     */
    fun onDestory() {
        callback = null
    }

    interface Callback {
        fun onReport(duration: Int)
    }

    fun loadFaceConfig(baseUrl: String?) {
        val url = "$baseUrl/i/logical/face-recognition/config/query"

        val header = hashMapOf<String, String>()
        header["message-token"] = LiveRoomLibraryConfig.COURSE_DATA.joinroom_token
        val parameters = hashMapOf<String, Any>()
        parameters["live_id"] = LiveRoomLibraryConfig.COURSE_DATA.liveId
        parameters["user_id"] = LiveRoomLibraryConfig.COURSE_DATA.userId
        parameters["os_version"] = Build.VERSION.RELEASE
        parameters["os_name"] = Build.MODEL
        parameters["device_type"] = "2"
        parameters["sdk_version"] = LiveRoomLibraryConfig.ENV.SDK_VERSION
        RequestHelper.getString(url, parameters, header, object : HttpCallback<String>() {
            override fun onSuccess(t: String?) {
                try {
                    // A missing report_duration gives 0; a false or absent enable flag gives no
                    // callback at all.
                    val data = JSONObject(t).optJSONObject("data")
                    if (data?.optBoolean("is_face_recognition_enabled") == true) {
                        callback?.onReport(data?.optInt("report_duration") ?: 0)
                    }
                } catch (e: Throwable) {
                    // malformed responses are ignored
                }
            }

            // Network failures produce no callback.
            override fun onFailure(e: Exception?) {
            }
        })
    }
}
