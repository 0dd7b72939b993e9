/*
 * Gives every kind of live-room socket message a fixed integer code and converts between the two.
 * Each constant keeps its code in value and returns it from getValue, which is the number the Wire
 * ProtoAdapter writes for a MsgType field; fromValue maps a received number back to its constant
 * through an explicit switch and returns null for numbers no constant carries. Codes are grouped
 * in blocks of ten per operation. In most blocks the request ends in 0, its response in 1, and
 * broadcasts or point-to-point pushes take the following digits. A few pushes, such as 340, 350
 * and 580, sit alone at the start of their block.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Implementing WireEnum lets Wire messages hold a MsgType field; the interface needs only
 * getValue. Codes must stay unique because the switch in fromValue gives each number exactly one
 * case label, and a repeated label would not compile.
 */
public enum MsgType implements WireEnum {
    /**
     * Zero is the only code outside the tens blocks, and fromValue(0) returns this constant rather
     * than null.
     */
    DEFAULT(0),
    // 加入直播间
    JOIN_ROOM_REQ(10),
    /**
     * The response sits one code above its request (10 to 11), and the same block's broadcast
     * takes 12; later blocks follow this layout.
     */
    JOIN_ROOM_RES(11),
    JOIN_ROOM_BROADCAST(12),
    // 重新加入
    RE_JOIN_REQ(20),
    RE_JOIN_RES(21),
    // 离开房间
    LEAVE_ROOM_REQ(40),
    LEAVE_ROOM_RES(41),
    // 用户列表变化的广播
    USER_LIST_CHANGE_BROADCAST(50),
    // 获取直播信息
    GET_LIVE_INFO_REQ(60),
    GET_LIVE_INFO_RES(61),
    // 获取ppt里的所有ppt信息
    GET_PPT_INFO_REQ(70),
    GET_PPT_INFO_RES(71),
    // 获取过去的所有涂鸦
    GET_PENCIL_LIST_REQ(80),
    GET_PENCIL_LIST_RES(81),
    // 获取聊天user列表
    GET_USER_LIST_REQ(90),
    GET_USER_LIST_RES(91),
    // 聊天内容相关
    CHAT_REQ(100),
    CHAT_RES(101),
    /**
     * Chat is the first block with all three roles, request 100, response 101 and broadcast 102,
     * and fromValue maps each one separately.
     */
    CHAT_BROADCAST(102),
    // 禁言相关,禁言后是无法发言的
    FORBID_CHAT_REQ(110),
    FORBID_CHAT_RES(111),
    FORBID_CHAT_BROADCAST(112),
    // 上课下课
    LIVE_STATUS_CHANGE_REQ(120),
    LIVE_STATUS_CHANGE_RES(121),
    LIVE_STATUS_CHANGE_BROADCAST(122),
    // 全员禁言或者解禁发言
    CHAT_CONTROL_REQ(130),
    CHAT_CONTROL_RES(131),
    CHAT_CONTROL_BROADCAST(132),
    // 同步远端ppt翻页
    CHANGE_PPT_PAGE_REQ(140),
    CHANGE_PPT_PAGE_RES(141),
    CHANGE_PPT_PAGE_BROADCAST(142),
    // ppt上新增笔迹
    PENCIL_REQ(150),
    PENCIL_RES(151),
    PENCIL_BROADCAST(152),
    // 开始倒计时
    COUNT_DOWN_START_REQ(160),
    COUNT_DOWN_START_RES(161),
    COUNT_DOWN_START_BROADCAST(162),
    // 结束倒计时
    COUNT_DOWN_END_REQ(170),
    COUNT_DOWN_END_RES(171),
    COUNT_DOWN_END_BROADCAST(172),
    // 教师开始投票
    VOTE_START_REQ(180),
    VOTE_START_RES(181),
    VOTE_START_BROADCAST(182),
    /**
     * A second broadcast in the vote-start block takes 183, the next free code after 182, so it
     * stays inside the 180s. fromValue(183) returns this constant.
     */
    VOTE_START_NEW_BROADCAST(183),
    // 学生提交投票
    SUBMIT_VOTE_REQ(190),
    SUBMIT_VOTE_RES(191),
    SUBMIT_VOTE_BROADCAST(192),
    // 停止投票
    VOTE_STOP_REQ(200),
    VOTE_STOP_RES(201),
    VOTE_STOP_BROADCAST(202),
    // 查询投票
    VOTE_QUERY_REQ(210),
    VOTE_QUERY_RES(211),
    // 获取禁言列表
    GET_FORBID_LIST_REQ(220),
    GET_FORBID_LIST_RES(221),
    // 学生聊天相关
    STUDENT_CHAT_REQ(230),
    STUDENT_CHAT_RES(231),
    STUDENT_CHAT_BROADCAST(232),
    // 获取之前的聊天记录
    GET_CHAT_RECORD_REQ(240),
    GET_CHAT_RECORD_RES(241),
    // 获取禁言列表包含用户信息
    GET_FORBID_LIST_WITH_INFO_REQ(250),
    GET_FORBID_LIST_WITH_INFO_RES(251),
    //********************************************** 白板消息 ************************************//
    // 白板上笔迹
    ADD_BOARD_PENCIL_REQ(260),
    ADD_BOARD_PENCIL_RES(261),
    /**
     * Only the number 262 is encoded. The constant's name matters to Java code and to name-based
     * lookups such as Enum.valueOf, so renaming it affects callers but not the bytes of encoded
     * messages.
     */
    ADD_BOARD_PENCIL_BORADCAST(262),
    // 白板切换
    CHANGE_BOARD_REQ(270),
    CHANGE_BOARD_RES(271),
    CHANGE_BOARD_BROADCAST(272),
    // 获取白板笔迹
    GET_BOARD_PENCIL_LIST_REQ(280),
    GET_BOARD_PENCIL_LIST_RES(281),
    //********************************************** 白板消息 ************************************//


