/*
 * Turns a live-room event name plus positional extra values into a log record and hands it to
 * LiveRoomStatisticsManager. Each entry point looks up the event name in the private EXTRA_KEY
 * table to name its extras, pairing the i-th extra with the i-th field name in a JSONObject. It
 * then reads the current user id, live id, client IP and SDK version from LiveRoomLibraryConfig at
 * call time. The Any-typed and log-typed variants also attach the course name, passed through
 * toUtf8. The enum overloads only lowercase the constant's name and delegate, so their extras get
 * names only when that lowercased name is an EXTRA_KEY key.
 */
package com.sybelio.library.liveroom.log

import com.sybelio.library.liveroom.config.LiveRoomLibraryConfig
import com.sybelio.library.liveroom.entity.state.EventType as LiveLogReportType
import com.sybelio.library.liveroom.manager.LiveRoomStatisticsManager
import com.sybelio.utils.Utils
import org.json.JSONObject
import java.nio.charset.Charset

object LiveRoomSdkStatisticsManager {

    /**
     * Takes String extras only. The field names come from
     * LiveRoomStatisticsManager.getEventJSONObject, given this object's EXTRA_KEY table, not from
     * the local getEventJSONObject below. No course id is passed to writeLiveLog.
     */
    @JvmStatic
    fun onEventInfo(eventOption: String?, vararg extras: String?) {
        val itemKey = LiveRoomStatisticsManager.getEventJSONObject(eventOption, EXTRA_KEY, *extras)
        // User, live and IP values are read fresh on each call, so an event logged before
        // COURSE_DATA or DNS_CONFIG are filled carries whatever those hold at that moment.
        val SDKVersion = LiveRoomLibraryConfig.ENV.SDK_VERSION
        val sLiveRoomData = LiveRoomLibraryConfig.COURSE_DATA
        val userId = sLiveRoomData.userId
        val liveId = sLiveRoomData.liveId
        val userIp = LiveRoomLibraryConfig.DNS_CONFIG.USER_IP
        LiveRoomStatisticsManager.writeLiveLog(
            eventOption,
            userId,
            liveId,
            userIp,
            SDKVersion,
            itemKey
        )
    }

    @JvmStatic
    fun onEventInfo(reportType: LiveLogReportType, vararg extras: String?) {
        // The enum name is lowercased, so a constant named ROUTE_SWITCH would map to the
        // route_switch entry. The spread operator forwards extras as separate positional values
        // rather than as one array element.
        onEventInfo(reportType.name.lowercase(), *extras)
    }

    /**
     * Like the String variant, but accepts extras of any type, builds the JSON with the local
     * getEventJSONObject and adds a course id to the record.
     */
    @JvmStatic
    fun onEventAnyInfo(eventOption: String?, vararg extras: Any?) {
        val itemKey = getEventJSONObject(eventOption, EXTRA_KEY, *extras)
        val SDKVersion = LiveRoomLibraryConfig.ENV.SDK_VERSION
        val sLiveRoomData = LiveRoomLibraryConfig.COURSE_DATA
        val userId = sLiveRoomData.userId
        val liveId = sLiveRoomData.liveId
        val userIp = LiveRoomLibraryConfig.DNS_CONFIG.USER_IP
        // A null course name and a null result from toUtf8 both end up as an empty string, so
        // writeLiveLog never receives null for the course id.
        val courseId = LiveRoomLibraryConfig.COURSE_DATA.courseName?.let { toUtf8(it) } ?: ""
        LiveRoomStatisticsManager.writeLiveLog(
            eventOption,
            userId,
            liveId,
            userIp,
            SDKVersion,
            courseId,
            itemKey
        )
    }

    @JvmStatic
    fun onEventAnyInfo(reportType: LiveLogReportType, vararg extras: Any?) {
        onEventAnyInfo(reportType.name.lowercase(), *extras)
    }

    /**
     * Builds the same fields as onEventAnyInfo plus a caller-chosen logType, and routes them to
     * writeLog instead of writeLiveLog.
     */
    @JvmStatic
    fun onEventLog(
        logType: String?,
        eventOption: String?,
        vararg extras: Any?,
    ) {
        val itemKey = getEventJSONObject(eventOption, EXTRA_KEY, *extras)
        val SDKVersion = LiveRoomLibraryConfig.ENV.SDK_VERSION
        val sLiveRoomData = LiveRoomLibraryConfig.COURSE_DATA
        val userId = sLiveRoomData.userId
        val liveId = sLiveRoomData.liveId
        val userIp = LiveRoomLibraryConfig.DNS_CONFIG.USER_IP
        val courseId = LiveRoomLibraryConfig.COURSE_DATA.courseName?.let { toUtf8(it) } ?: ""

        LiveRoomStatisticsManager.writeLog(
            logType,
            eventOption,
            userId,
            liveId,
            userIp,
            SDKVersion,
            courseId,
            itemKey
        )
    }

