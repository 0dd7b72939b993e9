/*
 * Reads the course data handed to the activity, either as a JSON string extra or as a parcelable
 * extra, and returns it only once it passes validation. loadCourseData first sets up shared
 * library state in a fixed order: the network check, the log flags, the view styling reset,
 * resource loading and observer cleanup. Only then does it parse the data. JSON input goes through
 * flattenJson, and the socket host and port are read from the merged object. validateAndEnter
 * picks playback or live validation by play mode. Any error from parsing or validation is caught,
 * shown as a toast, and turned into a null result.
 */
package com.sybelio.library.liveroom.impl

import android.app.Activity
import android.os.Parcelable
import android.util.Log

import com.sybelio.library.liveroom.common.utils.log.LiveLog
import com.sybelio.library.liveroom.common.utils.system.SystemUtil
import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig
import com.sybelio.library.liveroom.entity.LoginCourseData
import com.sybelio.library.liveroom.entity.meta.CourseVideoType
import com.sybelio.library.liveroom.http.CourseNetworkManager
import com.sybelio.library.liveroom.impl.view.ViewStyler
import com.sybelio.library.liveroom.log.LiveRoomLog
import com.sybelio.library.liveroom.service.LiveRoomService
import com.sybelio.library.liveroom.theme.CourseResources
import com.sybelio.view.toast.YQZYToast

import org.json.JSONObject

object LiveRoomEntry {

    private val TAG = LiveRoomEntry::class.java.simpleName

    //json数据
    private const val KEY_JSON_DATA = "JSON_DATA"

    /**
     * Intent boolean extra asking for logging; it only changes anything in prod, since non-prod
     * forces logging on below.
     */
    private const val KEY_LOG_DEBUG = "LOG_DEBUG"

    //课程数据
    private const val KEY_DATA = "DATA"

    /**
     * With a null activity both extras stay null, so courseData is null and the non-null assertion
     * in validateAndEnter throws; the catch below turns that into a toast and a null return.
     */
    fun loadCourseData(activity: Activity?): LoginCourseData? {
        //检测网络
        try {
            // A failing network check is swallowed so that loading still goes on.
            LiveRoomService.checkNetwork()
        } catch (throwable: Throwable) {

        }
        var jsonData: String? = null
        if (activity != null) {
            jsonData = activity.intent?.getStringExtra(KEY_JSON_DATA)
        }
        var logDeuBug: Boolean = false
        if (activity != null) {
            logDeuBug = activity.intent?.getBooleanExtra(KEY_LOG_DEBUG, false) ?: false
        }
        LiveRoomLibraryConfig.ENV.setSekVersion("3.3.7.10")

        LiveLog.setVersion(LiveRoomLibraryConfig.ENV.SDK_VERSION)
        //非正式环境始终打开日志
        if (!LiveRoomLibraryConfig.isProd()) {
            logDeuBug = true
        }
        LiveLog.setEnableLog(logDeuBug)
        // Reached only when the intent itself asked for logging in prod, because outside prod the
        // flag was already forced on.
        if (LiveRoomLibraryConfig.isProd() && logDeuBug) {
            LiveRoomLibraryConfig.SUPPORT_CONFIG.disableSupportProdDisablLog()
        }

        // The second logger gets the same flag; any error it raises is ignored.
        try {
            LiveRoomLibraryConfig.ENV.setSekVersion(LiveRoomLibraryConfig.ENV.SDK_VERSION)
            LiveRoomLog.setEnableLog(logDeuBug)
        } catch (throwable: Throwable) {

        }

        // Styling, default resources and network observers left over from an earlier room are
        // reset before the new data is parsed.
        ViewStyler.reset()

        CourseResources.default.load()

        CourseNetworkManager.unregisterAllObserver()

        try {
            val courseData: LoginCourseData?
            if (jsonData != null) {
                if (!LiveRoomLibraryConfig.isProd()) {
                    // The raw JSON is logged only outside prod, while the SDK version line is
                    // logged in every environment.
                    Log.e(TAG, jsonData)
                }
                Log.e(TAG, "LIVE ROOM SDK: v" + LiveRoomLibraryConfig.ENV.SDK_VERSION)
                //课程json数据
                val jsonObject = flattenJson(JSONObject(jsonData))
                //课程数据
                courseData = LoginCourseData.fromJSON(jsonObject)
                // optString gives "" for a missing key and optInt gives 0, so 8114 is used only
                // when flattenJson returned null, not when the key is absent.
                LiveRoomLibraryConfig.DNS_CONFIG.CUSTOM_SOCKET_HOST = jsonObject?.optString("socket_ip") ?: ""
                LiveRoomLibraryConfig.DNS_CONFIG.PORT = jsonObject?.optInt("socket_port") ?: 8114
            } else {
                //课程数据
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                courseData = activity?.intent?.getParcelableExtra<Parcelable>(KEY_DATA) as? LoginCourseData
            }
            return if (validateAndEnter(activity, courseData)) {
                courseData
            } else {
                null
            }
        } catch (throwable: Throwable) {
            // This catch also receives the exception validateAndEnter throws for play mode NONE.
            throwable.printStackTrace()
            YQZYToast.getCustomToast("未知的课程数据" + throwable.message).show()
        }
        return null
    }

    /**
     * Keys under "data" are merged into the top level and overwrite top-level keys of the same
     * name; for example {"a":1,"data":{"b":2,"a":3}} becomes {"a":3,"b":2}. A "data" value that is
     * not an object is dropped, and any error returns null.
     */
    private fun flattenJson(jsonObject: JSONObject): JSONObject? {
        try {
            //扁平化的json数据
            val flatJsonObject = JSONObject()
            //遍历最外层json键值
            val jsonObjectFirstIterator = jsonObject.keys()
            while (jsonObjectFirstIterator.hasNext()) {
                val key = jsonObjectFirstIterator.next()
                if (!"data".equals(key)) {
                    flatJsonObject.put(key, jsonObject.get(key))
                }
            }

            //data
            val second = jsonObject.optJSONObject("data")
            if (second != null) {
                //遍历data下的键值
                val secondIterator = second.keys()
                while (secondIterator.hasNext()) {
                    val key = secondIterator.next()
                    flatJsonObject.put(key, second.get(key))
                }
            }
            return flatJsonObject
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return null
    }

    private fun validateAndEnter(activity: Activity?, courseData: LoginCourseData?): Boolean {
        // enterLiveroom runs before validation, so it is also called for data that is rejected
        // below.
        SystemUtil.enterLiveroom(activity, courseData!!.userId, courseData.liveId)
        if (CourseVideoType.NONE.type == courseData.playMode) {
            throw java.lang.Exception("无法判断是回看还是直播")
        } else if (CourseVideoType.OPEN_CLASS_PLAYBACK.type == courseData.playMode) {
            // A non-null result is an error carrying a code and a message; the toast shows them as
            // "code : message".
            courseData.validatePlaybackData()?.let {
                YQZYToast.getCustomToast(it.errorCode.toString() + " : " + it.errorMsg).show()
                return false
            }
        } else {
            courseData.validateLiveData()?.let {
                //如果数据错误直接返回
                YQZYToast.getCustomToast(it.errorCode.toString() + " : " + it.errorMsg).show()
                return false
            }
        }
        return true
    }
}