    // 获取老师在线列表
    GET_TEACHER_ONLINE_LIST_REQ(290),
    GET_TEACHER_ONLINE_LIST_RES(291),
    // 获取直播间配置
    GET_LIVE_CONFIG_REQ(300),
    GET_LIVE_CONFIG_RES(301),
    // 发布公告
    NOTICE_PUBLISH_REQ(310),
    NOTICE_PUBLISH_RES(311),
    /**
     * Publishing a notice has a broadcast at 312 beside its response at 311, so one action gives
     * the sender a response and the room a broadcast.
     */
    NOTICE_PUBLISH_BROADCAST(312),
    // 删除公告
    NOTICE_DELETE_REQ(320),
    NOTICE_DELETE_RES(321),
    NOTICE_DELETE_BROADCAST(322),
    // 获取公告
    NOTICE_QUERY_REQ(330),
    NOTICE_QUERY_RES(331),
    /**
     * The notice query block also ends in a broadcast (332), unlike the other query blocks such as
     * 210 and 380, which stop at the response.
     */
    NOTICE_QUERY_BROADCAST(332),
    // 当前是否有未完成的投票
    VOTE_NO_FINISH_P2P(340),
    // 当前是否有未完成的跟读
    SENTENCE_NO_FINISH_P2P(350),
    // 开始跟读
    READ_SENTENCE_START_REQ(360),
    READ_SENTENCE_START_RES(361),
    READ_SENTENCE_START_BROADCAST(362),
    // 提交跟读
    READ_SENTENCE_SUBMIT_REQ(370),
    READ_SENTENCE_SUBMIT_RES(371),
    // 查询跟读
    READ_SENTENCE_QUERY_REQ(380),
    READ_SENTENCE_QUERY_RES(381),
    // 停止朗读
    READ_SENTENCE_STOP_REQ(390),
    READ_SENTENCE_STOP_RES(391),
    READ_SENTENCE_STOP_BROADCAST(392),
    // 投票分组排名
    VOTE_RANK_GROUP_REQ(400),
    VOTE_RANK_GROUP_RES(401),
    // 保存题目截屏
    QUESTION_SCREENSHOT_SAVE_REQ(410),
    QUESTION_SCREENSHOT_SAVE_RES(411),
    // 无感禁言
    // 设置无感禁言
    FORBID_CHAT_NO_FEEL_REQ(420),
    FORBID_CHAT_NO_FEEL_RES(421),
    FORBID_CHAT_NO_FEEL_P2P(422),
    FORBID_CHAT_NO_FEEL_BROADCAST(423),
    /**
     * The no-feel forbid block uses five codes, 420 to 424, more than any other block: request,
     * response, a point-to-point push and two broadcasts.
     */
    FORBID_CHAT_NO_FEEL_NOTICE_BROADCAST(424),
    //查询无感禁言学生
    GET_FORBID_CHAT_NO_FEEL_USER_LIST_REQ(430),
    GET_FORBID_CHAT_NO_FEEL_USER_LIST_RES(431),
    // 禁言时间
    GET_FORBID_CHAT_TIME_REQ(440),
    GET_FORBID_CHAT_TIME_RES(441),
    // 离线用户列表
    OFF_LINE_USER_LIST_REQ(450),
    /**
     * Code 451 sits in the response position of the 450 block even though the name has no _RES
     * suffix; fromValue(451) returns this constant.
     */
    OFF_LINE_USER_LIST(451),
    //设置摄像头麦克风等媒体设备权限
    MEDIA_DEVICE_SET_REQ(460),
    MEDIA_DEVICE_SET_RES(461),
    //查询当前媒体设备权限列表
    QUERY_MEDIA_DEVICE_STATUS_REQ(470),
    QUERY_MEDIA_DEVICE_STATUS_RES(471),
    //学生即时聊天已读上报
    REPORT_LAST_READ_CHAT_ID_REQ(480),
    REPORT_LAST_READ_CHAT_ID_RES(481),
    /**
     * The read-report block pairs its request and response with a point-to-point push at 482
     * rather than a broadcast.
     */
    REPORT_LAST_READ_CHAT_ID_P2P(482),
    //ppt笔记撤销
    PPT_PENCIL_UNDO_REQ(490),
    PPT_PENCIL_UNDO_RES(491),
    PPT_PENCIL_UNDO_BROADCAST(492),
    //ppt笔记重做
    PPT_PENCIL_REDO_REQ(500),
    PPT_PENCIL_REDO_RES(501),
    /**
     * Undo and redo for slide strokes (490s, 500s) and for board strokes (510s, 520s) use four
     * parallel blocks with the same request, response and broadcast digits.
     */
    PPT_PENCIL_REDO_BROADCAST(502),
    //白板笔记撤销
    BOARD_PENCIL_UNDO_REQ(510),
    BOARD_PENCIL_UNDO_RES(511),
    BOARD_PENCIL_UNDO_BROADCAST(512),
    //白板笔记重做
    BOARD_PENCIL_REDO_REQ(520),
    BOARD_PENCIL_REDO_RES(521),
    BOARD_PENCIL_REDO_BROADCAST(522),