    /**
     * Encodes the name to UTF-8 bytes and decodes them back with the same charset. The result is
     * null only when that throws, after the stack trace is printed.
     */
    fun toUtf8(courseName: String): String? {
        var result: String? = null
        try {
            result = String(courseName.toByteArray(Charset.forName("UTF-8")), Charset.forName("UTF-8"))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Returns null when option is null or not registered, when its key list is empty, or when
     * building the JSON throws. Otherwise it returns a JSONObject holding only the paired fields.
     */
    fun getEventJSONObject(
        option: String?,
        extraKeyMap: Map<String, Array<String>>,
        vararg extras: Any?
    ): JSONObject? {
        try {
            val eventJson = JSONObject()
            val keys = extraKeyMap[option]
            if (keys != null && keys.isNotEmpty()) {
                // 只填充键与参数都存在的部分
                val k_e = extras.size
                val k_n = keys.size
                // Pairing stops at the shorter of the two lists. Example: close_listen_carefully
                // has [nickname, show_time_ms]. Extras ("Tom") give {"nickname":"Tom"}, while
                // ("Tom", 1200, "x") fill both fields and drop "x".
                val k_i = if (k_e > k_n) k_n else k_e
                for (i in 0 until k_i) {
                    // Strings that Utils.isStringEmpty treats as empty are stored as an empty
                    // string, so the field stays present in the JSON.
                    if (extras[i] is String) {
                        eventJson.put(
                            keys[i],
                            if (Utils.isStringEmpty(extras[i] as String?)) "" else extras[i]
                        )
                    } else {
                        // Non-string values, including null extras, go straight to JSONObject.put.
                        // With org.json, a null value removes the key instead of storing it. A
                        // non-finite number throws, and the catch turns that into a null result.
                        eventJson.put(keys[i], extras[i])
                    }
                }
                return eventJson
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * Maps each event name to the ordered field names for its extras, so callers must pass extras
     * in this order. Lookup is exact and case-sensitive, and a later put with the same key would
     * replace an earlier one.
     */
    private val EXTRA_KEY = HashMap<String, Array<String>>().apply {
        // 打点
        put("choice_ques_show", arrayOf("question_id"))
        put("choice_ques_submit", arrayOf("question_id"))
        put("voice_ques_show", arrayOf("question_id"))
        put("voice_ques_submit", arrayOf("question_id"))
        put("voice_ques_close", arrayOf("question_id"))
        put("reading_ques_show", arrayOf("question_id"))
        put("reading_ques_submit", arrayOf("question_id"))
        put("reading_ques_close", arrayOf("question_id"))
        put("reward_all_show", arrayOf("teacher_id"))
        put("reward_all_get", arrayOf("teacher_id"))
        put("route_switch", arrayOf("route_num"))
        put("playback_ques_show", arrayOf("question_id"))
        put("playback_ques_submit", arrayOf("question_id"))
        put("special_award_show", arrayOf("teacher_id", "special_award_id"))
        put("special_award_get", arrayOf("teacher_id", "special_award_id"))
        put("ad_click", arrayOf("ad_from", "ad_link"))
        put("public_class_stage_up_msg", arrayOf("stage_id"))
        put("public_class_stage_check_media", arrayOf("stage_id"))
        put("public_class_stage_agora_init", arrayOf("stage_id"))
        put("public_class_stage_client_join", arrayOf("stage_id"))
        put("public_class_stage_client_leave", arrayOf("stage_id"))
        put("public_class_stage_local_stream", arrayOf("stage_id"))
        put("public_class_stage_unpublish", arrayOf("stage_id"))
        put("public_class_stage_publish", arrayOf("stage_id"))
        put("public_class_stage_user_stage_up", arrayOf("stage_id", "stage_stream_type"))
        put("public_class_stage_user_click_close", arrayOf("stage_id"))
        put("public_class_stage_stream_added", arrayOf("stage_id"))
        put("show_listen_carefully", arrayOf("nickname"))
        put("close_listen_carefully", arrayOf("nickname", "show_time_ms"))

        // 课件加载
        put(StatisticsEvents.COURSEWARE_LOAD_FINISHED, arrayOf("url", "duration", "courseware_id", "user_network"))
        put(StatisticsEvents.COURSEWARE_LOAD_SUCCESS, arrayOf("url", "duration"))
        put(StatisticsEvents.COURSEWARE_LOAD_FAIL, arrayOf("url", "duration", "err_msg"))
        put(StatisticsEvents.COURSEWARE_LOAD_ERROR, arrayOf("url", "duration", "err_code", "err_msg", "err_url", "courseware_id", "user_network"))

        put(StatisticsEvents.AD_LOAD_SUCCESS, arrayOf("url", "duration"))
        put(StatisticsEvents.AD_LOAD_FAIL, arrayOf("url", "duration", "err_msg"))
        put(StatisticsEvents.COURSEWARE_LOAD_RESOURCE, arrayOf("url", "res", "courseware_id", "user_network"))
        put(StatisticsEvents.COURSEWARE_START_LOAD, arrayOf("url", "courseware_id", "user_network"))

        put("socket_msg_recive", arrayOf("msg_type", "code", "msg"))
        put("init_liveroom", arrayOf("err_msg", "data"))

        put("voice_load_graph", arrayOf("question_id", "url", "err_code", "err_msg"))

        put("abu_click", arrayOf("pet_code_str"))
        put("abu_close", arrayOf("pet_code_str"))
        put(StatisticsEvents.COMMENDATION_LIST_LOAD_SUCCESSFUL, arrayOf("userid"))
        put(StatisticsEvents.COMMENDATION_LIST_CLOSE_SUCCESSFUL, arrayOf("userid"))
        put("camera_initial_state", arrayOf("open_camera_status", "has_camera","pair_mark"))
        put("selfcamera_open_click", arrayOf("setting_open_selfcamera_status", "setting_has_camera","pair_mark"))
        put("selfcamera_close_click", arrayOf("open_time","pair_mark"))
        put("othercamera_open_click", arrayOf("open_other_user_id"))  //打开他人摄像头点击
        put("othercamera_close_click", arrayOf("close_other_user_id"))  //关闭他人摄像头点击
        put("full_screen_selfcamera_close", arrayOf("open_time","pair_mark"))

        put("middle_advertisement_show", arrayOf("advertisement_name"))
        put("middle_advertisement_close", arrayOf("advertisement_name"))
        put("customize_voice_score_engin_error", arrayOf("err_msg", "err_code"))//错误信息和错误代码
        put("venus_getmsg_push", arrayOf("examination_id"))
        put("venus_getmsg_pull", arrayOf("examination_id"))
        put("venus_load_success", arrayOf("examination_id", "duration"))
        put("venus_load_fail", arrayOf("examination_id", "duration", "err_msg"))
        put("venus_send_init", arrayOf("examination_id", "init_data"))
        put("venus_load_resource", arrayOf("url", "res", "examination_id", "user_network"))
        put("venus_start_load", arrayOf("url", "examination_id", "user_network"))
        put("courseware_getmsg_push", arrayOf("url"))
        put("courseware_getmsg_pull", arrayOf("url"))

        // Lookups with StatisticsEvents.PLAYBACK_TIMES_ALT land on this entry too, since that
        // constant holds the same string.
        put(StatisticsEvents.PLAYBACK_TIMES, arrayOf("session", "instant", "interval"))

        // Socket events that carry socket_sessionid have it in the last slot, so passing fewer
        // extras drops the session id first.
        put(StatisticsEvents.SOCKET_CONNECT_START, arrayOf("socket_ip", "socket_port", "socket_connect_msg", "socket_sessionid"))
        put(StatisticsEvents.SOCKET_CONNECT_FAIL, arrayOf("socket_ip", "socket_port", "socket_connect_err_msg", "socket_sessionid"))
        put(StatisticsEvents.SOCKET_CONNECT_SUCCESS, arrayOf("socket_ip", "socket_port", "socket_sessionid"))
        put(StatisticsEvents.SOCKET_JOIN_ROOM, arrayOf("join_room_msg_no", "socket_sessionid"))
        put(StatisticsEvents.SOCKET_JOIN_ROOM_SUCCESS, arrayOf("join_room_msg_no"))
        put(StatisticsEvents.SOCKET_JOIN_ROOM_FAIL, arrayOf("join_room_msg_no", "join_room_err_msg", "join_room_err_code"))
        put(StatisticsEvents.SOCKET_REJOIN_ROOM, arrayOf("rejoin_room_msg_no", "rejoin_room_msg_token","socket_sessionid"))
        put(StatisticsEvents.SOCKET_REJOIN_ROOM_SUCCESS, arrayOf("rejoin_room_msg_no"))
        put(StatisticsEvents.SOCKET_REJOIN_ROOM_FAIL, arrayOf("rejoin_room_msg_no", "rejoin_room_err_msg", "rejoin_room_err_code"))
        put(StatisticsEvents.SOCKET_NETWORK_CHANGE, arrayOf("socket_ip", "socket_port", "socket_network_type", "socket_sessionid"))
        put(StatisticsEvents.SOCKET_NETWORK_STATE, arrayOf("socket_network_type", "socket_sessionid"))
        put(StatisticsEvents.SOCKET_NETWORK_CHECK, arrayOf("socket_network_available","socket_sessionid"))

        // 1V1PK
        put(StatisticsEvents.ONE_V_ONE_PK_START_RECEIVED, arrayOf("question_id", "time"))
        put(StatisticsEvents.ONE_V_ONE_PK_START_SUCCESS, arrayOf("userid"))
        // An empty array here, and for TEAM_LEADER_VIDEO_PLAY below, registers the event with no
        // field names. The local getEventJSONObject returns null for these events whatever extras
        // are passed.
        put(StatisticsEvents.ONE_V_ONE_QUESTION_START_SUCCESS, arrayOf())
        put(StatisticsEvents.ONE_V_ONE_PK_RESULT_RECEIVED, arrayOf("result","per_energy"))

        // 团体PK
        put(StatisticsEvents.TEAMPK_STAGE_RESULT_RECEIVED, arrayOf("state", "teamenergy", "starlist"))
        put(StatisticsEvents.TEAMPK_END_RESULT_RECEIVED, arrayOf("state", "teamenergy"))

        // 班团视频播放
        put(StatisticsEvents.TEAM_LEADER_VIDEO_PLAY, arrayOf())

    }
}
