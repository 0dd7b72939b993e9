/*
 * Holds the string names of statistics events that callers pass as eventOption to
 * LiveRoomSdkStatisticsManager. Names that are also EXTRA_KEY keys get their extras stored under
 * named fields. The rest, such as COURSEWARE_REFRESH_CLICK and the picture wall, praise and chat
 * names, make the local getEventJSONObject return null, so they are logged without extra fields.
 */
package com.sybelio.library.liveroom.log

object StatisticsEvents {
    //课件加载自定义事件
    const val COURSEWARE_LOAD_ERROR = "courseware_load_error"
    const val COURSEWARE_LOAD_FINISHED = "courseware_load_finished"
    const val COURSEWARE_LOAD_SUCCESS = "courseware_load_success"
    const val COURSEWARE_LOAD_FAIL = "courseware_load_fail"

    const val AD_LOAD_SUCCESS = "ad_load_success"
    const val AD_LOAD_FAIL = "ad_load_fail"

    // 课件加载[途径]
    const val COURSEWARE_REFRESH_CLICK = "courseware_refresh_click" // 手动刷新
    const val COURSEWARE_LOAD_RESOURCE = "courseware_load_resource" // 课件请求
    const val COURSEWARE_START_LOAD = "courseware_start_load" // 课件开始加载

    // 表彰事件
    const val COMMENDATION_LIST_LOAD_SUCCESSFUL = "Commendation_List_Load_Successful" //表彰列表加载成功
    const val COMMENDATION_LIST_CLOSE_SUCCESSFUL = "Commendation_List_Close_Successful" //表彰列表关闭成功
    const val PRAISE_EXPOSURE = "Praise_exposure"   //表扬
    const val ENCOURAGE_EXPOSURE = "Encourage_exposure"   //鼓励

    // 作答
    const val PICTURE_WALL_OPEN = "PictureWall_Open"//作答打开
    const val PICTURE_WALL_MINIMIZE = "PictureWall_Minimize"//作答小图
    const val PICTURE_WALL_MAXIMIZE = "PictureWall_Maximize"//作答大图
    const val PICTURE_WALL_SLANDER = "PictureWall_Slander"//作答吐槽
    /**
     * APPROVAL and LIKE hold different strings, so they are recorded as two separate events even
     * though both mark a like.
     */
    const val PICTURE_WALL_APPROVAL = "PictureWall_Approval"//作答点赞
    const val PICTURE_WALL_NOT_OPERATED = "PictureWall_NotOperated"//作答未实行（进入未操作）
    const val PICTURE_WALL_LIKE = "PictureWall_Like"//作答点赞
    const val PICTURE_WALL_SUBMITTED = "PictureWall_Submitted"//作答已提交（进入成功状态）
    const val PICTURE_WALL_CLOSE = "PictureWall_Close"//作答关闭
    const val PICTURE_WALL_REMAKE = "PictureWall_Remake"//未操作重做
    const val PICTURE_WALL_TAKE_PICTURES = "PictureWall_TakePictures"//作答拍照
    const val PICTURE_WALL_SUBMIT = "PictureWall_Submit"//作答提交
    const val PICTURE_WALL_SWITCH = "PictureWall_Switch"//作答切换
    const val PICTURE_WALL_CANCEL = "PictureWall_Cancel"//关闭相机

    //课件回放次数
    const val PLAYBACK_TIMES = "playback_times"
    /**
     * Holds the same string as PLAYBACK_TIMES, so both constants log the same event and share its
     * session, instant and interval fields.
     */
    const val PLAYBACK_TIMES_ALT = "playback_times"


    // socket 相关埋点
    const val SOCKET_CONNECT_START = "socket_connect_start"                // 开始 socket 连接回调接口
    const val SOCKET_CONNECT_FAIL = "socket_connect_fail"                // socket 连接失败回调接口
    const val SOCKET_CONNECT_SUCCESS = "socket_connect_success"             // socket 连接成功回调接口
    const val SOCKET_JOIN_ROOM = "socket_join_room"                    // 开始加入直播间回调接口
    const val SOCKET_JOIN_ROOM_SUCCESS = "socket_join_room_success"          // 加入直播间成功回调接口
    const val SOCKET_JOIN_ROOM_FAIL = "socket_join_room_fail"             // 加入直播间失败回调接口
    const val SOCKET_REJOIN_ROOM = "socket_rejoin_room"                  // 重新发送 join_room 消息时回调接口
    const val SOCKET_REJOIN_ROOM_SUCCESS = "socket_rejoin_room_success"        // 重新发送 join_room 消息成功回调接口
    const val SOCKET_REJOIN_ROOM_FAIL = "socket_rejoin_room_fail"           // 重新发送 join_room 消息失败回调接口
    const val SOCKET_NETWORK_CHANGE = "socket_network_change"                // 网络变化回调接口
    const val SOCKET_NETWORK_STATE = "socket_network_state"                 // socket 网络状态
    const val SOCKET_NETWORK_CHECK = "socket_network_check"                 // socket 网络检查
    /**
     * The chat constants are not EXTRA_KEY keys either, so their extras are not turned into named
     * fields.
     */
    const val CHAT_PRIVATEMESSAG_EXPOSURE= "chat_privatemessag_exposure"
    const val CHAT_PRIVATEMESSAG_CLICK= "chat_privatemessag_click"
    const val CHAT_STUDENTPRIVATE_EXPOSURE= "chat_studentprivate_exposure"
    const val CHAT_PRIVATEWORDSINPUT_CLICK= "chat_privatewordsinput_click"
    const val CHAT_PRIVATEVOICEFUNCTION_CLICK= "chat_privatevoicefunction_click"
    const val CHAT_PRIVATEVOICESTART_CLICK= "chat_privatevoicestart_click"
    const val CHAT_PRIVATEVOICETRANSMISSION_CLICK= "chat_privatevoicetransmission_click"
    const val CHAT_PRIVATERERECORDING_CLICK= "chat_privatererecording_click"

    //1V1PK 相关
    const val ONE_V_ONE_PK_START_RECEIVED = "1v1pk_start_received"             // 进入pk阶段
    const val ONE_V_ONE_PK_START_SUCCESS = "1v1pk_start_success"             // pk阶段开始成功
    const val ONE_V_ONE_QUESTION_START_SUCCESS = "1v1question_start_success"       // 答题阶段出题成功
    const val ONE_V_ONE_PK_RESULT_RECEIVED = "1v1pk_result_received"           // pk结果推送
    const val TEAMPK_STAGE_RESULT_RECEIVED = "teampk_stage_result_received"       // 获得阶段结果
    const val TEAMPK_END_RESULT_RECEIVED = "teampk_end_result_received"         // 获得比赛结束结果
    /**
     * Registered in EXTRA_KEY with an empty field list, so it is logged with no extras JSON.
     */
    const val TEAM_LEADER_VIDEO_PLAY = "team_leader_video_play"             // 班团视频播放
}