    //让助教演示
    TEACHER_SCREEN_TO_ASSISTANT_REQ(530),
    TEACHER_SCREEN_TO_ASSISTANT_RES(531),

    // 获取ppt每页动画的当前的动画阶段
    GET_PPT_ANIMATION_CURRENT_STEP_REQ(540),
    GET_PPT_ANIMATION_CURRENT_STEP_RES(541),
    // 学生离开页面上报
    STUDENT_REPORT_LEAVE_LIVE_REQ(550),
    STUDENT_REPORT_LEAVE_LIVE_RES(551),
    //学生离开后重新回来上报
    STUDENT_REPORT_BACK_LIVE_REQ(560),
    STUDENT_REPORT_BACK_LIVE_RES(561),

    // 创建标签
    CREATE_TAG_REQ(570),
    CREATE_TAG_RES(571),

    // 同步权限信息
    CONTINUE_RIGHT_P2P(580),

    // 推送用户和分组信息
    PUSH_USER_AND_GROUP_INFO_P2P(590),

    //获取注册的学生信息列表
    QUERY_ENROLL_STUDENT_LIST_REQ(600),
    QUERY_ENROLL_STUDENT_LIST_RES(601),

    // ********************************************** 公立专用 ************************************ //

    // 获取在线学生列表
    PUBLIC_SCHOOL_GET_ONLINE_STUDENT_LIST_REQ(610),
    PUBLIC_SCHOOL_GET_ONLINE_STUDENT_LIST_RES(611),
    // 请求学生授权
    PUBLIC_SCHOOL_REQUEST_STUDENT_AUTHORIZATION_REQ(620),
    PUBLIC_SCHOOL_REQUEST_STUDENT_AUTHORIZATION_RES(621),
    PUBLIC_SCHOOL_REQUEST_STUDENT_AUTHORIZATION_BROADCAST(622),
    // 学生给予授权
    PUBLIC_SCHOOL_STUDENT_GIVE_AUTHORIZATION_REQ(630),
    PUBLIC_SCHOOL_STUDENT_GIVE_AUTHORIZATION_RES(631),
    // 获取学生授权列表
    PUBLIC_SCHOOL_GET_STUDENT_AUTHORIZATION_LIST_REQ(640),
    PUBLIC_SCHOOL_GET_STUDENT_AUTHORIZATION_LIST_RES(641),
    // 请求与学生连麦
    PUBLIC_SCHOOL_REQUEST_CONNECT_STUDENT_REQ(650),
    PUBLIC_SCHOOL_REQUEST_CONNECT_STUDENT_RES(651),
    /**
     * Code 652 is a point-to-point push in the connect block, where other blocks place a
     * broadcast.
     */
    PUBLIC_SCHOOL_REQUEST_CONNECT_STUDENT_P2P(652),
    // 学生同意连麦
    PUBLIC_SCHOOL_STUDENT_AGREE_CONNECT_REQ(660),
    PUBLIC_SCHOOL_STUDENT_AGREE_CONNECT_RES(661),
    // 连麦学生掉线
    PUBLIC_SCHOOL_CONNECT_STUDENT_OFF_LINE_P2P(670),
    // 踢出连麦学生
    PUBLIC_SCHOOL_DISCONNECT_STUDENT_REQ(680),
    PUBLIC_SCHOOL_DISCONNECT_STUDENT_RES(681),
    /**
     * Disconnecting a student also ends in a point-to-point push (682), while stopping the
     * connection in the next block ends in a broadcast (692).
     */
    PUBLIC_SCHOOL_DISCONNECT_STUDENT_P2P(682),
    // 停止连麦
    PUBLIC_SCHOOL_STOP_CONNECT_REQ(690),
    PUBLIC_SCHOOL_STOP_CONNECT_RES(691),
    /**
     * The semicolon ends the constant list. A constant added after 692 must move it, and it also
     * needs its own case in fromValue, or decoding its number yields null.
     */
    PUBLIC_SCHOOL_STOP_CONNECT_BROADCAST(692);

    /**
     * Enum constants are created before the other static fields run their initializers, so by the
     * time this adapter is built every constant already exists. The adapter encodes a constant as
     * its getValue number and decodes by mapping a number back to a constant, so fromValue and the
     * constant list must agree.
     */
    public static final ProtoAdapter<MsgType> ADAPTER = ProtoAdapter.newEnumAdapter(MsgType.class);

    /**
     * Holds the wire code, set once in the constructor and never reassigned. It differs from
     * ordinal(), which counts declaration position: JOIN_ROOM_REQ has ordinal 1 but value 10, so
     * persisting ordinals instead of values would break whenever constants are inserted.
     */
    private final int value;

    /**
     * Runs once per constant while the enum class initializes, storing the code from the
     * constant's argument.
     */
    private MsgType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static MsgType fromValue(int value) {
        // Each used code has exactly one case label. For example, fromValue(183) returns
        // VOTE_START_NEW_BROADCAST, while fromValue(-1), fromValue(30) and fromValue(1000) all
        // fall to default. For every constant X, fromValue(X.getValue()) returns X.
        switch (value) {
            case 0: return DEFAULT;
            case 10: return JOIN_ROOM_REQ;
            case 11: return JOIN_ROOM_RES;
            case 12: return JOIN_ROOM_BROADCAST;
            case 20: return RE_JOIN_REQ;
            case 21: return RE_JOIN_RES;
            case 40: return LEAVE_ROOM_REQ;
            case 41: return LEAVE_ROOM_RES;
            case 50: return USER_LIST_CHANGE_BROADCAST;
            case 60: return GET_LIVE_INFO_REQ;
            case 61: return GET_LIVE_INFO_RES;
            case 70: return GET_PPT_INFO_REQ;
            case 71: return GET_PPT_INFO_RES;
            case 80: return GET_PENCIL_LIST_REQ;
            case 81: return GET_PENCIL_LIST_RES;
            case 90: return GET_USER_LIST_REQ;
            case 91: return GET_USER_LIST_RES;
            case 100: return CHAT_REQ;
            case 101: return CHAT_RES;
            case 102: return CHAT_BROADCAST;
            case 110: return FORBID_CHAT_REQ;
            case 111: return FORBID_CHAT_RES;
            case 112: return FORBID_CHAT_BROADCAST;
            case 120: return LIVE_STATUS_CHANGE_REQ;
            case 121: return LIVE_STATUS_CHANGE_RES;
            case 122: return LIVE_STATUS_CHANGE_BROADCAST;
            case 130: return CHAT_CONTROL_REQ;
            case 131: return CHAT_CONTROL_RES;
            case 132: return CHAT_CONTROL_BROADCAST;
            case 140: return CHANGE_PPT_PAGE_REQ;
            case 141: return CHANGE_PPT_PAGE_RES;
            case 142: return CHANGE_PPT_PAGE_BROADCAST;
            case 150: return PENCIL_REQ;
            case 151: return PENCIL_RES;
            case 152: return PENCIL_BROADCAST;
            case 160: return COUNT_DOWN_START_REQ;
            case 161: return COUNT_DOWN_START_RES;
            case 162: return COUNT_DOWN_START_BROADCAST;
            case 170: return COUNT_DOWN_END_REQ;
            case 171: return COUNT_DOWN_END_RES;
            case 172: return COUNT_DOWN_END_BROADCAST;
            case 180: return VOTE_START_REQ;
            case 181: return VOTE_START_RES;
            case 182: return VOTE_START_BROADCAST;
            case 183: return VOTE_START_NEW_BROADCAST;
            case 190: return SUBMIT_VOTE_REQ;
            case 191: return SUBMIT_VOTE_RES;
            case 192: return SUBMIT_VOTE_BROADCAST;
            case 200: return VOTE_STOP_REQ;
            case 201: return VOTE_STOP_RES;
            case 202: return VOTE_STOP_BROADCAST;
            case 210: return VOTE_QUERY_REQ;
            case 211: return VOTE_QUERY_RES;
            case 220: return GET_FORBID_LIST_REQ;
            case 221: return GET_FORBID_LIST_RES;
            case 230: return STUDENT_CHAT_REQ;
            case 231: return STUDENT_CHAT_RES;
            case 232: return STUDENT_CHAT_BROADCAST;
            case 240: return GET_CHAT_RECORD_REQ;
            case 241: return GET_CHAT_RECORD_RES;
            case 250: return GET_FORBID_LIST_WITH_INFO_REQ;
            case 251: return GET_FORBID_LIST_WITH_INFO_RES;
            case 260: return ADD_BOARD_PENCIL_REQ;
            case 261: return ADD_BOARD_PENCIL_RES;
            case 262: return ADD_BOARD_PENCIL_BORADCAST;
            case 270: return CHANGE_BOARD_REQ;
            case 271: return CHANGE_BOARD_RES;
            case 272: return CHANGE_BOARD_BROADCAST;
            case 280: return GET_BOARD_PENCIL_LIST_REQ;
            case 281: return GET_BOARD_PENCIL_LIST_RES;
            case 290: return GET_TEACHER_ONLINE_LIST_REQ;
            case 291: return GET_TEACHER_ONLINE_LIST_RES;
            case 300: return GET_LIVE_CONFIG_REQ;
            case 301: return GET_LIVE_CONFIG_RES;
            case 310: return NOTICE_PUBLISH_REQ;
            case 311: return NOTICE_PUBLISH_RES;
            case 312: return NOTICE_PUBLISH_BROADCAST;
            case 320: return NOTICE_DELETE_REQ;
            case 321: return NOTICE_DELETE_RES;
            case 322: return NOTICE_DELETE_BROADCAST;
            case 330: return NOTICE_QUERY_REQ;
            case 331: return NOTICE_QUERY_RES;
            case 332: return NOTICE_QUERY_BROADCAST;
            case 340: return VOTE_NO_FINISH_P2P;
            case 350: return SENTENCE_NO_FINISH_P2P;
            case 360: return READ_SENTENCE_START_REQ;
            case 361: return READ_SENTENCE_START_RES;
            case 362: return READ_SENTENCE_START_BROADCAST;
            case 370: return READ_SENTENCE_SUBMIT_REQ;
            case 371: return READ_SENTENCE_SUBMIT_RES;
            case 380: return READ_SENTENCE_QUERY_REQ;
            case 381: return READ_SENTENCE_QUERY_RES;
            case 390: return READ_SENTENCE_STOP_REQ;
            case 391: return READ_SENTENCE_STOP_RES;
            case 392: return READ_SENTENCE_STOP_BROADCAST;
            case 400: return VOTE_RANK_GROUP_REQ;
            case 401: return VOTE_RANK_GROUP_RES;
            case 410: return QUESTION_SCREENSHOT_SAVE_REQ;
            case 411: return QUESTION_SCREENSHOT_SAVE_RES;
            case 420: return FORBID_CHAT_NO_FEEL_REQ;
            case 421: return FORBID_CHAT_NO_FEEL_RES;
            case 422: return FORBID_CHAT_NO_FEEL_P2P;
            case 423: return FORBID_CHAT_NO_FEEL_BROADCAST;
            case 424: return FORBID_CHAT_NO_FEEL_NOTICE_BROADCAST;
            case 430: return GET_FORBID_CHAT_NO_FEEL_USER_LIST_REQ;
            case 431: return GET_FORBID_CHAT_NO_FEEL_USER_LIST_RES;
            case 440: return GET_FORBID_CHAT_TIME_REQ;
            case 441: return GET_FORBID_CHAT_TIME_RES;
            case 450: return OFF_LINE_USER_LIST_REQ;
            case 451: return OFF_LINE_USER_LIST;
            case 460: return MEDIA_DEVICE_SET_REQ;
            case 461: return MEDIA_DEVICE_SET_RES;
            case 470: return QUERY_MEDIA_DEVICE_STATUS_REQ;
            case 471: return QUERY_MEDIA_DEVICE_STATUS_RES;
            case 480: return REPORT_LAST_READ_CHAT_ID_REQ;
            case 481: return REPORT_LAST_READ_CHAT_ID_RES;
            case 482: return REPORT_LAST_READ_CHAT_ID_P2P;
            case 490: return PPT_PENCIL_UNDO_REQ;
            case 491: return PPT_PENCIL_UNDO_RES;
            case 492: return PPT_PENCIL_UNDO_BROADCAST;
            case 500: return PPT_PENCIL_REDO_REQ;
            case 501: return PPT_PENCIL_REDO_RES;
            case 502: return PPT_PENCIL_REDO_BROADCAST;
            case 510: return BOARD_PENCIL_UNDO_REQ;
            case 511: return BOARD_PENCIL_UNDO_RES;
            case 512: return BOARD_PENCIL_UNDO_BROADCAST;
            case 520: return BOARD_PENCIL_REDO_REQ;
            case 521: return BOARD_PENCIL_REDO_RES;
            case 522: return BOARD_PENCIL_REDO_BROADCAST;
            case 530: return TEACHER_SCREEN_TO_ASSISTANT_REQ;
            case 531: return TEACHER_SCREEN_TO_ASSISTANT_RES;
            case 540: return GET_PPT_ANIMATION_CURRENT_STEP_REQ;
            case 541: return GET_PPT_ANIMATION_CURRENT_STEP_RES;
            case 550: return STUDENT_REPORT_LEAVE_LIVE_REQ;
            case 551: return STUDENT_REPORT_LEAVE_LIVE_RES;
            case 560: return STUDENT_REPORT_BACK_LIVE_REQ;
            case 561: return STUDENT_REPORT_BACK_LIVE_RES;
            case 570: return CREATE_TAG_REQ;
            case 571: return CREATE_TAG_RES;
            case 580: return CONTINUE_RIGHT_P2P;
            case 590: return PUSH_USER_AND_GROUP_INFO_P2P;
            case 600: return QUERY_ENROLL_STUDENT_LIST_REQ;
            case 601: return QUERY_ENROLL_STUDENT_LIST_RES;
            case 610: return PUBLIC_SCHOOL_GET_ONLINE_STUDENT_LIST_REQ;
            case 611: return PUBLIC_SCHOOL_GET_ONLINE_STUDENT_LIST_RES;
            case 620: return PUBLIC_SCHOOL_REQUEST_STUDENT_AUTHORIZATION_REQ;
            case 621: return PUBLIC_SCHOOL_REQUEST_STUDENT_AUTHORIZATION_RES;
            case 622: return PUBLIC_SCHOOL_REQUEST_STUDENT_AUTHORIZATION_BROADCAST;
            case 630: return PUBLIC_SCHOOL_STUDENT_GIVE_AUTHORIZATION_REQ;
            case 631: return PUBLIC_SCHOOL_STUDENT_GIVE_AUTHORIZATION_RES;
            case 640: return PUBLIC_SCHOOL_GET_STUDENT_AUTHORIZATION_LIST_REQ;
            case 641: return PUBLIC_SCHOOL_GET_STUDENT_AUTHORIZATION_LIST_RES;
            case 650: return PUBLIC_SCHOOL_REQUEST_CONNECT_STUDENT_REQ;
            case 651: return PUBLIC_SCHOOL_REQUEST_CONNECT_STUDENT_RES;
            case 652: return PUBLIC_SCHOOL_REQUEST_CONNECT_STUDENT_P2P;
            case 660: return PUBLIC_SCHOOL_STUDENT_AGREE_CONNECT_REQ;
            case 661: return PUBLIC_SCHOOL_STUDENT_AGREE_CONNECT_RES;
            case 670: return PUBLIC_SCHOOL_CONNECT_STUDENT_OFF_LINE_P2P;
            case 680: return PUBLIC_SCHOOL_DISCONNECT_STUDENT_REQ;
            case 681: return PUBLIC_SCHOOL_DISCONNECT_STUDENT_RES;
            case 682: return PUBLIC_SCHOOL_DISCONNECT_STUDENT_P2P;
            case 690: return PUBLIC_SCHOOL_STOP_CONNECT_REQ;
            case 691: return PUBLIC_SCHOOL_STOP_CONNECT_RES;
            case 692: return PUBLIC_SCHOOL_STOP_CONNECT_BROADCAST;
            // Null marks a code no constant carries. A caller that switches on the result must
            // check for null first, because a Java switch on a null enum reference throws
            // NullPointerException.
            default:
                return null;
        }
    }

    /**
     * Returns the wire code rather than the ordinal. This is the number the Wire adapter writes
     * through WireEnum, and fromValue turns it back into the same constant.
     */
    public int getValue() {
        return value;
    }
}
